// Stand-in for Fabric's com.crashlytics.android.Crashlytics: reported exceptions go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        // Only logs it; Crashlytics itself records the exception as a non-fatal report.
        Log.w("Crashlytics", "logException", throwable);
    }
}
