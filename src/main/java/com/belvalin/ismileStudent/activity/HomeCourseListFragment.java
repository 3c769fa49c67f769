/*
 * Shows a searchable, paged list of courses for the signed-in user. onCreateView reads the session
 * and API client, binds views and listeners, then starts the first load. loadCourses starts a
 * CourseLoadTask with the trimmed search text. The task's background step calls the API client and
 * returns the fragment's shared response field. Its result step ends the refresh or the progress
 * dialog, parses the JSON with parseCourses and hands the page to showCourses, where pageIndex 0
 * replaces the list and any other index appends to it. A scan result with request code 10 starts a
 * SearchCourseTask with the scanned text.
 */
package com.belvalin.ismileStudent.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.core.user.UserSession;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.adapter.AddCourseAdapter;
import com.belvalin.ismileStudent.model.Course;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程入口，课程列表界面
 */
public class HomeCourseListFragment extends Fragment {

    Context activity; // 当前Activity
    private View rootView; // 根视图

    ApiClient apiClient; // 接口类
    private UserSession userSession; // 当前的用户
    String userId; // 当前用户Id

    Gson gson = new Gson(); // gson对象
    /**
     * Created in onCreateView, which runs on the main thread, so work posted through showNetError
     * runs on the main thread too.
     */
    Handler uiHandler; // 处理网络请求异常的Handler
    /**
     * Raw reply text read back by CourseLoadTask.requestCourses after the API call; it lives on
     * the fragment, so every load task shares it.
     */
    String response; // 用来临时存储网络请求返回的字符串

    private PullToRefreshLayout refreshLayout; // 刷新控件
    private PullableListView listView; // 列表
    private TextView emptyView; // 列表为空时的视图

    LinearLayout hotLinear; // 分类
    private RelativeLayout hotType1Layout; // 分类1
    private RelativeLayout hotType2Layout; // 分类2

    List<Course> courses; // 列表数据
    private AddCourseAdapter courseAdapter; // 课程列表适配器

    EditText searchEdit; // 搜索框
    ImageView titleRightImage; // 标题栏右边的扫描按钮
    TextView titleRightText; // 标题栏右边的文字按钮
    ImageView closeImage; // 清除输入按钮，清空输入框
    private ImageView backImage; // 返回按钮

