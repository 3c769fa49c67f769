/*
 * Shows one course passed in the "course" extra and lets the student ask to join one of its
 * classes. initContent fills the header from the course, then builds the class grid and the
 * outline list only for sections that have items. The course must therefore be read before
 * initAdapters runs. A class tap goes through ClassItemClickListener and showJoinDialog to a
 * verification dialog; JoinClassTask sends the request and showJoinResult reports the reply code,
 * marking selectedIndex in the grid on success. Leaving through the back button returns result
 * code 2.
 */
package com.belvalin.ismileStudent.activity.addcourse;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.ExpandHeightListView;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.CourseOutLineAdapter;
import com.belvalin.ismileStudent.adapter.JoinClassAdapter;
import com.belvalin.ismileStudent.config.AppConfig;
import com.belvalin.ismileStudent.model.Course;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AddCourseDetailActivity extends BaseActivity {

    private TextView classNameText;
    private TextView courseCountText;
    private TextView studentCountText;
    private TextView descriptionText;
    private TextView titleText;
    private ImageView backButton;
    private ExpandHeightListView outlineList;
    private GridView classGrid;
    private ImageView headImage;
    private LinearLayout outlineLayout;
    private RelativeLayout classLayout;

    /**
     * Set by showCourseInfo from the intent; initAdapters reads its classes and outline, so it
     * must be non-null by then.
     */
    Course course;
    private String userId;
    /**
     * Grid position that showJoinResult marks as joined after a "200" reply; it must hold the
     * chosen class before the task finishes.
     */
    int selectedIndex;
    /**
     * Stays null when the course has no classes, because initAdapters creates it only for a
     * non-empty list.
     */
    private JoinClassAdapter classAdapter;
    private CourseOutLineAdapter outlineAdapter;
    String emptyText = "";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.add_course_detail_activity);
        context = this;
        userId = userManager.getSession().userId().get();
        findViews();
        // Must run before initAdapters, which dereferences course.
        showCourseInfo();
        initAdapters();
        initListeners();
    }

    private void showCourseInfo() {
        if (getIntent() != null) {
            course = (Course) getIntent().getSerializableExtra("course");
            classNameText.setText(course.getCourseName());
            // Totals are joined into the sentences as they are; a student total of 35 shows as
            // "该课程的学生总数为35人".
            studentCountText.setText("该课程的学生总数为" + course.getStudentTotal() + "人");
            courseCountText.setText("该课程有" + course.getKnowlTotal() + "个知识点");
            // The course detail is HTML and is rendered as styled text instead of raw markup.
            descriptionText.setText(Html.fromHtml(course.getCourseDetail()));
            // An empty image URL falls back to the default avatar; any other value is loaded
            // through imageLoader with disk caching, so repeat visits reuse the stored file.
            if (course.getCourseImg().equals("")) {
                headImage.setImageResource(R.drawable.default_avatar);
            } else {
                imageLoader.displayImage(course.getCourseImg(), headImage, new DisplayImageOptions.Builder().cacheOnDisk(true).build());
            }
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long l) {
        super.onItemClick(adapterView, view, position, l);
        // Marks the tapped outline row as checked, so the list's choice mode can highlight it.
        outlineList.setItemChecked(position, true);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        outlineList.setOnItemClickListener(this);
        // Class taps go to their own listener, apart from the outline rows handled by this
        // activity.
        classGrid.setOnItemClickListener(new ClassItemClickListener(this));
    }

    /**
     * Asks for the class verification text. OK passes the entered text, classId and classCode to
     * VerifyClassClickListener, and cancel only closes the dialog.
     */
    void showJoinDialog(final String classId, final String classCode) {

        // Inflated without a parent, since the dialog built below provides the container.
        View view = LayoutInflater.from(context).inflate(
                R.layout.send_code_dialog_view, null);
        TextView titleView = (TextView) view
                .findViewById(R.id.dialog_title_text);
        final EditText verifyEdit = (EditText) view
                .findViewById(R.id.dialog_edit);
        TextView okButton = (TextView) view.findViewById(R.id.dialog_ok);
        TextView cancelButton = (TextView) view
                .findViewById(R.id.dialog_cancel);
        titleView.setText("发送班级验证信息");
        final Dialog dialog = DialogFactory.createViewDialog(context, view);
        dialog.show();
        okButton.setOnClickListener(new VerifyClassClickListener(this, verifyEdit, dialog, classId, classCode));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    private void initAdapters() {
        // A section becomes visible only when it has items; otherwise it keeps the layout's
        // visibility and gets no adapter.
        if (course.getClasses().size() > 0) {
            classLayout.setVisibility(View.VISIBLE);
            classAdapter = new JoinClassAdapter(this,
                    R.layout.add_course_class_item, course.getClasses());
            classGrid.setAdapter(classAdapter);
        }
        if (course.getOutline().size() > 0) {
            outlineLayout.setVisibility(View.VISIBLE);
            outlineAdapter = new CourseOutLineAdapter(this,
                    R.layout.add_course_detail_item, course.getOutline());
            outlineList.setAdapter(outlineAdapter);
        }
    }

    private void findViews() {
        outlineList = (ExpandHeightListView) findViewById(R.id.add_course_detail_listview);
        classGrid = (GridView) findViewById(R.id.add_course_join_class_gridview);
        titleText = (TextView) findViewById(R.id.title_content);
        backButton = (ImageView) findViewById(R.id.back);
        classNameText = (TextView) findViewById(R.id.add_course_detail_class);
        descriptionText = (TextView) findViewById(R.id.add_course_detail_course_description);
        studentCountText = (TextView) findViewById(R.id.add_course_detail_student_count);
        courseCountText = (TextView) findViewById(R.id.add_course_detail_course_count);
        classLayout = (RelativeLayout) findViewById(R.id.add_course_detail_course_lay);
        outlineLayout = (LinearLayout) findViewById(R.id.add_out_line_lay);
        headImage = (ImageView) findViewById(R.id.add_course_detail_head);
        titleText.setText("课程详情");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            // Result code 2 with an empty intent tells the caller the screen was left through the
            // back button.
            setResult(2, new Intent());
            finish();
        }
    }

    /**
     * Sends a join request for one class. Its three string params go to joinClass after the user
     * id, and onPostExecute turns the reply code into a toast or, on success, an updated grid.
     */
    class JoinClassTask extends AsyncTask<String, String, String> {
        final AddCourseDetailActivity activity = AddCourseDetailActivity.this;

        /**
         * Read by requestJoin right after joinClass returns; its initial empty value makes
         * showJoinResult do nothing.
         */
        String joinResult = "";

        @Override
        protected String doInBackground(String... params) {
            // requestJoin returns joinResult as it stands once joinClass returns; an empty value
            // skips all result handling.
            return requestJoin(params);
        }


        @Override
        protected void onPostExecute(String response) {
            showJoinResult(response);
        }

        protected void showJoinResult(String response) {
            super.onPostExecute(response);
            if (StringUtils.isNotEmpty(response)) {
                PacketJson json = new PacketJson(response);
                // Codes are compared as strings; each failure code listed here shows the server's
                // message, and an unlisted code gives no feedback.
                if (StringUtils.isEqual(json.getCode(), "004")) {
                    Toast.makeText(AddCourseDetailActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();

                } else if (StringUtils.isEqual(json.getCode(), "200")) {
                    // Flags the change in the app-wide AppConfig singleton.
                    AppConfig.getInstance().setCourseChanged(true);
                    // Marks the chosen class by selectedIndex, then invalidates so every grid cell
                    // redraws with the new selection.
                    classAdapter.setListSelector(selectedIndex);
                    classAdapter.notifyDataSetInvalidated();
                    ToastUtils.show(AddCourseDetailActivity.this, "已加入");
                } else if (StringUtils.isEqual(json.getCode(), "301")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                } else if (StringUtils.isEqual(json.getCode(), "305")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                } else if (StringUtils.isEqual(json.getCode(), "005")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                } else if (StringUtils.isEqual(json.getCode(), "004")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                } else if (StringUtils.isEqual(json.getCode(), "007")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                } else if (StringUtils.isEqual(json.getCode(), "006")) {
                    ToastUtils.show(AddCourseDetailActivity.this, json.getMessage());
                }
            }

        }

        protected String requestJoin(String... params) {
            // params[0] to params[2] are passed in order after userId; the caller that executes
            // this task fixes their meaning.
            apiClient.joinClass(userId, params[0], params[1], params[2], new AddCourseResultCallback(JoinClassTask.this));
            return joinResult;
        }
    }

}
