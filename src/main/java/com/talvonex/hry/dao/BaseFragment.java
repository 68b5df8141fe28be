/*
 * Base of the app's fragments. onCreateView makes a fresh MQuery on the host Activity, takes the
 * layout from the subclass's createView, then runs initView and initData in that order before
 * returning the layout. isCanShowing is true only between onResume and onPause.
 */
package com.talvonex.hry.dao;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.network.MQuery;

public abstract class BaseFragment extends Fragment {
    protected MQuery mQuery;
    // 页面是否在前台
    protected boolean isCanShowing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mQuery = new MQuery(getActivity());
        View view = createView(inflater, container, savedInstanceState);
        // Both calls run before onCreateView returns, so getView() is still null inside them and
        // they must reach views through what createView kept.
        initView();
        initData();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        isCanShowing = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isCanShowing = false;
    }
}
