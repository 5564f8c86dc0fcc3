/*
 * Converts a value through the category's base unit: toBase multiplies by the source unit's
 * factor, and fromBase divides by each target unit's factor. Subclasses override these two steps
 * for units that are not plain multiples. The screen calls convert or numberConvert, then reads
 * the list through getResult_list_object or getResult.
 */
package com.midevex.bestsmarttools.converter;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Base of the converters the unit converter screen holds. Each category gives one factor per
 * unit, in the order the screen lists its units: the factor takes a value of that unit into the
 * category's base unit.
 */
public class UnitConverter {
	protected final double[] factors;
	private ArrayList<UnitValue> resultObjects = new ArrayList<UnitValue>();
	protected ArrayList<String> result = new ArrayList<String>();

	protected UnitConverter(double... factors) {
		this.factors = factors;
	}

	protected double toBase(int unit, double value) {
		return value * factors[unit];
	}

	protected double fromBase(int unit, double base) {
		return base / factors[unit];
	}

	/**
	 * Converts value from the unit named fromUnit into every unit of the adapter, in its order.
	 * A unit the adapter does not list gives no rows. Each call keeps a new list, so a list shown
	 * earlier is left as it was.
	 */
	public void convert(String fromUnit, double value, ArrayAdapter fromAdapter) {
		resultObjects = new ArrayList<UnitValue>();
		int from = fromAdapter.getPosition(fromUnit);
		if (from < 0)
			return;
		// For example Length with 2 from its kilometre (factor 1e3) gives a base of 2000, and the
		// mile row gets 2000 / 1609.344 ≈ 1.2427.
		double base = toBase(from, value);
		// Adapter positions index factors, so the adapter may list no more units than there are
		// factors.
		for (int i = 0; i < fromAdapter.getCount(); i++)
			resultObjects.add(new UnitValue(fromAdapter.getItem(i).toString(), fromBase(i, base)));
	}

	public ArrayList<UnitValue> getResult_list_object() {
		return resultObjects;
	}

	/**
	 * Works on text. Only NumberSystem has results here.
	 */
	public void numberConvert(String fromUnit, String valueText, ArrayAdapter fromAdapter) {
		result = new ArrayList<String>();
	}

	public ArrayList<String> getResult() {
		return result;
	}
}
