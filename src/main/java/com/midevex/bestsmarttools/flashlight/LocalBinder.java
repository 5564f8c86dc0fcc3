/*
 * Lets a client bound within the same process call the service object directly, with no
 * inter-process messaging; the reference is fixed at construction.
 */
package com.midevex.bestsmarttools.flashlight;

import android.os.Binder;

/**
 * Binder that FlashLightService returns from onBind; it hands back the service.
 */
public class LocalBinder extends Binder {

    private FlashLightService service;

    public LocalBinder(FlashLightService service) {
        this.service = service;
    }

    public FlashLightService getService() {
        return service;
    }
}
