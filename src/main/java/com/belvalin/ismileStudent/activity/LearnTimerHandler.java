package com.belvalin.ismileStudent.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Advances study counters by one per message. Each message with what == 1 adds one to both the
 * node and the path counters, writes them to studyCache, and mirrors them in the activity's
 * nodeSeconds and pathSeconds fields. Whatever sends these messages decides how often they tick.
 */
class LearnTimerHandler extends Handler {

    final BaseActivity activity;

    LearnTimerHandler(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both counters are read back from studyCache before incrementing, so its stored
            // values, not the activity's fields, are the source.
            case 1:
                activity.nodeSeconds = activity.studyCache.getNodeSeconds();//本节点已学秒数
                activity.nodeSeconds++;
                activity.studyCache.setNodeSeconds(activity.nodeSeconds);
                activity.pathSeconds = activity.studyCache.getPathSeconds();
                activity.pathSeconds++;
                activity.studyCache.setPathSeconds(activity.pathSeconds);
                break;
            // Any other what is ignored.
            default:
                break;
        }
        // Handler's own handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(msg);
    }
}
