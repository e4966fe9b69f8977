/*
 * Connects the activity's two required view fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.ixviro.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.ixviro.app.R;

/**
 * Looks up the tab strip and the pager under the decor view.
 */
public class HealthDataActivity_ViewBinding implements Unbinder {
  private HealthDataActivity target;

  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // Searches the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthDataActivity_ViewBinding(HealthDataActivity target, View source) {
    this.target = target;

    target.magIndictor = Utils.findRequiredViewAsType(source, R.id.magIndictor, "field 'magIndictor'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    // A second call to unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magIndictor = null;
    target.pager = null;
  }
}
