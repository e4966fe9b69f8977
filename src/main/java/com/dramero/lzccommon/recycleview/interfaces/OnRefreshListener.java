/*
 * Called by LRecyclerView when the user lets go of a long enough pull, or when refresh() is
 * called.
 */
package com.dramero.lzccommon.recycleview.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
