/*
 * Click listener for a banner item: it joins the class whose ID comes from its BannerCourseResult,
 * by calling the fragment's joinClass.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;

import com.belvalin.foundation_util.model.result.BannerCourseResult;

class BannerClickListener implements View.OnClickListener {

    final HomeCourseFragment fragment;
    final BannerCourseResult result;

    BannerClickListener(HomeCourseFragment fragment, BannerCourseResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        fragment.joinClass(result.getID());
    }
}
