/*
 * Attaches a GestureDetector to an ImageView through its touch listener and calls the tap listener
 * on each single tap. The listener may be set after construction, since it is read at tap time.
 */
package com.belvalin.foundation_ui.imageZoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Reports single taps on an ImageView, with the tap's place as fractions of the view's size. */
public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private OnPhotoTapListener listener;

    public PhotoViewAttacher(final ImageView view) {
        final GestureDetector detector = new GestureDetector(view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true from onDown claims the gesture; without it the view would
                        // not receive the rest of the touch, and no tap would be seen.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (listener != null) {
                            // Positions are divided by the size, using at least 1 so there is no
                            // division by zero before layout: a tap at (150, 60) on a 300x240 view
                            // gives (0.5, 0.25).
                            listener.onPhotoTap(view, e.getX() / Math.max(1, view.getWidth()),
                                    e.getY() / Math.max(1, view.getHeight()));
                        }
                        return true;
                    }
                });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }
}
