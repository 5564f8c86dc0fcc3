/*
 * Drives the scientific calculator by key label. press builds a fresh activity for each key
 * sequence, finds each Button by its text anywhere in the window's view tree, clicks it and
 * returns the display text. The expected strings show that function keys open a bracket that ")"
 * closes, that results are printed without a trailing ".0", and that failures print "Error".
 */
package com.midevex.bestsmarttools.scientificcalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScientificCalActivityTest {

	/** Clicks the keypad's keys on a fresh calculator and returns the display. */
	private static String press(String... keys) {
		ScientificCalActivity a = Robolectric.buildActivity(ScientificCalActivity.class).setup().get();
		for (String k : keys) {
			// key returns null for a label no button has, so a mistyped key fails here with a
			// NullPointerException.
			key(a.getWindow().getDecorView(), k).performClick();
		}
		return a.display.getText().toString();
	}

	private static View key(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
			return v;
		}
		// The search is depth-first and returns the first match, so if two buttons share a label
		// the one earlier in the tree is clicked.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = key(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void equalsEvaluatesTheKeyedExpression() {
		// 3 × 4 is done before + 2, giving 14 and not 20.
		assertEquals("14", press("2", "+", "3", "×", "4", "="));
		// sin(π ÷ 2) = 1; the angle is in radians.
		assertEquals("1", press("sin", "π", "÷", "2", ")", "="));
		// Digits are keyed one at a time, so "1", "0" makes 10, and 2^10 = 1024.
		assertEquals("1024", press("2", "^", "1", "0", "="));
	}

	@Test
	public void malformedOrUnrealExpressionShowsError() {
		assertEquals("Error", press("2", "+", "×", "="));
		// Dividing by zero shows Error, not Infinity.
		assertEquals("Error", press("1", "÷", "0", "="));
		assertEquals("Error", press("√", "−", "1", ")", "="));
	}

	@Test
	public void keysMeanWhatTheySay() {
		// log is base 10, so log(100) = 2, and ln(e) = 1.
		assertEquals("2", press("log", "1", "0", "0", ")", "="));
		assertEquals("1", press("ln", "e", ")", "="));
		// DEL takes back "sin(" whole, C clears, and a result is calculated on
		assertEquals("3", press("sin", "DEL", "√", "9", ")", "="));
		assertEquals("", press("5", "C"));
		// After =, the result 7 stays in the display and × 1 goes on from it.
		assertEquals("7", press("3", "+", "4", "=", "×", "1", "="));
	}
}
