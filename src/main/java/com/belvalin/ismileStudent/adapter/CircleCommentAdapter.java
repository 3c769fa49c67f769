/*
 * Binds each CircleComment to a comment row as an author label ending in a colon, followed by the
 * comment text. The author is the first non-empty value among the remark's true name, nickname and
 * name.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.model.CircleComment;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CircleCommentAdapter extends CommonAdapter<CircleComment> {

    private Context mContext;

    public CircleCommentAdapter(Context context, int layoutId, List<CircleComment> lists) {
        super(context, layoutId, lists);
        this.mContext = context;
    }

    @Override
    public void convert(CommonViewHolder helper, final CircleComment item, int position) {

        TextView commentName = helper.getView(R.id.comment_name);
        TextView commentContent = helper.getView(R.id.comment_content);
        // For a comment with an empty true name and the nickname "abc", the label reads "abc:".
        if (StringUtils.isNotEmpty(item.getRemark_true_name())) {
            commentName.setText(item.getRemark_true_name() + ":");
        } else if (StringUtils.isNotEmpty(item.getRemark_nickname())) {
            commentName.setText(item.getRemark_nickname() + ":");
        } else if (StringUtils.isNotEmpty(item.getRemark_name())) {
            commentName.setText(item.getRemark_name() + ":");
        } else {
            // A recycled row may still hold the previous comment's author.
            commentName.setText("");
        }
        // The content is set on every bind, whichever name branch ran.
        commentContent.setText(item.getRemark_content());
    }

}
