/*
 * Shows an on-screen protractor. It loads the protractor drawable, shrinks it to fit the display
 * with its aspect ratio kept, and passes it to a ProtractorDrawView placed in the rularlayout
 * frame. Banners work as on the ruler screen: connectivity is checked once in onCreate, and
 * showBannerAd, which adds at most one banner, runs then and on each resume.
 */
package com.midevex.bestsmarttools.ruler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.SplashScreen;
import com.midevex.bestsmarttools.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ProtractorActivity extends Activity {
    private Bitmap protractorBitmap;
    private DisplayMetrics displayMetrics;
    private FrameLayout container;
    private ProtractorDrawView drawView;

    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;

    /**
     * Shows the banner row, sets a 5 dp bottom margin on the banner space, then adds a
     * standard-size AdView and requests an ad; failures are only logged.
     */
    private void showBannerAd() {
        try {
            // One banner a screen: a later resume finds it in place and adds no other.
            if (((FrameLayout) findViewById(R.id.banner_protrctr)).getChildCount() > 0) {
                return;
            }
            LinearLayout bannerlin = (LinearLayout) findViewById((R.id.banner_lin_protrctr));
            bannerlin.setVisibility(View.VISIBLE);


            RelativeLayout bannerSpace = (RelativeLayout) findViewById((R.id.bannerspace_protrctr));
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bannerSpace.getLayoutParams();
            marginParams.bottomMargin = SplashScreen.dpToPx(5);


            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));

            FrameLayout bannerFrame = (FrameLayout) findViewById((R.id.banner_protrctr));

            bannerFrame.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            Log.e("adview",  mAdView.getAdUnitId());

        } catch (Exception e) {
            Log.e("Info", "MainActivity Ad Display Error" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception anywhere in this block is caught without logging, and every step after it
        // is skipped.
        try {
            protractorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.protractor);
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Height is fitted first, then width is checked on the already scaled bitmap, so the
            // result fits both. Example: 1200 by 600 on a 1080 by 1920 display keeps its height
            // and becomes 1080 by 540.
            if (displayMetrics.heightPixels < protractorBitmap.getHeight()) {
                float ratio = (float) displayMetrics.heightPixels / protractorBitmap.getHeight();
                protractorBitmap = Bitmap.createScaledBitmap(protractorBitmap, (int) (protractorBitmap.getWidth() * ratio)
                        , displayMetrics.heightPixels, true);
            }

            if (displayMetrics.widthPixels < protractorBitmap.getWidth()) {
                float ratio = (float) displayMetrics.widthPixels / protractorBitmap.getWidth();
                protractorBitmap = Bitmap.createScaledBitmap(protractorBitmap, displayMetrics.widthPixels
                        , (int) (protractorBitmap.getHeight() * ratio), true);
            }

            // The view is built before setContentView and added to the frame once the layout is in
            // place.
            drawView = new ProtractorDrawView(this, protractorBitmap);
            setContentView(R.layout.protractor_layout);

            ////add banner

            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();

            if (isInternetPresent) {

                showBannerAd();

            }

            ///end banner

            this.container = (FrameLayout) findViewById(R.id.rularlayout);
            this.container.addView(drawView);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Stays false if onCreate failed before the connectivity check.
        if (isInternetPresent) {

            showBannerAd();

        }
        super.onResume();
    }



}
