/*
 * Reuses ArrayAdapter's own row view, which must be a TextView, and only replaces its text with
 * the unit name and the formatted value.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midevex.bestsmarttools.converter.UnitValue;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Lists the converter's rows as "unit: value", the value rounded to ten significant digits.
 */
public class ConvertResultAdapter extends ArrayAdapter<UnitValue> {

	public ConvertResultAdapter(Activity activity, Context context, int layout, ArrayList<UnitValue> rows) {
		super(context, layout, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		UnitValue item = getItem(position);
		row.setText(item.name + ": " + format(item.value));
		return row;
	}

	static String format(double value) {
		// BigDecimal takes no infinity or NaN, which a value out of the double range gives.
		if (Double.isInfinite(value) || Double.isNaN(value))
			return String.valueOf(value);
		// The double is taken at its exact binary value, rounded to 10 significant digits and
		// stripped of trailing zeros: 0.1 becomes 0.1000000000 and then "0.1". toPlainString
		// writes no exponent, so 1.5e20 prints as "150000000000000000000".
		return new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
	}
}
