/*
 * Stand-in for the analytics event logger: it sends nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Ignores the context, which the real SDK uses to set up logging.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
