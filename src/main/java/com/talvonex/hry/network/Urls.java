/*
 * Server addresses; each endpoint is HOST plus a path, so changing HOST moves all of them.
 */
package com.talvonex.hry.network;

public class Urls {
    /**
     * 服务器地址：本机上的服务端
     */
    public static final String HOST = "http://localhost:8089/";
    /**
     * 首页快捷入口分类
     */
    public static final String MAIN_QUICK_TYPE4_ITEM = HOST + "quick_type4_item";
}
