/*
 * Binds one circle-news row: the commenter's avatar, name, comment text and date on top, and below
 * them a quoted block with the original post's author, text and first picture. Images load through
 * the shared ImageLoader singleton, with the default avatar shown for an empty URL, while loading
 * and on failure. Tapping the quoted block opens CircleDetailActivity with the post's user id,
 * action id and the delete flag, using the context stored at construction.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.CircleNews;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.circle.CircleDetailActivity;

import java.util.List;

public class CircleNewsAdapter extends CommonAdapter<CircleNews> {

    /**
     * Context kept so the click listener can start the detail activity.
     */
    Context mContext;
    /**
     * Sent as the "delete" extra on every click; nothing in this class sets it to anything but
     * false.
     */
    boolean isDelete = false;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public CircleNewsAdapter(Context context, int layoutId, List<CircleNews> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final CircleNews item, int pos) {
        ImageView head = holder.getView(R.id.circle_news_item_head);
        ImageView quoteHead = holder.getView(R.id.circle_news_item_quote_head);
        LinearLayout quoteLay = holder.getView(R.id.circle_news_item_quote_lay);
        TextView name = holder.getView(R.id.circle_news_item_name);
        TextView content = holder.getView(R.id.circle_news_item_content);
        TextView time = holder.getView(R.id.circle_news_item_time);
        TextView quoteContent = holder.getView(R.id.circle_news_item_quote_content);
        TextView quoteName = holder.getView(R.id.circle_news_item_quote_name);


        // The quoted author's name prefers true name, then nickname, then name; if all three are
        // empty no setText runs, so the view keeps whatever text it already holds.
        if (StringUtils.isNotEmpty(item.getTrue_name())) {
            quoteName.setText(item.getTrue_name());
        } else if (StringUtils.isNotEmpty(item.getNickname())) {
            quoteName.setText(item.getNickname());
        } else if (StringUtils.isNotEmpty(item.getName())) {
            quoteName.setText(item.getName());
        }

        // The commenter's name uses the same fallback order over the remark fields, with the same
        // keep-current-text result when all are empty.
        if (StringUtils.isNotEmpty(item.getRemark_true_name())) {
            name.setText(item.getRemark_true_name());
        } else if (StringUtils.isNotEmpty(item.getRemark_nickname())) {
            name.setText(item.getRemark_nickname());
        } else if (StringUtils.isNotEmpty(item.getRemark_name())) {
            name.setText(item.getRemark_name());
        }

        content.setText(item.getRemark_content());
        time.setText(item.getRemark_date());

        quoteContent.setText(item.getContent_text());
        // A fresh options object is built on each bind: default avatar for an empty URI, while
        // loading and on failure, and disk caching on.
        imageLoader.displayImage(item.getRemark_user_avatar(), head, new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());
        // Only the first picture of the post is shown; a null or empty picture list sets the
        // thumbnail to GONE so it takes no space in the quoted block.
        if (item.getPic_array() != null && item.getPic_array().size() > 0) {
            quoteHead.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.getPic_array().get(0).getImagePath(), quoteHead, new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());
        } else {
            quoteHead.setVisibility(View.GONE);
        }
        // item is final so the anonymous listener captures this row's item; each bind sets a new
        // listener that replaces the previous one on this view.
        quoteLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                // The detail activity receives these under the keys "userId", "actionId" and
                // "delete".
                intent.putExtra("userId", item.getUser_id());
                intent.putExtra("actionId", item.getAction_id());
                intent.putExtra("delete", isDelete);
                mContext.startActivity(intent);
            }
        });
    }
}
