/*
 * Connects the five view fields of WeightCheckRemindActivity to layout views by id for
 * ButterKnife.bind(this), and clears them on unbind.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class WeightCheckRemindActivity_ViewBinding implements Unbinder {
  private WeightCheckRemindActivity target;

  public WeightCheckRemindActivity_ViewBinding(WeightCheckRemindActivity target) {
    // With only the activity given, ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WeightCheckRemindActivity_ViewBinding(WeightCheckRemindActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WeightCheckRemindActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvArea = null;
    target.tvTime = null;
    target.tvTips = null;
    target.cbSwitch = null;
  }
}
