/*
 * Shows one contact passed in the launching Intent and offers actions on it. initContent inflates
 * the layout, binds the views and fills them from the "contact" extra. onClick then dispatches on
 * the tapped view's id to dial, send an SMS, create a notice for the contact, open their circle
 * rights, or close. Calls and SMS start only for a number that passes isValidPhone; otherwise a
 * toast reports a wrong number. The rights and notice actions read the user id from the contacter
 * field that showContact sets.
 */
package com.belvalin.ismileStudent.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.utils.ToastUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.activity.circle.CircleRightSetActivity;
import com.belvalin.ismileStudent.activity.notice.NoticeCreateStudentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ContactsDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView	parentView, saveButton, callButton, smsButton, noticeButton;

	private Contacter	contacter;

	private TextView	titleView, nameView, nickNameView, accountLabelView;

	private ImageView	rightImage, avatarView;

	private ImageView	backButton, typeImage;
	private TextView	accountView;
	private String		telephone, userName;
	private LinearLayout parentLayout;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// initViews finds and wires the views, so it must run before showContact, which
		// fills them from the contact.
		setContentView(R.layout.contact_detail);
		initViews();
		showContact();
	}

	private void showContact() {
		if (null != getIntent()) {
			// The launching Intent must carry a Contacter under "contact", as
			// ContactItemClickListener puts it. Without it contacter stays null and the getters
			// below throw NullPointerException.
			contacter = (Contacter) getIntent().getSerializableExtra("contact");
			userName = contacter.getUser_name();
			telephone = contacter.getTelephone();
			// An empty nickname shows a fixed placeholder. Otherwise the nick_name label string is
			// put in front of the nickname.
			nickNameView.setText(contacter.getUser_nickname().equals("") ? "没有昵称" : getResources().getString(R.string.nick_name) + contacter.getUser_nickname());
			// When the user name is empty the account label is hidden, and accountView shows
			// placeholder text instead of a name.
			if (StringUtils.isEmpty(userName)) {
				accountLabelView.setVisibility(View.GONE);
			} else {
				accountLabelView.setVisibility(View.VISIBLE);
			}

			accountView.setText(StringUtils.isEmpty(userName) ? "没有k学界账号" : userName);

			// The heading name falls back from the real name to the nickname to the user name. If
			// all three are empty, nameView keeps whatever text the layout gave it.
			if (StringUtils.isNotEmpty(contacter.getTrue_name())) {
				nameView.setText(contacter.getTrue_name());
			} else if (StringUtils.isNotEmpty(contacter.getUser_nickname())) {
				nameView.setText(contacter.getUser_nickname());
			} else if (StringUtils.isNotEmpty(userName)) {
				nameView.setText(userName);
			}

			if (StringUtils.isEqual(contacter.getTeacher_flag(), "1")) {
				typeImage.setVisibility(View.VISIBLE);
			} else {
				typeImage.setVisibility(View.GONE);
			}

			String userAvatar = contacter.getUser_avatar();

			// Loads the full-size avatar, unlike the list rows, which append "-thumbnail". A null
			// or empty URI and a failed load both show default_avatar, and the image is cached on
			// disk.
			imageLoader.displayImage(userAvatar, avatarView, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheOnDisk(true).build());

		}
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.contact_img);
		backButton = (ImageView) findViewById(R.id.back);
		nameView = (TextView) findViewById(R.id.contact_name);
		nickNameView = (TextView) findViewById(R.id.contact_nickname);
		parentLayout = (LinearLayout) findViewById(R.id.contact_parent_lay);
		parentView = (TextView) findViewById(R.id.contact_parent);
		accountView = (TextView) findViewById(R.id.contact_account);
		accountLabelView = (TextView) findViewById(R.id.contact_account_lab);
		rightImage = (ImageView) findViewById(R.id.title_right_img);
		typeImage = (ImageView) findViewById(R.id.contact_type_image);
		// The lock icon opens the contact's circle rights (CircleRightSetActivity).
		rightImage.setImageResource(R.drawable.lock);
		rightImage.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_content);
		callButton = (TextView) findViewById(R.id.contact_call);
		saveButton = (TextView) findViewById(R.id.contact_save);
		smsButton = (TextView) findViewById(R.id.contact_sms);
		noticeButton = (TextView) findViewById(R.id.contact_notice);

		titleView.setText(R.string.detail_inform);

		callButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		noticeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		rightImage.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Both this case and contact_notice read contacter, which showContact set during
		// initContent.
		case R.id.title_right_img:
			intent = new Intent(context, CircleRightSetActivity.class);
			intent.putExtra("userId", contacter.getUser_id());
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.contact_call:
			if (isValidPhone(telephone)) {
				// ACTION_DIAL opens the dialer with the number filled in but places no call, so
				// the CALL_PHONE permission is not needed.
				intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + telephone));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				ToastUtils.show(this, getResources().getString(R.string.phone_num_wrong));
			}

			break;
		case R.id.contact_sms:
			if (isValidPhone(telephone)) {
				// ACTION_SENDTO with an "smsto:" URI opens an SMS app addressed to the number,
				// with an empty body.
				intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("smsto:" + telephone));
				startActivity(intent);
			} else {
				ToastUtils.show(this, getResources().getString(R.string.phone_num_wrong));
			}
			break;
		case R.id.contact_notice:
			intent = new Intent(context, NoticeCreateStudentActivity.class);
			intent.putExtra("student_account_id", contacter.getUser_id());
			startActivity(intent);
			break;

		}
	}

	// 判断是否为手机号，正则表达式
	private boolean isValidPhone(String str) {
		// Null or empty input returns false before matching. matches() needs the whole string to
		// fit: 11 digits, starting with 1 then 3 to 9. So "13812345678" and "17012345678" pass,
		// while "12012345678" and "1381234567" fail.
		boolean flag = false;
		if (TextUtils.isEmpty(str)) {
			return flag;
		} else {
			flag = str.matches("[1][3-9]\\d{9}");
		}
		return flag;
	}

}
