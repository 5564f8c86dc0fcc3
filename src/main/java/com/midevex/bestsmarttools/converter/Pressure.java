/*
 * 1 physical atmosphere is 101325 Pa, which shows as 1.01325 bar and 1013.25 hectopascals.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in pascals: megapascal, kilopascal, hectopascal, pascal, bar, millibar, technical atmosphere,
 * physical atmosphere.
 */
public class Pressure extends UnitConverter {
	public Pressure() {
		super(1e6, 1e3, 100, 1, 1e5, 100, 98066.5, 101325);
	}
}
