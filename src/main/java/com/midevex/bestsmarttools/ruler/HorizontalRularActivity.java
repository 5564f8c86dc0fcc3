/*
 * Hosts the horizontal ruler and owns its calibration, widthMm, the screen width in millimetres.
 * It is loaded from the "horizontalrular" key of the "rular" preferences, or worked out from
 * display metrics when that key holds 0. HorizontalRular reads the static value on every draw, so
 * changing it and invalidating the view rescales the ruler. A Calibrate menu item opens a dialog
 * that saves values from 50 to 300 mm. When a connection is found at creation, a banner ad is
 * shown, at most one per screen.
 */
package com.midevex.bestsmarttools.ruler;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.SplashScreen;
import com.midevex.bestsmarttools.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HorizontalRularActivity extends Activity {

    private HorizontalRular rularDrawView;
    private FrameLayout container;
    /**
     * Shared with HorizontalRular; it is set in onCreate before the view is built.
     */
    public static int widthMm;
    private SharedPreferences prefs;
    private Dialog dialog;
    private EditText length;

    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("rular", MODE_PRIVATE);
        widthMm = prefs.getInt("horizontalrular", 0);
        if (widthMm == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: 1080 pixels at an xdpi of 420 is about 65.31 mm, cut to 65 by the int cast.
            widthMm = (int) (metrics.widthPixels / metrics.xdpi * 25.4f);
        }
        rularDrawView = new HorizontalRular(this);

        // The layout must be set before the rularlayout frame and the banner views can be looked
        // up.
        setContentView(R.layout.rular_layout);

        cd = new ConnectionDetector(getApplicationContext());
        // Checked once here; onResume reuses this result, so a connection gained later shows no
        // banner.
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {

        showBannerAd();

        }


        //set the rular view
        this.container = (FrameLayout) findViewById(R.id.rularlayout);
        this.container.addView(rularDrawView);
        super.onCreate(savedInstanceState);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the one onOptionsItemSelected matches.
        menu.add(0, 2, 0, "Calibrate").setIcon(R.mipmap.ic_launcher);

        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case 2:

                showCalibrationDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCalibrationDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Enter screen length in millimeters(mm).");

        length = (EditText) dialog.findViewById(R.id.editk);
        // Prefilled with the saved value, or 0 when the width has only come from display metrics.
        length.setText(prefs.getInt("horizontalrular", 0) + "");
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int enteredMm;
                try {
                    enteredMm = Integer.parseInt((length.getText().toString().trim()) );
                } catch (NumberFormatException e) {
                    // not a number: handled like a value out of range
                    enteredMm = 0;
                }

                // Both ends are included. Text that is not a number has become 0, so it gets the
                // same toast as an out-of-range value.
                if(enteredMm >= 50 && enteredMm<=300) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("horizontalrular", Integer.parseInt(length.getText().toString().trim()));
                    editor.commit();
                    dialog.dismiss();
                    // The static value is reloaded from the saved preference, then the view is
                    // redrawn at the new scale; the current page is kept.
                    widthMm = prefs.getInt("horizontalrular", 0);
                    rularDrawView.invalidate();
                } else {
                    Toast.makeText(getBaseContext(),
                            "Please enter value b/w 50 and 300", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first right after onCreate; the check at the top of
        // showBannerAd stops a second banner.
        if (isInternetPresent) {
        showBannerAd();
        }
        super.onResume();
    }



    private void showBannerAd() {

        try {
            // One banner a screen: a later resume finds it in place and adds no other.
            if (((FrameLayout) findViewById(R.id.banner_diagrulr)).getChildCount() > 0) {
                return;
            }
            LinearLayout bannerlin = (LinearLayout) findViewById((R.id.banner_lin_diagrulr));
            bannerlin.setVisibility(View.VISIBLE);


            RelativeLayout bannerSpace = (RelativeLayout) findViewById((R.id.bannerspace_diagrulr));
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bannerSpace.getLayoutParams();
            // Adds a 5 dp bottom margin to the banner space before the ad view is added.
            marginParams.bottomMargin = SplashScreen.dpToPx(5);



            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));

            FrameLayout bannerFrame = (FrameLayout) findViewById((R.id.banner_diagrulr));

            bannerFrame.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            Log.e("adview",  mAdView.getAdUnitId());

        } catch (Exception e) {
            // Any failure, such as a missing layout view, is only logged, and the screen goes on
            // without a banner.
            Log.e("Info", "MainActivity Ad Display Error" + e.getMessage());
        }
    }

}
