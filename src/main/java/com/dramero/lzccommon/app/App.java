package com.dramero.lzccommon.app;

import android.app.Application;

/** Application base of apps using this library; the app sets up logging and CoolHttp itself. */
public class App extends Application {
}
