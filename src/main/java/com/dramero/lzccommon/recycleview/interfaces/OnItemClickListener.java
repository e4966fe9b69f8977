/*
 * Callback for a tap on a list row, given the row's position in the inner adapter, with the header
 * not counted.
 */
package com.dramero.lzccommon.recycleview.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
