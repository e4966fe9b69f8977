/*
 * Binds GuideActivity's two buttons, its dot list and its banner to views found under a root view.
 * Clicks on both buttons go to the single onViewClicked(View), which tells them apart by id. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields and
 * removes both listeners.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.banner.BannerView;
import com.ixviro.app.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewTvRegister;

  private View viewTvLogin;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    // Kept so that unbind can remove this button's listener.
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // Kept so that unbind can remove this button's listener.
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvPoint = Utils.findRequiredViewAsType(source, R.id.rcv_point, "field 'rcvPoint'", RecyclerView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.tvLogin = null;
    target.rcvPoint = null;
    target.bannerAds = null;

    // The anonymous listeners hold the final target, so removing them stops the buttons from
    // keeping the activity reachable.
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
