package com.midevex.bestsmarttools;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick three tools for the home widget. The picks are saved and pushed to the
 * widgets when this screen stops, so a process ended in the background keeps them.
 */
public class SCList extends BaseActivity {
	List tools;
	ListView listView;
	ToolAdapter adapter;
	int selectionCount;
	List widgetSelections;
	private ToolItem currentItem;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private AlertDialog.Builder dialogBuilder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any setup failure is only logged. Fields assigned later in this block, such as
		// widgetSelections, then stay null, and the catch in onStop absorbs the resulting
		// failure there.
		try {
			// This call has to come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.widgets_list);
			
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage("Select Any 3 Favourite apps to show in widget.");
			dialogBuilder.setPositiveButton("Ok", new PositiveClickListener(this));
			AlertDialog alertDialog=dialogBuilder.create();
			alertDialog.show();
					
			// The list holds the selected codes as strings in slot order. Index 0, 1 and 2 map to
			// the keys "first", "second" and "third".
			widgetSelections = new ArrayList();

			preferences = getSharedPreferences("appbasic.widgets",
					Context.MODE_PRIVATE);
			String first = preferences.getString("first", "1");
			String second = preferences.getString("second", "2");
			String third = preferences.getString("third", "3");

			widgetSelections.add(first);
			widgetSelections.add(second);
			widgetSelections.add(third);

			// The nth tool added here corresponds to code n in MyWidgetProvider's switches. Keep
			// both orders in step.
			tools = new ArrayList();

			// insert flashlight item to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.flashlight_tool_icon));
			currentItem.setTitle("Flash light");
			tools.add(currentItem);

			// insert Unit Converter to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.convertpad_tool_icon));
			currentItem.setTitle("Unit Converter");
			tools.add(currentItem);

			// insert Scientific Calculator to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.scientificcalculator_tool_icon));
			currentItem.setTitle("Scientific Calculator");
			tools.add(currentItem);

			// insert stopwatch to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.stopwatch_tool_icon));
			currentItem.setTitle("Stopwatch");
			tools.add(currentItem);

			// insert compass to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.compass_tool_icon));
			currentItem.setTitle("Compass");
			tools.add(currentItem);

			// insert bubble level to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bubblelevel_tool_icon));
			currentItem.setTitle("Bubble Level");
			tools.add(currentItem);

			// insert magnifier to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.magnifier_tool_icon));
			currentItem.setTitle("Magnifier");
			tools.add(currentItem);

			// insert mirror to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.mirror_tool_icon));
			currentItem.setTitle("Mirror");
			tools.add(currentItem);

			// insert Ruler to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.rular_tool_icon));
			currentItem.setTitle("Ruler");
			tools.add(currentItem);

			// insert alarm to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.alarm_tool_icon));
			currentItem.setTitle("Alarm");
			tools.add(currentItem);

			// insert QRScanner icon to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.qrscanner_tool_icon));
			currentItem.setTitle("QR Scanner");
			tools.add(currentItem);

			// insert Convert to PDF to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.pdfconverter_tool_icon));
			currentItem.setTitle("Convert to PDF");
			tools.add(currentItem);

			// insert Tip Calculator to list

			currentItem = new ToolItem();
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.tipcalculator_tool_icon));
			currentItem.setTitle("Tip Calculator");
			tools.add(currentItem);

			adapter = new ToolAdapter(this, SCList.this);
			listView = (ListView) findViewById(R.id.list);
			listView.setAdapter(adapter);
		} catch (Exception e) {

			Log.e("onCreate", String.valueOf(e.getMessage()));
		}

	}

	@Override
	protected void onStop() {

		try {

			// changing the selections to preferences

			editor = preferences.edit();

			// Missing slots are filled with defaults, and anything past three is dropped. For
			// example, ["5"] is saved as first=5, second=2, third=3.
			if (widgetSelections.size() >= 3) {
				editor.putString("first", (String) widgetSelections.get(0));
				editor.putString("second", (String) widgetSelections.get(1));
				editor.putString("third", (String) widgetSelections.get(2));
			} else if (widgetSelections.size() == 2) {
				editor.putString("first", (String) widgetSelections.get(0));
				editor.putString("second", (String) widgetSelections.get(1));
				editor.putString("third", "3");
			}

			else if (widgetSelections.size() == 1) {
				editor.putString("first", (String) widgetSelections.get(0));
				editor.putString("second", "2");
				editor.putString("third", "3");
			} else {
				editor.putString("first", "1");
				editor.putString("second", "2");
				editor.putString("third", "3");
			}

			// commit writes synchronously, so the values are stored before the broadcast below
			// makes onUpdate read them.
			editor.commit();

			// changing widgets
			Intent intent = new Intent(this, MyWidgetProvider.class);
			// This explicit broadcast to the app's own provider makes its onUpdate run.
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			int[] ids = AppWidgetManager.getInstance(getApplication())
					.getAppWidgetIds(
							new ComponentName(getApplication(),
									MyWidgetProvider.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

			sendBroadcast(intent);

		} catch (Exception e) {
			Log.e("onStop", String.valueOf(e.getMessage()));
		}

		// Because of the catch above, this runs even when saving or broadcasting fails.
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		// Ad setup errors are logged and never keep super.onResume from running.
		try{
		FrameLayout layout=(FrameLayout)findViewById(R.id.banner);
		// One banner a screen: a later resume finds it in place and adds no other.
		if (layout.getChildCount() == 0) {
			AdView adView=new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(adUnitId);
			layout.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
		
		}catch(Exception e){Log.e("exception in admob", String.valueOf(e.getMessage()));}
		super.onResume();
	}
	
}
