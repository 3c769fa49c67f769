/*
 * Shows an edit field for a personal signature with SignTextWatcher attached. The count label and
 * the 25-character limit are package-visible fields that the watcher can reach through the
 * activity. The send and back buttons both only close the screen.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class SignActivity extends BaseActivity {
    private TextView titleText;
    TextView signCountText;
    private ImageView backButton;
    private EditText signEdit;
    private Button sendButton;
    /**
     * Not read within this class; its only reader can be code holding a reference to the activity.
     */
    int maxSignLength = 25;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.sign_activity);
        // signEdit is bound in initViews, so that must run before the watcher is attached.
        initViews();
        initListeners();
    }

    private void initListeners() {
        signEdit.addTextChangedListener(new SignTextWatcher(this));
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_content);
        signCountText = (TextView) findViewById(R.id.sign_total_tv);
        signEdit = (EditText) findViewById(R.id.sign_modify_edit);
        backButton = (ImageView) findViewById(R.id.back);
        sendButton = (Button) findViewById(R.id.sign_send_btn);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        titleText.setText("个性签名");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Send and back are handled the same way: each only finishes the activity.
        if (v == sendButton || v == backButton) {
            finish();
        }
    }
}
