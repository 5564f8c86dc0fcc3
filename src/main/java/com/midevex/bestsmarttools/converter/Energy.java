/*
 * 1 kWh is 3.6e6 joules, which divided by 4184 gives about 860 kilocalories.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in joules: gigajoule, megajoule, kilojoule, joule, kilocalorie, calorie (4.184 J), kilowatt
 * hour, watt hour, watt second.
 */
public class Energy extends UnitConverter {
	public Energy() {
		super(1e9, 1e6, 1e3, 1, 4184, 4.184, 3.6e6, 3600, 1);
	}
}
