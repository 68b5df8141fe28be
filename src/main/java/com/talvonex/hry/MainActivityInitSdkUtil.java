/*
 * Runs startup SDK setup from a Context. initSdk calls the other two methods. It first sets the
 * push alias and submits the privacy grant, but only while the "mob_submitPolicy" preference is
 * still empty. Next it logs device identifiers and registers the WeChat API with an app id read
 * from preferences. Kuaishou tracking starts only for one fixed package name. Finally it logs two
 * stored app ids.
 */
package com.talvonex.hry;

import android.content.Context;
import android.text.TextUtils;

import com.talvonex.hry.utils.MobUtil;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.TryCatchExceptionString;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class MainActivityInitSdkUtil {

    public static void initSdk(Context context){
        //设置别名
        MobUtil.setAlias();
        //隐私协议
        if(TextUtils.isEmpty(SPUtils.getPrefString(context, "mob_submitPolicy", ""))) {
            MobUtil.submitPolicyGrantResult(context);
        }

        getTestDeviceInfo(context);

        //微信初始化
        IWXAPI  api = WXAPIFactory.createWXAPI(context, null);
        // A missing "WeChatAppID" preference falls back to an empty string, so registration still
        // runs with an empty id.
        api.registerApp(SPUtils.getPrefString(context, "WeChatAppID", ""));
        //监测快手激活
        if (context.getPackageName().equals("com.weixin93.app")){
            kuaishouSdkInit(context);
        }

        Logger.wtf("watch_book_id： "+ SPUtils.getPrefString(context, "watch_book_appid", ""));
        TextUtils.isEmpty(SPUtils.getPrefString(context, "phone_oaid" , ""));

        Logger.wtf("play_game_appid： "+ SPUtils.getPrefString(context, "play_game_appid", ""));

    }

    //快手sdk初始化
    public static void kuaishouSdkInit(Context context){
        // The config has to be built and passed to TurboAgent.init before the activation and
        // retention reports below, because those calls go through the initialised agent.
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                .setAppId("YOUR_KUAISHOU_APP_ID") // 控制台上申请到的 appid
                .setAppName("fanqie1") // 应用名称
                .setAppChannel("test_appChannel") // 分包渠道标识
                .setEnableDebug(true) // 打印日志
                .build();
        TurboAgent.init(config);

        // 激活上传
        TurboAgent.onAppActive();

        // 次日留存
        TurboAgent.onNextDayStay();

        // 7 日留存
        TurboAgent.onWeekStay();

    }
    /**
     * Returns a two-slot array: the device id, then the MAC. A slot stays null if the context is
     * null or its lookup throws. For example, if the MAC lookup throws, slot 0 is kept and slot 1
     * stays null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        try {
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
            Logger.wtf(TryCatchExceptionString.getException(e));
        }
        // This runs on every path, including after an exception, so null slots are logged as
        // "null".
        Logger.wtf("友盟：" + deviceInfo[0] + "\n" + deviceInfo[1]);
        return deviceInfo;
    }
}
