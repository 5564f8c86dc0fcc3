/*
 * Builds a launcher screen of fifteen tool icons in a three-column grid, sized from the screen's
 * pixel dimensions, and wires each icon to its own click listener class. onCreate checks
 * connectivity first: when online it shows a progress dialog and starts a timer task every 500 ms,
 * and when offline it calls buildLayout straight away. When online, buildLayout also starts
 * AppListLoader and a banner ad. Pressing back opens an exit dialog whose four app tiles are
 * filled from the static appList. The fields hold state shared across these steps: screen size,
 * connection flag, timer, dialogs and the pulse animation.
 */
package com.midevex.bestsmarttools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields are filled in stages: onCreate sets the animation, connection flag and interstitial ad,
 * buildLayout sets the screen size and views, and onBackPressed reads both groups.
 */
public class BestToolsActivity extends BaseActivity
{

	/**
	 * Each icon is created in code rather than inflated, and gets its absolute position from
	 * margins in buildLayout.
	 */
	private ImageView	flashlightIcon, convertPadIcon, scientificCalculatorIcon, stopwatchIcon, compassIcon,
						bubbleLevelIcon, magnifierIcon, mirrorIcon, rulerIcon, alarmIcon, qrScannerIcon,
						pdfConverterIcon, tipCalculatorIcon, widgetsIcon, moreAppsIcon;

	/**
	 * Each label sits under the icon in the same grid cell and spans the full column width.
	 */
	private TextView	flashLightLabel, unitConverterLabel, scientificCalculatorLabel, stopwatchLabel, compassLabel,
						bubbleLevelLabel, magnifierLabel, mirrorLabel, rulerLabel, alarmLabel, qrScannerLabel,
						convertToPdfLabel, tipCalculatorLabel, widgetSettingsLabel, moreAppsLabel;

	/**
	 * A new dialog is built on every back press and replaces the previous reference.
	 */
	Dialog				exitDialog;

	/**
	 * Pixel size of the display, read in buildLayout; onBackPressed scales the exit dialog from
	 * these values.
	 */
	private float		screenWidth, screenHeight;
	public static String	bannerAdUnitId	= "YOUR_BANNER_AD_UNIT_ID";

	private AdView				bannerAdView;
	InterstitialAd				interstitialAd;
	TimerTask					timerTask;
	/**
	 * Created while the activity is constructed on the main thread, so work posted to it runs on
	 * that thread.
	 */
	final Handler				uiHandler	= new Handler();
	/**
	 * Set by startTimer before the timer exists, so a non-null timer implies this dialog is set
	 * too.
	 */
	ProgressDialog				progressDialog;
	/**
	 * Reset to 0 by startTimer each time a new timer run begins.
	 */
	public int	counter;
	/**
	 * Non-null only once startTimer has run; onDestroy uses that to decide whether to cancel it.
	 */
	Timer		timer;
	AlertDialog.Builder	alertBuilder;

	private int			textColor;
	/**
	 * Static, so it is shared by every instance of this activity; elements are cast to AppInfo
	 * when read, and the exit dialog uses it only when it holds at least four entries.
	 */
	public static List	appList;
	private RelativeLayout		rootLayout;
	/**
	 * One field reused for every view; a fresh params object is assigned before each addView, so
	 * no two views share an instance.
	 */
	private RelativeLayout.LayoutParams	layoutParams;
	/**
	 * Built in onCreate and again in buildLayout; onBackPressed starts whichever instance is
	 * current.
	 */
	private Animation					pulseAnimation;
	private String						appId				= "YOUR_APP_ID";
	private String						appKey				= "YOUR_APP_KEY";
	private String						interstitialAdUnitId= "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Refreshed in onCreate and again in buildLayout, so it reflects the connection at the most
	 * recent of those calls.
	 */
	private Boolean						connected			=false;
	private ConnectionDetector			connectionDetector;
	private DisplayMetrics				displayMetrics;
	private TextView					titleView;





