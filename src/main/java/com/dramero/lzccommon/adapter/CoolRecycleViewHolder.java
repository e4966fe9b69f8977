/*
 * A ViewHolder that caches child views by id, so a recycled row that is bound again skips
 * findViewById.
 */
package com.dramero.lzccommon.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CoolRecycleViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CoolRecycleViewHolder(View itemView) {
        super(itemView);
    }

    /** The item view's child with this id, looked up once. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null and looked up again on the next call. The cast is
            // unchecked, so a wrong V fails with ClassCastException at the caller.
            views.put(viewId, view);
        }
        return (V) view;
    }
}
