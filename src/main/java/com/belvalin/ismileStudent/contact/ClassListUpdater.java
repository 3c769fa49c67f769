/*
 * Replaces the filter screen's class list with the classes of a parsed SimpleKnowlAddClassesResult
 * and has classAdapter redraw; ClassListCallback posts it to the UI thread.
 */
package com.belvalin.ismileStudent.contact;

import com.belvalin.foundation_util.model.result.SimpleClassesItem;
import com.belvalin.foundation_util.model.result.SimpleKnowlAddClassesResult;

import java.util.List;

/**
 * 班级列表在UI线程更新器。
 */
class ClassListUpdater implements Runnable {

    final ClassListCallback callback;
    final SimpleKnowlAddClassesResult result;

    ClassListUpdater(ClassListCallback callback, SimpleKnowlAddClassesResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Clearing first drops the old classes together with their selection flags; an empty
        // classArr leaves the list empty.
        callback.task.activity.classes.clear();
        List<SimpleClassesItem> classArr = result.getClassArr();
        callback.task.activity.classes.addAll(classArr);
        callback.task.activity.classAdapter.notifyDataSetChanged();
    }
}
