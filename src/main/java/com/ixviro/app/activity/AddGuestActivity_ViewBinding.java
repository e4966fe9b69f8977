/*
 * Connects AddGuestActivity's radio buttons, edit texts and submit view to the views with the
 * matching ids. It also routes debounced clicks on the submit view to onViewClicked. unbind nulls
 * every bound field and removes the click listener.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class AddGuestActivity_ViewBinding implements Unbinder {
  private AddGuestActivity target;

  /**
   * The submit view is kept here so unbind can detach its listener after target's fields have been
   * cleared.
   */
  private View tvSubmitView;

  public AddGuestActivity_ViewBinding(AddGuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGuestActivity_ViewBinding(final AddGuestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested type.
    target.rdbgMen = Utils.findRequiredViewAsType(source, R.id.rdbg_men, "field 'rdbgMen'", RadioButton.class);
    target.rdbgWomen = Utils.findRequiredViewAsType(source, R.id.rdbg_women, "field 'rdbgWomen'", RadioButton.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a repeated click until the previous one has been handled,
    // which limits duplicate submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddGuestActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbgMen = null;
    target.rdbgWomen = null;
    target.etNickName = null;
    target.etAge = null;
    target.etHeight = null;
    target.etPhone = null;
    target.tvSubmit = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
