/*
 * 1 mile is 1609.344 m, which divided by the foot's 0.3048 gives 5280 feet.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in metres: gigametre down to femtometre, international mile, yard, foot, inch.
 */
public class Length extends UnitConverter {
	public Length() {
		super(1e9, 1e6, 1e3, 100, 10, 1, 0.1, 0.01, 1e-3, 1e-6, 1e-9, 1e-12, 1e-15,
				1609.344, 0.9144, 0.3048, 0.0254);
	}
}
