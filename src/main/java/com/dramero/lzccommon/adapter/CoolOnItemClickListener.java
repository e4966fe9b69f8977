/*
 * Receives taps on adapter rows, with the adapter position at the moment of the tap.
 */
package com.dramero.lzccommon.adapter;

import android.view.View;

public interface CoolOnItemClickListener {

    void onItemClick(int position);

    void onItemLongClick(View v, int position);
}
