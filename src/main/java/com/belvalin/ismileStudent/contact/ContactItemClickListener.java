/*
 * Opens the detail screen for a tapped contact row. It takes the Contacter at the tapped position
 * from the screen's adapter and passes it as the "contact" extra, the key ContactsDetailActivity
 * reads it back from.
 */
package com.belvalin.ismileStudent.contact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvalin.foundation_util.model.Contacter;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactsScreen	screen;

	public ContactItemClickListener(ContactsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's current item list, which filterContacters can replace
		// with a filtered list, so the lookup goes through the adapter and not through the loaded
		// list.
		Contacter contacter = (Contacter) screen.getAdapter().getItem(position);
		Intent intent = new Intent(screen.getContext(), ContactsDetailActivity.class);
		intent.putExtra("contact", contacter);
		screen.getContext().startActivity(intent);
	}

}
