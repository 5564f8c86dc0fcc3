/*
 * 1 hectare is 1e4 m², so it shows as 0.01 km² and 100 ares.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in square metres: square kilometre down to square millimetre, hectare, are, centiare.
 */
public class Area extends UnitConverter {
	public Area() {
		super(1e6, 1e4, 100, 1, 0.01, 1e-4, 1e-6, 1e4, 100, 1);
	}
}
