/*
 * Lets the student change their true name, following the same steps as the nickname screen. The
 * old value comes from the "true_name" extra and prefills the field. On send, the trimmed input is
 * rejected if it is empty or unchanged; otherwise SaveTrueNameTask is started with this activity
 * and the new value.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class TrueNameActivity extends BaseActivity {
    private TextView titleText;
    private EditText trueNameEdit;
    private Button sendButton;
    private ImageView backButton;
    private String oldTrueName;
    String userId;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_true_name);
        // The user id is read from the session once and kept for the save task.
        userId = userManager.getSession().userId().get();
        // Here readExtras reads the extra and initViews binds and prefills the views, so
        // this order is required. Swapped, the field would never be prefilled.
        readExtras();
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_content);
        trueNameEdit = (EditText) findViewById(R.id.true_name_edit);
        sendButton = (Button) findViewById(R.id.true_name_send_btn);
        backButton = (ImageView) findViewById(R.id.back);
        titleText.setText(R.string.modify_truename);
        if (StringUtils.isNotEmpty(oldTrueName)) {
            trueNameEdit.setText(oldTrueName);
            // Places the cursor at the end of the prefilled name.
            trueNameEdit.setSelection(oldTrueName.length());
        }
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void readExtras() {
        // The null check on the intent leaves oldTrueName null, so nothing is prefilled and any
        // non-empty input counts as changed.
        if (getIntent() != null) oldTrueName = getIntent().getStringExtra("true_name");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == sendButton) {
            submitTrueName();
        }
    }

    /**
     * Example: with old name "Li", input "  Li" trims to "Li" and gives the "true name unchanged"
     * toast, while an all-space input trims to empty and gives the "true name cannot be empty"
     * toast.
     */
    private void submitTrueName() {
        String trueNameValue = getTrimmedText(trueNameEdit);
        if (StringUtils.isEmpty(trueNameValue)) {
            Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEqual(trueNameValue, oldTrueName)) {
            Toast.makeText(this, "您的真实姓名没有变化", Toast.LENGTH_SHORT).show();
        } else {
            SaveTrueNameTask task = new SaveTrueNameTask(TrueNameActivity.this, trueNameValue);
            task.execute();
        }
    }
}
