/*
 * Calls into the Mob SDKs: one reports the privacy grant and records it under mob_submitPolicy,
 * and the other sets the push alias to this device's registration id.
 */
package com.talvonex.hry.utils;

import android.content.Context;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;

/**
 * Mob推送
 */

public class MobUtil {

    /**
     * 提交隐私协议授权结果，记录后不再重复提交
     */
    public static void submitPolicyGrantResult(Context context) {
        MobSDK.submitPolicyGrantResult(true);
        SPUtils.setPrefString(context, "mob_submitPolicy", "true");
    }

    /**
     * 以本机推送注册id设置别名
     */
    public static void setAlias() {
        MobPush.setAlias(MobPush.getRegistrationId());
    }
}
