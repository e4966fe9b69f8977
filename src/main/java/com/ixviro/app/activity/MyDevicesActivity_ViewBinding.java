/*
 * Connects MyDevicesActivity's view fields to the views carrying the matching ids and routes
 * clicks on the bind and unbind texts to its onViewClicked. The one-argument constructor searches
 * the activity's window decor view, so the content layout must already be set. unbind reverses
 * every assignment and detaches both click listeners.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class MyDevicesActivity_ViewBinding implements Unbinder {
  private MyDevicesActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View tvUnbindView;

  private View tvBindView;

  public MyDevicesActivity_ViewBinding(MyDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDevicesActivity_ViewBinding(final MyDevicesActivity target, View source) {
    this.target = target;

    View view;
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
    // One lookup serves both the field and the click method, which the description string names
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    tvUnbindView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not send two unbind requests.
    tvUnbindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBind = Utils.findRequiredViewAsType(source, R.id.linear_bind, "field 'linearBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    tvBindView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearUnbind = Utils.findRequiredViewAsType(source, R.id.linear_unbind, "field 'linearUnbind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDevicesActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvName = null;
    target.tvIpAddress = null;
    target.tvUnbind = null;
    target.linearBind = null;
    target.tvBind = null;
    target.linearUnbind = null;

    // Listeners are cleared so the views no longer hold a reference to the activity through the
    // anonymous listener.
    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
