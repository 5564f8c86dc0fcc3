/*
 * Runs while the torch is in use and shows an ongoing notification that opens FlashLightActivity.
 * onCreate builds the notification, posts it as id 1 and queues a message tagged messageWhat on
 * FlashHandler after intervalMillis. onDestroy cancels the notification and any queued messages,
 * switches off and releases the static camera if one is set, and clears the "lightflash" flag. The
 * preferences come from FlashLightActivity's static field, so that activity must already have been
 * created in the same process.
 */
package com.midevex.bestsmarttools.flashlight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.midevex.bestsmarttools.R;

public class FlashLightService extends Service {

    private NotificationManager notificationManager;
    private Notification notification;
    private LocalBinder binder = new LocalBinder(this);
    /**
     * Public and static so other code can hold the open camera and its parameters; here they are
     * only switched off and released.
     */
    public static Camera camera;
    public static Camera.Parameters cameraParameters;
    // Package-private so FlashHandler can read them.
    final long intervalMillis = 1000;
    /**
     * Tags the delayed message so that removeMessages in hideNotification drops exactly the
     * messages queued by showNotification.
     */
    final int messageWhat = 2;
    SharedPreferences preferences;
    private Handler handler = new FlashHandler(this);

    public void createNotification() {
        Log.d("FlashlightService", "creating notification");
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.flashlight_tool_icon, "Flash light", when);
        // The ongoing and no-clear flags stop the user from dismissing the notification while the
        // service runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
    }

    public void hideNotification() {
        Log.d("FlashlightService", "removing notification");
        notificationManager.cancel(1);
        handler.removeMessages(messageWhat);
        // The torch goes off, the camera is released and the flag cleared, so the activity's next
        // tap starts the service.
        if (camera != null) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        preferences.edit().putBoolean("lightflash", false).commit();
    }

    public IBinder onBind(Intent intent) {
        Log.d("FlashlightService", "bound");
        return this.binder;
    }

    public void onCreate() {
        super.onCreate();
        Log.d("FlashlightService", "created");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        preferences = FlashLightActivity.preferences;
        createNotification();
        showNotification();
    }

    public void onDestroy() {
        hideNotification();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again.
        return START_STICKY;
    }

    public void showNotification() {
        Log.d("FlashlightService", "showing notification");
        updateNotification();
        handler.sendMessageDelayed(Message.obtain(handler, messageWhat), intervalMillis);
    }

    public void updateNotification() {
        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(this, FlashLightActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, "Flash Light", "flash light", contentIntent);
        // Uses the same id 1 as the cancel in hideNotification, so each update replaces the single
        // notification.
        notificationManager.notify(1, notification);
    }
}
