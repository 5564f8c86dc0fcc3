/*
 * The rates never change at run time: 10 euros are 10.8 dollars, which divided by 1.27 give about
 * 8.50 pounds.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Fixed rates, in US dollars per unit, not live: Australian dollar, Canadian dollar, Chinese yuan,
 * euro, Indian rupee, Japanese yen, Russian rouble, Swiss franc, pound sterling, US dollar.
 */
public class Currency extends UnitConverter {
	public Currency() {
		super(0.66, 0.74, 0.14, 1.08, 0.012, 0.0067, 0.011, 1.13, 1.27, 1);
	}
}
