/*
 * For example 90 degrees is π/2 radians, which shows as 100 grads and 1600 mils.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in radians: radian, degree, minute of arc, second of arc, grad and angular mil (6400 to
 * the turn).
 */
public class Angle extends UnitConverter {
	public Angle() {
		super(1, Math.PI / 180, Math.PI / 10800, Math.PI / 648000, Math.PI / 200, Math.PI / 3200);
	}
}
