/*
 * Runs a full-screen image viewer. onCreate reads the URL array and start index from the intent
 * and builds a ViewPager whose adapter creates one ImageView per URL on demand. It then lays a
 * page counter over the pager's bottom centre. Each page's image goes through load(), a tap on it
 * finishes the activity, and page changes rewrite the counter as position plus one over the total.
 */
package com.belvalin.foundation_ui.imageZoom;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.foundation_ui.ViewKit;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows the images of extra "image_urls" (String[]) one per page, from "image_index"; a tap closes it. */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] extra = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so the adapter reports zero pages instead of
        // failing on null.
        final String[] urls = extra != null ? extra : new String[0];
        final TextView indicator = ViewKit.text(this, "", 16, Color.WHITE);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                // Loading happens as the pager creates each page, not for all URLs up front.
                load(urls[position], image);
                new PhotoViewAttacher(image).setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        // Clamps the index into the array: with 3 URLs, 7 becomes 2 and -1 becomes 0; with none,
        // min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("image_index", 0), urls.length - 1));
        pager.setCurrentItem(index);
        // Set directly because onPageSelected does not fire when the start index equals the
        // current item, e.g. 0; an empty array leaves the counter blank.
        indicator.setText(urls.length > 0 ? (index + 1) + "/" + urls.length : "");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        int pad = ViewKit.dp(this, 16);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private static void load(String url, ImageView image) {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, image);
        } else if (url != null && url.startsWith("file://")) {
            image.setImageURI(Uri.parse(url));
        }
    }
}
