/*
 * Shows one notice read-only. initContent takes the AnnounceItemInfo from the starting intent,
 * sets up the green header with a back listener, and copies the notice's title, author, publish
 * date and content text into the layout's text views. The author shown is the nickname when it is
 * non-empty, otherwise the name.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 通知详情: the notice handed over under "notice_message_item".
 */
public class NoticeDetailActivity extends BaseActivity {

    private AnnounceItemInfo notice;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.notice_detail_activity);
        // Precondition: the starting intent carries an AnnounceItemInfo under this key, because
        // every text set below reads from it.
        notice = (AnnounceItemInfo) getIntent().getSerializableExtra("notice_message_item");

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.notice_detail_title);
        headerView.getLeftImage().setOnClickListener(new NoticeDetailBackClickListener(this));

        ((TextView) findViewById(R.id.notice_detail_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.notice_detail_name)).setText(
                StringUtils.isNotEmpty(notice.getNickname()) ? notice.getNickname() : notice.getName());
        ((TextView) findViewById(R.id.notice_detail_time)).setText(notice.getPublish_date());
        ((TextView) findViewById(R.id.notice_detail_content)).setText(notice.getContent_text());
    }
}
