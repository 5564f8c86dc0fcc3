/*
 * A minute squared is 3600 s² and an hour squared is 12960000 s², so 1 km/h² is 1000 / 12960000 ≈
 * 7.7e-5 m/s².
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in metres per square second: kilometre, metre and millimetre per square hour, minute
 * and second.
 */
public class Acceleration extends UnitConverter {
	public Acceleration() {
		super(1000 / 12960000.0, 1000 / 3600.0, 1000,
				1 / 12960000.0, 1 / 3600.0, 1,
				0.001 / 12960000.0, 0.001 / 3600.0, 0.001);
	}
}