	/**
	 * Inflates the screen, then adds every icon and label to the root RelativeLayout with margins
	 * computed from the display size. After that it registers the listeners, rebuilds the pulse
	 * animation and re-checks connectivity. When online it starts AppListLoader and adds a banner
	 * ad. Any exception before the banner step is logged and stops the rest of the layout work.
	 * The banner step still runs if connected is true.
	 */
	final void buildLayout() {
		try
		{
			setContentView(R.layout.best_tools_activity);

			// The custom title only works because onCreate requested FEATURE_CUSTOM_TITLE before
			// any content view was set.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.custom_title_bar);
			titleView = (TextView) findViewById(R.id.titleText);
			titleView.setText("Best Tools");
			// Both sizes are stored as float so the divisions below keep fractions until each
			// result is cast to int.
			displayMetrics = getResources().getDisplayMetrics();
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			rootLayout = (RelativeLayout) findViewById(R.id.besttools_root);

			// All fifteen views are created before any is added, so the placement section below
			// can refer to each one.
			flashlightIcon = new ImageView(this);
			convertPadIcon = new ImageView(this);
			scientificCalculatorIcon = new ImageView(this);
			stopwatchIcon = new ImageView(this);
			compassIcon = new ImageView(this);
			bubbleLevelIcon = new ImageView(this);
			magnifierIcon = new ImageView(this);
			mirrorIcon = new ImageView(this);
			rulerIcon = new ImageView(this);
			alarmIcon = new ImageView(this);
			qrScannerIcon = new ImageView(this);
			pdfConverterIcon = new ImageView(this);
			tipCalculatorIcon = new ImageView(this);
			widgetsIcon = new ImageView(this);
			moreAppsIcon = new ImageView(this);

			flashlightIcon.setImageResource(R.drawable.flashlight_tool_icon);
			convertPadIcon.setImageResource(R.drawable.convertpad_tool_icon);
			scientificCalculatorIcon.setImageResource(R.drawable.scientificcalculator_tool_icon);
			stopwatchIcon.setImageResource(R.drawable.stopwatch_tool_icon);
			compassIcon.setImageResource(R.drawable.compass_tool_icon);
			bubbleLevelIcon.setImageResource(R.drawable.bubblelevel_tool_icon);
			magnifierIcon.setImageResource(R.drawable.magnifier_tool_icon);
			mirrorIcon.setImageResource(R.drawable.mirror_tool_icon);
			rulerIcon.setImageResource(R.drawable.rular_tool_icon);
			alarmIcon.setImageResource(R.drawable.alarm_tool_icon);
			qrScannerIcon.setImageResource(R.drawable.qrscanner_tool_icon);
			pdfConverterIcon.setImageResource(R.drawable.pdfconverter_tool_icon);
			tipCalculatorIcon.setImageResource(R.drawable.tipcalculator_tool_icon);
			widgetsIcon.setImageResource(R.drawable.widgets_icon);
			moreAppsIcon.setImageResource(R.drawable.more_apps_tool_icon);

			/*
			 * Creating labels for the tool icons
			 */
			flashLightLabel = new TextView(this);
			unitConverterLabel = new TextView(this);
			scientificCalculatorLabel = new TextView(this);
			stopwatchLabel = new TextView(this);
			compassLabel = new TextView(this);
			bubbleLevelLabel = new TextView(this);
			magnifierLabel = new TextView(this);
			mirrorLabel = new TextView(this);
			rulerLabel = new TextView(this);
			alarmLabel = new TextView(this);
			qrScannerLabel = new TextView(this);
			convertToPdfLabel = new TextView(this);
			tipCalculatorLabel = new TextView(this);
			widgetSettingsLabel = new TextView(this);
			moreAppsLabel = new TextView(this);

			// Labels stay on one line and truncate in marquee style instead of wrapping and
			// pushing into the next row.
			flashLightLabel.setSingleLine();
			unitConverterLabel.setSingleLine();
			scientificCalculatorLabel.setSingleLine();
			stopwatchLabel.setSingleLine();
			compassLabel.setSingleLine();
			bubbleLevelLabel.setSingleLine();
			magnifierLabel.setSingleLine();
			mirrorLabel.setSingleLine();
			rulerLabel.setSingleLine();
			alarmLabel.setSingleLine();
			qrScannerLabel.setSingleLine();
			convertToPdfLabel.setSingleLine();
			tipCalculatorLabel.setSingleLine();
			widgetSettingsLabel.setSingleLine();
			moreAppsLabel.setSingleLine();

			flashLightLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			unitConverterLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			scientificCalculatorLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			stopwatchLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			compassLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			bubbleLevelLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			magnifierLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			mirrorLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			rulerLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			alarmLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			qrScannerLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			convertToPdfLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tipCalculatorLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			widgetSettingsLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			moreAppsLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);

			flashLightLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			unitConverterLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			scientificCalculatorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			stopwatchLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			compassLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			bubbleLevelLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			magnifierLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			mirrorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			rulerLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			alarmLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			qrScannerLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			convertToPdfLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			tipCalculatorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			widgetSettingsLabel.setGravity(Gravity.CENTER_HORIZONTAL);
			moreAppsLabel.setGravity(Gravity.CENTER_HORIZONTAL);

			// Stored in a field and applied to every label.
			textColor = Color.WHITE;

			flashLightLabel.setTextColor(textColor);
			unitConverterLabel.setTextColor(textColor);
			scientificCalculatorLabel.setTextColor(textColor);
			stopwatchLabel.setTextColor(textColor);
			compassLabel.setTextColor(textColor);
			bubbleLevelLabel.setTextColor(textColor);
			magnifierLabel.setTextColor(textColor);
			mirrorLabel.setTextColor(textColor);
			rulerLabel.setTextColor(textColor);
			alarmLabel.setTextColor(textColor);
			qrScannerLabel.setTextColor(textColor);
			convertToPdfLabel.setTextColor(textColor);
			tipCalculatorLabel.setTextColor(textColor);
			widgetSettingsLabel.setTextColor(textColor);
			moreAppsLabel.setTextColor(textColor);

			flashLightLabel.setText("Flash Light");
			unitConverterLabel.setText("Unit Converter");
			scientificCalculatorLabel.setText("Scientific Calculator");
			stopwatchLabel.setText("Stopwatch");
			compassLabel.setText("Compass");
			bubbleLevelLabel.setText("Bubble level");
			magnifierLabel.setText("Magnifier");
			mirrorLabel.setText("Mirror");
			rulerLabel.setText("Ruler");
			alarmLabel.setText("Alarm");
			qrScannerLabel.setText("QR Scanner");
			convertToPdfLabel.setText("Convert to PDF");
			tipCalculatorLabel.setText("Tip Calculator");
			widgetSettingsLabel.setText("Widget Settings");
			moreAppsLabel.setText("More Apps");

			/*
			 * Locating, placing and adding tool icons and labels to the main
			 * layout
			 */
			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			// The icon side is screenHeight/8 and each column is screenWidth/3 wide. The left
			// margin centres the icon in its column. Example at 480x800: side 100, column 160,
			// left margin (160-100)/2 = 30. Columns two and three add 160 and 320, giving 190 and
			// 350. This centring assumes a column is at least as wide as an icon.
			layoutParams.setMargins(
					(int) ((screenWidth / 3 - screenHeight / 8) / 2), 13, 0, 0);
			rootLayout.addView(flashlightIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins((int) (screenWidth / 3 + (screenWidth / 3 - screenHeight / 8)
					/ 2), 15, 0, 0);
			rootLayout.addView(convertPadIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) (screenWidth * 2 / 3 + (screenWidth / 3 - screenHeight / 8) / 2), 15, 0, 0);
			rootLayout.addView(scientificCalculatorIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			// Rows step by screenHeight/6 plus 15 px. At 800 px high, row two's top margin is
			// (int)133.33 + 15 = 148.
			layoutParams.setMargins(
					(int) ((screenWidth / 3 - screenHeight / 8) / 2), (int) (screenHeight / 6) + 15,
					0, 0);
			rootLayout.addView(stopwatchIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) (screenWidth / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight / 6) + 15, 0, 0);
			rootLayout.addView(compassIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams
					.setMargins(
							(int) (screenWidth * 2 / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
							(int) (screenHeight / 6) + 15, 0, 0);
			rootLayout.addView(bubbleLevelIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			// Row three uses screenHeight*2/6. At 800 px high this gives (int)266.67 + 15 = 281.
			layoutParams.setMargins(
					(int) ((screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 2 / 6) + 15, 0, 0);
			rootLayout.addView(magnifierIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) (screenWidth / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 2 / 6) + 15, 0, 0);
			rootLayout.addView(mirrorIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams
					.setMargins(
							(int) (screenWidth * 2 / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
							(int) (screenHeight * 2 / 6) + 15, 0, 0);
			rootLayout.addView(rulerIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) ((screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 3 / 6) + 15, 0, 0);
			rootLayout.addView(alarmIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) (screenWidth / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 3 / 6) + 15, 0, 0);
			rootLayout.addView(qrScannerIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams
					.setMargins(
							(int) (screenWidth * 2 / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
							(int) (screenHeight * 3 / 6) + 15, 0, 0);
			rootLayout.addView(pdfConverterIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) ((screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 4 / 6) + 15, 0, 0);
			// The fifth row starts at four sixths of the height. At 800 px its top is 533 + 15 =
			// 548, and the icon bottom is about 648 px.
			rootLayout.addView(tipCalculatorIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams.setMargins(
					(int) (screenWidth / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
					(int) (screenHeight * 4 / 6) + 15, 0, 0);
			rootLayout.addView(widgetsIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight / 8), (int) (screenHeight / 8));
			layoutParams
					.setMargins(
							(int) (screenWidth * 2 / 3 + (screenWidth / 3 - screenHeight / 8) / 2),
							(int) (screenHeight * 4 / 6) + 15, 0, 0);
			rootLayout.addView(moreAppsIcon, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			// Each label is one column wide and starts at the column's left edge. Its top is the
			// icon side plus 12 px, so at 800 px high the first row of labels starts at 112.
			layoutParams.setMargins(0, (int) (screenHeight / 8) + 12, 0, 0);
			rootLayout.addView(flashLightLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth / 3), (int) (screenHeight / 8) + 12, 0, 0);
			rootLayout.addView(unitConverterLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth * 2 / 3), (int) (screenHeight / 8) + 12, 0,
					0);
			rootLayout.addView(scientificCalculatorLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			// Label rows add the same screenHeight/6 step as the icons. At 480x800 the second
			// label row's top is 133 + 12 + 100 = 245.
			layoutParams.setMargins(0, (int) (screenHeight / 6) + 12 + (int) (screenHeight / 8), 0,
					0);
			rootLayout.addView(stopwatchLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth / 3),
					(int) (screenHeight / 6) + 12 + (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(compassLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth * 2 / 3),
					(int) (screenHeight / 6) + 12 + (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(bubbleLevelLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) (screenHeight * 2 / 6) + 12 + (int) (screenHeight / 8),
					0, 0);
			rootLayout.addView(magnifierLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth / 3), (int) (screenHeight * 2 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(mirrorLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth * 2 / 3), (int) (screenHeight * 2 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(rulerLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) (screenHeight * 3 / 6) + 12 + (int) (screenHeight / 8),
					0, 0);
			rootLayout.addView(alarmLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth / 3), (int) (screenHeight * 3 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(qrScannerLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth * 2 / 3), (int) (screenHeight * 3 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(convertToPdfLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) (screenHeight * 4 / 6) + 12 + (int) (screenHeight / 8),
					0, 0);
			rootLayout.addView(tipCalculatorLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth / 3), (int) (screenHeight * 4 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(widgetSettingsLabel, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth / 3), LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((int) (screenWidth * 2 / 3), (int) (screenHeight * 4 / 6) + 12
					+ (int) (screenHeight / 8), 0, 0);
			rootLayout.addView(moreAppsLabel, layoutParams);

			try
			{
				// Each listener gets this activity, and the connectPad icon is paired with the
				// unit converter listener.
				flashlightIcon.setOnClickListener(new FlashlightClickListener(this));
				qrScannerIcon.setOnClickListener(new QrScannerClickListener(this));
				mirrorIcon.setOnClickListener(new MirrorClickListener(this));
				stopwatchIcon.setOnClickListener(new StopwatchClickListener(this));
				tipCalculatorIcon.setOnClickListener(new TipCalculatorClickListener(this));
				scientificCalculatorIcon.setOnClickListener(new ScientificCalculatorClickListener(this));
				pdfConverterIcon.setOnClickListener(new PdfConverterClickListener(this));
				alarmIcon.setOnClickListener(new AlarmClickListener(this));
				convertPadIcon.setOnClickListener(new UnitConverterClickListener(this));
				bubbleLevelIcon.setOnClickListener(new BubbleLevelClickListener(this));
				rulerIcon.setOnClickListener(new RulerClickListener(this));
				compassIcon.setOnClickListener(new CompassClickListener(this));
				magnifierIcon.setOnClickListener(new MagnifierClickListener(this));
				widgetsIcon.setOnClickListener(new WidgetSettingsClickListener(this));
				moreAppsIcon.setOnClickListener(new MoreAppsClickListener(this));
			}
			catch (Exception ex)
			{
				// A failure while registering listeners is only logged, so the layout still
				// finishes and any listeners set before the failure keep working.
				Log.e("registerListeners", String.valueOf(ex.getMessage()));
			}
			// The animation scales from 100% to 90% around the view's centre for 300 ms. It then
			// reverses and repeats forever, so one pulse cycle takes 600 ms.
			pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			pulseAnimation.setDuration(300);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);
			connectionDetector = new ConnectionDetector(getApplicationContext());
			// Connectivity is checked again at build time. This build may run later than onCreate,
			// after the loading phase.
			connected = connectionDetector.isConnectingToInternet();
			if (connected)
			{
				// Only started when online. onBackPressed reads appList and ignores it until it
				// has at least four entries.
				new AppListLoader(this).execute("");
			}

		}
		catch (Exception ex)
		{
			// Exceptions from the layout steps above land here, so a failure partway through
			// leaves a partly built grid.
			Log.e("onCreate", String.valueOf(ex.getMessage()));
		}
		// Creating the ad for the banner.
		if(connected){
			// The banner is added only when online. Any exception here is swallowed, and the
			// screen works without the ad.
			try
			{
				bannerAdView = new AdView(this);
				bannerAdView.setAdSize(AdSize.BANNER);
				bannerAdView.setAdUnitId(bannerAdUnitId);
				// The banner goes into the FrameLayout named banner in best_tools_activity, so
				// setContentView must have run first.
				FrameLayout bannerAdLayout = (FrameLayout) findViewById(R.id.banner);
				bannerAdLayout.addView(bannerAdView);

				final AdRequest adRequest = new AdRequest.Builder().build();
				bannerAdView.loadAd(adRequest);
			}
			catch (Exception ex)
			{
			}
		}

	}

	/**
	 * Requires interstitialAd to be non-null. onCreate assigns it before calling this, but
	 * onBackPressed sets it to null.
	 */
	final void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	// The timer initialization
	public void initializeTimerTask()
	{
		// A fresh task is needed on every start, because a TimerTask that has already been
		// scheduled cannot be scheduled again.
		timerTask = new LoadingTimerTask(this);
	}

	/**
	 * Returns true only when some camera reports front-facing. On API levels below Gingerbread it
	 * returns false without querying, because the camera-info calls used here arrived with that
	 * level.
	 */
	public boolean isFrontCameraExist()
	{
		// The flag first records whether the API level allows the query. It is then reused as the
		// search result.
		boolean front = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
		if (front)
		{
			front = false;
			final int numOfCams = Camera.getNumberOfCameras();
			for (int camID = 0; camID < numOfCams; camID++)
			{
				// Each camera index in 0..count-1 is inspected. The loop stops at the first
				// front-facing one, and with zero cameras it returns false.
				final Camera.CameraInfo camInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(camID, camInfo);
				if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					front = true;
					break;
				}
			}
		}
		return front;
	}

	/**
	 * Replaces the default back behaviour with a custom exit dialog, and super.onBackPressed is
	 * never called, so back alone does not close the activity. Each press inflates exit_layout
	 * again, sizes its parts from the screen dimensions, fills the four app tiles from appList
	 * when it has at least four entries, and attaches the cancel and exit listeners.
	 */
	@Override
	public void onBackPressed()
	{
		try
		{
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// The dialog cannot be dismissed with back or an outside tap, so it closes only
			// through the listeners on its own views.
			exitDialog.setCancelable(false);
			exitDialog.show();
			
			RelativeLayout exitRootLayout=(RelativeLayout)exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsLayout=(LinearLayout)exitDialog.findViewById(R.id.appsbg);
			ImageView cancelIcon=(ImageView)exitDialog.findViewById(R.id.cancel);
			ImageView exitIcon=(ImageView)exitDialog.findViewById(R.id.exit);
			ImageView app1=(ImageView)exitDialog.findViewById(R.id.app1);
			ImageView app2=(ImageView)exitDialog.findViewById(R.id.app2);
			ImageView app3=(ImageView)exitDialog.findViewById(R.id.app3);
			ImageView app4=(ImageView)exitDialog.findViewById(R.id.app4);
			
			TextView app1NameLabel=(TextView)exitDialog.findViewById(R.id.app1name);
			TextView app2NameLabel=(TextView)exitDialog.findViewById(R.id.app2name);
			TextView app3NameLabel=(TextView)exitDialog.findViewById(R.id.app3name);
			TextView app4NameLabel=(TextView)exitDialog.findViewById(R.id.app4name);
			
			// Names are shown only when at least four apps are loaded. With fewer entries, or a
			// null list, the tiles keep whatever exit_layout defines.
			if(appList!=null && appList.size()>=4){
				app1NameLabel.setText(((AppInfo)appList.get(0)).getAppName());
				app2NameLabel.setText(((AppInfo)appList.get(1)).getAppName());
				app3NameLabel.setText(((AppInfo)appList.get(2)).getAppName());
				app4NameLabel.setText(((AppInfo)appList.get(3)).getAppName());
			}
			// Sizes come from a 480x800 reference layout scaled to the real screen. Example at
			// 720x1280: the dialog root becomes 675x1200. The exit icon becomes 450x184 at margins
			// (90, 720), and cancel sits lower at a top of 880.
			exitRootLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(screenWidth*450/480),(int)(screenHeight*750/800)));
			
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth*300/480),(int)(screenHeight*115/800));
			layoutParams.setMargins((int)(screenWidth*60/480),(int)(screenHeight*450/800), 0, 0);
			exitIcon.setLayoutParams(layoutParams);
			
			layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth*300/480),(int)(screenHeight*115/800));
			layoutParams.setMargins((int)(screenWidth*60/480),(int)(screenHeight*550/800), 0, 0);
			cancelIcon.setLayoutParams(layoutParams);
			

			// The apps panel is full width and square-ish, with a height of width/1.1 and a side
			// inset of width/50 on each side.
			layoutParams=new RelativeLayout.LayoutParams((int)screenWidth,(int)(screenWidth/1.1));
			layoutParams.setMargins((int)screenWidth/50, 0, (int)screenWidth/50, 0);
			appsLayout.setLayoutParams(layoutParams);
			
			// The four tiles form a 2x2 grid, each cell width/3 by height/5. Columns start at
			// width/20 and width/2 + width/20. Rows start at width/9 and width/9 + height/5. They
			// are sized only when online.
			if (connected){
				layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
				layoutParams.setMargins((int)screenWidth/20, (int)screenWidth/9, 0, 0);
				app1.setLayoutParams(layoutParams);
				
				layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
				layoutParams.setMargins((int)(screenWidth/2+screenWidth/20), (int)screenWidth/9, 0, 0);
				app2.setLayoutParams(layoutParams);
				
				layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
				layoutParams.setMargins((int)(screenWidth/20), (int)(screenWidth/9+screenHeight/5), 0, 0);
				app3.setLayoutParams(layoutParams);
				
				layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
				layoutParams.setMargins((int)(screenWidth/2+screenWidth/20), (int)(screenWidth/9+screenHeight/5), 0, 0);
				app4.setLayoutParams(layoutParams);
			}
			
			// Name labels are positioned whether or not the device is online. The top pair sits 15
			// px down, and the bottom pair at height/2.1.
			layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
			layoutParams.setMargins((int)screenWidth/25, 15, 0, 0);
			app1NameLabel.setLayoutParams(layoutParams);
			
			layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
			layoutParams.setMargins((int)(screenWidth/2+screenWidth/25), 15, 0, 0);
			app2NameLabel.setLayoutParams(layoutParams);
			
			layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
			layoutParams.setMargins((int)(screenWidth/25), (int)(screenHeight/2.1), 0, 0);
			app3NameLabel.setLayoutParams(layoutParams);
			
			layoutParams=new RelativeLayout.LayoutParams((int)(screenWidth/3),(int)(screenHeight/5));
			layoutParams.setMargins((int)(screenWidth/2+screenWidth/25), (int)(screenHeight/2.1), 0, 0);
			app4NameLabel.setLayoutParams(layoutParams);
			
			// Icons use the same four-entry rule as the names, so names and images are always set
			// together.
			if(appList!=null && appList.size()>=4){
				app1.setImageBitmap(((AppInfo)appList.get(0)).getImage());
				app2.setImageBitmap(((AppInfo)appList.get(1)).getImage());
				app3.setImageBitmap(((AppInfo)appList.get(2)).getImage());
				app4.setImageBitmap(((AppInfo)appList.get(3)).getImage());
			}
			
			// All four tiles pulse whether or not apps were loaded.
			app1.startAnimation(pulseAnimation);
			app2.startAnimation(pulseAnimation);
			app3.startAnimation(pulseAnimation);
			app4.startAnimation(pulseAnimation);
			
			// Tiles become clickable only when online and at least four apps are loaded.
			if(connected){
				if(appList!=null && appList.size()>=4 ){
					app1.setOnClickListener(new AppOneClickListener(this));
					app2.setOnClickListener(new AppTwoClickListener(this));
					app3.setOnClickListener(new AppThreeClickListener(this));
					app4.setOnClickListener(new AppFourClickListener(this));
				}
			}
			cancelIcon.setOnClickListener(new  CancelClickListener(this));
			exitIcon.setOnClickListener(new  ExitClickListener(this));
			
			// Both the normal path and the failure path drop the interstitial reference. After a
			// back press, loadInterstitialAd would therefore find a null field.
			interstitialAd=null;
		}
		catch (Exception ex)
		{
			interstitialAd= null;
		}
	}

	/**
	 * The custom title must be requested before any content view is set. The animation is built
	 * here so onBackPressed has one before buildLayout runs. Online starts go through startTimer
	 * and offline starts build the grid at once. The interstitial is created afterwards on both
	 * paths.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// On the online path buildLayout has not run yet. This instance keeps startAnimation in
		// onBackPressed from receiving null in the meantime.
		pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		connectionDetector = new ConnectionDetector(getApplicationContext());
		connected = connectionDetector.isConnectingToInternet();
		// When online, the grid is not built here; the progress dialog and timer run instead.
		if (connected)
		{
			startTimer();
		}
		else
		{
			buildLayout();
		}
		// Creating the interstitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		// The listener is attached after loading has been requested.
		loadInterstitialAd();
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Closed or rotated while loading: the timer, its dialog and a pending build end here.
		if (timer != null)
		{
			// Cancelling stops future runs of the timer task, and a cancelled Timer cannot be
			// reused, so startTimer always creates a new one.
			timer.cancel();
			// Safe to dereference because startTimer shows this dialog before it creates the
			// timer.
			progressDialog.dismiss();
		}
		// Passing null removes every pending callback and message on uiHandler, so nothing posted
		// from the timer thread runs after destruction.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Shows a non-cancelable, indeterminate progress dialog, resets counter, and schedules a new
	 * LoadingTimerTask on a new Timer. The task runs at once and then every 500 ms on the timer's
	 * own thread.
	 */
	public void startTimer() {

		// The dialog has no title and cannot be cancelled by the user. Only code such as onDestroy
		// dismisses it.
		progressDialog = ProgressDialog.show(this,
				null, "please wait...", false, false);

		timer = new Timer();
		this.counter = 0;
		// This must come before schedule, because schedule reads the timerTask field this call
		// assigns.
		this.initializeTimerTask();
		// A delay of 0 runs the first tick immediately. Later ticks are 500 ms apart, timed from
		// each run's start, until the timer is cancelled.
		timer.schedule(timerTask, 0, 500);

	}

}
