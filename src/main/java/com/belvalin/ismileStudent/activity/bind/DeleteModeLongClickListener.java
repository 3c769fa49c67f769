package com.belvalin.ismileStudent.activity.bind;

import android.view.View;

import com.belvalin.foundation_ui.bind.BindGridItemView;

class DeleteModeLongClickListener implements View.OnLongClickListener {
    private final BindingActivity.BindingGridAdapter adapter;

    private final BindGridItemView itemView;

    DeleteModeLongClickListener(BindingActivity.BindingGridAdapter adapter, BindGridItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only mode 0 reveals the delete icon, and nothing here hides it again.
        if (adapter.mode == 0) {
            itemView.getDeleteImage().setVisibility(View.VISIBLE);
        }
        // Consumed, so the release does not also click the cell, which would hide the icon again.
        return true;
    }
}
