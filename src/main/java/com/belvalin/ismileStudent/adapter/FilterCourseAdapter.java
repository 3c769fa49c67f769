/*
 * Hand-written BaseAdapter for course filter chips that reuses the filter_contact_item layout. It
 * tracks a single selected position itself instead of flags on the items: the row at
 * currentPosition gets the highlighted background with white text, every other row the plain
 * background with black text. setAdapterDatas replaces the list and refreshes; setCurrentPosition
 * changes the selection without refreshing.
 */
package com.belvalin.ismileStudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvalin.foundation_util.model.result.SimpleCourseResult;
import com.belvalin.ismileStudent.R;

import java.util.List;

public class FilterCourseAdapter extends BaseAdapter {

    private List<SimpleCourseResult> courseBeans;

    private Context mContext;

    /**
     * -1 means no row is selected, since no list position equals -1.
     */
    private int currentPosition = -1;

    public FilterCourseAdapter(Context context, List<SimpleCourseResult> list) {
        this.mContext = context;
        this.courseBeans = list;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows.
        return courseBeans == null || courseBeans.size() == 0 ? 0 : courseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; callers must pass a position below getCount.
        return courseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so the list redraws; currentPosition
     * is kept, so it may then point at a different course in the new list.
     */
    public void setAdapterDatas(List<SimpleCourseResult> list) {
        this.courseBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View-holder pattern: inflate and cache the TextView in the tag only when no recycled
        // view is given, otherwise reuse the cached holder and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with false gives the row layout params from the parent without
            // attaching it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_contact_item, parent, false);
            holder.contentView = ((TextView) convertView.findViewById(R.id.filter_contact_view));
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        holder.contentView.setText(courseBeans.get(position).getCOURSE_NAME());
        // Example: after setCurrentPosition(2) and a refresh, row 2 is drawn highlighted with
        // white text, and every other row, recycled ones included, is reset to the plain style.
        if (position == currentPosition) {
            holder.contentView.setBackgroundResource(R.drawable.icon_select_class_bg_cut_2x_133);
            holder.contentView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.contentView.setBackgroundResource(R.drawable.icon_select_class_bg_cut_2x_141);
            holder.contentView.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        return convertView;
    }

    class ViewHolder {
        TextView contentView;
    }

    /**
     * Stores the selection without notifying; the caller must call notifyDataSetChanged for the
     * highlight to move.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
