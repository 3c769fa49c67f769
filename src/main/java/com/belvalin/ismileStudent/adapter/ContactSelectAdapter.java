/*
 * Shows a contact's avatar in a single image view for a contact-selection list: a non-empty avatar
 * URL is loaded through the shared ImageLoader, otherwise the default avatar resource is set
 * directly.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.ismileStudent.R;

import java.util.List;

public class ContactSelectAdapter extends CommonAdapter<Contacter> {

    private Context mContext;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ContactSelectAdapter(Context context, int layoutId, List<Contacter> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final Contacter item, int pos) {
        ImageView imgState = holder.getView(R.id.contact_right_img);
        // Setting the default in the else branch means an empty URL never leaves an earlier image
        // in this view.
        if (StringUtils.isNotEmpty(item.getUser_avatar())) {
            // No display options are passed, so the loader's configured defaults apply to this
            // request.
            imageLoader.displayImage(item.getUser_avatar(), imgState);
        } else {
            imgState.setImageResource(R.drawable.default_avatar);
        }

    }
}
