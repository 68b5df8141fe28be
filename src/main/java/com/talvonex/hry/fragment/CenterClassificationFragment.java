/*
 * Shows one category of home quick-entry icons as a paged grid. initData reads the "id" argument
 * and posts it to the server under the flag "msg". onAccessComplete parses the returned "data"
 * array into HomeData items and hands them to initViewPager. initViewPager splits the items into
 * pages of five columns by three rows, one GridView per page, all sharing the same list through
 * offsets. A FragmentIconEvent on EventBus triggers the same request again with the stored id.
 * Registration happens in onStart and is undone in onDestroy.
 */
package com.talvonex.hry.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseFragment;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.event.FragmentIconEvent;
import com.talvonex.hry.network.MQuery;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.ColorUtils;
import com.talvonex.hry.utils.JumpMethod;
import com.talvonex.hry.utils.TryCatchExceptionString;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页-首页-商品分类
 */

public class CenterClassificationFragment extends BaseFragment implements NetAccess.NetAccessListener {
    private View mView;
    private SlidingTabLayout mStlDot;
    /**
     * Replaced wholesale on each successful response, not appended to.
     */
    private List<HomeData> homeDataList = new ArrayList<>();
    int curIndex = 0;
    /**
     * Category id from the fragment arguments, kept so that event-driven refreshes can repeat the
     * same request.
     */
    private String mId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_center_classification, null);
        return mView;
    }

    @Override
    public void initData() {
        mStlDot = mView.findViewById(R.id.stl_dot);
        // The fragment must be created with an arguments bundle holding "id"; otherwise
        // getArguments() returns null and this line throws.
        mId = getArguments().getString("id");
        getViewMessage(mId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life, and EventBus throws if a subscriber
        // is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 收到快捷入口事件时刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(FragmentIconEvent event) {
        // The event's fields are ignored. The refresh depends only on the inherited isCanShowing
        // flag and re-sends the request for mId.
        if (isCanShowing) {
            getViewMessage(mId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }

    private void getViewMessage(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The "msg" flag is what onAccessComplete checks to route this response to initViewPager.
        mQuery.request().setFlag("msg").setParams2(map).byPost(Urls.MAIN_QUICK_TYPE4_ITEM, this);

    }


    /**
     * 设置小圆点
     */
    private void setOvalLayout(int number, final LinearLayout llDot, final ViewPager viewPager, LayoutInflater inflater) {
        // The pager's tag stores the index of the last selected page, so the listener can restyle
        // the previous dot without a separate field.
        viewPager.setTag(0);
        llDot.removeAllViews();
        for (int i = 0; i < number; i++) {
            View row = inflater.inflate(R.layout.layout_dot, null);
            llDot.addView(row);
        }
        // A single page needs no indicator, so the dot row is hidden. Number must be at least 1,
        // because child 0 is styled below without a check.
        if (number == 1) {
            llDot.setVisibility(View.GONE);
        }
        llDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.page_indicator_unfocused);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the dot stored in the tag, then the dot for the new position, and then
                // stores the new position for the next change.
                llDot.getChildAt((Integer) viewPager.getTag()).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.page_indicator_focused);
                llDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.page_indicator_unfocused);
                viewPager.setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化VP部分
     */
    private void initViewPager(List<HomeData> list, boolean square_l, int num_col) {
        FrameLayout flFastTrack = mView.findViewById(R.id.fl_fast_track);
        RelativeLayout rlQuick = mView.findViewById(R.id.rl_quick);
        ImageView ivFastBg = mView.findViewById(R.id.iv_fast_bg);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlQuick.getLayoutParams();
        rlQuick.setLayoutParams(params);

        ViewPager viewPager = mView.findViewById(R.id.viewpager);
        LinearLayout llDot = mView.findViewById(R.id.ll_dot);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each page holds num_col * 3 cells. For example, 23 items with 5 columns give 15 cells
        // per page and ceil(23/15) = 2 pages.
        int sum = num_col * 3;
        int number = (int) Math.ceil(list.size() * 1.0 / sum);
        List<View> viewList = new ArrayList<>();
        for (int j = 0; j < number; j++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.header_home_grid, viewPager, false);
            gridView.setNumColumns(num_col);
            // Every page's adapter gets the full list plus its page index j; the adapter uses
            // these to work out which slice it shows.
            HomeGridAdapter adapter = new HomeGridAdapter(list, getActivity(), j, sum);
            // The only caller passes false here, so its grids always use the classification type.
            if (!square_l) {
                adapter.setClassificationType(true);
            }
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            viewList.add(gridView);
        }
        // An empty list gives zero pages and the dot setup throws. onAccessComplete catches and
        // logs that exception.
        setOvalLayout(number, llDot, viewPager, inflater);
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(viewList);
        viewPager.setAdapter(homeViewPagerAdapter);
        // The tab layout takes its tabs from the adapter's page titles. It is also added as a page
        // listener, so it follows swipes alongside the dot listener.
        mStlDot.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(mStlDot);

        // Tabs are shown only when there is something to switch between, that is, two or more
        // pages.
        if (number > 1) {
            mStlDot.setVisibility(View.VISIBLE);
        } else {
            mStlDot.setVisibility(View.GONE);
        }
    }

    /**
     * 首页ViewPager 适配器
     */
    class HomeViewPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public HomeViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Every page reports the same title, so each tab the SlidingTabLayout builds carries
            // this same label.
            return "1";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the GridView objects themselves; instantiateItem returns the view it adds,
            // so identity comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

    /**
     * 首页GridView适配器
     */
    class HomeGridAdapter extends BaseAdapter {
        List<HomeData> list;
        Activity activity;

        private int pageSize;
        private int curIndex;
        ViewHolder holder;
        MQuery mq;
        List<Integer> typeList = new ArrayList<>();
        private boolean isClassificationType = false;
        String newId;
        String newIcon;

        public HomeGridAdapter(List<HomeData> list, Activity activity, int index, int pageSize) {
            this.list = list;
            this.activity = activity;
            this.curIndex = index;
            this.pageSize = pageSize;
            getViewType();
        }

        public void setClassificationType(boolean isClassificationType) {
            this.isClassificationType = isClassificationType;
        }

        public void setNewId(String mNewId) {

            newId = mNewId;

        }

        public void setNewIcon(String icon) {

            newIcon = icon;

        }

        /**
         * A page is full unless it is the last one. With 23 items and page size 15, page 0 gives
         * 15 because 23 > 15. Page 1 gives 23 - 15 = 8 because 23 is not greater than 30.
         */
        @Override
        public int getCount() {
            return list.size() > (curIndex + 1) * pageSize ? pageSize
                    : (list.size() - curIndex * pageSize);
        }

        @Override
        public Object getItem(int position) {
            return list.get(position + curIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the item's absolute index in the shared list, not its position within this
            // page.
            return position + curIndex * pageSize;
        }

        private void getViewType() {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getView_type() != null && !list.get(i).getView_type().equals("")) {
                    typeList.add(i);
                }
            }
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            mq = new MQuery(activity);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_grid2, parent, false);
                holder.img = convertView.findViewById(R.id.img);
                holder.text = convertView.findViewById(R.id.home_grid_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Converts the in-page position into an index into the shared list. For example,
            // position 2 on page 1 with page size 15 gives 17.
            final int pos = position + curIndex * pageSize;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.img.getLayoutParams();

            // "small" icons are 35dp square and "big" ones 45dp. Any other value keeps the size
            // from the item layout.
            if ("small".equals(list.get(pos).getIcon_type())) {
                params.width = SizeUtils.dp2px(35);
                params.height = SizeUtils.dp2px(35);
            } else if ("big".equals(list.get(pos).getIcon_type())) {
                params.width = SizeUtils.dp2px(45);
                params.height = SizeUtils.dp2px(45);
            }

            holder.img.setLayoutParams(params);
            Glide.with(activity).load(list.get(pos).getImg()).into(holder.img);
            mq.id(holder.text).text(list.get(pos).getName());
            // A color string that fails to parse is only printed, so the title keeps its default
            // color.
            try {
                if (!TextUtils.isEmpty(list.get(pos).getFont_color())) {
                    mq.id(holder.text).textColor(ColorUtils.colorStr2Color(list.get(pos).getFont_color()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the item's fields when the cell is clicked, not when it is bound; pos
                    // is captured as a final value for that purpose.
                    String skipUIIdentifier = list.get(pos).getSkipUIIdentifier();
                    String viewType = list.get(pos).getView_type();

                    try {
                        JumpMethod.jump(activity, viewType, list.get(pos).getIs_need_login(), skipUIIdentifier, list.get(pos).getUrl(), list.get(pos).getName(),
                                list.get(pos).getGoodslist_img(), list.get(pos).getGoodslist_str(), list.get(pos).getShop_type(),
                                list.get(pos).getFnuo_id(), list.get(pos).getStart_price(), list.get(pos).getEnd_price(), list.get(pos).getCommission(),
                                list.get(pos).getGoods_sales(), list.get(pos).getKeyword(), list.get(pos).getGoods_type_name(), list.get(pos).getShow_type_str(), null,list.get(pos).getJsonInfo());
                    } catch (Exception e) {
                        // Any failure while routing the click is logged and the click does
                        // nothing.
                        Logger.wtf(TryCatchExceptionString.getException(e));
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView text;
        }

    }

    @Override
    public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
        try {
            if (NetResult.isSuccess(getActivity(), isSuccess, result, error)) {
                // Only responses tagged "msg" are handled. Errors from parsing or view building
                // are caught by the outer try and logged.
                if (flag.equals("msg")) {
                    JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray("data");
                    homeDataList = JSONObject.parseArray(jsonArray
                            .toJSONString(), HomeData.class);
                    // false selects the classification type in each adapter, and 5 columns give 15
                    // items per page.
                    initViewPager(homeDataList, false, 5);
                }

            }
        } catch (Exception e) {
            Logger.wtf(TryCatchExceptionString.getException(e));
        }
    }

    @Override
    public void initView() {

    }
}
