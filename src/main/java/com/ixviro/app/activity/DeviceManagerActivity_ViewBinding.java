/*
 * For each of the four row ids, the constructor finds the required view and casts it into the
 * activity's matching field. It also keeps the view in a field of its own and attaches a listener
 * that forwards the tapped view to onViewClicked. unbind reverses both steps and may run only
 * once. The one-argument constructor searches the window's decor view.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

/**
 * Binds the four rows to onViewClicked through debouncing listeners and keeps the views so unbind
 * can detach them.
 */
public class DeviceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private DeviceManagerActivity target;

  /**
   * Kept separately from the activity's fields because unbind clears those first but still needs
   * these views to detach their listeners.
   */
  private View linearDevicesView;
  private View linearRemindView;
  private View linearEditInfoView;
  private View linearAboutView;

  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with a message naming both the field and the click method it
    // serves.
    view = Utils.findRequiredView(source, R.id.linear_devices, "field 'linearDevices' and method 'onViewClicked'");
    // Throws if the found view is not a LinearLayout.
    target.linearDevices = Utils.castView(view, R.id.linear_devices, "field 'linearDevices'", LinearLayout.class);
    linearDevicesView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main loop, so a
    // quick double tap yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_remind, "field 'linearRemind' and method 'onViewClicked'");
    target.linearRemind = Utils.castView(view, R.id.linear_remind, "field 'linearRemind'", LinearLayout.class);
    linearRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_edit_info, "field 'linearEditInfo' and method 'onViewClicked'");
    target.linearEditInfo = Utils.castView(view, R.id.linear_edit_info, "field 'linearEditInfo'", LinearLayout.class);
    linearEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about, "field 'linearAbout' and method 'onViewClicked'");
    target.linearAbout = Utils.castView(view, R.id.linear_about, "field 'linearAbout'", LinearLayout.class);
    linearAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the row views.
    target.linearDevices = null;
    target.linearRemind = null;
    target.linearEditInfo = null;
    target.linearAbout = null;

    // Removing each listener releases the reference it holds to the activity; the view fields are
    // then nulled.
    linearDevicesView.setOnClickListener(null);
    linearDevicesView = null;
    linearRemindView.setOnClickListener(null);
    linearRemindView = null;
    linearEditInfoView.setOnClickListener(null);
    linearEditInfoView = null;
    linearAboutView.setOnClickListener(null);
    linearAboutView = null;
  }
}
