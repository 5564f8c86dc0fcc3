/*
 * Runs as a self-repeating message loop and shares the camera and its parameters through
 * FlashLightService's static fields. The first run opens and sets up the camera. Later runs find
 * it already set, so they only rewrite the preference and requeue. The loop lasts as long as a
 * message with that what value stays queued.
 */
package com.midevex.bestsmarttools.flashlight;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Handler of FlashLightService: on each messageWhat it keeps the camera LED on in torch mode,
 * stores "lightflash" = true and sends itself the next message after intervalMillis.
 */
public class FlashHandler extends Handler {

    private FlashLightService service;

    public FlashHandler(FlashLightService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored and schedules nothing.
        if (msg.what == service.messageWhat) {
            // The camera is opened once and kept in the service's static field until it stops.
            if (FlashLightService.camera == null) {
                FlashLightService.camera = Camera.open();
                FlashLightService.cameraParameters = FlashLightService.camera.getParameters();
                // Parameters are read, edited and written back as one object; setFlashMode alone
                // changes nothing on the device until setParameters is called.
                FlashLightService.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                FlashLightService.camera.setParameters(FlashLightService.cameraParameters);
                FlashLightService.camera.startPreview();
            }
            SharedPreferences.Editor editor = service.preferences.edit();
            editor.putBoolean("lightflash", true);
            editor.commit();
            sendMessageDelayed(obtainMessage(service.messageWhat), service.intervalMillis);
        }
    }
}
