/*
 * Links SearchDeviceActivity's view fields to the views in its layout. The constructor looks up
 * each id in the activity's decor view, or in a given view, and assigns the cast result to the
 * matching field. Unbind clears the fields and can run only once.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // By default the lookup uses the activity's whole window, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming this field if the id is missing or has
    // the wrong view type.
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    target.ivWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'ivWave1'", ImageView.class);
    target.ivWave2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'ivWave2'", ImageView.class);
    target.relChecking = Utils.findRequiredViewAsType(source, R.id.rel_checking, "field 'relChecking'", FrameLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.linearResult = Utils.findRequiredViewAsType(source, R.id.linear_result, "field 'linearResult'", LinearLayout.class);
    target.relContnet = Utils.findRequiredViewAsType(source, R.id.rel_contnet, "field 'relContnet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivWave = null;
    target.ivWave1 = null;
    target.ivWave2 = null;
    target.relChecking = null;
    target.rcv = null;
    target.linearResult = null;
    target.relContnet = null;
  }
}
