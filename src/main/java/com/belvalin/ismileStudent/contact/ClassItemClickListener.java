/*
 * Toggles the selection flag of the tapped class in the filter screen's class list and redraws it;
 * each row flips on its own, so a second tap clears it and several classes can be selected
 * together.
 */
package com.belvalin.ismileStudent.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * 过滤联系人页面班级选择事件响应。
 */
class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final FilterContactActivity activity;

    ClassItemClickListener(FilterContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.classes.get(position).isSelect()) {
            activity.classes.get(position).setIsSelect(false);
        } else {
            activity.classes.get(position).setIsSelect(true);
        }
        // Redraws through classAdapter, the same adapter ClassListUpdater notifies after
        // refilling classes.
        activity.classAdapter.notifyDataSetChanged();
    }
}
