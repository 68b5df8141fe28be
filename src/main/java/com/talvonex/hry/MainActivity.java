/*
 * Starts the app's one screen. It sets up Logger and the start-up SDKs, then fills the whole
 * content area with a CenterClassificationFragment, passing on the launching Intent's "id" extra
 * as that fragment's "id" argument.
 */
package com.talvonex.hry;

import android.app.Activity;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talvonex.hry.fragment.CenterClassificationFragment;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first stops a second onCreate from adding another AndroidLogAdapter, which
        // would print every log line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        MainActivityInitSdkUtil.initSdk(this);

        String id = getIntent().getStringExtra("id");
        Bundle args = new Bundle();
        // A launch without the extra still hands the fragment a non-null id.
        args.putString("id", id == null ? "" : id);
        CenterClassificationFragment fragment = new CenterClassificationFragment();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
