package com.belvalin.ismileStudent.activity.myself;

import android.os.Bundle;
import android.view.View;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 通讯录: the contacts screen opened from the mine tab. It is the same screen as the contacts tab,
 * contact.ContactsFragment (load and search contacts, pull to refresh and load more, the letter
 * index, the filter, opening a contact), which its layout holds; this activity adds the header's
 * back image.
 */
public class ContactListActivity extends BaseActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {

		setContentView(R.layout.contact_list_activity);

		HeaderView headerView = (HeaderView) findViewById(R.id.contact_header_view);
		headerView.getLeftImage().setVisibility(View.VISIBLE);
		headerView.getLeftImage().setOnClickListener(new LeftImageClickListener());
	}

	private class LeftImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

}
