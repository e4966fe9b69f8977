/*
 * Fills BodyDataActivity's indicator and pager fields from views looked up by id, and clears them
 * on unbind. findRequiredViewAsType throws when a view is missing or has the wrong type. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.ixviro.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.magicindicator.MagicIndicator;
import com.ixviro.app.R;

public class BodyDataActivity_ViewBinding implements Unbinder {
  private BodyDataActivity target;

  public BodyDataActivity_ViewBinding(BodyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyDataActivity_ViewBinding(BodyDataActivity target, View source) {
    this.target = target;

    target.magIndictor = Utils.findRequiredViewAsType(source, R.id.magIndictor, "field 'magIndictor'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BodyDataActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magIndictor = null;
    target.pager = null;
  }
}
