/*
 * Keeps the expression as a list of key pieces and rebuilds the display text from that list after
 * every key. evaluate maps each piece to exp4j's syntax. It then replaces the list with the single
 * formatted result, so the next keys extend the result. The banner is added on the first resume
 * only.
 */
package com.midevex.bestsmarttools.scientificcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A keypad that writes an expression on the display; "=" evaluates it with exp4j and shows the
 * result, or "Error" when it can't be evaluated.
 */
public class ScientificCalActivity extends Activity {

	private TextView titleView;
	TextView display;
	/**
	 * What each key added, in order, so DEL takes back a whole "sin(" at once.
	 */
	final List<String> pieces = new ArrayList<String>();
	/**
	 * US symbols, so a result is written with a point and can be calculated on.
	 */
	static final DecimalFormat resultFormat = new DecimalFormat("0.##########",
			new DecimalFormatSymbols(Locale.US));

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.calc_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.calc_title);

		display = (TextView) findViewById(R.id.calc_display);
	}

	/**
	 * Every key of the keypad calls this (android:onClick); the key's text tells what it does.
	 */
	public void onKey(View v) {
		// Keys are told apart only by their label text, so renaming a key in the layout changes
		// what it does.
		String key = ((Button) v).getText().toString();
		if (key.equals("=")) {
			evaluate();
			return;
		}
		if (key.equals("C")) {
			pieces.clear();
		} else if (key.equals("DEL")) {
			// DEL on an empty expression does nothing.
			if (!pieces.isEmpty()) {
				pieces.remove(pieces.size() - 1);
			}
		} else if (key.equals("sin") || key.equals("cos") || key.equals("tan")
				|| key.equals("log") || key.equals("ln") || key.equals("√")) {
			// a function key opens its bracket
			pieces.add(key + "(");
		} else {
			pieces.add(key);
		}
		// For example, the keys 2, ×, sin, 0, ) give the pieces 2, ×, sin(, 0, ) and the display
		// 2×sin(0).
		StringBuilder text = new StringBuilder();
		for (String piece : pieces) {
			text.append(piece);
		}
		display.setText(text);
	}

	/**
	 * The result takes the expression's place, so the next keys go on from it.
	 */
	void evaluate() {
		StringBuilder expression = new StringBuilder();
		for (String piece : pieces) {
			expression.append(toExp4j(piece));
		}
		// Cleared before evaluating, so after an error the list is empty and the next key starts a
		// new expression while Error is still shown.
		pieces.clear();
		try {
			// exp4j's trig functions take radians: 2×sin(0) becomes 2*sin(0) and evaluates to 0.
			double result = new ExpressionBuilder(expression.toString()).build().evaluate();
			// sqrt of a negative number and log of 0 give no real number either
			if (Double.isNaN(result) || Double.isInfinite(result)) {
				throw new ArithmeticException("no real result");
			}
			// Up to ten decimals, with trailing zeros dropped and half-even rounding: 2÷3 gives
			// 0.6666666667, 1÷4 gives 0.25, and sin(π), about 1.2e-16, gives 0. A negative result
			// keeps an ASCII minus, which toExp4j passes through.
			String text = resultFormat.format(result);
			pieces.add(text);
			display.setText(text);
		} catch (Exception e) {
			// exp4j throws IllegalArgumentException for a malformed expression and
			// ArithmeticException for a division by zero
			display.setText(R.string.calc_error);
		}
	}

	/**
	 * The keys' signs in exp4j's words: its log is the natural one, log10 the common one.
	 */
	static String toExp4j(String piece) {
		// Pieces not listed, such as digits, +, brackets and the sin( cos( tan( openings, pass
		// through unchanged.
		if (piece.equals("×")) {
			return "*";
		} else if (piece.equals("÷")) {
			return "/";
		} else if (piece.equals("−")) {
			return "-";
		} else if (piece.equals("√(")) {
			return "sqrt(";
		} else if (piece.equals("log(")) {
			return "log10(";
		} else if (piece.equals("ln(")) {
			return "log(";
		} else if (piece.equals("π")) {
			return "pi";
		}
		return piece;
	}

	@Override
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
}
