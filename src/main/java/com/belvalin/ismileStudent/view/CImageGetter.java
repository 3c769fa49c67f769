/*
 * Supplies images for HTML that is rendered into a TextView. getDrawable returns a drawable at
 * once that shows a bundled placeholder bitmap, then starts an asynchronous load of the image URL
 * through Universal Image Loader. When the load succeeds, the bitmap is capped to 200 dp on each
 * side and swapped into that same drawable object. The TextView's text is then set again so its
 * layout picks up the new size.
 */
package com.belvalin.ismileStudent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.ismileStudent.R;

public class CImageGetter implements Html.ImageGetter {

    Context context;
    TextView textView;

    public CImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The listener keeps a reference to this object and changes it later, so the span that
        // Html builds around it shows the loaded image once it arrives.
        final URLDrawable drawable = new URLDrawable();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.refresh_2x);
        drawable.bitmap = bitmap;
        // The bounds start at the placeholder's size so that space is reserved in the text before
        // the real image is loaded.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        textView.invalidate();
        // Setting the same text again makes the TextView lay out its spans again, using the
        // drawable's current bounds.
        textView.setText(textView.getText());

        ImageLoader.getInstance().loadImage(source, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.refresh_2x)
                .build(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap bitmap) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // If either side exceeds the pixel size that dip2px gives for 200 dp, both sides
                // are set to that size. For example, with a limit of 400, a 600 x 300 bitmap
                // becomes 400 x 400.
                if (width > ScreenUtils.dip2px(context, 200)
                        || height > ScreenUtils.dip2px(context, 200)) {
                    width = ScreenUtils.dip2px(context, 200);
                    height = ScreenUtils.dip2px(context, 200);
                    bitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
                }
                drawable.bitmap = bitmap;
                drawable.setBounds(0, 0, width, height);
                textView.invalidate();
                textView.setText(textView.getText());
            }

            // On failure the drawable keeps the placeholder bitmap and bounds.
            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });

        return drawable;
    }

    /**
     * Draws whatever the bitmap field holds at the top-left of the canvas, and draws nothing while
     * it is null.
     */
    public static class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

}
