/*
 * Runs a flashlight screen with two tools: a torch icon that starts or stops FlashLightService,
 * and a screen-light icon that turns the window into a bright coloured light, closed again with
 * closeScreenButton. Their state is kept in the "flashlight" shared preferences under "lightflash"
 * and "screenflash", and onCreate reads these to restore the icons and background. The preferences
 * object sits in a static field that FlashLightService reads when it is created, so this
 * activity's onCreate has to run before the service starts.
 */
package com.midevex.bestsmarttools.flashlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.BestToolsActivity;
import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FlashLightActivity extends Activity {

    ImageView lightImage;
    ImageView screenImage;
    private TextView titleView;
    /**
     * Raw list of boxed Integer colours; the screen-light tap handler casts each entry back to
     * Integer.
     */
    List colors;
    /**
     * colorIndex indexes the colour list; tapCount counts taps on the screen-light icon since the
     * screen light was last closed.
     */
    private int colorIndex = 0;
    int tapCount = 0;
    RelativeLayout root;
    Button closeScreenButton, homeButton;

    AlertDialog.Builder dialogBuilder;

    private RelativeLayout.LayoutParams layoutParams;
    private DisplayMetrics displayMetrics;
    Intent intent;

    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Static so that FlashLightService.onCreate can take this same instance; it is null until this
     * activity's onCreate has set it.
     */
    public static SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Changes brightness for this window only: 1.0f is full brightness, and a negative value such
     * as -1.0f hands control back to the system setting.
     */
    final void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            setContentView(R.layout.flashlight_activity);
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
            titleView = (TextView) findViewById(R.id.titleText);
            titleView.setText("Flash light");

            preferences = getSharedPreferences("flashlight", Activity.MODE_PRIVATE);

            lightImage = new ImageView(FlashLightActivity.this);
            screenImage = new ImageView(FlashLightActivity.this);
            lightImage.setImageResource(R.drawable.flash_light_off);
            screenImage.setImageResource(R.drawable.screen_light);
            closeScreenButton = (Button) findViewById(R.id.closeScreenFlash);
            homeButton = (Button) findViewById(R.id.homeButton);
            root = (RelativeLayout) findViewById(R.id.root);
            colors = new ArrayList();
            colors.add(Color.BLUE);
            colors.add(Color.YELLOW);
            colors.add(Color.RED);
            colors.add(Color.GREEN);
            colors.add(Color.WHITE);

            // Both icons are sized from the screen height and centred across the width by a left
            // margin of half the screen width minus half the icon width. On a 1080x1920 screen the
            // torch icon is 384x384 at left 540-192=348 and top 480, and the screen-light icon is
            // 768x384 at left 540-384=156 and top 1920/1.8, cast down to 1066.
            displayMetrics = getResources().getDisplayMetrics();
            float screenWidth = displayMetrics.widthPixels;
            float screenHeight = displayMetrics.heightPixels;
            layoutParams = new RelativeLayout.LayoutParams((int) (screenHeight / 5.0f), (int) (screenHeight / 5.0f));
            layoutParams.setMargins((int) (screenWidth / 2 - (screenHeight / 10)), (int) (screenHeight / 4), 0, 0);
            root.addView(lightImage, layoutParams);
            layoutParams = new RelativeLayout.LayoutParams((int) (screenHeight / 2.5f), (int) (screenHeight / 5.0f));
            layoutParams.setMargins((int) (screenWidth / 2 - (screenHeight / 5)), (int) (screenHeight / 1.8), 0, 0);
            root.addView(screenImage, layoutParams);

            root.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                }
            });
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(FlashLightActivity.this, BestToolsActivity.class);
                    startActivity(intent);
                }
            });

            // The torch icon follows the stored "lightflash" flag, which FlashLightService clears
            // when it is destroyed.
            if (preferences.getBoolean("lightflash", false)) {
                lightImage.setImageResource(R.drawable.flash_light_on);
            } else {
                lightImage.setImageResource(R.drawable.flash_light_off);
            }

            // A stored "screenflash" flag reopens the screen light in the same state the first
            // screen-light tap creates: icons hidden, close button shown, white background at full
            // brightness.
            if (preferences.getBoolean("screenflash", false)) {
                closeScreenButton.setVisibility(View.VISIBLE);
                lightImage.setVisibility(View.GONE);
                screenImage.setVisibility(View.GONE);
                setScreenBrightness(1.0f);
                root.setBackgroundColor(Color.WHITE);
            } else {
                closeScreenButton.setVisibility(View.GONE);
                lightImage.setVisibility(View.VISIBLE);
                screenImage.setVisibility(View.VISIBLE);
                setScreenBrightness(-1.0f);
                root.setBackgroundColor(Color.GRAY);
            }


            // Closes the screen light and also turns the torch off, clearing both flags and
            // stopping the service, so closing leaves neither light on.
            closeScreenButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    closeScreenButton.setVisibility(View.GONE);
                    lightImage.setVisibility(View.VISIBLE);
                    screenImage.setVisibility(View.VISIBLE);
                    setScreenBrightness(-1.0f);
                    root.setBackgroundColor(Color.GRAY);
                    // The next tap on the screen-light icon turns the light on again.
                    tapCount = 0;

                    editor = preferences.edit();
                    editor.putBoolean("screenflash", false);
                    editor.putBoolean("lightflash", false);
                    editor.commit();

                    lightImage.setImageResource(R.drawable.flash_light_off);
                    Intent serviceIntent = new Intent(FlashLightActivity.this, FlashLightService.class);
                    stopService(serviceIntent);
                }
            });

            lightImage.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The choice follows the stored flag, not the icon on screen. stopService on a
                    // service that is not running does nothing, and startService on a running one
                    // only delivers another onStartCommand.
                    Intent intent = new Intent(FlashLightActivity.this, FlashLightService.class);
                    if (preferences.getBoolean("lightflash", false)) {
                        stopService(intent);
                        lightImage.setImageResource(R.drawable.flash_light_off);
                    } else {
                        startService(intent);
                        lightImage.setImageResource(R.drawable.flash_light_on);
                    }
                }
            });

            screenImage.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // first tap turns on the screen light, later taps cycle its colour
                    if (tapCount == 0) {
                        closeScreenButton.setVisibility(View.VISIBLE);
                        lightImage.setVisibility(View.GONE);
                        screenImage.setVisibility(View.GONE);
                        setScreenBrightness(1.0f);
                        root.setBackgroundColor(Color.WHITE);
                    } else {
                        // colorIndex is never reset, so each session continues the colours from
                        // where the last one stopped. From a fresh start, the first colour tap
                        // gives BLUE, then YELLOW, RED, GREEN, WHITE and BLUE again; the 5 matches
                        // the five colours added in onCreate.
                        root.setBackgroundColor((Integer) colors.get(colorIndex++ % 5));
                    }
                    // Every tap is counted, including the first, so any non-zero value means the
                    // screen light is already on.
                    tapCount++;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Any exception from setting up the banner is logged under "exception in admob", and the
     * activity carries on.
     */
    protected void onResume() {
        try {
            FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
            // One banner a screen: a later resume finds it in place and adds no other.
            if (layout.getChildCount() == 0) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(adUnitId);
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        } catch (Exception e) {
            Log.e("exception in admob", String.valueOf(e.getMessage()));
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always drops the brightness override and clears "screenflash", so the
        // next onCreate does not reopen the screen light; "lightflash" and the torch service are
        // left as they are.
        setScreenBrightness(-1.0f);
        editor = preferences.edit();
        editor.putBoolean("screenflash", false);
        editor.commit();
    }
}
