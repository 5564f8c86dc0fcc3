/*
 * 2000 mAh is 2000 × 3.6 = 7200 coulombs, which the ampere hour row shows as 2.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in coulombs: coulomb, millicoulomb, microcoulomb, nanocoulomb, ampere hour, milliampere
 * hour, ampere second, milliampere second.
 */
public class ElectricCharge extends UnitConverter {
	public ElectricCharge() {
		super(1, 1e-3, 1e-6, 1e-9, 3600, 3.6, 1, 1e-3);
	}
}
