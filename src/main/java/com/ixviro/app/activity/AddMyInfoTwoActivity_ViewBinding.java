/*
 * Connects AddMyInfoTwoActivity to its layout. The constructor looks up four text views, stores
 * them in the activity's fields and gives each a debounced listener that forwards the click to
 * onViewClicked. unbind reverses this once, clearing the fields and detaching the listeners.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class AddMyInfoTwoActivity_ViewBinding implements Unbinder {
  private AddMyInfoTwoActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view7f0902a2;

  private View view7f0902fb;

  private View view7f090269;

  private View view7f0902bd;

  public AddMyInfoTwoActivity_ViewBinding(AddMyInfoTwoActivity target) {
    // With no root given, each id is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddMyInfoTwoActivity_ViewBinding(final AddMyInfoTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    view7f0902a2 = view;
    // The debouncing listener ignores extra clicks until the main thread has moved past the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMyInfoTwoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeight = null;
    target.tvWeight = null;
    target.tvArea = null;
    target.tvNext = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
  }
}
