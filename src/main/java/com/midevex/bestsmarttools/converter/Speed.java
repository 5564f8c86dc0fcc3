/*
 * Plain speeds go through the base class. Paces are inverted, because a longer pace means a slower
 * speed.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in metres per second: metre per second, kilometre per second, kilometre per hour, metre
 * per minute, mile per second, mile per hour, foot per second, foot per minute. The last five units
 * are paces (minute per kilometre, second per kilometre, second per 100 metres, minute per mile,
 * second per mile), which go the other way: their factor divided by the pace is the speed.
 */
public class Speed extends UnitConverter {
	private static final int FIRST_PACE = 8;

	public Speed() {
		super(1, 1000, 1 / 3.6, 1 / 60.0, 1609.344, 0.44704, 0.3048, 0.00508,
				1000 / 60.0, 1000, 100, 1609.344 / 60, 1609.344);
	}

	@Override
	protected double toBase(int unit, double value) {
		// A pace of 5 minutes per kilometre gives (1000 / 60) / 5 ≈ 3.33 m/s; a pace of 0 gives an
		// infinite double.
		return unit < FIRST_PACE ? super.toBase(unit, value) : factors[unit] / value;
	}

	@Override
	protected double fromBase(int unit, double base) {
		// The inversion undoes itself: dividing the factor by the speed gives the pace back.
		return unit < FIRST_PACE ? super.fromBase(unit, base) : factors[unit] / base;
	}
}
