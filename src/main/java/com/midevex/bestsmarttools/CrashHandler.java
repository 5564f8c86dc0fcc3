/*
 * Turns an uncaught throwable into its full printed stack trace, sends that text to the crash
 * screen under the extra key "Error", then kills the process.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler that BaseActivity installs. It opens the crash screen with the stack
 * trace, then ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Activity activity;
	private final Context context;

	public CrashHandler(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		StringWriter stackTrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stackTrace));
		// Error here is this package's crash screen class. A class in the same package takes
		// precedence over java.lang.Error in this file.
		Intent intent = new Intent(context, Error.class);
		intent.putExtra("Error", stackTrace.toString());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		// The throwable is not passed on to any other handler. The process ends right after the
		// start request is sent.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
