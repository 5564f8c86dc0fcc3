/*
 * 1 year is 31536000 s, about 52.14 weeks.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in seconds: year (365 days), week, day, hour, minute, second, millisecond.
 */
public class Time extends UnitConverter {
	public Time() {
		super(31536000, 604800, 86400, 3600, 60, 1, 1e-3);
	}
}
