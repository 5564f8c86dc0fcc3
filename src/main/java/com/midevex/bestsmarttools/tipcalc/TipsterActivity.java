/*
 * Computes a tip from a bill amount, a whole-number tip percent and a head count, and shows the
 * tip, the total and each person's share as currency. Every change to an input goes through a
 * listener object or a button handler built with this activity, and calculate reads the fields
 * fresh on each call. The static tipPercent is shared by all instances, and calcPaused stops
 * result updates without stopping validation. On each resume the screen adds an ad banner only if
 * it has none.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;

public class TipsterActivity extends Activity {

    private TextView titleView;
    TextView tipAmountView, totalView, tipPerPersonView, percentText;
    EditText amountInput, peopleInput;
    /**
     * Static, so the class holds one value that outlives any single screen instance; calculate
     * treats it as a whole percent, so 15 means 15%.
     */
    static int tipPercent;
    Double totalAmount;
    private Button resetButton;
    /**
     * Uses the currency of the default locale, taken once when the class loads.
     */
    static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    SeekBar seekBar;
    /**
     * While true, calculate still validates its input and shows errors, but it leaves the result
     * views unchanged.
     */
    boolean calcPaused = false;

    private PeopleCounter peopleCounter;
    public static String adUnitId= "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.tc_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);

        titleView=(TextView)findViewById(R.id.titleText);
        titleView.setText("Tip Calculator");

        amountInput = (EditText)findViewById(R.id.txtAmount);
        amountInput.requestFocus();
        peopleInput = (EditText)findViewById(R.id.txtPeople);
        peopleInput.setText(Integer.toString(3));
        resetButton = (Button)findViewById(R.id.btnReset);

        tipAmountView = (TextView)findViewById(R.id.txtTipAmount);
        totalView = (TextView)findViewById(R.id.txtTotalToPay);
        tipPerPersonView = (TextView)findViewById(R.id.txtTipPerPerson);
        percentText = (TextView)findViewById(R.id.percenttext);
        seekBar = (SeekBar)findViewById(R.id.seekBar1);

        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        seekBar.setOnSeekBarChangeListener(new TipSeekBarListener(this));
        resetButton.setOnClickListener(resetListener);
        peopleCounter = new PeopleCounter(peopleInput, 1, Integer.MAX_VALUE);
    }
    /**
     * A field initializer runs before onCreate, so this listener already exists when onCreate
     * attaches it to the reset button.
     */
    private View.OnClickListener resetListener = new ResetClickListener(this);

    final void calculate() {
        String text = amountInput.getText().toString();
        // An empty amount shows a dialog here instead of reaching parseDouble.
        if (!text.equals("")) {
            Double people;
            try {
                totalAmount = Double.parseDouble(amountInput.getText().toString());
                people = Double.parseDouble(peopleInput.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or an emptied people field is no number yet: the results stay.
                return;
            }
            // Invalid input shows the error and leaves the results as they are.
            if (totalAmount < 0) {
                showError("Enter a valid Total Amount.", amountInput.getId());
                return;
            }
            if (people < 1) {
                showError("Enter a valid number of people.", peopleInput.getId());
                return;
            }
            if (!calcPaused) {
                // totalAmount is a Double, so this is floating-point math; for example, 40 at 15%
                // gives a tip of 6.0 and a total of 46.0, and 3 people each pay 15.333…, which
                // formats to two decimals in many currencies.
                double tipAmount = totalAmount * tipPercent / 100;
                double totalAmt = totalAmount + tipAmount;
                double totalTipPerPerson = totalAmt / people;
                tipAmountView.setText(currencyFormat.format(tipAmount));
                totalView.setText(currencyFormat.format(totalAmt));
                tipPerPersonView.setText(currencyFormat.format(totalTipPerPerson));
            }
        } else {
            showError("Enter amount ", amountInput.getId());
        }
    }

    // Restores the default inputs and recalculates.
    void reset() {
        tipAmountView.setText("");
        totalView.setText("");
        tipPerPersonView.setText("");
        // An amount of "0" passes validation, so the calculate call below fills every result with
        // zero instead of leaving the fields blank.
        amountInput.setText("0");
        peopleInput.setText(Integer.toString(3));
        percentText.setText("0%");
        seekBar.setProgress(0);
        amountInput.requestFocus();
        calculate();
    }

    /**
     * The id of the faulty field goes to the dialog's close listener.
     */
    private void showError(String msg, int id) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(msg)
                .setNeutralButton("Close", new ErrorDialogListener(this, id))
                .show();
    }

    /**
     * The public method with a View parameter has the shape of a handler that a layout's onClick
     * attribute can name.
     */
    public void decrement(View v) {
        peopleCounter.decrement();
        calculate();
    }

    public void increment(View v) {
        peopleCounter.increment();
        calculate();
    }

    @Override
    protected void onResume() {
        try {
            FrameLayout layout=(FrameLayout)findViewById(R.id.banner);
            // One banner a screen: a later resume finds it in place and adds no other.
            if (layout.getChildCount() == 0) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(adUnitId);
                layout.addView(mAdView);

                //build ad
                AdRequest adRequest = new AdRequest.Builder().build();
                //and request the ad now
                mAdView.loadAd(adRequest);
            }
        }catch(Exception e){
            // String.valueOf turns a null exception message into the text "null".
            Log.e("exception in admob", String.valueOf(e.getMessage()));
        }
        // The superclass resume runs after the banner setup, even when that setup throws.
        super.onResume();
    }

}
