/*
 * Maps calculation entries to and from the history table of DatabaseHelper, whose init must
 * already have run. insert writes one record per row, all stamped with the same time key, title,
 * shown date and type. getAllEntries and getAllValues read records back through one private query,
 * and deleteRow drops every record with a given time key. An entry's period rows live in a second
 * table under the same key, so saving or deleting a whole entry also takes the matching
 * InterestHistoryDetail call.
 */
package com.midevex.bestsmarttools.emical.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.midevex.bestsmarttools.emical.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * A saved interest calculation: its totals, title, time key (timeHis) and shown date (timeFormate).
 * The static lists carry rows between the screens: historyRows (index 0, the calculation's totals)
 * and detailRows (one row per period) are what ShowActivity shows; currentValues and currentDetails
 * hold an entry loaded from the history; allDetails holds the row lists of a share.
 */
public class InterestHistory {
    /**
     * This class only declares these shared lists; it never reads, fills or clears them.
     */
    public static ArrayList<InterestHistory> historyRows = new ArrayList<>();
    public static ArrayList<InterestHistoryDetail> detailRows = new ArrayList<>();
    public static ArrayList<InterestHistory> currentValues = new ArrayList<>();
    public static ArrayList<InterestHistoryDetail> currentDetails = new ArrayList<>();
    public static ArrayList<ArrayList<InterestHistoryDetail>> allDetails = new ArrayList<>();

    /**
     * All values stay as text, matching the TEXT columns. Nothing is parsed or checked here, and a
     * null value is stored as a NULL column.
     */
    String title, timeHis, timeFormate, typesHis, interval, pricipalAmountHis, percentage, interestHis, emi;
    /**
     * These fields have getters but no setters: query fills them, and insert reads them directly
     * from each row.
     */
    String totalRepayment, perYear, perHalfYear, perQuarter, perBimonth, perMonth, perWeek, perDay;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeHis() {
        return timeHis;
    }

    public void setTimeHis(String timeHis) {
        this.timeHis = timeHis;
    }

    /**
     * The shown date has no setter. query fills it from time_formate, while insert takes it from
     * its shownDate argument.
     */
    public String getTimeFormate() {
        return timeFormate;
    }

    public String getTypesHis() {
        return typesHis;
    }

    public void setTypesHis(String typesHis) {
        this.typesHis = typesHis;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getPricipalAmountHis() {
        return pricipalAmountHis;
    }

    public void setPricipalAmountHis(String pricipalAmountHis) {
        this.pricipalAmountHis = pricipalAmountHis;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getInterestHis() {
        return interestHis;
    }

    public void setInterestHis(String interestHis) {
        this.interestHis = interestHis;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getTotalRepayment() {
        return totalRepayment;
    }

    public void setTotalRepayment(String totalRepayment) {
        this.totalRepayment = totalRepayment;
    }

    public String getPerYear() {
        return perYear;
    }

    public String getPerHalfYear() {
        return perHalfYear;
    }

    public String getPerQuarter() {
        return perQuarter;
    }

    public String getPerBimonth() {
        return perBimonth;
    }

    public String getPerMonth() {
        return perMonth;
    }

    public String getPerWeek() {
        return perWeek;
    }

    public String getPerDay() {
        return perDay;
    }

    // Stores the rows as entries under the time key, with their title, shown date and type
    public void insert(ArrayList<InterestHistory> rows, String time, String title, String shownDate, String type) {
        // insert reads no field of the receiver. The time, title, shown date and type come from
        // the arguments and apply to every row, so each row's own values for these are ignored,
        // and an empty list writes nothing. getInstance returns null before DatabaseHelper.init,
        // and this line would then throw NullPointerException.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        for (InterestHistory row : rows) {
            ContentValues values = new ContentValues();
            values.put("time", time);
            values.put("title", title);
            values.put("time_formate", shownDate);
            values.put("types", type);
            values.put("interval", row.interval);
            values.put("principal", row.pricipalAmountHis);
            values.put("percentage", row.percentage);
            values.put("interest", row.interestHis);
            values.put("emi", row.emi);
            values.put("total_repayment", row.totalRepayment);
            values.put("per_year", row.perYear);
            values.put("per_half_year", row.perHalfYear);
            values.put("per_quarter", row.perQuarter);
            values.put("per_bimonth", row.perBimonth);
            values.put("per_month", row.perMonth);
            values.put("per_week", row.perWeek);
            values.put("per_day", row.perDay);
            db.insert(DatabaseHelper.TABLE_HISTORY, null, values);
        }
    }

    // Every saved entry, in the order saved
    public static ArrayList<InterestHistory> getAllEntries() {
        // A null selection and null args match every record. Ordering by the autoincremented _id
        // puts the oldest first.
        return query(null, null);
    }

    public static ArrayList<InterestHistory> getAllValues(String time, String type) {
        // Both the time key and the type must match exactly. One insert call gives all its rows
        // the same pair, so this returns the rows of that save.
        return query("time = ? AND types = ?", new String[]{time, type});
    }

    /**
     * Reads go through getWritableDatabase, which opens the file, and creates the tables on first
     * use, just as a write does. Every getColumnIndex name here is a column that onCreate makes.
     */
    private static ArrayList<InterestHistory> query(String selection, String[] args) {
        ArrayList<InterestHistory> entries = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        Cursor cursor = db.query(DatabaseHelper.TABLE_HISTORY, null, selection, args, null, null, "_id");
        // moveToNext starts before the first record and returns false after the last, so no match
        // gives an empty list.
        while (cursor.moveToNext()) {
            InterestHistory entry = new InterestHistory();
            entry.timeHis = cursor.getString(cursor.getColumnIndex("time"));
            entry.title = cursor.getString(cursor.getColumnIndex("title"));
            entry.timeFormate = cursor.getString(cursor.getColumnIndex("time_formate"));
            entry.typesHis = cursor.getString(cursor.getColumnIndex("types"));
            entry.interval = cursor.getString(cursor.getColumnIndex("interval"));
            entry.pricipalAmountHis = cursor.getString(cursor.getColumnIndex("principal"));
            entry.percentage = cursor.getString(cursor.getColumnIndex("percentage"));
            entry.interestHis = cursor.getString(cursor.getColumnIndex("interest"));
            entry.emi = cursor.getString(cursor.getColumnIndex("emi"));
            entry.totalRepayment = cursor.getString(cursor.getColumnIndex("total_repayment"));
            entry.perYear = cursor.getString(cursor.getColumnIndex("per_year"));
            entry.perHalfYear = cursor.getString(cursor.getColumnIndex("per_half_year"));
            entry.perQuarter = cursor.getString(cursor.getColumnIndex("per_quarter"));
            entry.perBimonth = cursor.getString(cursor.getColumnIndex("per_bimonth"));
            entry.perMonth = cursor.getString(cursor.getColumnIndex("per_month"));
            entry.perWeek = cursor.getString(cursor.getColumnIndex("per_week"));
            entry.perDay = cursor.getString(cursor.getColumnIndex("per_day"));
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }

    public static void deleteRow(String time) {
        // Removes every history record with this time key, whatever its type. The detail rows
        // under the same key stay until InterestHistoryDetail.deleteRow is called with that key.
        DatabaseHelper.getInstance().getWritableDatabase().delete(DatabaseHelper.TABLE_HISTORY, "time = ?", new String[]{time});
    }
}
