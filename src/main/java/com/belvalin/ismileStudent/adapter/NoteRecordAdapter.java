/*
 * Binds note rows, showing each note's content as HTML-formatted text in one TextView.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.belvalin.foundation_util.adapter.CommonAdapter;
import com.belvalin.foundation_util.adapter.CommonViewHolder;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.model.Note;

import java.util.List;

public class NoteRecordAdapter extends CommonAdapter<Note> {

    private Context mContext;

    public NoteRecordAdapter(Context context, int layoutId, List<Note> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    public void convert(CommonViewHolder holder, final Note item, int pos) {
        TextView content = holder.getView(R.id.note_record_content);
        // Html.fromHtml renders tags as styling, so content such as "<b>x</b>" shows a bold x
        // without the tags.
        content.setText(Html.fromHtml(item.getContent()));
    }
}
