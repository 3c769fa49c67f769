/*
 * Shows the course tab of the home screen. It has a header bar, a list whose header view holds
 * shortcut tiles, message and notice counters and a banner pager, and under that the user's
 * courses laid out three to a row. onCreateView builds the views in a fixed order, starts the
 * course and banner requests and starts the banner timer. onResume reloads courses when the shared
 * AppConfig flag says they changed, and reloads the message count when the host's first tab is
 * current. Each request is an AsyncTask whose doInBackground passes a callback to the shared
 * ApiClient. openLastStudyNode takes a study summary, finds its last studied node and opens the
 * learning activity that matches the node's type code.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.course.HomeCourseItemView;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.BannerCourseResult;
import com.belvalin.foundation_util.model.result.MessageCountResult;
import com.belvalin.foundation_util.model.result.StudyAllCourseResult;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.learn.LearnLinkAudioActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkExercisesActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkImageActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkOfficeActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkPdfActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkQuestionActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkVideoActivity;
import com.belvalin.ismileStudent.config.AppConfig;
import com.belvalin.ismileStudent.model.StudyAllCourseResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * State shared across the inner classes sits in fields. These include the views found in the list
 * header, the banner image and dot lists, courseResults and the session values read in
 * onCreateView.
 */
public class HomeCourseFragment extends Fragment {
    private View rootView;
    Context context;

    private HeaderView headerView;
    private RefreshListView courseListView;
    private View listHeaderView;

    private LinearLayout continueLearnLayout; //继续学习
    private LinearLayout submitHomeworkLayout; //提交作业
    private LinearLayout questionErrorLayout; //错题集
    private LinearLayout notesLayout; //笔记
    private LinearLayout addCourseLayout; //添加课程
    private LinearLayout addCodeCourseLayout;//添加课程号
    private LinearLayout messageLayout; //消息
    private LinearLayout noticeLayout; //公告

    private LinearLayout emptyLayout;

    private TextView messageCountText;
    private TextView noticeCountText;

    private FrameLayout bannerFrame;
    ViewPager bannerPager;
    private TextView bannerNameText;
    private LinearLayout bannerPointLayout;
    int currentBannerIndex;
    private ScheduledExecutorService bannerScheduler;
    /**
     * Filled by showBanner in server order. BannerPagerAdapter keeps this same list object rather
     * than its own list, so the pager's page count is always the current size of this list.
     */
    List<ImageView> bannerImages = new ArrayList<ImageView>();
    /**
     * Holds one dot per banner page, at the same index as its page. BannerPageChangeListener picks
     * the focused drawable by comparing these indexes with the selected position.
     */
    private List<ImageView> pointImages = new ArrayList<ImageView>();
    boolean bannerAutoPlay = true;
    boolean bannerForward = true;

    /**
     * CourseListRequest.onPostExecute renders this field, not the task's return value. While it is
     * still null, showCourses shows the empty layout.
     */
    List<StudyAllCourseResult> courseResults;
    Gson gson = new Gson();
    private CourseRowAdapter courseAdapter;

    /**
     * Read once from the session in onCreateView. The course, message and banner requests all send
     * this value, so a user change after the view is built is not picked up here.
     */
    String userId;
    ApiClient apiClient;
    private ImageLoader imageLoader;
    private UserSession userSession;
    private StudyCache studyCache;
    Handler uiHandler;
    boolean editMode;

