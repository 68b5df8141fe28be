/*
 * Turns colour text into an ARGB int through Color.parseColor, which takes #RRGGBB, #AARRGGBB or a
 * colour name.
 */
package com.talvonex.hry.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * "#FF5500"之类的颜色字符串转颜色值，不是颜色时抛出IllegalArgumentException
     */
    public static int colorStr2Color(String colorStr) {
        return Color.parseColor(colorStr);
    }
}
