/*
 * Converts through degrees Celsius, with an offset and a factor for each unit; Delisle's factor is
 * negative because its scale runs backwards.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Kelvin, Celsius, Fahrenheit, Rankine, Newton, Reaumur, Delisle and Romer. A value v of a unit is
 * (v + offset) * factor degrees Celsius, so a conversion whose result is exact stays exact.
 */
public class Temperature extends UnitConverter {
	private static final double[] OFFSETS = { -273.15, 0, -32, -491.67, 0, 0, -150, -7.5 };

	public Temperature() {
		super(1, 1, 5 / 9.0, 5 / 9.0, 100 / 33.0, 1.25, -2 / 3.0, 40 / 21.0);
	}

	@Override
	protected double toBase(int unit, double value) {
		return (value + OFFSETS[unit]) * factors[unit];
	}

	@Override
	protected double fromBase(int unit, double base) {
		// This step undoes toBase; for example 100 °C to Fahrenheit is 100 / (5/9) + 32 = 212.
		return base / factors[unit] - OFFSETS[unit];
	}
}
