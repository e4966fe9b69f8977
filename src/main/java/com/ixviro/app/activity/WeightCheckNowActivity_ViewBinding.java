/*
 * Connects a WeightCheckNowActivity to the views of its layout and later releases them. The
 * constructor looks up each required view by id in the source view and stores it in the matching
 * activity field. It also wires the one clickable text view to the activity's no-argument
 * onViewClicked. unbind may run only once; afterwards the activity fields are null and the click
 * listener is removed.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class WeightCheckNowActivity_ViewBinding implements Unbinder {
  private WeightCheckNowActivity target;

  private View view7f0902b7;

  /**
   * Searches the window's decor view, so it can find the views only after the activity's content
   * layout has been set.
   */
  public WeightCheckNowActivity_ViewBinding(WeightCheckNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightCheckNowActivity_ViewBinding(final WeightCheckNowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the source or the view has another
    // type, so a layout change that drops one of these ids breaks binding at once.
    target.linearCheckReady = Utils.findRequiredViewAsType(source, R.id.linear_check_ready, "field 'linearCheckReady'", LinearLayout.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'ivWave1'", ImageView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'ivWave2'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_check_tips, "field 'tvCheckTips'", TextView.class);
    target.relChecking = Utils.findRequiredViewAsType(source, R.id.rel_checking, "field 'relChecking'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_health_data, "field 'tvLookHealthData' and method 'onViewClicked'");
    target.tvLookHealthData = Utils.castView(view, R.id.tv_look_health_data, "field 'tvLookHealthData'", TextView.class);
    // Kept so unbind can detach the listener later.
    view7f0902b7 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightCheckNowActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearCheckReady = null;
    target.ivWave = null;
    target.ivWave1 = null;
    target.ivWave2 = null;
    target.tvValue = null;
    target.tvCheckTips = null;
    target.relChecking = null;
    target.tvLookHealthData = null;
    target.tvTips = null;

    // Removing the listener stops the view from reaching the activity through the anonymous
    // listener.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
  }
}
