/*
 * Keeps the running Application in a static field and builds the component in onCreate. getApp and
 * getInstance both return that one field, which is null until onCreate has run. Callers such as
 * fragment field initializers therefore rely on the application starting first.
 */
package com.garbetro.ytlike.base;

import android.app.Application;

import com.garbetro.ytlike.R;

/**
 * The application named in the manifest. It builds the component once, when the process starts.
 */
public class MyApplication extends Application {

    private static MyApplication app;
    private NetComponent netComponent;

    public static MyApplication getApp() {
        return app;
    }

    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The backend address is read from the base_url string resource and passed to ApiModule.
        netComponent = DaggerNetComponent.builder()
                .application(this)
                .apiModule(new ApiModule(getString(R.string.base_url)))
                .build();
    }

    public NetComponent getNetComponent() {
        return netComponent;
    }
}
