/*
 * Parses the text in the source radix into a long, then writes it back in each of the four
 * radixes. The adapter's positions match RADIXES and ALERTS.
 */
package com.midevex.bestsmarttools.converter;

import android.widget.ArrayAdapter;

import com.midevex.bestsmarttools.ConvertPadActivity;

import java.util.ArrayList;

/**
 * Decimal, binary, octal and hexadecimal, on text (the screen only calls numberConvert for this
 * category). A digit the source base does not allow shows the screen's alert and gives no result.
 */
public class NumberSystem extends UnitConverter {
	private static final int[] RADIXES = { 10, 2, 8, 16 };
	/** The screen's alert tags: calculation impossible, binary, octal and hex digits only. */
	private static final int[] ALERTS = { 3, 0, 1, 2 };

	@Override
	public void numberConvert(String fromUnit, String valueText, ArrayAdapter fromAdapter) {
		result = new ArrayList<String>();
		int from = fromAdapter.getPosition(fromUnit);
		if (from < 0)
			return;
		long value;
		try {
			// Long.parseLong accepts a leading sign, so "-101" from binary is -5. Empty text, or a
			// value beyond the long range, throws just as a bad digit does.
			value = Long.parseLong(valueText, RADIXES[from]);
		} catch (NumberFormatException e) {
			ConvertPadActivity.getInstance().alert(ALERTS[from]);
			return;
		}
		// For example "FF" from hex gives the rows 255, 11111111, 377 and FF.
		for (int i = 0; i < RADIXES.length; i++)
			result.add(fromAdapter.getItem(i) + ": " + Long.toString(value, RADIXES[i]).toUpperCase());
	}
}
