/*
 * Builds the square listing screen: a header with a type picker and pop-up type menu, and a
 * pull-to-refresh list of SquareItems whose first row is a banner pager with indicator points.
 * initContent wires everything in a fixed order because later steps use what earlier ones create:
 * views first, then the header view that both the list and the pager need, then the adapter before
 * any items load. A single-thread scheduler sends message 0 to autoScrollHandler every five
 * seconds until onDestroy shuts it down, and LoadDataTask waits in the background before ending a
 * refresh and reloading the list.
 */
package com.belvalin.ismileStudent.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.dialog.ShowPopWindow;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.SquareItem;
import com.belvalin.ismileStudent.view.SquareDetailItemView;
import com.belvalin.ismileStudent.view.SquareHeaderView;
import com.belvalin.ismileStudent.view.SquareTypeItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SquareTypeListActivity extends BaseActivity {
    /**
     * Ticks from the scheduler thread arrive here as message 0; the tick runnable itself never
     * touches any view.
     */
    private Handler autoScrollHandler = new SquareScrollHandler(this);
    /**
     * Created in startHotPointTimer and shut down in onDestroy, which relies on initContent having
     * run so it is non-null.
     */
    private ScheduledExecutorService scheduler;

    boolean autoScroll;
    int currentIndex;

    private RefreshListView refreshListView;
    ImageView switchImage;
    private ImageView switchImage2;

    private SquareHeaderView headerView;
    ViewPager headerViewPager;

    private SquareItemAdapter squareAdapter;

    private LinearLayout typeLayout1;

    private LinearLayout typeLayout2;

    private FrameLayout typeFrame;
    FrameLayout typeFrame2;

    boolean scrollForward;

    /**
     * Banner pages and indicator points share indexes, so page i pairs with point i; the pager
     * adapter holds this same list.
     */
    List<ImageView> pageViews = new ArrayList<>();
    private List<ImageView> pointViews = new ArrayList<>();
    ShowPopWindow typePopWindow;

    private List<SquareTypeItemView> typeItemViews = new ArrayList<>();

    RelativeLayout headerLayout;

    private ImageView headerLeftImage;
    private LinearLayout headerMiddleLayout;
    ImageView headerMiddleImage;
    TextView headerMiddleText;
    private ImageView headerRightImage;
    /**
     * Equals the first type item's text, so that item starts highlighted.
     */
    String selectedType = "全部";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.square_type_list_activity);
        // Set before any init step, since each of them builds views or windows from context.
        this.context = this;
        initViews();
        initTypePopWindow();
        initTypeItems();
        // Must run before initRefresh and initPager, which add headerView to the list and fill its
        // pager and point row.
        initHeader();
        initRefresh();
        startHotPointTimer();
        initPager(new ArrayList<Object>());
        loadSquareItems(new ArrayList<SquareItem>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, since a scheduled executor cancels periodic tasks on shutdown by
        // default; a message already sent can still reach autoScrollHandler.
        this.scheduler.shutdown();
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header_rel);
        headerLeftImage = (ImageView) findViewById(R.id.header_left_image);
        headerMiddleLayout = (LinearLayout) findViewById(R.id.header_middle_linear);
        headerMiddleImage = (ImageView) findViewById(R.id.header_middle_image);
        headerMiddleText = (TextView) findViewById(R.id.header_middle_text);
        headerRightImage = (ImageView) findViewById(R.id.header_right_image);
        refreshListView = (RefreshListView) findViewById(R.id.refresh_list);
        typeLayout1 = (LinearLayout) findViewById(R.id.square_type_linear1);
        typeLayout2 = (LinearLayout) findViewById(R.id.square_type_linear2);
        switchImage = (ImageView) findViewById(R.id.square_type_switch_image);
        switchImage2 = (ImageView) findViewById(R.id.square_type_switch_image2);
        typeFrame = (FrameLayout) findViewById(R.id.square_type_frame);
        typeFrame2 = (FrameLayout) findViewById(R.id.square_type_frame2);

        switchImage.setOnClickListener(new ShowTypeListClickListener(this));

        switchImage2.setOnClickListener(new HideTypeListClickListener(this));

        headerMiddleLayout.setOnClickListener(new ShowDropDownClickListener(this));

        headerLeftImage.setOnClickListener(new CloseSquareClickListener(this));
    }

    private void initTypePopWindow() {
        typePopWindow = new ShowPopWindow(this.context);
        typePopWindow.setOutsideTouchable(true);
        typePopWindow.setFocusable(true);

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.square_menu_view, null);
        LinearLayout allLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_all);
        LinearLayout courseLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_course);
        LinearLayout infoLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_info);
        LinearLayout topicLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_topic);
        LinearLayout devLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_dev);
        LinearLayout cognitionLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_cognition);
        LinearLayout resourceLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_resource);
        LinearLayout appLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_app);
        LinearLayout experLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_exper);
        LinearLayout activityLayout = (LinearLayout) contentView.findViewById(R.id.square_menu_activity);

        // Each of the ten menu rows gets its own listener class, and every listener holds this
        // activity.
        allLayout.setOnClickListener(new SelectAllClickListener(this));
        courseLayout.setOnClickListener(new SelectCourseClickListener(this));
        infoLayout.setOnClickListener(new SelectInfoClickListener(this));
        topicLayout.setOnClickListener(new SelectTopicClickListener(this));
        devLayout.setOnClickListener(new SelectDynamicClickListener(this));
        cognitionLayout.setOnClickListener(new SelectCognitionClickListener(this));
        resourceLayout.setOnClickListener(new SelectResourceClickListener(this));
        appLayout.setOnClickListener(new SelectAppClickListener(this));
        experLayout.setOnClickListener(new SelectExperienceClickListener(this));
        activityLayout.setOnClickListener(new SelectActivityClickListener(this));

        typePopWindow.initPopWindow(contentView, R.style.AnimTools);
        typePopWindow.setOnDismissListener(new ArrowResetDismissListener(this));
    }

    /**
     * Builds the eight type items in two rows: indexes 0 to 3 go to typeLayout1 and 4 to 7 to
     * typeLayout2, so the fourth name ends row one and the fifth starts row two. typeItemViews
     * keeps the list order, and colours are applied once all items exist.
     */
    private void initTypeItems() {
        List<String> typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("中小学/大学");
        typeList.add("职业技能");
        typeList.add("外语学习");
        typeList.add("文化艺术");
        typeList.add("自然科学");
        typeList.add("生活百科");
        typeList.add("兴趣爱好");
        for (int i = 0; i < typeList.size(); i++) {
            if (i < 4) {
                SquareTypeItemView typeItem = createTypeItem(typeList.get(i));
                typeItemViews.add(typeItem);
                typeLayout1.addView(typeItem);
            } else {
                SquareTypeItemView typeItem = createTypeItem(typeList.get(i));
                typeItemViews.add(typeItem);
                typeLayout2.addView(typeItem);
            }
        }
        updateTypeColors();
    }

    /**
     * Sets the item's text, keeps any layout params the view already has or falls back to
     * MATCH_PARENT by WRAP_CONTENT, and sets weight 1 so items in a row get equal weight. The
     * click listener receives the same name shown as text.
     */
    private SquareTypeItemView createTypeItem(String typeName) {
        SquareTypeItemView typeItem = new SquareTypeItemView(this.context);
        typeItem.getTypeText().setText(typeName);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) typeItem.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.weight = 1;
        typeItem.setLayoutParams(layoutParams);
        typeItem.setOnClickListener(new SelectTypeClickListener(this, typeName));
        return typeItem;
    }

    /**
     * Recolours every item from selectedType by comparing text: an exact match gets
     * header_green_bg and all others text_bg2, so with distinct names at most one item is green.
     * Call it after changing selectedType.
     */
    final void updateTypeColors() {
        for (SquareTypeItemView typeItem : typeItemViews) {
            if (StringUtils.isEqual(typeItem.getTypeText().getText().toString(), this.selectedType)) {
                typeItem.getTypeText().setTextColor(getResources().getColor(R.color.header_green_bg));
            } else {
                typeItem.getTypeText().setTextColor(getResources().getColor(R.color.text_bg2));
            }
        }
    }

    /**
     * Creates the banner header shown as the list's first row, hides its type text and caches its
     * ViewPager for initPager.
     */
    private void initHeader() {
        this.headerView = new SquareHeaderView(this.context);
        headerView.getTypeText().setVisibility(View.GONE);
        headerViewPager = headerView.getViewPager();
    }

    /**
     * headerView is added to the list before the adapter is set; the adapter starts empty until
     * loadSquareItems fills it.
     */
    private void initRefresh() {
        refreshListView.addHeaderView(headerView);
        squareAdapter = new SquareItemAdapter();
        refreshListView.setAdapter(squareAdapter);
        refreshListView.setOnRefreshListener(new SquareTypeListRefreshListener(this));
    }

    /**
     * Appends ten new items to the given list, five with type 0 and then five with type 1, and
     * makes that list the adapter's data. Callers always pass a fresh list, so every load shows
     * ten rows instead of growing: 10 at start, 10 again after LoadDataTask.
     */
    private void loadSquareItems(List<SquareItem> squareItems) {
        for (int i = 0; i < 10; i++) {
            SquareItem item = new SquareItem();
            if (i < 5) {
                item.setType(0);
            } else {
                item.setType(1);
            }
            squareItems.add(item);
        }
        // The adapter keeps this list reference, and notifyDataSetChanged makes the list redraw
        // from it.
        squareAdapter.setItems(squareItems);
        squareAdapter.notifyDataSetChanged();
    }

    /**
     * Appends five items, then builds one page image and one indicator point per item in index
     * order, so pageViews.get(i) and pointViews.get(i) always describe the same page. Point 0
     * starts in the selected style to match setCurrentItem(0).
     */
    private void initPager(List<Object> pagerItems) {
        for (int i = 0; i < 5; i++) {
            Object item = new Object();
            pagerItems.add(item);
        }
        for (int i = 0; i < pagerItems.size(); i++) {
            ImageView pageView = createPageImage(pagerItems.get(i));
            pageViews.add(pageView);
            ImageView pointView = createPointView(i);
            pointViews.add(pointView);
            headerView.getPointLinear().addView(pointView);
        }
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(pageViews);
        headerViewPager.setAdapter(pagerAdapter);
        headerViewPager.setOnPageChangeListener(new BannerPageChangeListener());
        headerViewPager.setCurrentItem(0);
        headerViewPager.setOnTouchListener(new SquareTouchListener(this));
    }

    /**
     * Every page is a full-size image showing the same drawable, stretched with FIT_XY.
     */
    private ImageView createPageImage(Object pager) {
        ImageView pageImage = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        pageImage.setLayoutParams(layoutParams);
        pageImage.setImageResource(R.drawable.ic_no_picture_kaixue_120x120);
        pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return pageImage;
    }

    /**
     * Each point is 4dp square with a 5dp left gap, and only index 0 starts with the _l drawable;
     * onPageSelected later resizes points, making the selected one 8dp.
     */
    private ImageView createPointView(int index) {
        ImageView pointView = new ImageView(this.context);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this.context, 4),
                ScreenUtils.dip2px(this.context, 4));
        pointParams.gravity = Gravity.CENTER;
        pointParams.leftMargin = ScreenUtils.dip2px(this.context, 5);
        pointView.setLayoutParams(pointParams);
        if (index == 0) {
            pointView.setBackgroundResource(R.drawable.icon_square_hot_point_l);
        } else {
            pointView.setBackgroundResource(R.drawable.icon_square_hot_point_s);
        }
        return pointView;
    }

    /**
     * Runs on the scheduler thread, so it only sends message 0 and leaves pager changes to
     * autoScrollHandler.
     */
    private class HotPointTickRunnable implements Runnable {
        @Override
        public void run() {
            autoScrollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Fixed-rate schedule: the first tick comes after 2 seconds and then one every 5 seconds, at
     * 2, 7, 12 s and so on. With one thread, ticks never overlap.
     */
    private void startHotPointTimer() {
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler.scheduleAtFixedRate(new HotPointTickRunnable(), 2, 5, TimeUnit.SECONDS);
    }

    /**
     * Adapter for the list rows below the banner header.
     */
    class SquareItemAdapter extends BaseAdapter {
        private List<SquareItem> items = new ArrayList<>();

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list appear after
         * the next notifyDataSetChanged.
         */
        public void setItems(List<SquareItem> squareItems) {
            items = squareItems;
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

        /**
         * Reuses a recycled row view when one is given, cast to SquareDetailItemView, and
         * otherwise creates a new one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView != null ? (SquareDetailItemView) convertView : new SquareDetailItemView(
                    SquareTypeListActivity.this.context);
        }
    }

    /**
     * Waits one second off the UI thread, then on the UI thread ends the pull-to-refresh indicator
     * when built with true, and reloads the ten list items either way.
     */
    class LoadDataTask extends AsyncTask<Object, Object, Object> {
        boolean refreshing = false;

        LoadDataTask(boolean isRefresh) {
            this.refreshing = isRefresh;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (refreshing) {
                refreshListView.onRefreshFinish();
            }
            loadSquareItems(new ArrayList<SquareItem>());
        }
    }

    /**
     * Keeps the indicator points in step with the banner: on each selection the point at that
     * index becomes 8×8dp with the _l drawable and every other point 4×4dp with _s. Selecting page
     * 2 of five, for example, enlarges point 2 and shrinks points 0, 1, 3 and 4.
     */
    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < pointViews.size(); i++) {
                ImageView pointView = pointViews.get(i);
                // Edits in place the LinearLayout.LayoutParams that createPointView set on the
                // view.
                LinearLayout.LayoutParams pointParams = (LinearLayout.LayoutParams) pointView.getLayoutParams();
                if (position == i) {
                    pointParams.width = ScreenUtils.dip2px(SquareTypeListActivity.this.context, 8);
                    pointParams.height = ScreenUtils.dip2px(SquareTypeListActivity.this.context, 8);
                    pointView.setBackgroundResource(R.drawable.icon_square_hot_point_l);
                } else {
                    pointParams.width = ScreenUtils.dip2px(SquareTypeListActivity.this.context, 4);
                    pointParams.height = ScreenUtils.dip2px(SquareTypeListActivity.this.context, 4);
                    pointView.setBackgroundResource(R.drawable.icon_square_hot_point_s);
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
     * Serves the prebuilt page images and shares the activity's pageViews list. It uses the
     * View-based instantiateItem and destroyItem forms, which add and remove the page directly on
     * the ViewPager.
     */
    class ImagePagerAdapter extends PagerAdapter {
        public List<ImageView> pageViews;

        public ImagePagerAdapter(List<ImageView> pagerImages) {
            super();
            pageViews = pagerImages;
        }

        @Override
        public void destroyItem(View view, int num, Object object) {
            ((ViewPager) view).removeView(pageViews.get(num));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View view, int num) {
            ((ViewPager) view).addView(pageViews.get(num), 0);
            // The ImageView itself is the page key, which is why isViewFromObject compares by
            // identity.
            return pageViews.get(num);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is kept: saveState returns null and restoreState ignores what it is
         * given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
