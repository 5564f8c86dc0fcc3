/*
 * Maps the rows of an interest table to and from the history_detail table, keyed by the time of
 * their entry. insert writes the rows in list order, getAllRows reads them back in that order, and
 * deleteRow drops them all. The matching history record is handled by InterestHistory with the
 * same key.
 */
package com.midevex.bestsmarttools.emical.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.midevex.bestsmarttools.emical.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * One row of an interest table (one period, or the closing "Total" row). Saved rows are kept under
 * the time key of their history entry.
 */
public class InterestHistoryDetail {
    /**
     * Stored in the INTEGER column id, which is separate from the table's own _id; this class
     * gives it a setter but no getter.
     */
    int id;
    String emi, interest, principal, balancePrincipal;

    public void setId(int id) {
        this.id = id;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getBalancePrincipal() {
        return balancePrincipal;
    }

    public void setBalancePrincipal(String balancePrincipal) {
        this.balancePrincipal = balancePrincipal;
    }

    // Stores the rows in their order under the entry's time key
    public static void insert(ArrayList<InterestHistoryDetail> rows, String time) {
        // An empty list writes nothing. Rows are not deduplicated, so inserting the same list
        // twice under one key makes every row appear twice in getAllRows.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        for (InterestHistoryDetail row : rows) {
            ContentValues values = new ContentValues();
            values.put("time", time);
            values.put("id", row.id);
            values.put("emi", row.emi);
            values.put("interest", row.interest);
            values.put("principal", row.principal);
            values.put("balance", row.balancePrincipal);
            db.insert(DatabaseHelper.TABLE_DETAIL, null, values);
        }
    }

    // The rows saved under this time key, in the order they were stored
    public static ArrayList<InterestHistoryDetail> getAllRows(String time) {
        ArrayList<InterestHistoryDetail> rows = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Ordering by the autoincremented _id gives back the stored order, and an unknown key
        // gives an empty list.
        Cursor cursor = db.query(DatabaseHelper.TABLE_DETAIL, null, "time = ?", new String[]{time}, null, null, "_id");
        while (cursor.moveToNext()) {
            InterestHistoryDetail row = new InterestHistoryDetail();
            row.id = cursor.getInt(cursor.getColumnIndex("id"));
            row.emi = cursor.getString(cursor.getColumnIndex("emi"));
            row.interest = cursor.getString(cursor.getColumnIndex("interest"));
            row.principal = cursor.getString(cursor.getColumnIndex("principal"));
            row.balancePrincipal = cursor.getString(cursor.getColumnIndex("balance"));
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    public static void deleteRow(String time) {
        // Only the detail rows are removed; the history record with this key needs
        // InterestHistory.deleteRow.
        DatabaseHelper.getInstance().getWritableDatabase().delete(DatabaseHelper.TABLE_DETAIL, "time = ?", new String[]{time});
    }
}
