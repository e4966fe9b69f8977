/*
 * Sets BodyDataInfoTipsActivity's tvContent to the view with id tv_content, throwing if it is
 * missing or not a TextView, and nulls it on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class BodyDataInfoTipsActivity_ViewBinding implements Unbinder {
  private BodyDataInfoTipsActivity target;

  public BodyDataInfoTipsActivity_ViewBinding(BodyDataInfoTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyDataInfoTipsActivity_ViewBinding(BodyDataInfoTipsActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyDataInfoTipsActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
