package com.mob.pushsdk;

import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Mob's push SDK (not served by any registry here): makes this install's registration id
 * once and keeps it, and logs the alias it is given.
 */
public class MobPush {
    private static String registrationId;

    public static synchronized String getRegistrationId() {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        return registrationId;
    }

    public static void setAlias(String alias) {
        Log.i("MobPush", "setAlias: " + alias);
    }
}
