/*
 * 1 g/cm³ and 1 kg/dm³ both equal 1000 kg/m³, which is 1 t/m³.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in kilograms per cubic metre: metric ton per cubic metre, kilogram per cubic metre,
 * kilogram per cubic decimetre, gram per cubic centimetre.
 */
public class Density extends UnitConverter {
	public Density() {
		super(1000, 1, 1000, 1000);
	}
}
