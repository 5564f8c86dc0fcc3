/*
 * Draws one row for each entry of SCList.tools and toggles the tapped tool in
 * SCList.widgetSelections, a shared collection of code strings that this adapter both reads and
 * changes.
 */
package com.midevex.bestsmarttools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of SCList's tools: icon, name and a mark on the tools chosen for the widget. A tool's code
 * is its position + 1. Tapping a row adds its code to SCList's widgetSelections, or removes it
 * when it is there already.
 */
public class ToolAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final SCList scList;

	public ToolAdapter(Context context, SCList scList) {
		this.context = context;
		this.scList = scList;
	}

	@Override
	public int getCount() {
		return scList.tools.size();
	}

	@Override
	public Object getItem(int position) {
		return scList.tools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A new row gets this adapter as its click listener once. Recycled rows keep that
		// listener, so the row's tag carries the position instead.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.widgets_list_row, parent, false);
			row.setOnClickListener(this);
		}
		// Every part of the row is set on each bind, because a recycled row still shows the icon,
		// name and mark of the tool it drew last.
		ToolItem item = (ToolItem) getItem(position);
		((ImageView) row.findViewById(R.id.widget_row_icon)).setImageBitmap(item.getBitmap());
		((TextView) row.findViewById(R.id.widget_row_title)).setText(item.getTitle());
		((CheckBox) row.findViewById(R.id.widget_row_mark)).setChecked(
				scList.widgetSelections.contains(String.valueOf(position + 1)));
		// The tag is overwritten on every bind, so a click on a recycled row maps to the tool it
		// shows now.
		row.setTag(Integer.valueOf(position));
		return row;
	}

	@Override
	public void onClick(View row) {
		// Position 0 gives code "1" and position 4 gives "5". contains and remove match the string
		// by equality.
		String code = String.valueOf((Integer) row.getTag() + 1);
		if (scList.widgetSelections.contains(code)) {
			scList.widgetSelections.remove(code);
		} else {
			scList.widgetSelections.add(code);
		}
		// Redraws the visible rows so their marks match the changed selections.
		notifyDataSetChanged();
	}
}
