/*
 * Connects WeightCheckHistoryActivity's annotated fields to views in its layout and wires the
 * empty view's click to onViewClicked. Construction looks up each view under a root and fails when
 * a required view is missing or of the wrong type. unbind reverses this once, clearing the fields
 * and the listener.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.ixviro.app.R;

public class WeightCheckHistoryActivity_ViewBinding implements Unbinder {
  private WeightCheckHistoryActivity target;

  private View view7f0900bf;

  public WeightCheckHistoryActivity_ViewBinding(WeightCheckHistoryActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WeightCheckHistoryActivity_ViewBinding(final WeightCheckHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    // The empty view is looked up once and serves both the field and the click binding. The
    // debounced listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeightCheckHistoryActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
