/*
 * Assigns PrivacyInfoActivity's only view field from the view with id tv_content, searching the
 * window decor view when no source view is given; unbind nulls that field again.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class PrivacyInfoActivity_ViewBinding implements Unbinder {
  private PrivacyInfoActivity target;

  public PrivacyInfoActivity_ViewBinding(PrivacyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyInfoActivity_ViewBinding(PrivacyInfoActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
