/*
 * Holds one quick-entry item as the server sends it. fastjson fills the private fields straight
 * from JSON keys of the same name, which SupportNonPublicField allows although there are no
 * setters. The rest of the app only reads the values through the getters, and every value, prices
 * and counts included, is kept as text.
 */
package com.talvonex.hry.enty;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

/**
 * 主页-快捷入口数据，由fastjson按字段名填充
 */

@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class HomeData {

    /**
     * A key missing from the JSON leaves its field null, and the matching getter then returns
     * null.
     */
    private String view_type;
    private String icon_type;
    private String img;
    private String name;
    private String font_color;
    /**
     * Field names follow the JSON keys as written, including the capital S here, so renaming a
     * field can stop fastjson filling it.
     */
    private String SkipUIIdentifier;
    private String is_need_login;
    private String url;
    private String goodslist_img;
    private String goodslist_str;
    private String shop_type;
    private String fnuo_id;
    /**
     * Prices, commission and sales stay strings with no check, so a reader needing a number must
     * parse text such as "12.5" itself.
     */
    private String start_price;
    private String end_price;
    private String commission;
    private String goods_sales;
    private String keyword;
    private String goods_type_name;
    private String show_type_str;
    private String jsonInfo;

    public String getView_type() {
        return view_type;
    }

    public String getIcon_type() {
        return icon_type;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getSkipUIIdentifier() {
        return SkipUIIdentifier;
    }

    public String getIs_need_login() {
        return is_need_login;
    }

    public String getUrl() {
        return url;
    }

    public String getGoodslist_img() {
        return goodslist_img;
    }

    public String getGoodslist_str() {
        return goodslist_str;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getFnuo_id() {
        return fnuo_id;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getEnd_price() {
        return end_price;
    }

    public String getCommission() {
        return commission;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public String getShow_type_str() {
        return show_type_str;
    }

    public String getJsonInfo() {
        return jsonInfo;
    }
}
