package com.mob;

import android.util.Log;

/**
 * Stand-in for the Mob SDK (not served by any registry here): takes the privacy policy grant and logs it.
 */
public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted) {
        Log.i("MobSDK", "submitPolicyGrantResult: " + granted);
    }
}
