/*
 * Connects GuestActivity's annotated fields to views found under a root view and sends
 * submit-button clicks to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the same fields and removes the listener.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  private View viewTvSubmit;

  public GuestActivity_ViewBinding(GuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestActivity_ViewBinding(final GuestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, when the id is missing or the
    // view has another type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so that unbind can remove the click listener.
    viewTvSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap opens a
    // single AddGuestActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.tvSubmit = null;
    target.linearNoData = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
