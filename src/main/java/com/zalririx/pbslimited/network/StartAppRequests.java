/*
 * Keeps the application object, cast to MyApp, which throws ClassCastException if the application
 * is another class.
 */
package com.zalririx.pbslimited.network;

import android.content.Context;

import com.zalririx.pbslimited.App.MyApp;

public class StartAppRequests {

    private MyApp app = new MyApp();

    public StartAppRequests(Context context) {
        app = (MyApp) context.getApplicationContext();

    }
}
