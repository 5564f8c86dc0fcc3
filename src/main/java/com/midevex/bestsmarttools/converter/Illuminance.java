/*
 * 1 phot is 1e4 lux, so it shows as 1e7 nox.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in lux: lux, lumen per square metre, lumen per square centimetre, phot, nox.
 */
public class Illuminance extends UnitConverter {
	public Illuminance() {
		super(1, 1, 1e4, 1e4, 1e-3);
	}
}
