/*
 * Shows a calculated loan or interest schedule as a table under a summary header, and lets the
 * user save it under a title. onCreate reads the calculation type and a save-option flag from the
 * launching Intent. init then sizes views from the screen metrics, fills the header from the first
 * entry of the static InterestHistory.historyRows, and calls getView. getView appends a summary
 * row to the static InterestHistory.detailRows and binds that same list object to RowAdapter, so
 * both static lists are shared state that must be filled before this screen starts. Saving goes
 * through an in-layout dialog opened from the toolbar menu; onClick stores both lists under one
 * timestamp key and moves to HistoryActivity.
 */
package com.midevex.bestsmarttools.emical;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.bestsmarttools.ConnectionDetector;
import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.SplashScreen;
import com.midevex.bestsmarttools.emical.model.InterestHistory;
import com.midevex.bestsmarttools.emical.model.InterestHistoryDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowActivity extends AppCompatActivity implements View.OnClickListener
{

    //VARIABLES
    Toolbar toolbar;
    /**
     * Header cells of the table; init gives each one a quarter of the screen width.
     */
    RelativeLayout layoutNumber, layoutNumber1, layoutNumber2, layoutNumber3, layoutNumber4;
    /**
     * Outer and inner views of the save-title dialog, which lives in this layout and is shown or
     * hidden with setVisibility instead of being a separate window.
     */
    RelativeLayout layoutDialog, layoutInnerDialog;
    EditText editText;
    TextView textShow, simpleValueText, simplePerText;
    TextView periodText, interestText, principalText, emiText, balanceText;
    TextView textSave, textCancel;
    /**
     * Starts empty but getView replaces it with a reference to InterestHistory.detailRows, so it
     * is the shared static list, not a copy.
     */
    public ArrayList<InterestHistoryDetail> rowList = new ArrayList<>();
    InterestHistoryDetail loanDetails;
    /**
     * One of "EMI", "Compound Interest" or "Simple Interest" for a full screen; init leaves the
     * header and table empty for any other value.
     */
    String interestType;

    /**
     * Overwritten in onCreate from the Intent; it controls both whether the summary row is
     * appended and whether the save menu item is visible.
     */
    boolean showSaveOption = true;
    /** Set when the screen is made again, as on rotation: its summary row is in the list already. */
    private boolean recreated;

    //GLOBAL const
    public int screenWidth, screenHeight;
    /**
     * Filled once in init; screenWidth is also read by RowViewHolder, so holders depend on init
     * having run first.
     */
    private DisplayMetrics displayMetrics;


    RecyclerView recyclerView;
    LinearLayout layoutSample;


    RowAdapter adapter;
    /**
     * Instance used only for its insert method when saving; the rows themselves are read from
     * InterestHistory's static lists.
     */
    InterestHistory historyStore;

    private ConnectionDetector networkChecker;
    /**
     * Checked once in onCreate, so a connection that appears later does not load the ad.
     */
    private Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);


        // Bundle.getBoolean returns false when the key is absent, which hides the save option and
        // skips the summary row.
        showSaveOption = getIntent().getExtras().getBoolean("activity");
        // A non-null saved state means the activity is being rebuilt and the static list already
        // holds its summary row.
        recreated = savedInstanceState != null;
        interestType = getIntent().getExtras().getString("interestTypes");
        networkChecker = new ConnectionDetector(getApplicationContext());
        isInternetPresent = networkChecker.isConnectingToInternet();



        // init must run before the ad code and before any menu callback, because it sets up the
        // toolbar and the dialog views those use.
        init();
        if (isInternetPresent)
            loadBannerAd();
    }

    /**
     * Reveals the banner area and fills it with a freshly created banner-sized AdView whose unit
     * id comes from resources.
     */
    private void loadBannerAd()
    {
        // Any exception in this block is caught and ignored, so a missing view or ad failure
        // leaves the screen without an ad but still usable.
        try
        {

            // The margin is set in pixels after converting 5 dp with SplashScreen.dpToPx, so the
            // gap looks the same on every screen density.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((RelativeLayout) findViewById(R.id.bannerspace)).getLayoutParams();
            // Sets the bottom margin in *pixels*
            params.bottomMargin = SplashScreen.dpToPx(5);


            final LinearLayout adLin = (LinearLayout) findViewById(R.id.bannerlinear);
            adLin.setVisibility(View.VISIBLE);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));

            final FrameLayout adContainer = (FrameLayout) findViewById(R.id.banner);
            adContainer.addView(adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest ad = builder.build();
            adView.loadAd(ad);


        } catch (Exception e)
        {

        }

    }

    /**
     * Builds the table: optionally appends one summary row, then binds the shared detail list to a
     * new RowAdapter with a vertical layout manager.
     */
    public void getView()
    {
        if (showSaveOption == true && !recreated)
        {
            // Adds the summary row shown as "Total" at the end of the table
            loanDetails = new InterestHistoryDetail();
            // Compound and simple interest put only the total repayment, in the balance column;
            // init reaches here with no other type than EMI, which fills the EMI, interest and
            // principal columns instead.
            if (interestType.equals("Compound Interest") || interestType.equals("Simple Interest"))
            {
                loanDetails.setId(0);
                loanDetails.setEmi(" ");
                loanDetails.setBalancePrincipal(InterestHistory.historyRows.get(0).getTotalRepayment());
                loanDetails.setInterest("");
                loanDetails.setPrincipal(" ");
            } else
            {
                loanDetails.setId(0);
                loanDetails.setEmi(InterestHistory.historyRows.get(0).getTotalRepayment());
                loanDetails.setBalancePrincipal("");
                loanDetails.setInterest(InterestHistory.historyRows.get(0).getInterestHis());
                loanDetails.setPrincipal(InterestHistory.historyRows.get(0).getPricipalAmountHis());
            }

            // Appends to the shared static list, so the summary row becomes part of what is saved
            // and displayed. A screen made again finds it there and adds no second one.
            InterestHistory.detailRows.add(loanDetails);
        }

        // No copy is made, so the adapter and the save code read the same list that holds the
        // summary row.
        rowList = InterestHistory.detailRows;


        // The adapter always styles its last position as the "Total" row, so with the save option
        // off the list's existing last row gets that styling.
        adapter = new RowAdapter(getApplicationContext(), rowList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShowActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The table's size does not depend on its contents, which lets RecyclerView skip relayout
        // of the view itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Caches the screen size, wires the toolbar, dialog and buttons, sizes the fixed layouts,
     * writes header labels and summary text for the current type, and finally builds the table.
     */
    public void init()
    {

        //GLOBAL CONST
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;

        // Kept for onClick, which calls insert on it when the user saves.
        historyStore = new InterestHistory();


        //initialize variables
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(interestType);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow simply closes this screen; onOptionsItemSelected does not handle
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //On Dialog
        layoutDialog = (RelativeLayout) findViewById(R.id.lay_dialog);
        layoutInnerDialog = (RelativeLayout) findViewById(R.id.lay_inner_dialog);
        // For a 1080-pixel-wide screen this is 1080 - 180 = 900, leaving 90 pixels on each side.
        layoutInnerDialog.getLayoutParams().width = screenWidth - screenWidth / 6;// divison of 6 part by remaining space is equal on each side
        // Integer division gives a quarter of the screen height, e.g. 1920 / 2 = 960, minus 960 /
        // 2 = 480, so the dialog is 480 pixels high.
        layoutInnerDialog.getLayoutParams().height = (screenHeight / 2) - (screenHeight / 2) / 2;// divison of 2 part of screen is hallf of half
        ////////////////////////////////////////////////

        textSave = (TextView) findViewById(R.id.text_save);
        textSave.setOnClickListener(this);
        textCancel = (TextView) findViewById(R.id.text_cancel);
        textCancel.setOnClickListener(this);


        //EditText
        editText = (EditText) findViewById(R.id.editext_dialog);


        //ON MAIN LAYOUT
        layoutSample = (LinearLayout) findViewById(R.id.lay_smaple);

        // Five header cells each get screenWidth / 4, so together they are five quarters of the
        // screen wide, e.g. 5 × 270 = 1350 on a 1080-pixel screen; the row cells in RowViewHolder
        // use the same width so columns line up.
        layoutNumber = (RelativeLayout) findViewById(R.id.lay_number);
        layoutNumber.getLayoutParams().width = screenWidth / 4;

        layoutNumber1 = (RelativeLayout) findViewById(R.id.lay_number1);
        layoutNumber1.getLayoutParams().width = screenWidth / 4;

        layoutNumber3 = (RelativeLayout) findViewById(R.id.lay_number3);
        layoutNumber3.getLayoutParams().width = screenWidth / 4;

        layoutNumber2 = (RelativeLayout) findViewById(R.id.lay_number2);
        layoutNumber2.getLayoutParams().width = screenWidth / 4;

        layoutNumber4 = (RelativeLayout) findViewById(R.id.lay_number4);
        layoutNumber4.getLayoutParams().width = screenWidth / 4;


        textShow = (TextView) findViewById(R.id.text_show);
        simpleValueText = (TextView) findViewById(R.id.text_simple_value);
        simplePerText = (TextView) findViewById(R.id.text_simple_per);
        periodText = (TextView) findViewById(R.id.text_no_of_periods);
        interestText = (TextView) findViewById(R.id.text_interest);
        principalText = (TextView) findViewById(R.id.text_principal);
        emiText = (TextView) findViewById(R.id.text_emi);
        balanceText = (TextView) findViewById(R.id.text_balance);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_show);// object of recycle view

        // Each branch reads only index 0 of historyRows, so that list needs at least one entry for
        // the chosen type.
        if (interestType.equals("EMI"))
        {
            periodText.setText(InterestHistory.historyRows.get(0).getInterval());
            interestText.setText(getResources().getString(R.string.interest1));
            principalText.setText(getResources().getString(R.string.principal));
            // For EMI this column holds the instalment, while the two interest types relabel the
            // same column as interest.
            emiText.setText(getResources().getString(R.string.emi));
            balanceText.setText(getResources().getString(R.string.balance));
            textShow.setText(" EMI : " + InterestHistory.historyRows.get(0).getEmi() + "\n" +
                            "Loan Amount : " + InterestHistory.historyRows.get(0).getPricipalAmountHis() + "\n" +
                            "Total Interest : " + InterestHistory.historyRows.get(0).getInterestHis() + "\n" +
                            "Total RePayment : " + InterestHistory.historyRows.get(0).getTotalRepayment()
            );

            simplePerText.setText("");
            simpleValueText.setText("");


        } else if (interestType.equals("Compound Interest"))
        {
            periodText.setText(InterestHistory.historyRows.get(0).getInterval());
            interestText.setText(getResources().getString(R.string.interest1));
            principalText.setText(getResources().getString(R.string.principal));
            emiText.setText(getResources().getString(R.string.interest));
            balanceText.setText(getResources().getString(R.string.balance));
            textShow.setText(" Principal Amount : " + InterestHistory.historyRows.get(0).getPricipalAmountHis() + "\n" +
                            "Total Interest : " + InterestHistory.historyRows.get(0).getInterestHis() + "\n" +
                            "Total RePayment : " + InterestHistory.historyRows.get(0).getTotalRepayment()
            );

            simplePerText.setText("");
            simpleValueText.setText("");

        } else if (interestType.equals("Simple Interest"))
        {
            periodText.setText(InterestHistory.historyRows.get(0).getInterval());
            interestText.setText(getResources().getString(R.string.interest1));
            principalText.setText(getResources().getString(R.string.principal));
            emiText.setText(getResources().getString(R.string.interest));
            balanceText.setText(getResources().getString(R.string.balance));
            // The leading line breaks push the simple-interest summary down, because the
            // per-period breakdown beside it takes seven lines.
            textShow.setText("\n\n\n\nPrincipal Amount : " + InterestHistory.historyRows.get(0).getPricipalAmountHis() + "\n" +
                            "   Total Interest : " + InterestHistory.historyRows.get(0).getInterestHis() + "\n" +
                            "Total RePayment : " + InterestHistory.historyRows.get(0).getTotalRepayment()
            );

            // Labels and values are two parallel seven-line texts; their line order must stay the
            // same, or a value will sit beside the wrong period label.
            simplePerText.setText("Per Year : \n" +
                            "Per HalfYear : \n" +
                            "Per Quarter  : \n" +
                            "Per Bimonth : \n" +
                            "Per Month : \n" +
                            "Per Week : \n" +
                            "Per Day : "

            );
            simpleValueText.setText(
                            InterestHistory.historyRows.get(0).getPerYear() + "\n" +
                            InterestHistory.historyRows.get(0).getPerHalfYear() + "\n" +
                            InterestHistory.historyRows.get(0).getPerQuarter() + "\n" +
                            InterestHistory.historyRows.get(0).getPerBimonth() + "\n" +
                            InterestHistory.historyRows.get(0).getPerMonth() + "\n" +
                            InterestHistory.historyRows.get(0).getPerWeek() + "\n" +
                            InterestHistory.historyRows.get(0).getPerDay()

            );
        } else
        {
            // An unknown type returns before getView, so no summary row is added and the table
            // stays empty.
            return;
        }

        getView(); //fills the table with the calculated rows
    }


    // Handles clicks on the dialog's save and cancel buttons
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.text_save:

                // A title is accepted only when it is non-empty and does not start with a space; a
                // title made only of spaces therefore fails, while trailing spaces are kept.
                if (editText.length() != 0 && !editText.getText().toString().startsWith(" "))
                {

                    // The compact pattern gives a 14-digit key of day, month, year, hours, minutes
                    // and seconds that links the saved detail rows to their history entry.
                    SimpleDateFormat insertedFormat = new SimpleDateFormat("ddMMyyyyHHmmss");
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    // One Date feeds both formats, so the stored key and the shown date always
                    // describe the same moment.
                    Date now = new Date();
                    final String timeKey = insertedFormat.format(now);
                    String shownDate = displayFormat.format(now);

                    // With an empty detail list nothing is saved, no toast appears and the dialog
                    // stays open.
                    if (InterestHistory.detailRows.size() > 0)
                    {
                        // Detail rows, including the appended summary row, are stored first under
                        // the key; then the history entry gets the same key with the title, shown
                        // date and type.
                        InterestHistoryDetail.insert(InterestHistory.detailRows, timeKey);
                        historyStore.insert(InterestHistory.historyRows, timeKey, editText.getText().toString(), shownDate, interestType);
                        layoutDialog.setVisibility(View.GONE);
                        editText.setText("");
                        Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ShowActivity.this, HistoryActivity.class);
                        startActivity(intent);
                        // Closing this screen after opening the history keeps Back from returning
                        // to an already-saved result.
                        finish();
                    }


                } else if (editText.getText().toString().startsWith(" "))
                    Toast.makeText(getApplicationContext(), "Space not allow", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Title is empty", Toast.LENGTH_LONG).show();


                break;

            // Cancel only hides the dialog; the typed title stays in the field for the next time
            // it opens.
            case R.id.text_cancel:
                layoutDialog.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Does not save", Toast.LENGTH_LONG).show();
                break;


        }
    }


    //ACTIONBAR MENU CREATE function
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        // The menu holds the save item whose visibility onPrepareOptionsMenu decides.
        menuInflater.inflate(R.menu.done_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //ACTIONBAR Item select
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns true for every item, including ones it does not handle, so no item selection
        // falls through to other handlers.
        super.onOptionsItemSelected(item);
        switch (item.getItemId())
        {
            case R.id.action_emi_save:// Item id
                // Opening the dialog is the only route to the save and cancel buttons handled in
                // onClick.
                layoutDialog.setVisibility(View.VISIBLE);
                break;
        }

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {



        //Change toolbar overflow vertical three dot color Programmatically
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null)
        {
            // mutate gives this toolbar its own drawable state, so the color filter does not
            // change other views sharing the same icon.
            drawable = drawable.mutate();
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            toolbar.setOverflowIcon(drawable);

        }


        MenuItem item = menu.findItem(R.id.action_emi_save);
        // Runs each time the menu is prepared, so the save item follows the current value of
        // showSaveOption.
        if (showSaveOption == false)
            item.setVisible(false);
        else
            item.setVisible(true);

        return true;
    }





    /**
     * Inner class, so it uses the activity's resources for colors and its screenWidth for cell
     * sizes.
     */
    public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowViewHolder>
    {
        private Context context;
        private List<InterestHistoryDetail> rows;

        public RowAdapter(Context context, List<InterestHistoryDetail> rows)
        {
            this.context = context;
            // Keeps the caller's list reference, so rows added later to the shared list appear
            // after the adapter is notified.
            this.rows = rows;
        }

        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates with the parent but without attaching, as RecyclerView attaches item views
            // itself.
            View itemView = inflater.inflate(R.layout.adapter_show, parent, false);
            return new RowViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RowViewHolder holder, int position)
        {
            // The four value columns come straight from the row; only the first column depends on
            // position.
            holder.interestText.setText(rows.get(position).getInterest());
            holder.principalText.setText(rows.get(position).getPrincipal());
            holder.emiText.setText(rows.get(position).getEmi());
            holder.balanceText.setText(rows.get(position).getBalancePrincipal());

            // The last position is the summary row, e.g. with 13 rows positions 0 to 11 show 1 to
            // 12 and position 12 shows "Total".
            if (position == rows.size() - 1)
            {
                // Both branches set the background and every text color because holders are
                // reused: without the else branch a view that once showed "Total" would keep its
                // highlight in a normal row.
                holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.appcolorclk));
                holder.periodText.setText("Total");
                holder.periodText.setTextColor(getResources().getColor(R.color.white));
                holder.interestText.setTextColor(getResources().getColor(R.color.white));
                holder.principalText.setTextColor(getResources().getColor(R.color.white));
                holder.emiText.setTextColor(getResources().getColor(R.color.white));
                holder.balanceText.setTextColor(getResources().getColor(R.color.white));
            } else
            {
                holder.rowLayout.setBackgroundColor(getResources().getColor(R.color.white));
                // Positions start at 0, so the first row is labelled "1".
                holder.periodText.setText("" + (position + 1));
                holder.periodText.setTextColor(getResources().getColor(R.color.Gray));
                holder.interestText.setTextColor(getResources().getColor(R.color.Gray));
                holder.principalText.setTextColor(getResources().getColor(R.color.Gray));
                holder.emiText.setTextColor(getResources().getColor(R.color.Gray));
                holder.balanceText.setTextColor(getResources().getColor(R.color.Gray));

            }

        }

        @Override
        public int getItemCount()
        {
            // Counts the summary row along with the period rows.
            return rows.size();
        }


        /**
         * Holds one table row's cells and text views, looked up once when the holder is created.
         */
        public class RowViewHolder extends RecyclerView.ViewHolder
        {

            RelativeLayout layoutNumber1, layoutNumber2, layoutNumber3, layoutNumber4, layoutNumber5;
            LinearLayout rowLayout;
            TextView periodText, interestText, principalText, emiText, balanceText;

            public RowViewHolder(View itemView)
            {
                super(itemView);

                layoutNumber1 = (RelativeLayout) itemView.findViewById(R.id.lay_number01);
                layoutNumber2 = (RelativeLayout) itemView.findViewById(R.id.lay_number02);
                layoutNumber3 = (RelativeLayout) itemView.findViewById(R.id.lay_number03);
                layoutNumber4 = (RelativeLayout) itemView.findViewById(R.id.lay_number04);
                layoutNumber5 = (RelativeLayout) itemView.findViewById(R.id.lay_number05);

                // Same quarter-width cells as the header in init, so row columns line up with the
                // header columns.
                layoutNumber1.getLayoutParams().width = screenWidth / 4;
                layoutNumber2.getLayoutParams().width = screenWidth / 4;
                layoutNumber3.getLayoutParams().width = screenWidth / 4;
                layoutNumber4.getLayoutParams().width = screenWidth / 4;
                layoutNumber5.getLayoutParams().width = screenWidth / 4;

                // The row's outer layout, whose background onBindViewHolder switches between the
                // summary and normal colors.
                rowLayout = (LinearLayout) itemView.findViewById(R.id.lay_horizontal);


                periodText = (TextView) itemView.findViewById(R.id.text_period);
                interestText = (TextView) itemView.findViewById(R.id.text_interest);
                principalText = (TextView) itemView.findViewById(R.id.text_principal);
                emiText = (TextView) itemView.findViewById(R.id.text_emi);
                balanceText = (TextView) itemView.findViewById(R.id.text_balance);

            }
        }
    }

}
