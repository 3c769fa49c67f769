/*
 * Lets the student pick a gender from two radio buttons. The value arrives as the "sex" extra ("0"
 * male, "1" female) and is shown as a check-mark drawable on the matching button.
 * SexChooseListener is attached to the group with this activity, and the submit button starts
 * SaveSexTask with the activity.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class SexChooseActivity extends BaseActivity {
    private TextView titleText;
    private RadioGroup sexGroup;
    RadioButton maleButton;
    RadioButton femaleButton;
    private ImageView backButton;
    private Button submitButton;
    /**
     * Any missing value or value other than "0" or "1" leaves both buttons without a mark.
     */
    String currentSex;
    private static final int OPTION_COUNT = 4;
    String userId;
    Handler uiHandler;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.sex_choose_activity);
        context = this;
        uiHandler = new Handler();
        userId = userManager.getSession().userId().get();
        // currentSex must be read before initViews, which uses it to pick the initial check
        // mark.
        readExtras();
        initViews();
    }

    private void readExtras() {
        currentSex = getIntent().getStringExtra("sex");
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_content);
        sexGroup = (RadioGroup) findViewById(R.id.sex_choose_group);
        maleButton = (RadioButton) findViewById(R.id.sex_choose_radio_btn1);
        femaleButton = (RadioButton) findViewById(R.id.sex_choose_radio_btn2);
        submitButton = (Button) findViewById(R.id.nick_submit_but);
        backButton = (ImageView) findViewById(R.id.back);
        titleText.setText("性别选择");
        // Only the check-mark drawable is set here; the radio buttons' checked state is not
        // changed.
        if (StringUtils.isEqual(currentSex, "0")) {
            showCheckedSex(maleButton, femaleButton);
        } else if (StringUtils.isEqual(currentSex, "1")) {
            showCheckedSex(femaleButton, maleButton);
        }
        // The listener is attached after the initial mark is drawn, so that drawing does not pass
        // through it.
        sexGroup.setOnCheckedChangeListener(new SexChooseListener(this));
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    // Shows the check mark on the chosen button and clears it from the other one
    void showCheckedSex(RadioButton checkedButton, RadioButton otherButton) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_set_choose);
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkedButton.setCompoundDrawables(null, null, drawable, null);
        // Passing null clears the mark, so at most one button shows it after each call.
        otherButton.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            submitSex();
        }
    }

    /**
     * Unlike the name screens, no check against currentSex is made; submit always starts the save
     * task.
     */
    private void submitSex() {
        SaveSexTask task = new SaveSexTask(this);
        task.execute();
    }
}
