/*
 * Composes a notice. The receiver grid shows the shared receivers list, which is replaced by the
 * contacts returned from SendNoticeSelectActivity. The header's send text starts SendNoticeTask
 * with the trimmed title and content. The task joins the receivers' user ids and calls
 * apiClient.sendNotice, and NoticeSendCallback sets the task's sent flag, which onPostExecute
 * reads to decide whether to close the screen. receivers and receiverAdapter are package-visible,
 * and NoticeCreateStudentActivity adds to them after initContent.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.ContactSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发通知: a title and a text to the receivers chosen in SendNoticeSelectActivity.
 */
public class CreateNoticeActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; results that arrive under other codes are ignored.
     */
    static final int SELECT_RECEIVERS = 1;

    Handler uiHandler = new Handler();
    private HeaderView headerView;
    private EditText titleEdit;
    private EditText contentEdit;
    ContactSelectAdapter receiverAdapter;
    /**
     * Shared with receiverAdapter, so it is changed in place and never reassigned.
     */
    List<Contacter> receivers = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.create_notice_activity);

        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.create_notice_title);
        headerView.getLeftImage().setOnClickListener(new CreateNoticeBackClickListener(this));
        headerView.getSureText().setVisibility(View.VISIBLE);
        headerView.getSureText().setText(R.string.notice_send);
        headerView.getSureText().setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.create_notice_title);
        contentEdit = (EditText) findViewById(R.id.create_notice_content);
        findViewById(R.id.create_notice_add).setOnClickListener(this);

        receiverAdapter = new ContactSelectAdapter(context, R.layout.contact_select_item, receivers);
        ((GridView) findViewById(R.id.create_notice_receivers)).setAdapter(receiverAdapter);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the add button is taken as send, since only these two views use
        // this listener.
        if (v.getId() == R.id.create_notice_add) {
            startActivityForResult(new Intent(context, SendNoticeSelectActivity.class), SELECT_RECEIVERS);
        } else {
            // The header's send text
            new SendNoticeTask(getTrimmedText(titleEdit), getTrimmedText(contentEdit)).execute();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current receivers as they are.
        if (requestCode == SELECT_RECEIVERS && resultCode == RESULT_OK) {
            // The list is replaced rather than merged, so the picker's result becomes the whole
            // receiver set.
            receivers.clear();
            // The extra must be a serializable list of Contacter; the cast is unchecked.
            receivers.addAll((List<Contacter>) data.getSerializableExtra("contacters"));
            receiverAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送通知
     */
    class SendNoticeTask extends AsyncTask<Object, Object, Object> {

        final CreateNoticeActivity activity = CreateNoticeActivity.this;
        final String title;
        final String content;
        /**
         * Set by NoticeSendCallback on code "200": the screen closes once the task ends.
         */
        boolean sent;
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在发送...");

        SendNoticeTask(String title, String content) {
            this.title = title;
            this.content = content;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Ids are joined with commas and no leading separator, so ids a, b and c give "a,b,c";
            // with no receivers the string is empty.
            StringBuilder receiverIds = new StringBuilder();
            for (Contacter receiver : receivers) {
                receiverIds.append(receiverIds.length() > 0 ? "," : "").append(receiver.getUser_id());
            }
            apiClient.sendNotice(userSession.userId().get(), receiverIds.toString(), title, content,
                    new NoticeSendCallback(this));
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // On any other outcome the screen stays open and keeps the user's text.
            if (sent) {
                finish();
            }
        }
    }
}
