/*
 * Shows one message passed in the intent and, when it was unread, starts MarkReadTask to set its
 * status to "1" on the server. The back and reply listeners receive the activity. The message
 * field is package-visible and is read by MarkReadTask's request.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.result.MessageResult;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 消息详情: the message under "notice_message_item"; "notice_type" is its status before it was
 * opened, and an unread one ("0") is marked read on the server.
 */
public class MessageDetailActivity extends BaseActivity {

    MessageResult message;
    private String type;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.message_detail_activity);
        // The message must be in the intent; the text fields below dereference it without a check.
        message = (MessageResult) getIntent().getSerializableExtra("notice_message_item");
        type = getIntent().getStringExtra("notice_type");

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.message_detail_title);
        headerView.getLeftImage().setOnClickListener(new MessageDetailBackClickListener(this));
        findViewById(R.id.message_detail_reply).setOnClickListener(new MessageReplyOpenClickListener(this));

        ((TextView) findViewById(R.id.message_detail_name)).setText(message.getName());
        ((TextView) findViewById(R.id.message_detail_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.message_detail_time)).setText(message.getPublish_date());
        ((TextView) findViewById(R.id.message_detail_content)).setText(message.getContent());

        // Only an unread message causes a server call; any other type leaves the status alone.
        if (StringUtils.isEqual(type, "0")) {
            new MarkReadTask().execute();
        }
    }

    /**
     * Marks the message read; the outcome is not shown.
     */
    class MarkReadTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // The reply goes to MessageDetailIgnoreCallback, and the task has no onPostExecute, so
            // nothing on screen changes either way.
            apiClient.updateMessageStatus(userSession.userId().get(), message.getId(), "1",
                    new MessageDetailIgnoreCallback(this));
            return null;
        }
    }
}
