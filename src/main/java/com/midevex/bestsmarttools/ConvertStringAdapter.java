/*
 * Shows ready-made strings unchanged: ArrayAdapter's default row puts each item's text into the
 * layout, which must be a TextView.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the number system's rows, each already "unit: value".
 */
public class ConvertStringAdapter extends ArrayAdapter<String> {

	public ConvertStringAdapter(Activity activity, Context context, int layout, ArrayList<String> rows) {
		super(context, layout, rows);
	}
}
