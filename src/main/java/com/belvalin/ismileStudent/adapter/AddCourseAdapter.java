/*
 * Binds Course items to the rows of a CommonAdapter list. Each convert call fills one row through
 * the CommonViewHolder: course name, knowledge-point count, update date, student count and cover
 * image. Every field is set again on each call, so nothing from a previous course remains in a
 * reused row.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.common.date.DateUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.Course;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 变更授课适配器
 */
public class AddCourseAdapter extends CommonAdapter<Course> {

    private Context mContext;

    /**
     * One shared Universal Image Loader instance, which must be initialised before displayImage is
     * first called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public AddCourseAdapter(Context context, int layoutId, List<Course> lists) {
        super(context, layoutId, lists);
        this.mContext = context;
    }

    @Override
    public void convert(CommonViewHolder helper, final Course item, int position) {
        TextView typeName = helper.getView(R.id.add_course_type);
        ImageView headImg = helper.getView(R.id.add_course_head);
        TextView knowledgeCount = helper.getView(R.id.add_course_knowledge_count);
        TextView createTime = helper.getView(R.id.add_course_time);
        TextView userCount = helper.getView(R.id.add_course_user_count);

        typeName.setText(item.getCourseName());
        knowledgeCount.setText("共" + item.getKnowlTotal() + "个知识点");
        // If getUdate returns a String, it must parse as a decimal long, or Long.valueOf throws
        // NumberFormatException.
        createTime.setText(DateUtils.formatDate(Long.valueOf(item.getUdate())));
        userCount.setText(item.getStudentTotal() + "人");
        // The same placeholder covers the loading, empty-URI and failed-load states, so a reused
        // row shows it instead of the previous cover. cacheOnDisk keeps downloaded covers on disk.
        imageLoader.displayImage(item.getCourseImg(), headImg,
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_no_picture_kaixue)
                        .showImageOnLoading(R.drawable.ic_no_picture_kaixue)
                        .showImageOnFail(R.drawable.ic_no_picture_kaixue).cacheOnDisk(true).build());
    }

}
