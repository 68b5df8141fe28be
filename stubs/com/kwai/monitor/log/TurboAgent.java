package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for Kuaishou's attribution SDK (not served by any registry here): keeps the config given
 * to init and logs each report with its app id and channel; a report before init is refused.
 */
public class TurboAgent {
    private static TurboConfig config;

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        Log.i("TurboAgent", "init " + config.appName + " debug=" + config.enableDebug);
    }

    public static void onAppActive() {
        report("onAppActive");
    }

    public static void onNextDayStay() {
        report("onNextDayStay");
    }

    public static void onWeekStay() {
        report("onWeekStay");
    }

    private static void report(String event) {
        if (config == null) {
            throw new IllegalStateException("TurboAgent.init must run before " + event);
        }
        Log.i("TurboAgent", event + " appId=" + config.appId + " channel=" + config.appChannel);
    }
}
