/*
 * Binds each Circle post to a single-layout row: author name, avatar, time, text, a picture grid
 * and its comments. The comment and praise buttons are then handed to the subclass. Unlike
 * CircleAdapter, it has no announcement layout, keeps remarks in their given order, and tries the
 * nickname before the name.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;

import java.util.List;

/**
 * 我的圈子适配器
 */
public abstract class CircleListAdapter extends CommonAdapter<Circle> {

    private Context mContext;
    /**
     * This field and the next hold only the adapters from the latest convert call, since each bind
     * builds new ones.
     */
    private CircleImageAdapter imageAdapter;
    private CircleCommentAdapter commentAdapter;
    private ImageLoader imageLoader;

    public CircleListAdapter(Context context, int layoutId, List<Circle> lists) {
        super(context, layoutId, lists);
        this.imageLoader = ImageLoader.getInstance();
        this.mContext = context;
    }

    @Override
    public void convert(CommonViewHolder helper, final Circle item, int position) {

        TextView name = helper.getView(R.id.stu_name);
        TextView commentView = helper.getView(R.id.circle_list_comment);
        TextView supportView = helper.getView(R.id.circle_list_support);
        TextView circleTime = helper.getView(R.id.circle_time);
        TextView circleContent = helper.getView(R.id.circle_text);
        GridView imgView = helper.getView(R.id.circle_imgs);
        final ImageView headImg = helper.getView(R.id.stu_img);
        final ListView commentList = helper.getView(R.id.comments_list);
        // The name falls back from the nickname to the name.
        if (StringUtils.isNotEmpty(item.getNickname())) {
            name.setText(item.getNickname());
        } else if (StringUtils.isNotEmpty(item.getName())) {
            name.setText(item.getName());
        }
        // An empty avatar URL shows the default avatar directly instead of calling the loader.
        if (StringUtils.isNotEmpty(item.getUser_avatar())){
            imageLoader.displayImage(item.getUser_avatar(), headImg);
        }else{
            headImg.setImageResource(R.drawable.default_avatar);
        }
        circleTime.setText(item.getPublish_date());
        circleContent.setText(item.getContent_text());
        imageAdapter = new CircleImageAdapter(mContext, item.getPic_array());
        // The remark list is passed through unchanged, so comments show in the list's own order.
        commentAdapter = new CircleCommentAdapter(mContext, R.layout.comments_item, item.getRemark_array());
        // getPic_array must not be null here because size() is called on it, even though
        // CircleImageAdapter itself would accept null.
        int count = item.getPic_array().size();
        int num = 0;
        // Same column rule as CircleAdapter. For example, 3 pictures give 2 columns and 6 pictures
        // give 3.
        if(count==1){
            num = 1;
        }else if(count>1&&count<5){
            num = 2;
        }else if(count>4){
            num = 3;
        }
        imgView.setNumColumns(num);
        imgView.setAdapter(imageAdapter);
        commentList.setAdapter(commentAdapter);
        commentIncident(commentView, item.getAction_id());
        // Unlike commentIncident, the praise hook gets no action id.
        supportIncident(supportView);

    }
    /**
     * Called on every bind with the comment button and the post's action_id. The subclass decides
     * what a tap does.
     */
    public abstract void commentIncident(TextView view, String actionId);
    /**
     * Called on every bind with only the praise button.
     */
    public abstract void supportIncident(TextView view);

}
