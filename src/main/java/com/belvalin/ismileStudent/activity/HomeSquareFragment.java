/*
 * Builds the square screen: a title bar with a drop-down type menu, and a pull-to-refresh list
 * whose header holds a banner pager with indicator dots. onCreateView runs its steps in order:
 * bind views, build the menu, build the header, build the list (which attaches the header and
 * adapter), start auto-scroll, then fill the pager and the rows. Banners and rows are built
 * locally: five banners sharing one default picture and ten rows of two types. A refresh rebuilds
 * the same rows after a one-second wait. A single-thread scheduler ticks every five seconds and
 * only sends message 0 to autoScrollHandler; onDestroyView shuts the scheduler down.
 */
package com.belvalin.ismileStudent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalin.foundation_ui.dialog.ShowPopWindow;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.SquareItem;
import com.belvalin.ismileStudent.view.SquareHeaderView;
import com.belvalin.ismileStudent.view.SquareItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广场
 */
public class HomeSquareFragment extends Fragment {

    Context activity; // 当前Activity
    private View rootView; // 根视图

    RelativeLayout headerLayout; // 标题
    ImageView middleImage; // 标题图片
    private LinearLayout middleLinear; // 标题按钮
    private ImageView rightImage; // 标题右侧图片

    private RefreshListView listView; // 列表
    private SquareItemAdapter adapter; // 列表适配器

    private SquareHeaderView headerView; // 列表头部视图
    ViewPager viewPager; // 头部滚动视图
    /**
     * The same list object is handed to SquareBannerAdapter, so clearing it in initPager also
     * empties the adapter's pages.
     */
    List<ImageView> pageViews = new ArrayList<>(); // 滚动视图所用的图片集合
    /**
     * Resized and given a new background by onPageSelected on each page change.
     */
    private List<ImageView> pointViews = new ArrayList<>(); // 小圆点集合

    ShowPopWindow menuPopup; // 标题下拉菜单

