/*
 * Butter Knife binder that connects the views of a FragmentBodyData layout to that fragment's
 * fields and later releases them. The constructor looks up each view by id in source and casts it
 * to the field's type. unbind sets every field to null so the fragment stops holding views, and it
 * may be called only once.
 */
package com.ixviro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class FragmentBodyData_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; this reference also records whether unbind
   * has already run.
   */
  private FragmentBodyData target;

  public FragmentBodyData_ViewBinding(FragmentBodyData target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when an
    // id is missing from source or the view has another type. The layout must therefore contain
    // all fifteen ids.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTagValue = Utils.findRequiredViewAsType(source, R.id.tv_tag_value, "field 'tvTagValue'", TextView.class);
    target.tvTagTips = Utils.findRequiredViewAsType(source, R.id.tv_tag_tips, "field 'tvTagTips'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.linearInfo = Utils.findRequiredViewAsType(source, R.id.linear_info, "field 'linearInfo'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.imgCurrent = Utils.findRequiredViewAsType(source, R.id.img_current, "field 'imgCurrent'", ImageView.class);
    target.linearProgress = Utils.findRequiredViewAsType(source, R.id.linear_progress, "field 'linearProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBodyData target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that a repeat call fails at once.
    this.target = null;

    // Dropping these references lets the detached views be collected while the fragment itself
    // stays alive.
    target.tvTag = null;
    target.tvTagValue = null;
    target.tvTagTips = null;
    target.rcv = null;
    target.linearInfo = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.imgCurrent = null;
    target.linearProgress = null;
  }
}
