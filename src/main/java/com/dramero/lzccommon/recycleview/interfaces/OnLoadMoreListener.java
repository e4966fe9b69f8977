/*
 * Called by LRecyclerView when the list comes to rest at its end and more rows may be loaded.
 */
package com.dramero.lzccommon.recycleview.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
