/*
 * Abstract ListView adapter for a circle feed with two row layouts. Posts show the author, avatar,
 * text, a picture grid, praise avatars and comments; announcements show a title, time and text.
 * getItemViewType picks the layout from each Circle's action_type, and getView inflates or reuses
 * a holder of that type, kept as the row's tag. Subclasses decide what the comment and praise
 * buttons do through commentIncident and supportIncident, which getView calls with the post's
 * action_id on every post bind. The picture grid and the comment list get a new CircleImageAdapter
 * and a new CircleCommentAdapter on every bind.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.belvalin.foundation_ui.CircleImageView;
import com.belvalin.foundation_ui.ExpandHeightListView;
import com.belvalin.foundation_ui.FlowLayout;
import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.model.CircleComment;
import com.belvalin.foundation_util.model.CirclePraise;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.view.CircleGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的圈子适配器
 */
public abstract class CircleAdapter extends BaseAdapter {
    private static final int TYPE_CIRCLE = 0;//动态
    private static final int TYPE_ANNOUNCE = 1;//公告
    /**
     * Must equal the number of distinct values getItemViewType returns, because ListView keeps one
     * recycle pool per type. Types 0 and 1 fit in 0 to TYPE_COUNT - 1.
     */
    private static final int TYPE_COUNT = 2;
    Context mContext;

    private List<Circle> circleList;

    private ImageLoader imageLoader;

    /**
     * Each post bind that has remarks replaces this with a fresh reversed list. Each
     * CircleCommentAdapter keeps the list it was built with, so the field holds only the most
     * recent one.
     */
    private List<CircleComment> commentList = new ArrayList<CircleComment>();

