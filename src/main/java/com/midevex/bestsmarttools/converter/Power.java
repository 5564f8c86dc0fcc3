/*
 * 1 metric horsepower is 735.49875 W, about 0.9863 mechanical horsepower.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in watts: petawatt down to femtowatt, zeptowatt, metric horsepower, mechanical horsepower.
 */
public class Power extends UnitConverter {
	public Power() {
		super(1e15, 1e12, 1e9, 1e6, 1e3, 1, 1e-3, 1e-6, 1e-9, 1e-12, 1e-15, 1e-21,
				735.49875, 745.69987158227022);
	}
}
