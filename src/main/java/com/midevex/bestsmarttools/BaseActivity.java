/*
 * Installs a CrashHandler, built with this activity for both arguments, as the default handler for
 * uncaught exceptions each time onCreate runs.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
 
    protected void onCreate(Bundle savedInstanceState) {          
        super.onCreate(savedInstanceState);       
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, this));
     
    }
}