    /**
     * circleList is kept by reference, not copied, so later changes to it show up in this adapter.
     */
    public CircleAdapter(Context context, List<Circle> circleList) {
        this.imageLoader = ImageLoader.getInstance();
        this.mContext = context;
        this.circleList = circleList;
    }



    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return circleList != null ? circleList.size() : 0;
    }

    public Object getItem(int position) {
        // Unlike getCount, this assumes circleList is not null.
        return circleList.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    /**
     * action_type "0" is a post and "1" is an announcement, compared as strings. Any other type is
     * shown as a post, as a tap on it opens the post detail.
     */
    public int getItemViewType(int position) {
        //动态
        if (StringUtils.isEqual(circleList.get(position).getAction_type(), "0")) {
            return TYPE_CIRCLE;
        }
        //公告
        else if (StringUtils.isEqual(circleList.get(position).getAction_type(), "1")) {
            return TYPE_ANNOUNCE;
        } else {
            return TYPE_CIRCLE;
        }
    }

    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is typed Object because it holds a CircleHolder or an AnnoHolder depending on the
        // row type. Each branch casts it.
        final Object viewHolder;
        final Circle circle = circleList.get(position);
        int type = getItemViewType(position);

        if (type == TYPE_CIRCLE) {
            // Because both type methods are overridden, ListView only passes back a convertView of
            // the same type, so casting its tag to CircleHolder is sound.
            if (convertView == null) {
                viewHolder = new CircleHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_item, null, false);
                ((CircleHolder) viewHolder).commentView = (TextView) convertView.findViewById(R.id.circle_list_comment);
                ((CircleHolder) viewHolder).imgView = (CircleGridView) convertView.findViewById(R.id.circle_imgs);
                ((CircleHolder) viewHolder).commentList = (ExpandHeightListView) convertView.findViewById(R.id.comments_list);
                ((CircleHolder) viewHolder).name = (TextView) convertView.findViewById(R.id.stu_name);
                ((CircleHolder) viewHolder).headImg = (ImageView) convertView.findViewById(R.id.stu_img);
                ((CircleHolder) viewHolder).circleTime = (TextView) convertView.findViewById(R.id.circle_time);
                ((CircleHolder) viewHolder).circleContent = (TextView) convertView.findViewById(R.id.circle_text);
                ((CircleHolder) viewHolder).supportView = (TextView) convertView.findViewById(R.id.circle_list_support);
                ((CircleHolder) viewHolder).supportFlowLay = (FlowLayout) convertView.findViewById(R.id.circle_support_flowlay);
                ((CircleHolder) viewHolder).supportLay = (LinearLayout) convertView.findViewById(R.id.circle_support_lay);
                // The tag lets a reused row skip all the findViewById lookups above.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = convertView.getTag();
            }
            // The displayed name falls back from the real name to the nickname and then to the
            // name.
            if (StringUtils.isNotEmpty(circle.getTrue_name())) {
                ((CircleHolder) viewHolder).name.setText(circle.getTrue_name());
            } else if (StringUtils.isNotEmpty(circle.getNickname())) {
                ((CircleHolder) viewHolder).name.setText(circle.getNickname());
            } else if (StringUtils.isNotEmpty(circle.getName())) {
                ((CircleHolder) viewHolder).name.setText(circle.getName());
            }
            // "-thumbnail" is appended to the avatar URL before loading. The default avatar covers
            // the loading, empty-URI and failed-load states.
            imageLoader.displayImage(circle.getUser_avatar() + "-thumbnail", ((CircleHolder) viewHolder).headImg,
                    new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
                            .showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());
            ((CircleHolder) viewHolder).circleTime.setText(circle.getPublish_date());
            ((CircleHolder) viewHolder).circleContent.setText(circle.getContent_text());
            // Both hooks run on every bind, including rebinds of reused rows, so the views passed
            // in may last have been set up for another post's action_id.
            commentIncident(((CircleHolder) viewHolder).commentView, circle.getAction_id());
            // This hook runs before the enabled state is set below. An already-praised post ends
            // with its praise button disabled, and Android does not deliver clicks to a disabled
            // view.
            supportIncident(((CircleHolder) viewHolder).supportView, circle.getAction_id());
            //是否支持
            if (circle.isPraise_flag()) {
                ((CircleHolder) viewHolder).supportView.setBackgroundResource(R.drawable.praise_stu_foucs);
                ((CircleHolder) viewHolder).supportView.setEnabled(false);
            } else {
                ((CircleHolder) viewHolder).supportView.setEnabled(true);
                ((CircleHolder) viewHolder).supportView.setBackgroundResource(R.drawable.praise_tag_3x);
            }
            // Praise avatars are added fresh on each bind, so the previous post's children are
            // removed first. Without this, a reused row would pile up avatars.
            if (((CircleHolder) viewHolder).supportFlowLay.getChildCount() > 0) {
                ((CircleHolder) viewHolder).supportFlowLay.removeAllViews();
            }
            // getPraises must not be null here. With praises, one 20dp praise icon comes first,
            // then one 30dp avatar per praise; with no praises the whole praise strip is hidden.
            if (circle.getPraises().size() > 0) {
                ((CircleHolder) viewHolder).supportLay.setVisibility(View.VISIBLE);
                ImageView praiseImg = new ImageView(mContext);
                praiseImg.setBackgroundResource(R.drawable.praise_normal_3x);
                praiseImg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 20), ScreenUtils.dip2px(mContext, 20)));
                ((CircleHolder) viewHolder).supportFlowLay.addView(praiseImg);
            } else {
                ((CircleHolder) viewHolder).supportLay.setVisibility(View.GONE);
            }
            for (CirclePraise praise : circle.getPraises()) {
                CircleImageView cImg = new CircleImageView(mContext);
                cImg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 30), ScreenUtils.dip2px(mContext, 30)));
                if (StringUtils.isNotEmpty(praise.getImg())) {
                    // The wrapper reports a fixed 30dp size because a newly created view has not
                    // been measured yet, and the loader uses that size to decode the image.
                    imageLoader.displayImage(praise.getImg(), new ImageViewAware(cImg) {
                        @Override
                        public int getWidth() {
                            return ScreenUtils.dip2px(mContext, 30);
                        }

                        @Override
                        public int getHeight() {
                            return ScreenUtils.dip2px(mContext, 30);
                        }
                    },
                            new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
                                    .showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());
                } else {
                    // A praise with no image URL shows the default avatar without going through
                    // the loader.
                    cImg.setImageResource(R.drawable.default_avatar);
                }
                ((CircleHolder) viewHolder).supportFlowLay.addView(cImg);
            }
            //显示事实图片
            if (circle.getPic_array() != null) {
                // This adapter also supplies the image list for tap-to-zoom on each picture.
                CircleImageAdapter cia = new CircleImageAdapter(mContext, circle.getPic_array());
                int count = circle.getPic_array().size();
                int num = 0;
                // Columns follow the picture count. 1 picture gives 1 column, 2 to 4 give 2 (so 4
                // form a 2x2 square), and 5 or more give 3. An empty list leaves num at 0.
                if (count == 1) {
                    num = 1;
                } else if (count > 1 && count < 5) {
                    num = 2;
                } else if (count > 4) {
                    num = 3;
                }
                ((CircleHolder) viewHolder).imgView.setNumColumns(num);
                ((CircleHolder) viewHolder).imgView.setAdapter(cia);
            } else {
                // A recycled row may still hold the previous post's pictures.
                ((CircleHolder) viewHolder).imgView.setAdapter(null);
            }
            //评论
            if (circle.getRemark_array() != null) {
                //倒序显示
                commentList = new ArrayList<CircleComment>();
                // For remarks [a, b, c], i runs 3, 2, 1, so commentList becomes [c, b, a]. The
                // remark list itself is not changed.
                for (int i = circle.getRemark_array().size(); i > 0; i--) {
                    commentList.add(circle.getRemark_array().get(i - 1));
                }
                CircleCommentAdapter commentAdapter = new CircleCommentAdapter(mContext, R.layout.comments_item, commentList);
                ((CircleHolder) viewHolder).commentList.setAdapter(commentAdapter);
            } else {
                // A recycled row may still hold the previous post's comments.
                ((CircleHolder) viewHolder).commentList.setAdapter(null);
            }

        } else if (type == TYPE_ANNOUNCE) {
            // Same reuse as the post branch, with an AnnoHolder as the tag.
            if (convertView == null) {
                viewHolder = new AnnoHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_announcement_item,
                        null, false);
                ((AnnoHolder) viewHolder).title = (TextView) convertView.findViewById(R.id.circle_title);
                ((AnnoHolder) viewHolder).circleTime = (TextView) convertView.findViewById(R.id.circle_time);
                ((AnnoHolder) viewHolder).circleContent = (TextView) convertView.findViewById(R.id.circle_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = convertView.getTag();
            }
            ((AnnoHolder) viewHolder).title.setText(circle.getTitle());
            ((AnnoHolder) viewHolder).circleTime.setText(circle.getPublish_date());
            ((AnnoHolder) viewHolder).circleContent.setText(circle.getContent_text());
        }
        // getItemViewType only returns the two types handled above, so one of the branches always
        // fills the row.
        return convertView;
    }

    /**
     * Called on every post bind with the comment button and that post's action_id. The subclass
     * decides what a tap does.
     */
    public abstract void commentIncident(TextView commentView, String action_id);
    /**
     * Called on every post bind with the praise button and that post's action_id, before getView
     * sets the button's background and enabled state.
     */
    public abstract void supportIncident(TextView supportView, String action_id);

    /**
     * View references for an announcement row, kept in the row's tag.
     */
    class AnnoHolder {
        TextView title;
        TextView circleTime;
        TextView circleContent;
    }

    /**
     * View references for a post row, kept in the row's tag so a rebind skips findViewById.
     */
    class CircleHolder {
        ImageView headImg;
        TextView name;
        TextView circleTime;
        TextView circleContent;
        CircleGridView imgView;
        TextView commentView;
        TextView supportView;
        ExpandHeightListView commentList;
        LinearLayout supportLay;
        FlowLayout supportFlowLay;
    }
}
