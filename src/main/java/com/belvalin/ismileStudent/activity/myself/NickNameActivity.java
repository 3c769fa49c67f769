/*
 * Lets the student change their nickname. The current value arrives as the "nick_name" extra and
 * is prefilled with the cursor at its end. On send, the trimmed input is rejected if it is empty
 * or unchanged; otherwise NickNameUpdateTask is started with this activity and the new value.
 */
package com.belvalin.ismileStudent.activity.myself;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class NickNameActivity extends BaseActivity {
    private TextView titleText;
    private EditText nickNameEdit;
    private Button sendButton;
    private ImageView backButton;
    private String oldNickName;
    String userId;
    Handler uiHandler;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.nick_name_activity);
        context = this;
        uiHandler = new Handler();
        // The session user id is read once at creation and kept for the update task to use.
        userId = userManager.getSession().userId().get();
        // The extra must be read before the views are filled, because initViews prefills the
        // field from oldNickName.
        readExtras();
        initViews();
    }

    private void readExtras() {
        oldNickName = getIntent().getStringExtra("nick_name");
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_content);
        nickNameEdit = (EditText) findViewById(R.id.nick_name_edit);
        sendButton = (Button) findViewById(R.id.nick_send_btn);
        backButton = (ImageView) findViewById(R.id.back);
        titleText.setText("昵称修改");
        if (StringUtils.isNotEmpty(oldNickName)) {
            nickNameEdit.setText(oldNickName);
            // Puts the cursor after the last character so typing continues the old name.
            nickNameEdit.setSelection(oldNickName.length());
        }
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, then back and send are handled here.
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == sendButton) {
            submitNickName();
        }
    }

    /**
     * The comparison uses the trimmed input. For example, with old name "Tom", typing " Tom "
     * trims to "Tom" and gives the "nickname unchanged" toast without starting a request.
     */
    private void submitNickName() {
        String nickValue = getTrimmedText(nickNameEdit);
        if (StringUtils.isEmpty(nickValue)) {
            Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEqual(nickValue, oldNickName)) {
            Toast.makeText(context, "您的昵称没有变化", Toast.LENGTH_SHORT).show();
        } else {
            NickNameUpdateTask task = new NickNameUpdateTask(this, nickValue);
            task.execute();
        }
    }

}
