package com.midevex.bestsmarttools.converter;

/**
 * Kelvin, Celsius, Fahrenheit, Rankine, Newton, Reaumur, Delisle and Romer. A value v of a unit is
 * (v + offset) * factor kelvins.
 */
public class Temperature extends UnitConverter {
	private static final double[] OFFSETS = { 0, 273.15, 459.67, 0, 90.1395, 218.52, -559.725, 135.90375 };

	public Temperature() {
		super(1, 1, 5 / 9.0, 5 / 9.0, 100 / 33.0, 1.25, -2 / 3.0, 40 / 21.0);
	}

	@Override
	protected double toBase(int unit, double value) {
		return (value + OFFSETS[unit]) * factors[unit];
	}

	@Override
	protected double fromBase(int unit, double base) {
		return base / factors[unit] - OFFSETS[unit];
	}
}
