/*
 * Collects reply text for the message passed in the intent. The send text's listener calls
 * sendReply, which starts MessageSendTask with this activity, the trimmed content and an empty
 * string. The toast runnables reach this activity's context through callback.task.activity.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.result.MessageResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 回复消息: a reply to the message under "notice_message_item", sent to its sender.
 */
public class MessageReplyActivity extends BaseActivity {

    Handler uiHandler = new Handler();
    MessageResult message;
    private EditText contentEdit;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.message_reply_activity);
        message = (MessageResult) getIntent().getSerializableExtra("notice_message_item");

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.message_reply_title);
        headerView.getLeftImage().setOnClickListener(new MessageReplyBackClickListener(this));
        headerView.getSureText().setVisibility(View.VISIBLE);
        headerView.getSureText().setText(R.string.notice_send);
        headerView.getSureText().setOnClickListener(new MessageReplySendClickListener(this));
        contentEdit = (EditText) findViewById(R.id.message_reply_content);
    }

    /**
     * The content is trimmed before it is sent; an empty field still starts a send.
     */
    void sendReply() {
        new MessageSendTask(this, getTrimmedText(contentEdit), "").execute();
    }
}
