/*
 * Application.onCreate runs before any activity or receiver of the process is created, so
 * DatabaseHelper is ready before any screen asks for its instance.
 */
package com.midevex.bestsmarttools;

import android.app.Application;

import com.midevex.bestsmarttools.emical.database.DatabaseHelper;

/**
 * The application: when the process starts it gives the interest history database the
 * application context, since DatabaseHelper.getInstance() takes none.
 */
public class BestSmartToolsApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		DatabaseHelper.init(this);
	}
}
