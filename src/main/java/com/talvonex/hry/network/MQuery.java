/*
 * Chained helper tied to one Activity: request() gives a new NetAccess, and id(view) picks the
 * view that later text and textColor calls change.
 */
package com.talvonex.hry.network;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class MQuery {
    private final Activity activity;
    private View view;

    public MQuery(Activity activity) {
        this.activity = activity;
    }

    public NetAccess request() {
        return new NetAccess(activity);
    }

    public MQuery id(View view) {
        this.view = view;
        return this;
    }

    /**
     * Needs a TextView picked by id() first; a null or other view throws here.
     */
    public MQuery text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    public MQuery textColor(int color) {
        ((TextView) view).setTextColor(color);
        return this;
    }
}
