/*
 * Keeps one SQLiteOpenHelper for the process, so both model classes reach the same database
 * through getInstance. The file opens lazily, and the first getWritableDatabase on a new file runs
 * onCreate to make both tables.
 */
package com.midevex.bestsmarttools.emical.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The interest history database, held once for the whole process. getInstance() takes no Context,
 * so init() is given the application context when the process starts (BestSmartToolsApp).
 * Two tables: the saved entries and their table rows, joined by the time key.
 * closeDatabase() closes it; the next getWritableDatabase() opens it again.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "interest_history.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_HISTORY = "history";
    public static final String TABLE_DETAIL = "history_detail";

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void init(Context context) {
        // The application context lives as long as the process, so the static helper holds no
        // activity. A second init replaces the helper with a new one.
        instance = new DatabaseHelper(context.getApplicationContext());
    }

    public static DatabaseHelper getInstance() {
        // Returns null until init has run, and both model classes dereference the result at once.
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is TEXT, so numbers are stored as the strings the model passes in.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, title TEXT, time_formate TEXT, types TEXT, interval TEXT, principal TEXT, percentage TEXT, interest TEXT, emi TEXT, total_repayment TEXT, per_year TEXT, per_half_year TEXT, per_quarter TEXT, per_bimonth TEXT, per_month TEXT, per_week TEXT, per_day TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DETAIL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, id INTEGER, emi TEXT, interest TEXT, principal TEXT, balance TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDatabase() {
        close();
    }
}