    private String accountId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and the shared singletons must be set before the init methods run, because they
        // inflate views and pass context to them.
        context = getActivity();
        uiHandler = new Handler();
        // Inflated without a parent. The fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.home_course_fragment, null);
        apiClient = ApiManager.getInstance().getApiClient();
        userSession = ApiManager.getInstance().getSession();
        imageLoader = ImageLoader.getInstance();
        studyCache = StudyCache.getInstance();
        userId = userSession.userId().get();
        initHeaderView();
        // The list header must be inflated before initCourseList, which adds it to the list. The
        // adapter must exist before CourseListRequest posts its result to showCourses.
        initListHeader();
        initCourseList();
        new CourseListRequest(false).execute();
        new BannerRequest().execute();
        // Creates a new scheduler for each view. onDestroyView shuts it down, so each one lasts
        // exactly as long as its view.
        startBannerScroll();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the reload is started. A later resume then does not
        // reload again unless some other screen sets the flag anew.
        if (AppConfig.getInstance().isCourseChanged()) {
            new CourseListRequest(false).execute();
            AppConfig.getInstance().setCourseChanged(false);
        }
        // The cast requires the host activity to be SmileHomeActivity. The message count is only
        // fetched while tab 0 is the current tab.
        if (((SmileHomeActivity) getActivity()).getCurrentTab() == 0) {
            new MessageCountRequest().execute();
        }
    }

    /**
     * The banner scheduler lives as long as the view; onCreateView starts a new one with the next
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerScheduler.shutdown();
    }

    private void initHeaderView() {
        headerView = (HeaderView) rootView.findViewById(R.id.header_view);
        courseListView = (RefreshListView) rootView.findViewById(R.id.refresh_list);

        // Sets the header to a green background and a fixed title, and hides the left image,
        // because this tab has nothing to go back to.
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText("我的课程");
        headerView.getLeftImage().setVisibility(View.GONE);
    }

    private void initListHeader() {
        listHeaderView = LayoutInflater.from(context).inflate(R.layout.home_course_header_view, null);
        continueLearnLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_continue_learn_linear);
        submitHomeworkLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_submit_homework_linear);
        notesLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_notes_linear);
        addCourseLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_add_course_linear);
        addCodeCourseLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_add_code_course_linear);
        questionErrorLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_question_error_linear);
        messageLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_message_linear);
        noticeLayout = (LinearLayout) listHeaderView.findViewById(R.id.home_notice_linear);
        emptyLayout = (LinearLayout) listHeaderView.findViewById(R.id.empty_linear);

        bannerFrame = (FrameLayout) listHeaderView.findViewById(R.id.banner_frame);
        bannerPager = (ViewPager) listHeaderView.findViewById(R.id.banner_view_pager);
        bannerNameText = (TextView) listHeaderView.findViewById(R.id.banner_name_text);
        bannerPointLayout = (LinearLayout) listHeaderView.findViewById(R.id.banner_point_linear);

        messageCountText = (TextView) listHeaderView.findViewById(R.id.home_message_count);
        noticeCountText = (TextView) listHeaderView.findViewById(R.id.home_notice_count);

        // Each tile gets its own listener object built with this fragment. The listener classes
        // are not nested here, so they reach the fragment only through members that are not
        // private, such as continueLearn and showJoinClassDialog.
        continueLearnLayout.setOnClickListener(new HomeCourseClickListener(this));
        submitHomeworkLayout.setOnClickListener(new OpenHomeworkListListener(this));
        questionErrorLayout.setOnClickListener(new OpenErrorListListener(this));
        notesLayout.setOnClickListener(new OpenNoteListener(this));
        addCourseLayout.setOnClickListener(new OpenAddCourseListener(this));
        addCodeCourseLayout.setOnClickListener(new JoinClassDialogClickListener(this));
        messageLayout.setOnClickListener(new OpenMessageListListener(this));
        noticeLayout.setOnClickListener(new OpenNoticeListListener(this));


    }

    /**
     * Shows a dialog holding a single text field. The close icon and the cancel text each get a
     * dismiss listener. The OK text gets the EditText and the dialog, so it can read the entered
     * code and close the dialog.
     */
    final void showJoinClassDialog() {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_view, null);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.dialog_close_image);
        TextView cancelText = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        TextView okText = (TextView) dialogView.findViewById(R.id.dialog_ok);
        EditText editText = (EditText) dialogView.findViewById(R.id.dialog_edit);
        final Dialog dialog = DialogFactory.createViewDialog(context, dialogView);
        dialog.show();
        closeImage.setOnClickListener(new DismissDialogListener(this, dialog));
        cancelText.setOnClickListener(new DismissDialogClickListener(this, dialog));
        okText.setOnClickListener(new JoinClassClickListener(this, editText, dialog));

    }

    /**
     * Starts JoinClassTask with the entered code. The task receives the fragment so that it can
     * work with it.
     */
    void joinClass(String classCode) {
        new JoinClassTask(this, classCode).execute();
    }

    /**
     * A null or empty list hides the whole banner frame and leaves the old pager state alone.
     * Otherwise the image, dot and dot-view lists are cleared before refilling, so calling this
     * again replaces the banners instead of adding to them.
     */
    void showBanner(List<BannerCourseResult> bannerCourseResults) {
        if (bannerCourseResults == null || bannerCourseResults.size() == 0) {

            bannerFrame.setVisibility(View.GONE);
            return;
        }

        bannerFrame.setVisibility(View.VISIBLE);
        bannerImages.clear();
        pointImages.clear();
        bannerPointLayout.removeAllViews();

        // Each result gives one banner image and one dot at the same index. With three banners,
        // dots 0 to 2 are created and dot 0 starts focused.
        for (int n = 0; n < bannerCourseResults.size(); n++) {

            BannerCourseResult courseResult = bannerCourseResults.get(n);
            bannerImages.add(createBannerView(courseResult));
            ImageView pointImage = createPointView(n);
            pointImages.add(pointImage);
            bannerPointLayout.addView(pointImage);
        }

        // A new adapter and a new page listener are set on each call, so the listener always
        // indexes into the current banner list.
        bannerPager.setAdapter(new BannerPagerAdapter(bannerImages));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(bannerCourseResults));
        bannerPager.setCurrentItem(0);
        // Page 0 is already current, so onPageSelected does not run for it and its name is set here.
        bannerNameText.setText(bannerCourseResults.get(0).getName());
        // The touch listener is built with the fragment, which gives it access to the banner
        // fields that are not private.
        bannerPager.setOnTouchListener(new HomeBannerTouchListener(this));

    }

    private void startBannerScroll() {
        // A single-thread scheduler runs BannerScrollTask off the UI thread. That is why the task
        // only sends a message to bannerHandler and never touches views itself.
        bannerScheduler = Executors.newSingleThreadScheduledExecutor();
        // 2秒后开始，每5秒切换一次图片显示
        bannerScheduler.scheduleAtFixedRate(new BannerScrollTask(), 2, 5, TimeUnit.SECONDS);
    }

    /**
     * Builds one full-size banner page. It shows the ic_no_picture placeholder until ImageLoader
     * replaces it with the image from the result's URL, cached on disk.
     */
    private ImageView createBannerView(BannerCourseResult result) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ic_no_picture);
        // The click listener holds the result for this page, so a tap refers to this banner's own
        // data.
        imageView.setOnClickListener(new BannerClickListener(this, result));

        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        imageLoader.displayImage(result.getImage(), imageView, options);
        return imageView;
    }

    /**
     * Runs on the scheduler thread every period. It sends message 0, and what changes on screen is
     * decided by HomeBannerHandler.
     */
    private class BannerScrollTask implements Runnable {
        @Override
        public void run() {
            bannerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * A field initializer, so it runs when the fragment is constructed. The handler therefore
     * already exists before onCreateView starts the scheduler that sends to it.
     */
    private Handler bannerHandler = new HomeBannerHandler(this);


    private void loadCourseList(String classId) {
        new CourseSearchTask(this, classId).execute();
    }


    // 创建圆点视图
    private ImageView createPointView(int n) {
        // Each dot is 5dp square with a 5dp left margin, converted to pixels for the current
        // screen density.
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ScreenUtils.dip2px(context, 5),
                ScreenUtils.dip2px(context, 5));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = ScreenUtils.dip2px(context, 5);
        imageView.setLayoutParams(layoutParams);
        // Only dot 0 starts focused, matching showBanner, which selects page 0 first.
        if (n == 0) {
            imageView.setBackgroundResource(R.drawable.shape_point_focused);
        } else {
            imageView.setBackgroundResource(R.drawable.shape_point);
        }
        return imageView;
    }

    private void initCourseList() {
        // The header view must be added before setAdapter. That way the shortcut tiles and banner
        // scroll as list row 0, above the course rows.
        courseListView.addHeaderView(listHeaderView);
        courseAdapter = new CourseRowAdapter();
        courseListView.setAdapter(courseAdapter);
        // The refresh listener receives the fragment. CourseListRequest's refresh flag is what
        // stops the list's refresh indicator when a load finishes.
        courseListView.setOnRefreshListener(new HomeRefreshListener(this));
    }

    /**
     * A non-null list always replaces the adapter's rows. An empty list gives zero rows and shows
     * the empty layout. A null list leaves the old rows in place and also shows the empty layout.
     */
    private void showCourses(List<StudyAllCourseResult> results) {
        if (results != null) {
            List<StudyAllCourseResultItem> items = groupCoursesByRow(results);
            courseAdapter.setItems(items);
            courseAdapter.notifyDataSetChanged();
            if (results.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Packs courses into rows of at most three, keeping their order. The row count is found by
     * rounding size divided by three up. For example, 7 courses give 7/3 = 2 plus 1 for the
     * remainder, which is 3 rows: [0,1,2], [3,4,5] and [6]. An empty list gives 0 rows.
     */
    private List<StudyAllCourseResultItem> groupCoursesByRow(List<StudyAllCourseResult> results) {
        List<StudyAllCourseResultItem> items = new ArrayList<StudyAllCourseResultItem>();
        int page = results.size() / 3;
        if (results.size() % 3 != 0) {
            page++;
        }
        int n = 0;
        // n is declared outside the loops so each row goes on from where the previous row stopped.
        for (int i = 0; i < page; i++) {
            StudyAllCourseResultItem item = new StudyAllCourseResultItem();
            for (; n < results.size(); n++) {
                StudyAllCourseResult result = results.get(n);

                item.getCourseResults().add(result);
                // When a row reaches three courses it is added first and the loop breaks. So with
                // 6 courses the last row is added here and the last-index check below never adds
                // it a second time.
                if (item.getCourseResults().size() == 3) {
                    items.add(item);
                    // The break skips the for loop's own n++, so n is moved past the course just
                    // added here by hand. Without this, the next row would start by repeating that
                    // course.
                    n++;
                    break;
                }

                // This catches a short final row. With 7 courses, row 3 gets course 6; since 6 ==
                // size - 1, it is added with one course.
                if (n == results.size() - 1) {
                    items.add(item);
                    break;
                }

            }
        }
        return items;
    }

    /**
     * hasAccess is written to the cache before any check, so it is updated even when no node is
     * opened. An activity is started only when the node list is not empty, lastStudyNodeId is not
     * empty and one node's id matches it. Each failing case shows a toast instead.
     */
    void openLastStudyNode(StudyShowMainResult result) {
        List<StudyNodeArray> nodeResults = result.getStudyNodeArray();
        StudyCache.getInstance().setHasAccess(result.getHasAccess());
        if (nodeResults != null && nodeResults.size() > 0) {
            String studyNodeId = result.getLastStudyNodeId();
            String relStudentKnowlId = result.getRelStudentKnowl();
            StudyNodeArray nodeResult = null;
            if (!StringUtils.isEmpty(studyNodeId)) {
                for (StudyNodeArray node : nodeResults) {
                    if (StringUtils.isEqual(studyNodeId, node.getStudyNodeId())) {
                        nodeResult = node;
                        break;
                    }
                }
                // The last studied id names no node in the list. The method returns before the
                // cache, the session path id or the learn timer are touched.
                if (nodeResult == null) {
                    Toast.makeText(context, "当前没有正在学习的环节!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Nodes and the path id are stored before the activity starts, so the started
                // activity can read them from the shared cache and session.
                studyCache.setStudyNodes(nodeResults);
                userSession.studyPathId().set(result.getStudyPathId());
                ((SmileHomeActivity) getActivity()).startLearnTime(Integer.parseInt(result.getStudyTime()));
                // The node type code chooses the activity. The codes are compared as strings: 6
                // audio, 2 question or exercises, 3 office, 4 pdf, 5 image, 1 video. Every branch
                // puts the same five extras on its intent. A code not listed opens nothing,
                // although the cache, path id and timer above are already set.
                if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "6")) {
                    Intent intent = new Intent(context, LearnLinkAudioActivity.class);
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);

                } else if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "2")) {
                    // The question intent is built first and may be replaced just below. The
                    // extras are added only after that choice, so they land on whichever intent is
                    // started.
                    Intent intent = new Intent(context, LearnLinkQuestionActivity.class);
                    //测试模式为2时进入练习页面
                    if (StringUtils.isEqual(nodeResult.getTestPattern(), "2")) {
                        intent = new Intent(context, LearnLinkExercisesActivity.class);
                    }
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);
                } else if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "3")) {
                    Intent intent = new Intent(context, LearnLinkOfficeActivity.class);
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);
                } else if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "4")) {
                    Intent intent = new Intent(context, LearnLinkPdfActivity.class);
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);
                } else if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "5")) {
                    Intent intent = new Intent(context, LearnLinkImageActivity.class);
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);
                } else if (StringUtils.isEqual(nodeResult.getStudyNodeType(), "1")) {
                    Intent intent = new Intent(context, LearnLinkVideoActivity.class);
                    intent.putExtra("studyNodeId", nodeResult.getStudyNodeId());
                    intent.putExtra("study_node_name", nodeResult.getStudyNodeName());
                    intent.putExtra("relStudentKnowlId", relStudentKnowlId);
                    intent.putExtra("studyPathStudentInfoId", result.getStudyPathStudentInfoId());
                    intent.putExtra("course_id", result.getCourseId());
                    startActivity(intent);
                }
            } else {
                Toast.makeText(context, "当前没有正在学习的环节!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "当前没有正在学习的环节", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a positive news count is shown, as its decimal text. Zero or a negative value hides the
     * badge.
     */
    void showMessageCount(MessageCountResult result) {
        if (result.getNews() > 0) {
            messageCountText.setVisibility(View.VISIBLE);
            messageCountText.setText(String.valueOf(result.getNews()));
        } else {
            messageCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts LoadStudyTask with the fragment. The final modifier keeps subclasses from changing
     * this entry point.
     */
    final void continueLearn() {
        new LoadStudyTask(this).execute();
    }

    private void startCourseTask(String value) {
        new LoadStudyDataTask(this, value).execute();
    }

    /**
     * Holds the banner list of one showBanner call. On each page change it refreshes every dot and
     * the banner name.
     */
    public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        List<BannerCourseResult> bannerList = new ArrayList<BannerCourseResult>();

        public BannerPageChangeListener(List<BannerCourseResult> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is reset on each change, not only the old and new ones. So at most one dot
            // shows focused, and only when position is within the dot list.
            for (int n = 0; n < pointImages.size(); n++) {
                pointImages.get(n).setBackgroundResource(position == n ? R.drawable.shape_point_focused : R.drawable.shape_point);
            }
            // The size check skips the name update for a position past the end of the list.
            if (bannerList != null && bannerList.size() > position) {
                BannerCourseResult result = bannerList.get(position);
                bannerNameText.setText(result.getName());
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
     * Hands the fragment's prebuilt ImageViews to the pager. Each view is its own page key, which
     * is why isViewFromObject compares identity.
     */
    class BannerPagerAdapter extends PagerAdapter {
        public List<ImageView> views;

        public BannerPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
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
            // No page state is saved; it returns null. On restore the pager starts again from the
            // adapter's current list.
            return null;
        }
    }

    /**
     * Each list row shows up to three courses from one StudyAllCourseResultItem. The row view is a
     * HomeCourseItemView with three slots, each having its own name, image, click area and delete
     * button.
     */
    class CourseRowAdapter extends BaseAdapter {
        final HomeCourseFragment fragment = HomeCourseFragment.this;
        List<StudyAllCourseResultItem> items = new ArrayList<StudyAllCourseResultItem>();

        public void setItems(List<StudyAllCourseResultItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the adapter gives the list no stable per-row identity.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final StudyAllCourseResultItem item = items.get(position);
            final HomeCourseItemView itemView;
            // A recycled view is cast to HomeCourseItemView. The list header view is never passed
            // here, because the list shows headers apart from adapter rows.
            if (view != null) {
                itemView = (HomeCourseItemView) view;
            } else {
                itemView = new HomeCourseItemView(context);
            }

            List<StudyAllCourseResult> courseResults = item.getCourseResults();
            if (courseResults != null) {
                // Slots with no course are set INVISIBLE rather than GONE, so they keep their
                // space. A row of one or two courses then keeps the same column widths as a full
                // row.
                if (courseResults.size() == 1) {
                    itemView.getItemLinear1().setVisibility(View.VISIBLE);
                    itemView.getItemLinear2().setVisibility(View.INVISIBLE);
                    itemView.getItemLinear3().setVisibility(View.INVISIBLE);
                    bindCourse(position, 1, itemView, courseResults.get(0));
                } else if (courseResults.size() == 2) {
                    itemView.getItemLinear1().setVisibility(View.VISIBLE);
                    itemView.getItemLinear2().setVisibility(View.VISIBLE);
                    itemView.getItemLinear3().setVisibility(View.INVISIBLE);
                    bindCourse(position, 1, itemView, courseResults.get(0));
                    bindCourse(position, 2, itemView, courseResults.get(1));
                } else {
                    itemView.getItemLinear1().setVisibility(View.VISIBLE);
                    itemView.getItemLinear2().setVisibility(View.VISIBLE);
                    itemView.getItemLinear3().setVisibility(View.VISIBLE);
                    bindCourse(position, 1, itemView, courseResults.get(0));
                    bindCourse(position, 2, itemView, courseResults.get(1));
                    bindCourse(position, 3, itemView, courseResults.get(2));
                }
            }
            // Delete buttons are hidden on every bind. A recycled row therefore never keeps a
            // delete button that was shown by a long press on another row.
            itemView.getItemDel1().setVisibility(View.GONE);
            itemView.getItemDel2().setVisibility(View.GONE);
            itemView.getItemDel3().setVisibility(View.GONE);

            // The long-press listeners get the row view. This lets them show the delete button of
            // the matching slot.
            itemView.getItemLinear1().setOnLongClickListener(new ShowItemDelOneListener(this, itemView));
            itemView.getItemLinear2().setOnLongClickListener(new ShowItemDelTwoListener(this, itemView));
            itemView.getItemLinear3().setOnLongClickListener(new ShowItemDelThreeListener(this, itemView));
            return itemView;
        }

        /**
         * type picks slot 1, 2 or 3 of the row view. Any other value binds nothing. The click and
         * delete listeners are replaced on each bind, so a recycled slot always acts on the course
         * it now shows.
         */
        private void bindCourse(final int position, int type, final HomeCourseItemView itemView, final StudyAllCourseResult result) {
            switch (type) {
                case 1:
                    itemView.getItemName1().setText(result.getCourseName());
                    // The image is requested only when a picture path exists. The loading
                    // placeholder shows until it arrives, and images are cached on disk.
                    if (StringUtils.isNotEmpty(result.getCoursePicPath())) {
                        imageLoader.displayImage(result.getCoursePicPath(), itemView.getItemImage1(), new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_gif1).cacheOnDisk(true).build());
                    }
                    itemView.getItemLinear1().setOnClickListener(new CourseItem1ClickListener(this, itemView, result));
                    itemView.getItemDel1().setOnClickListener(new CourseItemDel1ClickListener(this, result));
                    break;
                case 2:
                    itemView.getItemName2().setText(result.getCourseName());
                    if (StringUtils.isNotEmpty(result.getCoursePicPath())) {
                        imageLoader.displayImage(result.getCoursePicPath(), itemView.getItemImage2(), new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_gif1).cacheOnDisk(true).build());
                    }
                    itemView.getItemLinear2().setOnClickListener(new CourseItem2ClickListener(this, itemView, result));
                    itemView.getItemDel2().setOnClickListener(new CourseItemDel2ClickListener(this, result));
                    break;
                case 3:
                    itemView.getItemName3().setText(result.getCourseName());
                    if (StringUtils.isNotEmpty(result.getCoursePicPath())) {
                        imageLoader.displayImage(result.getCoursePicPath(), itemView.getItemImage3(), new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_gif1).cacheOnDisk(true).build());
                    }
                    itemView.getItemLinear3().setOnClickListener(new CourseItem3ClickListener(this, itemView, result));
                    itemView.getItemDel3().setOnClickListener(new CourseItemDel3ClickListener(this, result));
                    break;
                default:
                    break;
            }
        }

        /**
         * Starts ExitClassTask for the given class id. The task receives this adapter, not the
         * fragment.
         */
        void exitClass(String classId) {
            new ExitClassTask(this, classId).execute();
        }
    }


    /**
     * refresh is true only for a pull-to-refresh load, and then the list's refresh indicator is
     * stopped when the task ends. onCreateView and onResume pass false.
     */
    class CourseListRequest extends AsyncTask<Object, Object, Object> {
        final HomeCourseFragment fragment = HomeCourseFragment.this;
        boolean refresh = false;

        CourseListRequest(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (refresh) {
                courseListView.onRefreshFinish();
            }
            // Renders the fragment's courseResults field as it is when this runs on the UI thread.
            // The task's own result is always null.
            showCourses(courseResults);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Runs on the AsyncTask worker thread and hands the task to the callback. The method
            // returns null whether or not the callback has run yet.
            apiClient.queryStudyAllCourses(userId, new StudyCoursesResponseCallback(this));
            return null;
        }
    }

    /**
     * Has no onPostExecute. Any display of the count, such as showMessageCount, goes through the
     * callback, which is built with this task.
     */
    class MessageCountRequest extends AsyncTask<Object, Object, Object> {
        final HomeCourseFragment fragment = HomeCourseFragment.this;

        @Override
        protected Object doInBackground(Object... objects) {
            apiClient.queryMessageCount(userId, new MessageCountResponseCallback(this));
            return null;
        }
    }

    /**
     * Like MessageCountRequest, it relies only on its callback. showBanner is the method that
     * accepts the banner list it would need.
     */
    class BannerRequest extends AsyncTask<Object, Object, Object> {
        final HomeCourseFragment fragment = HomeCourseFragment.this;

        @Override
        protected Object doInBackground(Object... objects) {
            apiClient.queryBannerCourses(new BannerCoursesResponseCallback(this));
            return null;
        }
    }

}
