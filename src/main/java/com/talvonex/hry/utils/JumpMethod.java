/*
 * Opens a quick-entry item. Of all the item fields it receives, only url is read, and it is handed
 * to whatever app handles ACTION_VIEW for it.
 */
package com.talvonex.hry.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 快捷入口跳转
 */

public class JumpMethod {

    /**
     * 本应用只有入口链接一种跳转目标：用浏览器打开url
     */
    public static void jump(Activity activity, String view_type, String is_need_login, String SkipUIIdentifier, String url, String name,
                            String goodslist_img, String goodslist_str, String shop_type, String fnuo_id, String start_price, String end_price,
                            String commission, String goods_sales, String keyword, String goods_type_name, String show_type_str, Object extra, String jsonInfo) {
        // startActivity throws ActivityNotFoundException when no installed app can view the url,
        // and nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
