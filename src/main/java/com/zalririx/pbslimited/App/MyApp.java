package com.zalririx.pbslimited.App;

import android.app.Application;

/**
 * The application class that the manifest names; StartAppRequests casts the application context
 * to it.
 */
public class MyApp extends Application {
}
