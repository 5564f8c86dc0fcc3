/*
 * The tonne (factor 1e3) turns 1 tonne into 1000 kilograms and 1e6 grams.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in kilograms: kilogram down to milligram, then the metric kilotonne down to the metric
 * millitonne.
 */
public class Mass extends UnitConverter {
	public Mass() {
		super(1, 0.1, 0.01, 1e-3, 1e-4, 1e-5, 1e-6,
				1e6, 1e5, 1e4, 1e3, 100, 10, 1);
	}
}
