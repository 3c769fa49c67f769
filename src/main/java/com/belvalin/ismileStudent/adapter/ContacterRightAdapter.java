/*
 * Binds one contact row with avatar, display name and a selection icon. The avatar is loaded from
 * its URL through the shared ImageLoader or falls back to the default resource; the name prefers
 * nickname over user name; the icon is chosen from the contact state string.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.ismileStudent.R;

import java.util.List;

public class ContacterRightAdapter extends CommonAdapter<Contacter> {

    private ImageLoader imageLoader = ImageLoader.getInstance();


    public ContacterRightAdapter(Context context, int layoutId, List<Contacter> datas) {

        super(context, layoutId, datas);
    }

    @Override
    public void convert(CommonViewHolder holder, final Contacter item, int pos) {
        ImageView imgHead = holder.getView(R.id.circle_contact_right_img);
        ImageView imgState = holder.getView(R.id.circle_contact_right_check_img);
        TextView name = holder.getView(R.id.student_right_name);

        // An empty URL sets the default avatar directly instead of asking the loader, so no
        // earlier image stays in the view.
        String url = item.getUser_avatar();
        if (StringUtils.isNotEmpty(url)) {
            imageLoader.displayImage(url, imgHead);
        } else {
            imgHead.setImageResource(R.drawable.default_avatar);
        }

        // Nickname wins over user name; if both are empty no setText runs and the name view keeps
        // its current text.
        if (StringUtils.isNotEmpty(item.getUser_nickname())) {
            name.setText(item.getUser_nickname());
        } else if (StringUtils.isNotEmpty(item.getUser_name())) {
            name.setText(item.getUser_name());
        }

        // State "0" shows the plain select icon and "1" the focused student icon; any other state
        // value leaves the icon unchanged.
        if (StringUtils.isEqual(item.getContactState(), "0")) {
            imgState.setImageResource(R.drawable.contact_select);
        } else if (StringUtils.isEqual(item.getContactState(), "1")) {
            imgState.setImageResource(R.drawable.contact_select_stu_focus);
        }
    }
}