    private ScheduledExecutorService scheduler; // 定时循环滚动任务
    /**
     * Built when the fragment is constructed, so it is bound to that thread's looper;
     * AutoScrollTask's messages are handled there rather than on the scheduler thread.
     */
    private Handler autoScrollHandler = new BannerAutoScrollHandler(this); // 定时滚动 Handler
    int currentIndex;
    boolean scrollForward;
    boolean pageScrolling;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        this.rootView = inflater.inflate(R.layout.home_square_fragment, null);
        bindViews(); // 绑定组件
        initPopMenu(); // 初始化标题弹窗菜单
        // initHeader must come before initList and initPager, which use headerView and viewPager;
        // initList must come before fillItems, which uses the adapter.
        initHeader(); // 初始化头视图
        initList(); // 初始化列表
        // The first tick waits two seconds, and initPager sets the pager adapter later in this
        // same call.
        startAutoScroll(); // 开启自动滑动
        List<Object> banners = new ArrayList<>();
        initPager(banners); // 初始化头视图滚动控件
        List<SquareItem> items = new ArrayList<>();
        fillItems(items); // 填充数据
        return rootView;
    }

    /**
     * The scroll scheduler lives as long as the view; onCreateView starts a new one with the next
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scheduler.shutdown();
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        this.headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_rel);
        this.middleLinear = (LinearLayout) rootView.findViewById(R.id.header_middle_linear);
        this.middleImage = (ImageView) rootView.findViewById(R.id.header_middle_image);
        this.rightImage = (ImageView) rootView.findViewById(R.id.header_right_image);
        this.listView = (RefreshListView) rootView.findViewById(R.id.refresh_list);
        this.middleLinear.setOnClickListener(new SquareDropDownClickListener(this));
    }

    /**
     * 初始化列表头视图
     */
    private void initHeader() {
        headerView = new SquareHeaderView(activity);
        viewPager = headerView.getViewPager();
    }

    /**
     * 初始化标题下拉菜单
     */
    private void initPopMenu() {
        menuPopup = new ShowPopWindow(activity);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.square_menu_view, null);
        LinearLayout allLinear = (LinearLayout) view.findViewById(R.id.square_menu_all); // 全部
        LinearLayout courseLinear = (LinearLayout) view.findViewById(R.id.square_menu_course); // 课程
        LinearLayout infoLinear = (LinearLayout) view.findViewById(R.id.square_menu_info); // 资讯
        LinearLayout topicLinear = (LinearLayout) view.findViewById(R.id.square_menu_topic); // 话题
        LinearLayout devLinear = (LinearLayout) view.findViewById(R.id.square_menu_dev); // 发展
        LinearLayout cognitionLinear = (LinearLayout) view.findViewById(R.id.square_menu_cognition); // 认知
        LinearLayout resourceLinear = (LinearLayout) view.findViewById(R.id.square_menu_resource); // 资源
        LinearLayout appLinear = (LinearLayout) view.findViewById(R.id.square_menu_app); // 应用
        LinearLayout experLinear = (LinearLayout) view.findViewById(R.id.square_menu_exper); // 实验
        LinearLayout activityLinear = (LinearLayout) view.findViewById(R.id.square_menu_activity); // 活动
        // Four entries (all, cognition, resource, app) share SquareOpenTypeListClickListener; each
        // of the others gets its own listener class.
        allLinear.setOnClickListener(new SquareOpenTypeListClickListener(this));
        courseLinear.setOnClickListener(new SquareMenuCourseClickListener(this)); // 课程
        infoLinear.setOnClickListener(new SquareMenuInfoClickListener(this)); // 资讯
        topicLinear.setOnClickListener(new SquareMenuTopicClickListener(this)); // 话题
        devLinear.setOnClickListener(new SquareMenuDevClickListener(this)); // 发展
        cognitionLinear.setOnClickListener(new SquareOpenTypeListClickListener(this)); // 认知
        resourceLinear.setOnClickListener(new SquareOpenTypeListClickListener(this)); // 资源
        appLinear.setOnClickListener(new SquareOpenTypeListClickListener(this)); // 应用
        experLinear.setOnClickListener(new SquareMenuExperClickListener(this)); // 实验
        activityLinear.setOnClickListener(new SquareMenuActivityClickListener(this)); // 活动
        menuPopup.initPopWindow(view, R.style.AnimTools);
        menuPopup.setOnDismissListener(new SquareDropDownDismissListener(this));
    }

    /**
     * 进入类型页
     */
    final void openTypeList() {
        // The menu is dismissed first, so it is already closed when the user comes back from the
        // type list.
        menuPopup.dismiss();
        activity.startActivity(new Intent(activity, SquareTypeListActivity.class));
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Puts the banner header built by initHeader above the adapter's rows.
        listView.addHeaderView(headerView);
        adapter = new SquareItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SquareRefreshListener(this));
    }

    /**
     * 填充列表数据
     */
    private void fillItems(List<SquareItem> items) {
        // A fixed ten rows: indexes 0-4 get type 0 and 5-9 get type 1, so getView draws two
        // headings, at rows 0 and 5.
        for (int i = 0; i < 10; i++) {
            SquareItem item = new SquareItem();
            if (i < 5)
                item.setType(0);
            else
                item.setType(1);
            items.add(item);
        }
        // The adapter keeps the given list object, and the notify call is what makes the new rows
        // appear.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 开启图片定时滚动
     */
    private void startAutoScroll() {
        // A new scheduler is made for each view; the previous one is shut down in onDestroyView.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Runs AutoScrollTask after 2 seconds, then every 5 seconds, timed from each start.
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 2, 5, TimeUnit.SECONDS);
    }

    /**
     * 初始化头视图滚动控件
     */
    private void initPager(List<Object> banners) {
        // Five plain objects, one per banner page; createBannerView gives each page the same
        // default picture.
        for (int i = 0; i < 5; i++) {
            Object banner = new Object();
            banners.add(banner);
        }
        // pageViews and pointViews are filled in the same loop, so dot i always belongs to page i.
        // A new view starts them empty, since the fragment keeps them across views.
        pageViews.clear();
        pointViews.clear();
        for (int i = 0; i < banners.size(); i++) {
            pageViews.add(createBannerView(banners.get(i)));
            ImageView pointView = createIndicator(i);
            pointViews.add(pointView);
            // Dots go into the point row of the header that initHeader creates for each view, so a
            // new view starts with an empty row.
            headerView.getPointLinear().addView(pointView);
        }
        // The adapter reads pageViews directly, so its count is the five pages added above.
        viewPager.setAdapter(new SquareBannerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
        // Page 0 matches dot 0, which createIndicator already gave the selected drawable.
        viewPager.setCurrentItem(0);
        viewPager.setOnTouchListener(new SquareBannerTouchListener(this));
    }

    /**
     * 创建头视图滚动图片，显示默认图片
     */
    private ImageView createBannerView(Object banner) {
        ImageView bannerImage = new ImageView(activity);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        bannerParams.gravity = Gravity.CENTER;
        bannerImage.setLayoutParams(bannerParams);
        // Every page shows the same default picture; FIT_XY stretches it to fill the page in both
        // directions.
        bannerImage.setImageResource(R.drawable.ic_no_picture_kaixue_120x120);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return bannerImage;
    }

    /**
     * 动态初始化小圆点
     */
    private ImageView createIndicator(int index) {
        ImageView view = new ImageView(activity);
        // Dots start 4dp square with a 5dp left gap; onPageSelected grows the selected dot to 8dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(activity, 4),
                ScreenUtils.dip2px(activity, 4));
        params.gravity = Gravity.CENTER;
        params.leftMargin = ScreenUtils.dip2px(activity, 5);
        view.setLayoutParams(params);
        if (index == 0)
            view.setBackgroundResource(R.drawable.icon_square_hot_point_l); // 默认选中
        else
            view.setBackgroundResource(R.drawable.icon_square_hot_point_s); // 默认未选中
        return view;
    }

    /**
     * 轮播滚动PagerAdapter
     */
    class SquareBannerAdapter extends PagerAdapter {

        public SquareBannerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        public List<ImageView> pages;

        /**
         * Removes the view that instantiateItem added, found by its position in pages.
         */
        @Override
        public void destroyItem(View v, int position, Object object) {
            ((ViewPager) v).removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View v, int position) {
            ((ViewPager) v).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state, and restoreState ignores whatever it receives.
            return null;
        }
    }

    /**
     * 轮播滚动页面切换监听
     */
    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // Every dot is reset on each page change, so only the dot at position ends up 8dp with
            // the large drawable; moving to page 2 makes dot 2 8dp and dots 0, 1, 3 and 4 4dp.
            for (int i = 0; i < pointViews.size(); i++) {
                ImageView imageView = pointViews.get(i);
                // The dot's own params object is edited in place rather than replaced.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                if (position == i) {
                    params.width = ScreenUtils.dip2px(activity, 8);
                    params.height = ScreenUtils.dip2px(activity, 8);
                    imageView.setBackgroundResource(R.drawable.icon_square_hot_point_l);
                } else {
                    params.width = ScreenUtils.dip2px(activity, 4);
                    params.height = ScreenUtils.dip2px(activity, 4);
                    imageView.setBackgroundResource(R.drawable.icon_square_hot_point_s);
                }
            }

        }

        @Override

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * 列表适配器
     */
    class SquareItemAdapter extends BaseAdapter {

        private List<SquareItem> items = new ArrayList<>();

        /**
         * Replaces the list reference; callers must notify the adapter afterwards, as fillItems
         * does.
         */
        public void setItems(List<SquareItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row shows the type heading only when it is the first row or its type differs from
            // the previous row's type.
            SquareItem item = items.get(position);
            SquareItem preItem = null;
            if (position > 0)
                preItem = items.get(position - 1);
            SquareItemView squareItemView;
            // Recycled rows are reused as-is. Both visibility branches below set the line and
            // heading state, so a reused row cannot keep a previous row's visibility, and the
            // click listener is cleared, so only a course heading keeps one.
            if (convertView != null)
                squareItemView = (SquareItemView) convertView;
            else
                squareItemView = new SquareItemView(activity);
            squareItemView.setOnClickListener(null);
            // With fillItems' data, rows 1-4 and 6-9 hide the heading, and rows 0 and 5 show it.
            if (preItem != null && preItem.getType() == item.getType()) {
                squareItemView.getLargeLineImage().setVisibility(View.GONE);
                squareItemView.getTypeLinear().setVisibility(View.GONE);
            } else {
                squareItemView.getLargeLineImage().setVisibility(View.VISIBLE);
                squareItemView.getTypeLinear().setVisibility(View.VISIBLE);
                if (item.getType() == 0) {
                    squareItemView.getTypeText().setText("开学课程");
                    // Only a type-0 heading gets a click listener; the type-1 heading keeps the
                    // null set above.
                    squareItemView.setOnClickListener(new SquareOpenTypeListClickListener(HomeSquareFragment.this));
                } else {
                    squareItemView.getTypeText().setText("热门资讯");
                }
            }
            // Row 0 never shows the large line, even though the branch above made it visible.
            if (position == 0)
                squareItemView.getLargeLineImage().setVisibility(View.GONE);
            return squareItemView;
        }

    }

    /**
     * 刷新数据
     */
    class SquareRefreshTask extends AsyncTask<Object, Object, Object> {

        /**
         * True for a pull-to-refresh, where onPostExecute must also end the list's refresh state.
         */
        boolean refreshFlag = false;

        SquareRefreshTask(boolean refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (refreshFlag)
                listView.onRefreshFinish();
            // The rows are rebuilt from scratch, so the adapter gets a new list of ten rows.
            List<SquareItem> items = new ArrayList<>();
            fillItems(items);
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Sleeping on the background thread delays the refill by one second without
                // blocking the UI.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * 轮播滚动定时执行
     */
    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs on the scheduler thread, so it only sends message 0 and leaves any change to
            // the pager to autoScrollHandler.
            autoScrollHandler.sendEmptyMessage(0);
        }

    }

}
