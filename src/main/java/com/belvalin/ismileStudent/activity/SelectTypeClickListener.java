/*
 * On click, stores the type string given at construction as the activity's selected type and then
 * calls updateTypeColors, which therefore sees the new value.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

class SelectTypeClickListener implements View.OnClickListener {
    final SquareTypeListActivity activity;
    final String type;

    SelectTypeClickListener(SquareTypeListActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.selectedType = type;
        activity.updateTypeColors();
    }

}
