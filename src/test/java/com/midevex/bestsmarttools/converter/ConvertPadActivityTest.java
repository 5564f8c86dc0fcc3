/*
 * Tests the unit converter screen by driving its spinners and value field the way a user would,
 * then reading results from the list rows. After every action the main looper is idled, so posted
 * selection and text handlers have run before anything is asserted. The SpinnerUnit position picks
 * the converter category and the SpinnerFrom position picks the source unit. row() pulls the value
 * out of a "Unit: value" row. The tests cover length, temperature with a partly typed negative
 * number, number systems with the hex field and the binary-digit alert, and one known value per
 * category.
 */
package com.midevex.bestsmarttools.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevex.bestsmarttools.ConvertPadActivity;
import com.midevex.bestsmarttools.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvertPadActivityTest {
	/**
	 * Both fields are reassigned in setUp, so each test starts with a newly built activity.
	 */
	private ConvertPadActivity activity;
	private EditText value;

	// The screen tells its two spinners apart by the selected view's parent, which only the real
	// spinner selection passes (Robolectric's own passes no view).
	@BeforeClass
	public static void realSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void shadowSpinners() {
		// System properties are JVM-wide, so clearing this one after the class keeps later test
		// classes on Robolectric's default spinner behaviour.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ConvertPadActivity.class).setup().get();
		value = activity.findViewById(R.id.EditTextValue);
		// Runs any work queued during setup before a test changes the spinners or the field.
		idle();
	}

	private static void idle() {
		// Runs every task currently queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void select(int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Spinner selection callbacks are posted rather than run at once, so this idle is what
		// makes the conversion happen before the next assertion.
		idle();
	}

	private void category(int position) {
		select(R.id.SpinnerUnit, position);
	}

	private void type(String text) {
		// setText fires the field's text watchers. The idle that follows lets any work they post
		// finish.
		value.setText(text);
		idle();
	}

	/** The value the shown list gives for a unit, as the row displays it. */
	private String row(String unit) {
		// Builds each row's view from the adapter instead of reading attached children, so it
		// works without layout. For example, the row "Metre: 1000" with unit "Metre" returns
		// "1000".
		ListView list = activity.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String text = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
			// Matching "unit: " rather than just the unit name stops a unit from matching a longer
			// name that begins with it.
			if (text.startsWith(unit + ": "))
				return text.substring(unit.length() + 2);
		}
		// Fails the test outright when no row matches, instead of returning null.
		throw new AssertionError("no row for " + unit);
	}

	@Test
	public void lengthFromKilometre() {
		// Category 9 with source position 2 is the length converter from kilometre, as the 1000
		// metres for an input of 1 shows.
		category(9);
		select(R.id.SpinnerFrom, 2);
		type("1");
		assertEquals("1000", row("Metre"));
		// Mile is parsed and compared within 1e-4, so only its first four decimals are checked,
		// not its exact text.
		assertEquals(0.6214, Double.parseDouble(row("Mile")), 1e-4);
	}

	@Test
	public void temperatureFromCelsiusAndTypingMinusForty() {
		// Category 16 with source 1 converts from Celsius: 100 gives 212 Fahrenheit and 373.15
		// Kelvin.
		category(16);
		select(R.id.SpinnerFrom, 1);
		type("100");
		assertEquals("212", row("Fahrenheit"));
		assertEquals("373.15", row("Kelvin"));
		type("");
		// Appending one key at a time makes the converter see "-", then "-4", then "-40" as
		// separate edits, the first of which is not a number.
		for (String key : new String[] { "-", "4", "0" }) {
			value.append(key);
			idle();
		}
		assertEquals("-40", row("Fahrenheit"));
		// Source 2 is Fahrenheit: 32 gives 0 Celsius and 273.15 Kelvin.
		select(R.id.SpinnerFrom, 2);
		type("32");
		assertEquals("0", row("Celsius"));
		assertEquals("273.15", row("Kelvin"));
		// a unit chosen while the field holds only "-" keeps the last results
		type("-");
		select(R.id.SpinnerFrom, 1);
		// Celsius still shows 0, the result for 32 Fahrenheit, because the field held only "-"
		// when the source changed.
		assertEquals("0", row("Celsius"));
	}

	@Test
	public void numberSystemHexRoundTripAndBinaryDigitAlert() {
		// Category 12 is the number-system converter, starting from decimal at position 0. 255
		// gives binary 11111111, octal 377 and hex FF.
		category(12);
		type("255");
		assertEquals("11111111", row("Binary"));
		assertEquals("377", row("Octal"));
		assertEquals("FF", row("Hexadecimal"));

		// Choosing source 3 (hexadecimal) shows a separate HexaEditText, filled with the current
		// value converted to FF.
		select(R.id.SpinnerFrom, 3);
		EditText hexa = activity.findViewById(R.id.HexaEditText);
		assertEquals(View.VISIBLE, hexa.getVisibility());
		assertEquals("FF", hexa.getText().toString());
		assertEquals("255", row("Decimal"));
		select(R.id.SpinnerFrom, 0);
		// Switching back to decimal refills the value field with 255 from the hex value.
		assertEquals("255", value.getText().toString());
		assertEquals("FF", row("Hexadecimal"));

		select(R.id.SpinnerFrom, 1);
		// Source 1 is binary. Typing "2" raises the alert, and the Decimal row keeps the last
		// valid result, 255.
		type("2");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("Enter binary digits '0' or '1' only", shadowOf(alert).getMessage().toString());
		assertEquals("255", row("Decimal"));
		// The positive button dismisses the alert. Idling lets the dismissal run before isShowing
		// is checked.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void numberSystemSourceChangesKeepTheValue() {
		category(12);
		// Source 2 is octal: 17 octal is 1×8+7 = 15.
		select(R.id.SpinnerFrom, 2);
		type("17");
		assertEquals("15", row("Decimal"));
		// Changing the source rewrites the field in the new base, so 15 becomes 1111 in binary,
		// and the Decimal row is unchanged.
		select(R.id.SpinnerFrom, 1);
		assertEquals("1111", value.getText().toString());
		assertEquals("15", row("Decimal"));
		select(R.id.SpinnerFrom, 3);
		EditText hexa = activity.findViewById(R.id.HexaEditText);
		assertEquals("F", hexa.getText().toString());

		// 2^19 and on: the binary digits no longer fit a decimal long
		hexa.setText("80000");
		idle();
		select(R.id.SpinnerFrom, 1);
		// Hex 80000 is 2^19 = 524288. Its binary form is a 1 followed by nineteen 0s, twenty
		// digits that exceed Long.MAX_VALUE (about 9.22e18) if read as a decimal number.
		assertEquals("10000000000000000000", value.getText().toString());
		type("100000000000000000001");
		// Twenty-one binary digits with a 1 at each end give 2^20 + 1 = 1048577.
		assertEquals("1048577", row("Decimal"));

		// "-" is no number yet: choosing hexadecimal leaves it in place
		type("-");
		select(R.id.SpinnerFrom, 3);
		// The value field still holds the lone "-" after switching to hexadecimal.
		assertEquals("-", value.getText().toString());
	}

	@Test
	public void eachConverterKeepsItsSourceValueAndGivesAKnownValue() {
		// Category position, input in its first unit, then a unit and its expected value.
		Object[][] cases = {
				{ 0, "12960", "Metre per square second", "1" },
				{ 1, "3.141592653589793", activity.getString(R.string.arcminute), "10800" },
				{ 2, "1", "Hectare", "100" },
				{ 3, "1", "Gram per cubic centimetre", "1" },
				{ 4, "3600", "Ampere hour", "1" },
				{ 5, "1", "Kilowatt hour", "277.7777778" },
				{ 6, "1", "US dollar", "0.66" },
				{ 7, "100", "Litre per kilometre", "1" },
				{ 8, "10000", "Phot", "1" },
				{ 9, "1", "Metre", "1000000000" },
				{ 10, "1000", "Metric tonne", "1" },
				{ 11, "1024", "Kibibyte", "1" },
				{ 12, "10", "Binary", "1010" },
				{ 13, "1", "Terawatt", "1000" },
				{ 14, "0.101325", "Physical atmosphere", "1" },
				{ 15, "1", "Second per kilometre", "1000" },
				{ 16, "0", "Celsius", "-273.15" },
				{ 17, "1", "Day", "365" },
				{ 18, "1", "Litre", "1000" } };
		// No source unit is chosen here. Each case uses the name of the item at position 0 as the
		// source and checks that its row echoes the input within 1e-9.
		Spinner from = activity.findViewById(R.id.SpinnerFrom);
		for (Object[] c : cases) {
			category((Integer) c[0]);
			type((String) c[1]);
			String source = from.getItemAtPosition(0).toString();
			// The source unit's name is the assertion message, so a failure names the category it
			// came from.
			assertEquals(source, Double.parseDouble((String) c[1]), Double.parseDouble(row(source)), 1e-9);
			// The chosen unit is compared as exact text, so its display format is checked as well
			// as its value.
			assertEquals(source, c[3], row((String) c[2]));
		}
	}
}
