/*
 * Tests the EMI result screen, saving a calculation, the history list with selection and deletion,
 * and the spreadsheet export. The @Before method fills the static InterestHistory lists that
 * ShowActivity reads with one totals row and three detail rows. Tests open ShowActivity with an
 * intent carrying the interest type and a save flag, save through the menu and the title dialog,
 * and follow the started intent into HistoryActivity. RecyclerViews are measured and laid out by
 * hand so that their rows exist as children. Saved entries are read back through the static
 * methods of InterestHistory and InterestHistoryDetail.
 */
package com.midevex.bestsmarttools.emical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.emical.model.InterestHistory;
import com.midevex.bestsmarttools.emical.model.InterestHistoryDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterestScreensTest {
	/**
	 * Built from the totals set in putCalculation: EMI 3400, loan 10000, interest 200 and
	 * repayment 10200.
	 */
	private static final String HEADER = " EMI : 3400\nLoan Amount : 10000\nTotal Interest : 200\nTotal RePayment : 10200";

	// The rows an EMI calculation puts in the static lists before it opens ShowActivity
	@Before
	public void putCalculation() {
		InterestHistory totals = new InterestHistory();
		totals.setInterval("Month");
		totals.setEmi("3400");
		totals.setPricipalAmountHis("10000");
		totals.setPercentage("12");
		totals.setInterestHis("200");
		totals.setTotalRepayment("10200");
		// The fields are static, so new lists are assigned rather than appended to, which keeps
		// one test's rows out of the next.
		InterestHistory.historyRows = new ArrayList<>();
		InterestHistory.historyRows.add(totals);
		InterestHistory.detailRows = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			InterestHistoryDetail row = new InterestHistoryDetail();
			row.setId(i);
			row.setEmi("3400");
			// Row i gets interest 100-30i and principal 3300+30i, so rows 1 to 3 have interest 70,
			// 40 and 10, and row 1 has principal 3330. Balance is 10000-3400i.
			row.setInterest("" + (100 - 30 * i));
			row.setPrincipal("" + (3300 + 30 * i));
			row.setBalancePrincipal("" + (10000 - 3400 * i));
			InterestHistory.detailRows.add(row);
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles after setup so work posted during creation, such as list updates, has run before views
	 * are read.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * With "activity" set to true the toolbar's save item is shown, as the first test checks.
	 */
	private static Intent showIntent(boolean save) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class);
		intent.putExtra("interestTypes", "EMI");
		intent.putExtra("activity", save);
		return intent;
	}

	private static ShowActivity startShow(boolean save) {
		return start(ShowActivity.class, showIntent(save));
	}

	// Saves entries "Loan 0" to "Loan <count-1>" and opens the history screen on them
	private static HistoryActivity historyOf(int count) {
		// Every insert gets its own second argument: 100000+i keeps each suffix six digits long
		// for all counts up to 900000.
		for (int i = 0; i < count; i++) {
			new InterestHistory().insert(InterestHistory.historyRows, "01012026" + (100000 + i), "Loan " + i,
					"01/01/2026", "EMI");
		}
		return start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
	}

	private static boolean menuShown(HistoryActivity history) {
		// Selection mode is detected by whether the toolbar's delete item is visible.
		return ((Toolbar) history.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete).isVisible();
	}

	// The list laid out, so that its rows are shown
	private static RecyclerView laidOut(Activity activity, int listId) {
		return laidOut(activity, listId, 2000);
	}

	/**
	 * Exact measure specs make the list 2000 wide and height tall. Only rows that fit in that
	 * height become children, so a height of 300 shows just a few of 30 entries.
	 */
	private static RecyclerView laidOut(Activity activity, int listId, int height) {
		RecyclerView list = activity.findViewById(listId);
		list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 2000, height);
		return list;
	}

	// The texts of one view in each shown row of a list
	private static List<String> column(Activity activity, int listId, int textId) {
		RecyclerView list = laidOut(activity, listId);
		List<String> texts = new ArrayList<>();
		// Only attached children are read, so rows scrolled out of view are not in the result.
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private static View firstEntry(HistoryActivity history) {
		// lay_click is the part of a history row that takes clicks and long clicks.
		return laidOut(history, R.id.recycler_view).getChildAt(0).findViewById(R.id.lay_click);
	}

	private static void save(ShowActivity show, String title) {
		// The menu click comes first, because the title field and the save button are looked up
		// after it.
		shadowOf(show).clickMenuItem(R.id.action_emi_save);
		((EditText) show.findViewById(R.id.editext_dialog)).setText(title);
		show.findViewById(R.id.text_save).performClick();
	}

	// Saves the calculation as "Loan" and opens the history screen the save starts
	private static HistoryActivity saveAndOpenHistory(ShowActivity show) {
		save(show, "Loan");
		// getNextStartedActivity removes the intent it returns, so each call sees a later start,
		// or null when there is none.
		Intent next = shadowOf(show).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
		return start(HistoryActivity.class, next);
	}

	@Test
	public void emiWithSaveShowsHeaderRowsAndTotal() {
		// The controller is kept so the same activity can be recreated further down.
		ActivityController<ShowActivity> controller = Robolectric.buildActivity(ShowActivity.class, showIntent(true)).setup();
		ShowActivity show = controller.get();

		assertEquals(HEADER, ((TextView) show.findViewById(R.id.text_show)).getText().toString());
		assertEquals("Month", ((TextView) show.findViewById(R.id.text_no_of_periods)).getText().toString());
		// The three detail rows are followed by a Total row the screen adds itself.
		assertEquals(List.of("1", "2", "3", "Total"), column(show, R.id.recycler_view_show, R.id.text_period));
		// Index 3 is the Total row, whose EMI column shows the total repayment of 10200.
		assertEquals("10200", column(show, R.id.recycler_view_show, R.id.text_emi).get(3));
		assertTrue(((Toolbar) show.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_emi_save).isVisible());

		// made again, as on rotation: still one Total row
		show = controller.recreate().get();
		assertEquals(List.of("1", "2", "3", "Total"), column(show, R.id.recycler_view_show, R.id.text_period));
	}

	@Test
	public void saveRefusesBadTitlesThenStoresAndListsTheEntry() {
		ShowActivity show = startShow(true);
		// An empty title and a title with a leading space are each refused with their own toast.
		save(show, "");
		assertEquals("Title is empty", ShadowToast.getTextOfLatestToast());
		save(show, " Loan");
		assertEquals("Space not allow", ShadowToast.getTextOfLatestToast());
		// Neither refusal stores an entry or starts another screen.
		assertTrue(InterestHistory.getAllEntries().isEmpty());
		assertNull(shadowOf(show).getNextStartedActivity());

		HistoryActivity history = saveAndOpenHistory(show);

		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		List<InterestHistory> saved = InterestHistory.getAllEntries();
		assertEquals(1, saved.size());
		assertEquals("EMI", saved.get(0).getTypesHis());
		// Four detail rows are stored under the entry's time value: the three calculated rows plus
		// Total.
		assertEquals(4, InterestHistoryDetail.getAllRows(saved.get(0).getTimeHis()).size());
		assertEquals(List.of("Loan"), column(history, R.id.recycler_view, R.id.text_history_title));
		// The principal column joins the principal and the percentage with " , ".
		assertEquals("10000 , 12", column(history, R.id.recycler_view, R.id.text_history_principal).get(0));
		assertEquals(View.GONE, history.findViewById(R.id.text_no_data).getVisibility());
	}

	@Test
	public void tappingAnEntryShowsItsHeaderAndRows() {
		HistoryActivity history = saveAndOpenHistory(startShow(true));
		// As in a new process: nothing is left in the lists ShowActivity reads
		InterestHistory.historyRows = new ArrayList<>();
		InterestHistory.detailRows = new ArrayList<>();

		// With the static lists emptied, the header and rows checked below can only come from the
		// saved entry.
		firstEntry(history).performClick();
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
		ShowActivity show = start(ShowActivity.class, next);

		assertEquals(HEADER, ((TextView) show.findViewById(R.id.text_show)).getText().toString());
		assertEquals(List.of("1", "2", "3", "Total"), column(show, R.id.recycler_view_show, R.id.text_period));
		// The Total cell shows the saved total interest of 200, not 120, the sum of the three
		// rows.
		assertEquals(List.of("70", "40", "10", "200"), column(show, R.id.recycler_view_show, R.id.text_interest));
		// When the screen is opened from history, the save item is hidden.
		assertFalse(((Toolbar) show.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_emi_save).isVisible());
	}

	@Test
	public void longPressThenDeleteRemovesTheEntry() {
		HistoryActivity history = saveAndOpenHistory(startShow(true));
		// The time value is read before deleting, so the detail rows stored under it can be
		// checked afterwards.
		String time = InterestHistory.getAllEntries().get(0).getTimeHis();

		// A long press starts selection, and the delete item then asks for confirmation in a
		// dialog.
		firstEntry(history).performLongClick();
		shadowOf(history).clickMenuItem(R.id.delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the list and the empty-state text update after the dialog's button runs.
		idle();

		assertEquals("deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), column(history, R.id.recycler_view, R.id.text_history_title));
		assertEquals(View.VISIBLE, history.findViewById(R.id.text_no_data).getVisibility());
		assertTrue(InterestHistory.getAllEntries().isEmpty());
		assertTrue(InterestHistoryDetail.getAllRows(time).isEmpty());
	}

	@Test
	public void aLongPressSelectionOutlivesScrolling() {
		HistoryActivity history = historyOf(30);
		// At a height of 300 only the first few of 30 entries are laid out. Scrolling to 29 moves
		// those row views to other positions.
		RecyclerView list = laidOut(history, R.id.recycler_view, 300);
		list.getChildAt(0).findViewById(R.id.lay_click).performLongClick();

		list.scrollToPosition(29);
		laidOut(history, R.id.recycler_view, 300);
		assertTrue(menuShown(history));
		for (int i = 0; i < list.getChildCount(); i++) {
			// None of the rows near the end shows the dark layer, so the selection does not travel
			// with a row view to other positions.
			assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.lay_balck_layer).getVisibility());
		}
		list.scrollToPosition(0);
		laidOut(history, R.id.recycler_view, 300);
		// Back at the top, only position 0, the row that was long-pressed, shows the layer.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lay_balck_layer).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lay_balck_layer).getVisibility());
	}

	@Test
	public void selectAllThenDeleteRemovesEveryEntryShownOrNot() {
		HistoryActivity history = historyOf(30);
		RecyclerView list = laidOut(history, R.id.recycler_view, 300);
		list.getChildAt(0).findViewById(R.id.lay_click).performLongClick();
		// The select item extends the selection from the long-pressed row to every entry.
		shadowOf(history).clickMenuItem(R.id.select);
		// back drops the whole selection
		history.onBackPressed();
		// Laying out again rebinds the rows, so the dropped selection shows in their layers.
		laidOut(history, R.id.recycler_view, 300);
		assertFalse(menuShown(history));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lay_balck_layer).getVisibility());

		list.getChildAt(0).findViewById(R.id.lay_click).performLongClick();
		shadowOf(history).clickMenuItem(R.id.select);
		// Scrolling to the end before deleting checks that entries whose rows are not attached get
		// deleted too.
		laidOut(history, R.id.recycler_view, 300).scrollToPosition(29);
		laidOut(history, R.id.recycler_view, 300);

		shadowOf(history).clickMenuItem(R.id.delete);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(InterestHistory.getAllEntries().isEmpty());
		assertEquals(View.VISIBLE, history.findViewById(R.id.text_no_data).getVisibility());
	}

	@Test
	public void shareWritesTheRowsToMyDataXls() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Storage permission is granted so the export can write its file.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		HistoryActivity history = saveAndOpenHistory(startShow(true));

		firstEntry(history).performLongClick();
		// Share exports the selected entry to myData.xls in external storage and then starts a
		// chooser.
		shadowOf(history).clickMenuItem(R.id.share);

		assertEquals(Intent.ACTION_CHOOSER, shadowOf(history).getNextStartedActivity().getAction());
		Workbook book = Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(), "myData.xls"));
		Sheet sheet = book.getSheet(0);
		assertEquals("Loan", sheet.getName());
		// Five rows: the header, the three detail rows and Total.
		assertEquals(5, sheet.getRows());
		String[] header = {"Month", "Principal", "Interest", "Emi", "Balance"};
		for (int c = 0; c < header.length; c++) {
			assertEquals(header[c], sheet.getCell(c, 0).getContents());
		}
		assertEquals("1", sheet.getCell(0, 1).getContents());
		// Row 1's principal is 3300+30×1 = 3330.
		assertEquals("3330", sheet.getCell(1, 1).getContents());
		assertEquals("Total", sheet.getCell(0, 4).getContents());
		// The Total row's Emi column holds the total repayment, 10200.
		assertEquals("10200", sheet.getCell(3, 4).getContents());
		book.close();
		// The export closed the database; the next call opens it again
		assertEquals(1, InterestHistory.getAllEntries().size());

		// A file that can't be written is told and not shared
		File xls = new File(Environment.getExternalStorageDirectory(), "myData.xls");
		// A directory with the file's name makes the export's write fail. Using && checks that
		// both the delete and the mkdir succeeded.
		assertTrue(xls.delete() && xls.mkdir());
		shadowOf(history).clickMenuItem(R.id.share);
		assertEquals("Data not exported", ShadowToast.getTextOfLatestToast());
		// After the failed export no chooser is started.
		assertNull(shadowOf(history).getNextStartedActivity());
	}
}
