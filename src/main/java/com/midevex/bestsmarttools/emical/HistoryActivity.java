/*
 * Shows the saved interest calculations from InterestHistory.getAllEntries() in a list, and lets
 * the user open one, select several, delete them, or export them to a spreadsheet file and share
 * it. A tap on a row loads its rows into static fields of InterestHistory and opens ShowActivity.
 * A long tap starts selection mode and reveals the delete, share and select-all menu items. The
 * selection is held in two lists, selectedItems (copies) and selectedRecords (the list entries
 * themselves); every add and remove keeps them index-aligned, and the allSelected and needsRefresh
 * flags decide what onBindViewHolder shows. Sharing checks the storage permission on API 23 and
 * up, writes one sheet per selected entry, then sends the file through a chooser.
 */
package com.midevex.bestsmarttools.emical;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import com.midevex.bestsmarttools.ConnectionDetector;
import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.SplashScreen;
import com.midevex.bestsmarttools.emical.database.DatabaseHelper;
import com.midevex.bestsmarttools.emical.model.InterestHistory;
import com.midevex.bestsmarttools.emical.model.InterestHistoryDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {
    RelativeLayout recyclerLayout;
    RecyclerView recyclerView;
    /**
     * Filled from the display metrics in init; the width sizes the list container.
     */
    public int screenHeight, screenWidth;
    private DisplayMetrics displayMetrics;
    HistoryAdapter adapter;
    Toolbar toolbar;
    Menu menu;
    /**
     * Set to true by back(), delete() and turning select-all off, so that rebinding rows clears
     * their overlays.
     */
    public boolean needsRefresh;
    /**
     * While true, every bound row shows its selection overlay, including rows not yet on screen.
     */
    public boolean allSelected;
    TextView noDataText;
    /**
     * Set by writeExcelFile and set back to null when the export fails; goToShare shares only a
     * non-null file.
     */
    File exportFile;
    private ConnectionDetector connectionDetector;
    /**
     * Sent with the permission request and matched again in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 0;
    public boolean settingsOpened = false;
    /**
     * The permissions checked before sharing; it holds one entry.
     */
    public String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
    /**
     * The adapter reads this list directly, so removing entries here plus notifyDataSetChanged
     * updates the screen.
     */
    public List<InterestHistory> historyList = new ArrayList<>();
    /**
     * Copies holding the key (getTimeHis), title, interval and type; index i also names sheet i in
     * the export.
     */
    List<InterestHistory> selectedItems = new ArrayList<>();
    /**
     * The original list objects, paired by index with selectedItems; used for contains() when
     * binding and for removal from historyList.
     */
    List<InterestHistory> selectedRecords = new ArrayList<>();
    private Boolean isConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Loaded before init because init reads its size for the no-data text, and the adapter
        // counts it.
        historyList = InterestHistory.getAllEntries();
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // The banner is requested only when the connection check reports a network.
        isConnected = connectionDetector.isConnectingToInternet();
        init();
        if (isConnected) {
            showBannerAd();
        }
    }

    public void init() {
        // Screen size in pixels; for example, a 1080-pixel-wide screen gives screenWidth 1080.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        //---------Set Toolbar-------------//

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.history));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // The toolbar also shows an up arrow, handled by the listener below instead of by the
        // menu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an active selection, the arrow only leaves selection mode; otherwise it
                // closes the screen.
                if (selectedItems.size() > 0) {
                    back();
                } else {
                    finish();
                }
            }
        });

        //-------------No Data Found---------//

        noDataText = (TextView) findViewById(R.id.text_no_data);
        // The empty message shows only when there are no saved entries; delete() updates it again
        // later.
        if (historyList.size() > 0) {
            noDataText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }
        //----------RecyclerView And Adapter----------//

        recyclerLayout = (RelativeLayout) findViewById(R.id.lay_recycler);
        // The list is one twelfth narrower than the screen: 1080 - 1080 / 12 = 1080 - 90 = 990
        // pixels.
        recyclerLayout.getLayoutParams().width = screenWidth - screenWidth / 12;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter gets the application context, which it uses only to inflate rows.
        adapter = new HistoryAdapter(getApplicationContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void showBannerAd() {
        // Any exception is swallowed, so a failing view lookup or ad setup ends the banner setup
        // without crashing the screen.
        try {

            RelativeLayout bannerSpace = (RelativeLayout) findViewById(R.id.bannerspace);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bannerSpace.getLayoutParams();
            // Keeps a 5 dp bottom margin under the banner space.
            marginParams.bottomMargin = SplashScreen.dpToPx(5);
            LinearLayout banner = (LinearLayout) findViewById(R.id.bannerlinear);
            banner.setVisibility(View.VISIBLE);
            // The ad view is built in code with the banner size and the unit id from resources,
            // then placed into the banner frame.
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(
                    R.string.Banner_Ad_id));
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner);

            frameLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The request is built with default settings and loaded at once.
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    //--implemented selected items-------//

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        /**
         * Used to inflate row layouts; the instance comes from the activity's application context.
         */
        private Context context;

        public HistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is not attached to parent here; the RecyclerView attaches it itself.
            View v = LayoutInflater.from(context).inflate(R.layout.activity_recyelrlistadapter, parent, false);
            return new HistoryViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // The count follows historyList live, so removals are shown after
            // notifyDataSetChanged.
            return historyList.size();
        }

        @Override
        public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
            holder.titleText.setText(historyList.get(position).getTitle());
            // Amount and percentage are joined by " , "; an amount 10000 and percentage 12 read
            // "10000 , 12".
            holder.principalText.setText(historyList.get(position).getPricipalAmountHis() + " , " + historyList.get(position).getPercentage());
            holder.typesText.setText(historyList.get(position).getTypesHis());
            holder.dateText.setText(historyList.get(position).getTimeFormate());
            if (needsRefresh) {
                holder.blackLayer.setVisibility(View.GONE);
            }
            //-----select All items-----------//

            // The select item has put every row in the selection already.
            if (allSelected == true) {
                holder.blackLayer.setVisibility(View.VISIBLE);
            } else {
                // A recycled holder may carry another row's overlay: it shows this row's own.
                holder.blackLayer.setVisibility(selectedRecords.contains(historyList.get(position)) ? View.VISIBLE : View.GONE);
            }
            //------Calling Show Page----//
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a selection exists, a tap adds this row to it instead of opening the
                    // entry.
                    if (selectedItems.size() > 0) {
                        holder.blackLayer.setVisibility(View.VISIBLE);
                        // Only the key, title, interval and type are copied; sharing and deleting
                        // use no other fields.
                        InterestHistory selectedItem = new InterestHistory();
                        selectedItem.setTimeHis(historyList.get(position).getTimeHis());
                        selectedItem.setTitle(historyList.get(position).getTitle().toString());
                        selectedItem.setInterval(historyList.get(position).getInterval().toString());
                        selectedItem.setTypesHis(historyList.get(position).getTypesHis().toString());
                        selectedItems.add(selectedItem);
                        selectedRecords.add(historyList.get(position));
                        // When the selection count reaches the row count, the select icon turns
                        // checked; with 3 rows, the third selection makes 3 == 3.
                        if (selectedItems.size() == historyList.size()) {
                            selectAllMenuIcon();
                            allSelected = true;
                        }
                    } else {
                        // Loads the tapped entry's detail rows by its getTimeHis key, and its
                        // values by that key plus its type.
                        InterestHistory.currentDetails.clear();
                        InterestHistory.currentValues.clear();
                        InterestHistory.currentDetails = InterestHistoryDetail.getAllRows(historyList.get(position).getTimeHis());
                        InterestHistory.currentValues = InterestHistory.getAllValues(historyList.get(position).getTimeHis(), historyList.get(position).getTypesHis());
                        // ShowActivity reads historyRows and detailRows, so the loaded entry is put there.
                        InterestHistory.historyRows = InterestHistory.currentValues;
                        InterestHistory.detailRows = InterestHistory.currentDetails;
                        // ShowActivity receives the entry's type and interval, and "activity" set
                        // to false.
                        Intent showIntent = new Intent(HistoryActivity.this, ShowActivity.class);
                        showIntent.putExtra("interestTypes", historyList.get(position).getTypesHis());
                        showIntent.putExtra("interval", historyList.get(position).getInterval());
                        showIntent.putExtra("activity", false);
                        startActivity(showIntent);
                    }

                }
            });

            //-----------implementing long click select-----//

            holder.clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Marks the row the same way a tap does in selection mode, then reveals the
                    // action items.
                    holder.blackLayer.setVisibility(View.VISIBLE);
                    InterestHistory selectedItem = new InterestHistory();
                    selectedItem.setTimeHis(historyList.get(position).getTimeHis());
                    selectedItem.setTitle(historyList.get(position).getTitle().toString());
                    selectedItem.setInterval(historyList.get(position).getInterval().toString());
                    selectedItem.setTypesHis(historyList.get(position).getTypesHis().toString());
                    selectedItems.add(selectedItem);
                    selectedRecords.add(historyList.get(position));
                    if (selectedItems.size() == historyList.size()) {
                        selectAllMenuIcon();
                        allSelected = true;
                    }
                    showMenu();
                    // Returning true consumes the long press, so no tap is delivered after it.
                    return true;
                }
            });

            // A tap on the overlay deselects the row. getTimeHis() is the key used to find its
            // entries. The same index is removed from both lists so they stay paired.
            holder.blackLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.blackLayer.setVisibility(View.GONE);
                    if (selectedItems.size() > 0) {
                        // Every copy matching this row's key is removed. i-- makes the loop check
                        // the element that shifts into slot i; in selection [A, B, B], tapping B
                        // removes index 1 and then checks index 1 again.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i).getTimeHis().equals(historyList.get(position).getTimeHis())) {
                                selectedItems.remove(i);
                                selectedRecords.remove(i);
                                i--;
                                // Removing the last selected item ends selection mode by hiding
                                // the action items.
                                if (selectedItems.size() == 0) {
                                    goneMenu();
                                }
                                // Any drop below the full count clears select-all and its checked
                                // icon.
                                if (selectedItems.size() < historyList.size()) {
                                    unSelectAllMenuIcon();
                                    allSelected = false;
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Caches the row's views so binding does not look them up again.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout clickLayout;
            RelativeLayout blackLayer;
            TextView dateText;
            TextView principalText;
            TextView typesText;
            TextView titleText;

            public HistoryViewHolder(View groupItemView) {
                super(groupItemView);
                // clickLayout takes taps and long taps; blackLayer is the selection overlay and
                // takes the deselecting tap.
                clickLayout = (RelativeLayout) groupItemView.findViewById(R.id.lay_click);
                blackLayer = (RelativeLayout) groupItemView.findViewById(R.id.lay_balck_layer);
                dateText = (TextView) groupItemView.findViewById(R.id.text_history);
                titleText = (TextView) groupItemView.findViewById(R.id.text_history_title);
                principalText = (TextView) groupItemView.findViewById(R.id.text_history_principal);
                typesText = (TextView) groupItemView.findViewById(R.id.text_history_types);
            }
        }
    }

    //---------share Data into a Excel----------//

    public void writeExcelFile(ArrayList<ArrayList<InterestHistoryDetail>> select) {

        // Exports go to the root of external storage.
        File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (sd.isDirectory() == true) {
            sd.delete();
        }
        sd.mkdirs();
        WritableWorkbook workbook = null;
        try {
            // The file name is fixed, so each export replaces the previous file.
            exportFile = new File(sd, "myData.xls");
            WorkbookSettings workbookSettings = new WorkbookSettings();
            // The workbook locale is set explicitly rather than taken from the device.
            workbookSettings.setLocale(new Locale("en", "EN"));

            workbook = Workbook.
                    createWorkbook(exportFile, workbookSettings);
            // One sheet per entry in select. Its name and header come from selectedItems.get(i),
            // so select must follow selectedItems' order, as goToShare builds it.
            for (int i = 0; i < select.size(); i++) {
                // The sheet is named after the entry's title and placed at position i.
                WritableSheet sheet = workbook.createSheet(selectedItems.get(i).getTitle(), i);
                // Row 0 is the header: interval, Principal, Interest, then "Emi" for type "EMI" or
                // "Total Interest" otherwise, then Balance.
                sheet.addCell(new Label(0, 0, selectedItems.get(i).getInterval()));
                sheet.addCell(new Label(1, 0, "Principal"));
                sheet.addCell(new Label(2, 0, "Interest"));
                if (selectedItems.get(i).getTypesHis().equals("EMI")) {
                    sheet.addCell(new Label(3, 0, "Emi"));
                } else sheet.addCell(new Label(3, 0, "Total Interest"));
                sheet.addCell(new Label(4, 0, "Balance"));
                // Detail rows start at row 1. The last row is labelled "Total" and the others are
                // numbered, so 4 detail rows give 1, 2, 3, Total in rows 1 to 4.
                for (int j = 0; j < select.get(i).size(); j++) {

                    if (select.get(i).size() - 1 == j) {
                        sheet.addCell(new Label(0, j + 1, "Total"));
                    } else
                        sheet.addCell(new Label(0, j + 1, "" + (j + 1)));
                    sheet.addCell(new Label(1, j + 1, select.get(i).get(j).getPrincipal()));
                    sheet.addCell(new Label(2, j + 1, select.get(i).get(j).getInterest()));
                    sheet.addCell(new Label(3, j + 1, select.get(i).get(j).getEmi()));
                    sheet.addCell(new Label(4, j + 1, select.get(i).get(j).getBalancePrincipal()));
                }
            }
            // Cells are held in memory until write(); close() then releases the file.
            workbook.write();
            workbook.close();
            Toast.makeText(getApplication(), "Data Exported in a Excel Sheet", Toast.LENGTH_SHORT).show();
            // After a successful export the shared database handle is closed.
            DatabaseHelper db = DatabaseHelper.getInstance();
            db.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            // The file is closed and not shared; goToShare reads the null.
            try {
                if (workbook != null) workbook.close();
            } catch (Exception closing) {
            }
            exportFile = null;
            Toast.makeText(getApplication(), "Data not exported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mutate() lets the white tint apply to this toolbar's overflow icon without changing the
        // shared drawable.
        final Drawable upArrow = toolbar.getOverflowIcon();
        if (upArrow != null) {
            Drawable drawable = upArrow.mutate();
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            toolbar.setOverflowIcon(drawable);
        }
        // The menu holds the delete, select and share items used below.
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // goneMenu, showMenu and the icon methods look items up in this stored menu, so they need
        // it set first.
        this.menu = menu;
        // Each time the framework prepares the menu, the action items are hidden again; showMenu
        // reveals them after a long tap.
        goneMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.delete:
                delete();
                break;
            case R.id.select:
                // Turning select-all on puts every row in the selection, once, whether or not it is
                // bound; turning it off drops the selection and hides the action items.
                if (allSelected == false) {
                    allSelected = true;
                    selectedItems.clear();
                    selectedRecords.clear();
                    for (InterestHistory row : historyList) {
                        InterestHistory selectedItem = new InterestHistory();
                        selectedItem.setTimeHis(row.getTimeHis());
                        selectedItem.setTitle(row.getTitle().toString());
                        selectedItem.setInterval(row.getInterval().toString());
                        selectedItem.setTypesHis(row.getTypesHis().toString());
                        selectedItems.add(selectedItem);
                        selectedRecords.add(row);
                    }
                    selectAllMenuIcon();
                } else {
                    allSelected = false;
                    needsRefresh = true;
                    selectedItems.clear();
                    selectedRecords.clear();
                    goneMenu();
                    unSelectAllMenuIcon();
                }
                // Rebinds every row so the overlays match the new selection state.
                adapter.notifyDataSetChanged();
                break;
            case R.id.share:
                // Runtime permission checks start at API 23; below that, goToShare runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A false result means a request was sent, and sharing continues from
                    // onRequestPermissionsResult.
                    if (checkStoragePermission() == true) {
                        goToShare();
                    }
                } else {
                    goToShare();
                }
                break;
        }
        return true;
    }

    //--------go to share option  excel file-----------//

    public void goToShare() {
        // Cleared first so rows from an earlier share are not exported again.
        InterestHistory.allDetails.clear();
        if (selectedItems.size() > 0) {
            for (int j = 0; j < selectedItems.size(); j++) {
                // Rows are fetched per selected key in selection order, so allDetails index j
                // matches selectedItems index j.
                InterestHistory.currentDetails = InterestHistoryDetail.getAllRows(selectedItems.get(j).getTimeHis().toString());
                InterestHistory.allDetails.add(InterestHistory.currentDetails);
            }
            // The file must be written before sharing, because shareExcelFile reads exportFile,
            // which writeExcelFile sets, or clears when the export fails.
            writeExcelFile(InterestHistory.allDetails);
            if (exportFile != null) {
                shareExcelFile();
            }
        } else {
            // Sharing with nothing selected only shows a message.
            Toast.makeText(getApplicationContext(), "Please select items", Toast.LENGTH_LONG).show();
        }
    }

    //---------implementing share intent excel file--------//
    private void shareExcelFile() {

        // The file path is parsed and then turned back into a File to build a file URI for the
        // stream extra.
        Uri uri = Uri.parse(exportFile.toString());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The MIME type marks the attachment as a spreadsheet.
        share.setType("application/vnd.ms-excel");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(uri.toString())));
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String shareBody = "This is an interest data share with you";
        String shareSub = "share an Interest";
        share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // The chooser lets the user pick the target app; if none can handle it, a dialog
            // reports the failure.
            startActivity(Intent.createChooser(share, "ShareThroughChooser"));
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Share failed");
            // OK has no action; the dialog closes on its own.
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog myAlert = alert.create();
            myAlert.show();
        }

    }

    //---------implementing delete items--------//

    public void delete() {
        // Asks for confirmation; setCancelable(false) means only Yes or No closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setMessage("Do you want delete items ?")
                .setIcon(R.drawable.ic_delete_white_24dp)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (selectedItems.size() > 0) {
                                    // The size before deleting decides which message is shown
                                    // afterward.
                                    int beforeSize = historyList.size();
                                    for (int j = 0; j < selectedItems.size(); j++) {
                                        // Each selected entry is deleted by its key from both the
                                        // history and the detail tables.
                                        InterestHistory.deleteRow(selectedItems.get(j).getTimeHis());
                                        InterestHistoryDetail.deleteRow(selectedItems.get(j).getTimeHis());
                                        // Removes the original object via selectedRecords, which
                                        // shares index j with selectedItems.
                                        historyList.remove(selectedRecords.get(j));
                                    }
                                    needsRefresh = true;
                                    selectedItems.clear();
                                    selectedRecords.clear();
                                    goneMenu();
                                    adapter.notifyDataSetChanged();
                                    // With 5 rows and 2 removed, 3 differs from 5 and "deleted" is
                                    // shown; equal sizes mean nothing left the list.
                                    if (beforeSize == historyList.size()) {
                                        Toast.makeText(getApplicationContext(), "Does not delete", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "deleted", Toast.LENGTH_LONG).show();
                                    }
                                    // The empty message is shown again once the last entry is
                                    // deleted.
                                    if (historyList.size() > 0) {
                                        noDataText.setVisibility(View.GONE);
                                    } else {
                                        noDataText.setVisibility(View.VISIBLE);
                                    }
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // No leaves the selection unchanged.
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.setTitle("Delete");
        alert.show();
    }


    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar arrow: it first leaves selection mode, then closes the
        // screen.
        if (selectedItems.size() > 0) {
            back();
        } else {
            finish();
        }
    }

    public void back() {
        // Clearing both lists and rebinding removes every overlay and hides the action items.
        needsRefresh = true;
        // Select-all ends with the selection, or the rebind would show every row selected again.
        allSelected = false;
        selectedItems.clear();
        selectedRecords.clear();
        goneMenu();
        adapter.notifyDataSetChanged();
    }

    public void selectAllMenuIcon() {
        // Only the icon changes here; callers set allSelected themselves.
        MenuItem selectItem = menu.findItem(R.id.select);
        selectItem.setIcon(R.drawable.ic_check_box_white_24dp);
    }

    public void unSelectAllMenuIcon() {
        MenuItem selectItem = menu.findItem(R.id.select);
        selectItem.setIcon(R.drawable.ic_check_box_outline_blank_white_24dp);
    }

    //------Implemented Menu icon visible and gone-----------//


    public void goneMenu() {
        MenuItem deleteItem = menu.findItem(R.id.delete);
        MenuItem shareItem = menu.findItem(R.id.share);
        MenuItem selectItem = menu.findItem(R.id.select);
        deleteItem.setVisible(false);
        shareItem.setVisible(false);
        selectItem.setVisible(false);
        // Hiding the items also resets the select icon to the empty box for the next selection.
        selectItem.setIcon(R.drawable.ic_check_box_outline_blank_white_24dp);
    }

    public void showMenu() {
        MenuItem deleteItem = menu.findItem(R.id.delete);
        MenuItem shareItem = menu.findItem(R.id.share);
        MenuItem selectItem = menu.findItem(R.id.select);
        // Reveals the three actions; called after a long tap starts a selection.
        deleteItem.setVisible(true);
        shareItem.setVisible(true);
        selectItem.setVisible(true);
    }

//--------------Checking Permission------------//
    private boolean checkStoragePermission() {
        // Collects only the permissions not yet granted; the method returns true only when that
        // list stays empty.
        final List<String> permissionsList = new ArrayList<String>();
        for (String perm : permissions) {
            //check for permission
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(perm);
            }
        }
        //if list is not empty request
        if (!permissionsList.isEmpty()) {
            // onRequestPermissionsResult only acts on permissionRequestCode (0). A false return
            // here means the answer arrives later through that callback.
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), permissionRequestCode);
        } else {
            return true;
        }
        // Reached only after a request was sent.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionslist, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty result array is ignored. Each granted result calls goToShare and each
            // denied one shows the settings dialog; with one permission, that happens once.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        goToShare();
                    } else {
                        showPermissionDialog();
                    }
                }

            }
        }
    }
    //-----------to show Dialog for Granting permission------------//

    private void showPermissionDialog() {
        final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.setTitle("App requires Storage permissions to work perfectly..!");

        dialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        // Records that the settings page was opened from this dialog.
                        settingsOpened = true;
                        dialogInterface.dismiss();
                        // Opens this app's details page in system settings, where storage access
                        // can be granted.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // Exit only closes the dialog; nothing is shared.
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

}
