/*
 * 8 L/100 km is 0.08 L/km, which divided by 0.03785411784 gives about 2.11 US gallons per 100 km.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in litres per kilometre: litre per 100 kilometres, litre per kilometre, US gallon per 100
 * kilometres, US gallon per kilometre.
 */
public class FuelConsumption extends UnitConverter {
	public FuelConsumption() {
		super(0.01, 1, 0.03785411784, 3.785411784);
	}
}
