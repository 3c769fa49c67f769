/*
 * Lists the user's messages inside a PullToRefreshLayout. initContent starts a MessageListLoadTask
 * with a dialog, and pulls go through MessageListRefreshListener with the refreshing flag set.
 * Each task requests pageSize messages starting at the offset in page, using a
 * MessageListLoadCallback. Results return through updateMessageList into showMessages, which
 * replaces or extends the shared messages list that the adapter reads. Here page starts at 0, and
 * the value 0 is what triggers a replace.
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
import com.belvalin.foundation_ui.pullableview.PullToRefreshLayout;
import com.belvalin.foundation_ui.pullableview.PullableListView;
import com.belvalin.foundation_util.model.result.MessageResult;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread.
     */
    Handler uiHandler = new Handler();
    private HeaderView headerView;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MessageListAdapter adapter;
    private String userId;
    /**
     * Shared by showMessages and the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MessageResult> messages = new ArrayList<>();

    /**
     * Offset of the first message to load: 0 replaces the list, a later offset appends to it.
     */
    int page = 0;
    /**
     * Count asked for per request, sent as a string alongside page.
     */
    private int pageSize = 10;

    /**
     * Takes the activity explicitly and passes the list straight to showMessages.
     */
    static void updateMessageList(MessageListActivity activity, List<MessageResult> list) {
        activity.showMessages(list);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.message_list_activity);
        userId = userSession.userId().get();

        headerView = (HeaderView) findViewById(R.id.header_view);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.message_listview);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.message_list_title);
        headerView.getLeftImage().setOnClickListener(new MessageListBackClickListener(this));

        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new MessageListRefreshListener(this));

        new MessageListLoadTask(false).execute();
    }

    private void showMessages(List<MessageResult> list) {
        // A load at offset 0 that returns 10 messages leaves 10 rows; a later load at a non-zero
        // offset appends its messages after them.
        if (page == 0) {
            messages.clear();
        }
        // A null list adds nothing but still notifies the adapter.
        if (list != null) {
            messages.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    class MessageListAdapter extends BaseAdapter {

        final MessageListActivity activity = MessageListActivity.this;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
            }
            // Fetched on every bind because the row view may have been recycled from another
            // position.
            MessageResult message = messages.get(position);
            ((TextView) convertView.findViewById(R.id.message_item_name)).setText(message.getName());
            ((TextView) convertView.findViewById(R.id.message_item_title)).setText(message.getTitle());
            ((TextView) convertView.findViewById(R.id.message_item_time)).setText(message.getPublish_date());
            // stat "0" is an unread message
            TextView statusView = (TextView) convertView.findViewById(R.id.message_item_status);
            // Visibility is set both ways on every bind, so a recycled row never keeps the badge
            // of the message it showed before.
            statusView.setVisibility(StringUtils.isEqual(message.getStat(), "0") ? View.VISIBLE : View.GONE);
            // The listener is rebuilt on every bind with this row's message and status view, so it
            // never refers to what a recycled row showed before.
            convertView.setOnClickListener(new MessageItemClickListener(this, message, statusView));
            return convertView;
        }
    }

    /**
     * 加载消息
     */
    class MessageListLoadTask extends AsyncTask<Object, Object, Object> {

        final MessageListActivity activity = MessageListActivity.this;
        /**
         * true for pull-to-refresh and load-more: the layout's own indicator is finished, no dialog.
         */
        boolean refreshing;
        /**
         * Built when the task is constructed, so a task must be created on the main thread while
         * the context is live.
         */
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在加载...");

        MessageListLoadTask(boolean refresh) {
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
            apiClient.getMessageList(userId, String.valueOf(page), String.valueOf(pageSize),
                    new MessageListLoadCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (refreshing) {
                // Only the indicator that was started is closed: the layout's for a refresh, the
                // dialog otherwise.
                refreshLayout.refreshFinish(0);
            } else {
                progressDialog.dismiss();
            }
        }
    }
}
