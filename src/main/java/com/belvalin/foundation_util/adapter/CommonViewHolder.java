/*
 * Ties a holder to its row view through the view's tag, so a recycled row brings its cached child
 * lookups back with it.
 */
package com.belvalin.foundation_util.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A row's view, with its child views cached by id; kept as the row's tag. */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Not attached to parent here, since the list attaches rows itself, but parent still
        // supplies the layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a holder is not reused; a fresh row is inflated in its
        // place.
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(context, parent, layoutId);
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id caches null, so later lookups of it search the tree again; the
            // unchecked cast below fails in the caller if V is the wrong type.
            views.put(id, view);
        }
        return (V) view;
    }
}
