/*
 * Tests the tip calculator, whose outputs are expected to update as soon as the amount, the number
 * of people or the tip seek bar changes, without any calculate button. Each test types with
 * setText, moves the seek bar with setProgress, and reads the output TextViews. Money is compared
 * through NumberFormat.getCurrencyInstance, so the expected strings follow the JVM's default
 * locale.
 */
package com.midevex.bestsmarttools.tipcalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;

import java.text.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TipsterActivityTest {
	private TipsterActivity a;

	@Before
	public void open() {
		a = Robolectric.buildActivity(TipsterActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void type(int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void fiftyAtFifteenPercentForThree() {
		type(R.id.txtAmount, "50");
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(15);
		NumberFormat money = NumberFormat.getCurrencyInstance();
		assertEquals("15%", text(R.id.percenttext));
		assertEquals("3", text(R.id.txtPeople));
		assertEquals(money.format(7.50), text(R.id.txtTipAmount));
		assertEquals(money.format(57.50), text(R.id.txtTotalToPay));
		assertEquals(money.format(19.17), text(R.id.txtTipPerPerson));
	}

	@Test
	public void aLonePointIsNoAmountYet() {
		type(R.id.txtAmount, "50");
		String total = text(R.id.txtTotalToPay);
		// A lone "." is not a number yet, so the outputs keep the total computed for 50.
		type(R.id.txtAmount, ".");
		assertEquals(total, text(R.id.txtTotalToPay));
	}

	@Test
	public void peopleStepWithinOneAndUp() {
		type(R.id.txtAmount, "50");
		type(R.id.txtPeople, "1");
		a.findViewById(R.id.btnPlus).performClick();
		assertEquals("2", text(R.id.txtPeople));
		a.findViewById(R.id.btnMinus).performClick();
		// Going 2 → 1 and then pressing minus again stays at 1, so the count never drops below
		// one.
		a.findViewById(R.id.btnMinus).performClick();
		assertEquals("1", text(R.id.txtPeople));
	}

	@Test
	public void resetRestoresDefaults() {
		type(R.id.txtAmount, "80");
		type(R.id.txtPeople, "5");
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(20);
		a.findViewById(R.id.btnReset).performClick();
		assertEquals("0", text(R.id.txtAmount));
		assertEquals("3", text(R.id.txtPeople));
		assertEquals("0%", text(R.id.percenttext));
		// tipPercent is static, so it is read from the class, and it persists across activity
		// instances.
		assertEquals(0, TipsterActivity.tipPercent);
		assertEquals(NumberFormat.getCurrencyInstance().format(0), text(R.id.txtTipAmount));
	}

	@Test
	public void emptyAmountShowsErrorThatFocusesTheAmount() {
		type(R.id.txtAmount, "50");
		// Emptying the amount after it held a value raises the "Enter amount " alert.
		type(R.id.txtAmount, "");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Enter amount ", shadowOf(d).getMessage().toString());
		// Focus is moved away first, so the final check proves that the neutral button moves focus
		// back to the amount field.
		a.findViewById(R.id.txtPeople).requestFocus();
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling runs the posted dismissal and focus change before they are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertTrue(a.findViewById(R.id.txtAmount).isFocused());
	}
}
