package com.belvalin.ismileStudent.activity;

import android.view.MotionEvent;
import android.view.View;

class SquareTouchListener implements View.OnTouchListener {
    final SquareTypeListActivity activity;

    SquareTouchListener(SquareTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // autoScroll is false while a finger is down or moving, and true after up, cancel or any other
        // action; SquareScrollHandler does not scroll while it is false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                activity.autoScroll = true;
                break;
            case MotionEvent.ACTION_MOVE:
                activity.autoScroll = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                activity.autoScroll = true;
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

}
