/*
 * Shows the student's wrong questions as a pull-to-refresh list, or an empty-state panel when
 * there are none. initContent binds the views, attaches QuestionAdapter and starts a first
 * WrongListLoadTask, which only issues the request. Results reach showResults through
 * applyResults; showResults replaces the list when pageIndex is 0 and appends on later pages.
 * onResume reloads from page 0 whenever the shared wrong-questions-changed flag is set, as
 * DeleteSuccessRunnable does, and then clears it.
 */
package com.belvalin.ismileStudent.activity.question;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.QuestionWrongResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.config.AppConfig;
import com.belvalin.ismileStudent.view.CImageGetter;
import com.belvalin.ismileStudent.view.QuestionErrorItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题列表
 */
public class QuestionErrorListActivity extends BaseActivity {

    private static final String BLANK_TAG = "#blank#";

    private String userId;
    private HeaderView headerView;
    private RefreshListView listView;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private QuestionAdapter adapter;

    /**
     * Page requested by the next load; reset to 0 on resume when the list has to be reloaded.
     */
    int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Created in initContent, so Runnables posted to it run on the thread that ran initContent.
     */
    Handler uiHandler;

    private List<QuestionWrongResult> wrongResults = new ArrayList<>();


    /**
     * Package-level entry to the private showResults for other classes in this package.
     */
    static void applyResults(QuestionErrorListActivity activity, List<QuestionWrongResult> results) {
        activity.showResults(results);
    }

    /**
     * 初始化
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.question_error_list_activity);
        context = this;
        uiHandler = new Handler();

        userId = userManager.getSession().userId().get();

        initViews();
        initList();
        // The first load shows the blocking progress dialog rather than the refresh header.
        new WrongListLoadTask(false).execute();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppConfig.getInstance().isWrongQuestionsChanged()) {       //错题有变动时重新加载数据
            // pageIndex goes back to 0 so that showResults replaces the list instead of appending,
            // and the flag is cleared right after the task starts.
            pageIndex = 0;
            new WrongListLoadTask(false).execute();
            AppConfig.getInstance().setWrongQuestionsChanged(false);
        }
    }

    private void initViews() {

        headerView = (HeaderView) findViewById(R.id.header_view);
        listView = (RefreshListView) findViewById(R.id.refresh_list);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_linear);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);


        emptyImage.setImageResource(R.drawable.icon_empty_11);
        emptyText.setText("一道错题都没有");


        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText("我的错题");
        headerView.getLeftImage().setOnClickListener(new ErrorListCloseClickListener(this));

    }

    private void initList() {

        adapter = new QuestionAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ErrorListRefreshListener(this));

    }

    /**
     * 显示题目
     */
    private void showResults(List<QuestionWrongResult> results) {

        // On page 0 the given list object is used as is, and later pages add to it; the adapter
        // holds this same list, so appends reach it before notifyDataSetChanged.
        if (pageIndex == 0) {
            wrongResults = results;
        } else {
            wrongResults.addAll(results);
        }



        // A null or empty result hides the list and shows the empty panel; the adapter keeps
        // whatever data it had before.
        if (wrongResults == null || wrongResults.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setResults(wrongResults);
            adapter.notifyDataSetChanged();
        }


    }


    class QuestionAdapter extends BaseAdapter {
        final QuestionErrorListActivity activity = QuestionErrorListActivity.this;

        private List<QuestionWrongResult> results = new ArrayList<>();

        public void setResults(List<QuestionWrongResult> results) {
            this.results = results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final QuestionWrongResult result = results.get(position);

            QuestionErrorItemView view;
            // Rows are recycled; convertView is cast to QuestionErrorItemView because only those
            // are created here.
            if (convertView != null) {
                view = (QuestionErrorItemView) convertView;
            } else {
                view = new QuestionErrorItemView(context);
            }

            // The listener is replaced on every bind, so a recycled row opens the result now at
            // this position.
            view.setOnClickListener(new ErrorItemClickListener(QuestionErrorListActivity.QuestionAdapter.this, result));

            // Blank markers become underscores before HTML parsing, so fill-in-the-blank content
            // shows a visible gap in the list.
            CharSequence cs = Html.fromHtml(StringUtils.replace(result.getTEST_QUESTIONS_CONTENT(), BLANK_TAG, "____"),
                    new CImageGetter(context, view.getContentText()), null);
            view.getContentText().setText(cs);

            return view;
        }
    }


    /**
     * 加载我的错题
     */
    class WrongListLoadTask extends AsyncTask<Object, Object, Object> {
        final QuestionErrorListActivity activity = QuestionErrorListActivity.this;

        boolean refreshing = false;
        /**
         * The dialog is created when the task is constructed, so context must already be set;
         * initContent assigns it before the first task.
         */
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在加载...");


        WrongListLoadTask(boolean refresh) {
            refreshing = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Refresh loads rely on the list's pull-to-refresh indicator instead of the dialog.
            if (!refreshing) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Ends whichever indicator onPreExecute started: the refresh header for refreshes, the
            // dialog otherwise.
            if (refreshing) {
                listView.onRefreshFinish();
            } else {
                progressDialog.dismiss();
            }
        }

        @Override
        protected Object doInBackground(Object... params) {

            // Only starts the request; the response is handled by ErrorListResponseCallback.
            apiClient.getWrongQuestionList(userId, pageIndex, pageSize, new ErrorListResponseCallback(this));

            return null;
        }
    }


}
