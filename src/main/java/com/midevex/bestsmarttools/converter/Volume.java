/*
 * 250 millilitres is 0.25 litres, which shows as 2.5 decilitres.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in litres: kilolitre, hectolitre, decalitre, litre, decilitre, centilitre, millilitre.
 */
public class Volume extends UnitConverter {
	public Volume() {
		super(1000, 100, 10, 1, 0.1, 0.01, 1e-3);
	}
}
