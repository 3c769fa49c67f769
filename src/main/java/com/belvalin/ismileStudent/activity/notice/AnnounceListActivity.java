/*
 * Lists announcements for the signed-in user, one page at a time. initContent wires the header and
 * the RefreshListView and starts a first AnnounceLoadTask with a blocking dialog. Later loads come
 * through AnnounceListRefreshListener with the refreshing flag set. Each task requests the page
 * held in the page field and passes AnnounceLoadCallback the task. Results come back through
 * updateAnnounceList into showAnnounces, which replaces or extends the shared announces list that
 * the adapter reads. Whoever starts a load must set page before calling execute, because
 * doInBackground reads it at request time.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.foundation_util.model.result.AnnounceItemResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class AnnounceListActivity extends BaseActivity {

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread.
     */
    Handler uiHandler = new Handler();
    private HeaderView headerView;
    private RefreshListView listView;
    private AnnounceListAdapter adapter;
    private String userId;
    /**
     * Shared by showAnnounces and the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AnnounceItemInfo> announces = new ArrayList<>();

    /**
     * Page number, from 1: page 1 replaces the list, later pages append to it.
     */
    int page = 1;
    /**
     * Rows asked for per request, sent as a string alongside page.
     */
    private int pageSize = 10;

    /**
     * Takes the activity explicitly and passes on only the result's item array.
     */
    static void updateAnnounceList(AnnounceListActivity activity, AnnounceItemResult result) {
        activity.showAnnounces(result.getResult_item_array());
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.notice_list_activity);
        userId = userSession.userId().get();

        headerView = (HeaderView) findViewById(R.id.header_view);
        listView = (RefreshListView) findViewById(R.id.refresh_list);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.announce_list_title);
        headerView.getLeftImage().setOnClickListener(new AnnounceListBackClickListener(this));

        adapter = new AnnounceListAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new AnnounceListRefreshListener(this));

        new AnnounceLoadTask(false).execute();
    }

    private void showAnnounces(List<AnnounceItemInfo> items) {
        // The page check decides between replacing and appending: page 1 with 10 items leaves
        // exactly 10 rows, and page 2 then adds its items after them.
        if (page == 1) {
            announces.clear();
        }
        // A null item array still refreshes the adapter, so a first page with no items shows an
        // empty list.
        if (items != null) {
            announces.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    class AnnounceListAdapter extends BaseAdapter {

        final AnnounceListActivity activity = AnnounceListActivity.this;

        @Override
        public int getCount() {
            return announces.size();
        }

        @Override
        public Object getItem(int position) {
            return announces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
            }
            // The item is fetched on every bind because views are recycled, and the click listener
            // is rebuilt with it.
            AnnounceItemInfo item = announces.get(position);
            ((TextView) convertView.findViewById(R.id.notice_item_title)).setText(item.getTitle());
            ((TextView) convertView.findViewById(R.id.notice_item_time)).setText(item.getPublish_date());
            ((TextView) convertView.findViewById(R.id.notice_item_content)).setText(item.getContent_text());
            convertView.setOnClickListener(new AnnounceItemClickListener(this, item));
            return convertView;
        }
    }

    /**
     * 加载公告
     */
    class AnnounceLoadTask extends AsyncTask<Object, Object, Object> {

        final AnnounceListActivity activity = AnnounceListActivity.this;
        /**
         * true for pull-to-refresh and load-more: the list's own indicator is finished, no dialog.
         */
        boolean refreshing;
        /**
         * Built when the task is constructed, so a task must be created on the main thread while
         * the context is live.
         */
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在加载...");

        AnnounceLoadTask(boolean refresh) {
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
        protected Object doInBackground(Object... params) {
            // page and pageSize are read at this moment in the background, not when the task was
            // created.
            apiClient.getAnnounceList(userId, String.valueOf(page), String.valueOf(pageSize),
                    new AnnounceLoadCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Only one of the two indicators was started, so only that one is closed.
            if (refreshing) {
                listView.onRefreshFinish();
            } else {
                progressDialog.dismiss();
            }
        }
    }
}