    /**
     * Sent as the page number with each request; 0 also makes parseCourses and showCourses replace
     * the list rather than append to it.
     */
    int pageIndex = 0; // 页面索引
    /**
     * Sent as the page size with each request and not changed by the code here.
     */
    private int pageSize = 10; // 分页的条目数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        this.uiHandler = new Handler();
        this.userSession = ApiManager.getInstance().getSession();
        // The user id is read once per view and reused for every course request.
        this.userId = userSession.userId().get();
        this.apiClient = ApiManager.getInstance().getApiClient();
        rootView = inflater.inflate(R.layout.add_course_activity, null);
        // initViews must run after inflation and before bindListeners and loadCourses, which use
        // the fields it sets.
        initViews(); // 绑定组件
        bindListeners(); // 绑定事件
        // The first load is not a refresh, so the progress dialog is shown instead of ending a
        // pull-to-refresh.
        loadCourses(false); // 加载课程列表
        return rootView;
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new CourseListItemClickListener(this)); // 列表项目点击
        titleRightImage.setOnClickListener(new ScanQrCodeClickListener(this)); // 扫描二维码按钮
        titleRightText.setOnClickListener(new ResetSearchClickListener(this)); // 标题栏右边的文字按钮
        closeImage.setOnClickListener(new ClearSearchClickListener(this)); // 清除
        refreshLayout.setOnRefreshListener(new CourseListRefreshListener(this)); // 刷新监听
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this)); // 搜索框点击回车的处理
        searchEdit.setOnTouchListener(new SearchBarTouchListener(this)); // 搜索框触摸监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this)); // 搜索框内容发生改变时的处理
        hotType1Layout.setOnClickListener(new CoursePremiumClickListener(this)); // 热门分类1
        hotType2Layout.setOnClickListener(new CourseFilterExcellentClickListener(this)); // 热门分类2
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(EditText editText) {
        // Does nothing on null, so callers may pass a view that was not found.
        if (editText != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 初始化所有的视图
     */
    private void initViews() {
        this.listView = (PullableListView) rootView.findViewById(R.id.add_course_listview);
        this.refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        this.searchEdit = (EditText) rootView.findViewById(R.id.add_course_title_edit);
        this.closeImage = (ImageView) rootView.findViewById(R.id.add_course_title_close);
        this.titleRightImage = (ImageView) rootView.findViewById(R.id.title_right_img);
        this.titleRightText = (TextView) rootView.findViewById(R.id.title_right_text);
        this.backImage = (ImageView) rootView.findViewById(R.id.add_course_back);
        this.emptyView = (TextView) rootView.findViewById(R.id.course_empty_view);
        this.hotLinear = (LinearLayout) rootView.findViewById(R.id.course_list_hot_linear);
        this.hotType1Layout = (RelativeLayout) rootView.findViewById(R.id.course_hot_type1);
        this.hotType2Layout = (RelativeLayout) rootView.findViewById(R.id.course_hot_type2);
        // The adapter holds this same list object, so showCourses changes it in place and then
        // notifies; assigning a new list to the field would detach it from the adapter.
        this.courses = new ArrayList<>();
        this.courseAdapter = new AddCourseAdapter(activity, R.layout.add_course_item, courses);
        this.listView.setAdapter(courseAdapter);
    }

    /**
     * 加载课程列表
     *
     * @param refresh
     *            是否是刷新，刷新时不显示进度框而是结束下拉刷新
     */
    void loadCourses(boolean refresh) {
        // Trimming means a box holding only spaces searches with an empty keyword; both branches
        // pass the keyword on, with empty input sent as "".
        String keyword = searchEdit.getText().toString().trim(); // 获取搜索框的文字
        if (TextUtils.isEmpty(keyword))
            new CourseLoadTask(refresh).execute(""); // 关键字为空
        else
            new CourseLoadTask(refresh).execute(keyword); // 关键字不为空
    }

    /**
     * 发送网络请求失败的Handler
     */
    final void showNetError() {
        // Posting to uiHandler lets callers on a background thread show the error toast.
        uiHandler.post(new NetErrorToastTask(this));
    }

    /**
     * 解析课程列表返回的json字符串
     *
     * @return 课程列表
     */
    public List<Course> parseCourses(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only code "200" is parsed. Any other code sets the empty view: on the first page it
            // returns no courses, which empties the list; on a later page null leaves it as it is.
            if (StringUtils.isEqual(jsonObject.optString("code"), "200")) {
                JSONObject result = jsonObject.optJSONObject("result");
                JSONArray data = result.optJSONArray("data");
                if (StringUtils.isNotEmpty(data.toString())) {
                    // The data array is serialized back to a string and Gson turns it into a
                    // course list, using the type from the token.
                    return gson.fromJson(data.toString(), new HomeCourseListTypeToken(this).getType());
                }
            } else {
                // The empty view is attached to the list, so it appears whenever the list has no
                // rows.
                listView.setEmptyView(emptyView); // 未查询到结果时，显示空视图
                if (pageIndex == 0) return new ArrayList<Course>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null means a later page's non-200 code or a JSON error, and handleResult then skips showCourses.
        return null;
    }

    /**
     * 将课程数据显示到列表中去
     */
    private void showCourses(List<Course> pageCourses) {
        // 如果页面索引为0，说明是第一次加载
        if (pageIndex == 0) {
            // Page 0 replaces everything: with 10 courses shown and a first page of 4, 4 remain.
            this.courses.clear();
            this.courses.addAll(pageCourses);
        } else {
            // On later pages an empty page means no more data and only shows the end-of-list
            // toast; otherwise rows are appended, e.g. 20 shown plus 3 returned gives 23.
            if (pageCourses.size() == 0)
                ToastUtils.show(activity, getResources().getString(R.string.load_end)); // 提示已经加载完全部内容
            else
                this.courses.addAll(pageCourses);
        }
        courseAdapter.notifyDataSetChanged(); // 通知数据适配器更新视图
    }

    /**
     * 处理二维码扫描的结果，如果结果包含有效信息，则发起查询课程的请求
     *
     * @param requestCode
     *            请求码
     * @param resultCode
     *            结果码
     * @param data
     *            结果数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is ignored; code 10 carries the scan in the qr_content extra; any other code, or
        // code 10 with null data or empty text, does nothing.
        if (requestCode == 1)
            return;
        else if (requestCode == 10) {
            if (data != null) {
                String code = data.getStringExtra("qr_content");
                if (StringUtils.isNotEmpty(code))
                    handleQrContent(code);
                return;
            }
        }
    }

    /**
     * 二维码扫描成功
     */
    private void handleQrContent(String code) {
        new SearchCourseTask(this, code).execute();
    }

    /**
     * 加载课程列表的异步任务
     */
    class CourseLoadTask extends AsyncTask<String, Integer, String> {
        final HomeCourseListFragment fragment = HomeCourseListFragment.this;
        private boolean refresh = false; // 是否是刷新
        /**
         * Each task builds its own dialog when it is constructed; the dialog is only shown and
         * dismissed when refresh is false.
         */
        private Dialog progressDialog = DialogFactory.createProgressDialog(activity, getResources().getString(R.string.loading));

        @Override
        protected String doInBackground(String... params) {
            return requestCourses(params); // 执行请求
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result); // 处理请求结果
        }

        /**
         * 构造方法
         *
         * @param refresh
         *            true-刷新 false-搜索
         */
        CourseLoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * 加载之前弹进度框
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A refresh relies on the pull-to-refresh indicator, so no dialog is shown.
            if (!refresh)
                progressDialog.show();
        }

        /**
         * 处理请求结果
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            // The refresh indicator or the dialog is closed before parsing, so neither stays up
            // when the reply is empty or cannot be parsed.
            if (refresh)
                refreshLayout.refreshFinish(0); // 结束刷新
            else
                progressDialog.dismiss(); // 关闭进度条
            // An empty reply only attaches the empty view and leaves the current rows in place.
            if (StringUtils.isNotEmpty(result)) { // 请求结果不为空
                List<Course> courses = parseCourses(result);
                // Null from parseCourses leaves the list unchanged.
                if (courses != null)
                    showCourses(courses); // 显示课程列表
            } else
                listView.setEmptyView(emptyView);
        }

        /**
         * 网络请求
         */
        protected String requestCourses(String... params) {
            // params[0] is the keyword from loadCourses, and the second argument is always an
            // empty string. The page number is read from pageIndex when the request is built.
            apiClient.searchCourses(userId, "", params[0], String.valueOf(pageIndex), String.valueOf(pageSize),
                    new SearchKeywordCallback(this));
            // Returns whatever the response field holds once searchCourses returns; the callback
            // is given this task.
            return response;
        }
    }

}
