/*
 * Lists courses the student can search, pages through them and opens one in
 * AddCourseDetailActivity. loadCourses starts a LoadCoursesTask with the trimmed search text, and
 * the task asks apiClient.queryCourses for page pageIndex of pageSize items. parseCourses and
 * showCourses then turn the reply into the courses list behind the adapter. pageIndex is shared
 * state: pull refresh, the search key and text changes reset it to 0 so results replace the list,
 * while load more raises it so they append. A scanned code opens the matching loaded course, or
 * FindCourseTask asks the server for it.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_ui.zxing.CaptureActivity;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.AddCourseAdapter;
import com.belvalin.ismileStudent.model.Course;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCourseActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    private PullToRefreshLayout refreshLayout;
    private TextView emptyView;
    private EditText titleEdit;
    private ImageView backButton;
    private ImageView scanButton;
    /**
     * The adapter was given this very instance, so showCourses changes it in place and must not
     * replace it.
     */
    private List<Course> courses;
    private AddCourseAdapter adapter;
    private PullableListView listView;
    /**
     * Returned by requestCourses as it stands once queryCourses returns; an empty or null value
     * makes showResult show the empty view.
     */
    String searchResult;
    String userId;
    /**
     * Zero-based page sent to the server; 0 makes the next result replace the list, and any higher
     * value appends to it.
     */
    int pageIndex = 0;
    private int pageSize = 10;
    Handler uiHandler;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.add_course_activity);
        context = this;
        uiHandler = new Handler();
        userId = userManager.getSession().userId().get();
        initViews();
        initListeners();
        // The first load passes refreshing false, so the modal progress dialog is shown instead of
        // the pull-to-refresh header.
        loadCourses(false);
    }

    private void initListeners() {
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(AddCourseActivity.this));
        titleEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void initViews() {
        listView = (PullableListView) findViewById(R.id.add_course_listview);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        titleEdit = (EditText) findViewById(R.id.add_course_title_edit);
        scanButton = (ImageView) findViewById(R.id.title_right_img);
        backButton = (ImageView) findViewById(R.id.add_course_back);
        emptyView = (TextView) findViewById(R.id.course_empty_view);
        courses = new ArrayList<>();
        adapter = new AddCourseAdapter(this, R.layout.add_course_item, courses);
        listView.setAdapter(adapter);
    }

    void loadCourses(boolean refreshing) {
        // Trimmed, so a box holding only spaces searches with the empty string, the same as an
        // empty box.
        String text = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            new LoadCoursesTask(refreshing).execute("");
        } else {
            new LoadCoursesTask(refreshing).execute(text);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        } else if (view == scanButton) {
            Intent intent = new Intent(context, CaptureActivity.class);
            // Request code 10 marks the scanner; onActivityResult reacts only to that code.
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        Intent intent = new Intent(this, AddCourseDetailActivity.class);
        // The course travels as a Serializable extra under "course", the key
        // AddCourseDetailActivity reads.
        intent.putExtra("course", courses.get(position));
        startActivityForResult(intent, 1);
    }

    final void showNetError() {
        // Posts to the UI thread, so it can be called from a background callback.
        AddCourseActivity.this.runOnUiThread(new NetErrorRunnable(this));
    }

    /**
     * Returns result.data as a list on code "200", and an empty list on any other code for the
     * first page. Returns null on a JSON error, on another code for a later page, or when data is
     * empty. An empty array serialises as "[]", passes the check and gives an empty list.
     */
    public List<Course> parseCourses(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (StringUtils.isEqual(jsonObject.optString("code"), "200")) {
                JSONObject result = jsonObject.optJSONObject("result");
                if (StringUtils.isNotEmpty(result.optJSONArray("data").toString())) {
                    // The TypeToken subclass keeps the List<Course> type, so Gson builds Course
                    // objects instead of generic maps.
                    Type type = new CourseListTypeToken(this).getType();
                    return gson.fromJson(result.optJSONArray("data").toString(), type);
                }
            } else {
                // A non-200 reply sets the empty view; on the first page no courses empty the list.
                listView.setEmptyView(emptyView);
                if (pageIndex == 0) return new ArrayList<Course>();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return null;
    }

    /**
     * Example: with pageIndex 0 a reply of 3 courses replaces the list with those 3; with
     * pageIndex 2 they are appended, and an empty reply on page 2 leaves the list alone and shows
     * load_end.
     */
    private void showCourses(List<Course> courseList) {
        if (pageIndex == 0) {
            courses.clear();
            courses.addAll(courseList);
        } else if (courseList.size() == 0) {
            ToastUtils.show(context, getResources().getString(R.string.load_end));
        } else {
            courses.addAll(courseList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10) {
            if (intent != null) {
                String courseId = intent.getStringExtra("qr_content");
                logger.debug("courseId : " + courseId);
                if (StringUtils.isNotEmpty(courseId)) {
                    openCourseById(courseId);
                }
            }
        }
    }

    private void openCourseById(String courseId) {
        Course course = null;
        // The last course with a matching id wins
        for (Course item : courses) {
            if (StringUtils.isEqual(courseId, item.getCourseId())) {
                course = item;
            }
        }
        if (course != null) {
            Intent intent = new Intent(this, AddCourseDetailActivity.class);
            intent.putExtra("course", course);
            startActivity(intent);
        } else {
            // The id is not among the loaded pages, so the server is searched for it instead.
            new FindCourseTask(this, courseId).execute();
        }
    }


    /**
     * Runs one course query. refreshing picks either the modal dialog or the pull-to-refresh
     * header, and showResult ends whichever one was started.
     */
    class LoadCoursesTask extends AsyncTask<String, String, String> {
        final AddCourseActivity activity = AddCourseActivity.this;
        private boolean refreshing = false;
        /**
         * Built when the task is constructed, so each task has its own dialog.
         */
        private Dialog progressDialog = DialogFactory.createProgressDialog(context, getResources().getString(R.string.loading));

        LoadCoursesTask(boolean refresh) {
            refreshing = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!refreshing) {
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return requestCourses(params);
        }

        @Override
        protected void onPostExecute(String response) {
            showResult(response);
        }

        protected void showResult(String response) {
            super.onPostExecute(response);
            if (refreshing) {
                // refreshFinish(0) closes the pull-to-refresh header; the dialog was never shown
                // in this mode.
                refreshLayout.refreshFinish(0);
            } else {
                progressDialog.dismiss();
            }
            if (StringUtils.isNotEmpty(response)) {
                List<Course> courses = parseCourses(response);
                // A null parse result leaves the current list and adapter untouched.
                if (courses != null) {
                    showCourses(courses);
                }
            } else {
                // A reply with no text shows the empty view without changing courses.
                listView.setEmptyView(emptyView);
            }

        }

        protected String requestCourses(String... params) {
            // Page and size are sent as strings. params[0] is the search text from loadCourses,
            // empty when the box is blank.
            apiClient.queryCourses(userId, "", params[0], String.valueOf(pageIndex),
                    String.valueOf(pageSize), new CourseTaskCallback(LoadCoursesTask.this));
            return searchResult;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every change starts again from the first page, so the new search replaces the earlier
        // results instead of appending to them.
        pageIndex = 0;
        loadCourses(true);
        logger.info("addCourseresult...,,,,,,,..." + charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
