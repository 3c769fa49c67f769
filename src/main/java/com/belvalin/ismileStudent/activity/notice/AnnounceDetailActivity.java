/*
 * Shows one announcement passed in the intent. initContent reads the serialized item, fills the
 * header, the text fields and the avatar, then hands the item's picture list to a grid adapter.
 * The nickname is shown when it is non-empty, otherwise the name. Each grid cell loads its picture
 * through the shared image loader and gets a click listener that carries the adapter and the
 * cell's position. The activity itself listens to the header's back image.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.PicInfo;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告详情: the announcement handed over under "announce_item", with its pictures.
 */
public class AnnounceDetailActivity extends BaseActivity {

    private AnnounceItemInfo announce;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.announce_detail_activity);
        // Read before any view is filled; the item must be present, since every text below
        // dereferences it without a check.
        announce = (AnnounceItemInfo) getIntent().getSerializableExtra("announce_item");

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.announce_detail_title);
        headerView.getLeftImage().setOnClickListener(this);

        ((TextView) findViewById(R.id.announce_detail_title)).setText(announce.getTitle());
        ((TextView) findViewById(R.id.announce_detail_name)).setText(
                StringUtils.isNotEmpty(announce.getNickname()) ? announce.getNickname() : announce.getName());
        ((TextView) findViewById(R.id.announce_detail_time)).setText(announce.getPublish_date());
        ((TextView) findViewById(R.id.announce_detail_content)).setText(announce.getContent_text());
        imageLoader.displayImage(announce.getUser_avatar(), (ImageView) findViewById(R.id.announce_detail_head));

        GridView picsView = (GridView) findViewById(R.id.announce_detail_pics);
        // A null picture list becomes an empty grid through the adapter's constructor.
        picsView.setAdapter(new AnnounceDetailAdapter(announce.getPic_array()));
    }

    @Override
    public void onClick(View v) {
        // The header's back image
        finish();
    }

    class AnnounceDetailAdapter extends BaseAdapter {

        final AnnounceDetailActivity activity = AnnounceDetailActivity.this;
        final List<PicInfo> pics;

        AnnounceDetailAdapter(List<PicInfo> pics) {
            // Null is replaced by an empty list so that getCount and getItem never see null.
            this.pics = pics != null ? pics : new ArrayList<PicInfo>();
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the grid has no recycled view to offer; a reused view is
            // bound again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.announce_pic_item, parent, false);
            }
            ImageView picView = (ImageView) convertView.findViewById(R.id.announce_pic);
            imageLoader.displayImage(pics.get(position).getImagePath(), picView);
            // A new listener is made on every bind because a recycled cell may now stand for a
            // different position.
            picView.setOnClickListener(new AnnouncePicClickListener(this, position));
            return convertView;
        }
    }
}
