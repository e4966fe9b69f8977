/*
 * Connects RegisterActivity's fields to views in its layout by id. Clicks on tv_code, tv_register,
 * icon_back and tv_login go to onViewClicked. The single-argument constructor searches the
 * window's decor view, so it must run after setContentView. unbind clears fields and listeners and
 * throws if called a second time.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090280;

  private View view7f0902cd;

  private View view7f0900f0;

  private View view7f0902b6;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, naming the field, instead of leaving a null field behind.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view7f090280 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code field is bound from the et_password id.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvRegister = null;
    target.iconBack = null;
    target.tvLogin = null;
    target.tvRegisterTitle = null;

    // Detaching listeners stops clicks from reaching the activity after unbind.
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
