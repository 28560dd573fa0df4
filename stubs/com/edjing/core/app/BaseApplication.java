package com.edjing.core.app;

import android.app.Application;

/**
 * Stand-in for the maker's core library (not served): the application base, which adds nothing
 * that the project calls.
 */
public class BaseApplication extends Application {
}
