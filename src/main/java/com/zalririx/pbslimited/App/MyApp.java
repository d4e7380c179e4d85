package com.zalririx.pbslimited.App;

import android.app.Application;

/**
 * The application class that the manifest names and StartAppRequests casts to.
 */
public class MyApp extends Application {
}
