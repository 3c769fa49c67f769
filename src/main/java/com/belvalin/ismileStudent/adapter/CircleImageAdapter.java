/*
 * Grid adapter for a post's pictures. Each cell is a square ImageView whose size shrinks as the
 * picture count grows, loaded from a URL or a local file path. imagePaths is built once in the
 * constructor from the same list. A tap sends it to ImagePagerActivity together with the tapped
 * position, so the viewer can page through every picture.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_ui.imageZoom.ImagePagerActivity;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.ismileStudent.R;

import java.util.List;

/**
 * 发布事实显示的图片适配器
 */
public class CircleImageAdapter extends BaseAdapter {
	Context mContext;
    private List<ResourceRequest> images;
    String[] imagePaths;
    private ImageLoader imageLoader;

    public CircleImageAdapter(Context context, List<ResourceRequest> images) {
        this.imageLoader = ImageLoader.getInstance();
        this.mContext = context;
        this.images = images;
        // With a null list, imagePaths stays null and getCount returns 0, so no cell is ever
        // built.
        if(images!=null){
            this.imagePaths = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imagePaths[i] = images.get(i).getImagePath();
            }
        }

    }

    public int getCount() {
        return images != null ? images.size() : 0;
    }

    public Object getItem(int position) {
        return images.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on every call and convertView is not used, so no old image or
        // listener carries over into a cell.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int count = getCount();
        int pix = 0;
        // Cell side in dp: 1 picture gives 160, 2 to 4 give 120, and 5 or more give 80. With 5
        // pictures the side is 80dp, which is 240 pixels at a display density of 3.0.
        if(count==1){
            pix = 160;
        }else if (count > 1&&count<5) {
            pix = 120;
        }else if(count>4){
            pix = 80;
        }
        // applyDimension multiplies the dp value by the display density to get pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pix, mContext
                .getResources().getDisplayMetrics());
        imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        String path = images.get(position).getImagePath();
        if(path.startsWith("http://") || path.startsWith("https://")){
            imageLoader.displayImage(path, imageView,
                    new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_no_picture_kaixue_120x120).showImageOnLoading(R.drawable.ic_no_picture_kaixue_120x120)
                            .showImageOnFail(R.drawable.ic_no_picture_kaixue_120x120).considerExifParams(true).cacheOnDisk(true).build());
        }else {
            path = "file://" + path;
            imageLoader.displayImage(path, imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", imagePaths);
                // position is final so that the anonymous listener can capture it.
                intent.putExtra("image_index", position);
                mContext.startActivity(intent);
            }
        });
        return imageView;
    }

}
