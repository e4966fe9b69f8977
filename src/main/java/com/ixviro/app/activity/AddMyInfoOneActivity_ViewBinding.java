/*
 * Connects AddMyInfoOneActivity's two radio buttons and five text views to the views with the
 * matching ids. The year, month, day, career and next views each get a debounced listener that
 * passes the clicked view to onViewClicked, which then switches on its id. unbind clears the bound
 * fields, then detaches and drops the five listener views.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixviro.app.R;

public class AddMyInfoOneActivity_ViewBinding implements Unbinder {
  private AddMyInfoOneActivity target;

  /**
   * The five clickable views are held here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View tvYearView;

  private View tvMonthView;

  private View tvDayView;

  private View tvCareerView;

  private View tvNextView;

  public AddMyInfoOneActivity_ViewBinding(AddMyInfoOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMyInfoOneActivity_ViewBinding(final AddMyInfoOneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type. A layout missing any of these ids therefore fails at bind time.
    target.rdbgMen = Utils.findRequiredViewAsType(source, R.id.rdbg_men, "field 'rdbgMen'", RadioButton.class);
    target.rdbgWomen = Utils.findRequiredViewAsType(source, R.id.rdbg_women, "field 'rdbgWomen'", RadioButton.class);
    // All five clickable views follow the same steps: find the view, cast it into the field, keep
    // it for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // The listener forwards the clicked view, not a fixed id, so one onViewClicked can serve all
    // five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_career, "field 'tvCareer' and method 'onViewClicked'");
    target.tvCareer = Utils.castView(view, R.id.tv_career, "field 'tvCareer'", TextView.class);
    tvCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Debouncing drops a repeated tap on next until the previous one has been handled, which
    // limits duplicate profile updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMyInfoOneActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdbgMen = null;
    target.rdbgWomen = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvCareer = null;
    target.tvNext = null;

    // Removing each listener drops the view's reference to the activity; the stored view is then
    // released.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvCareerView.setOnClickListener(null);
    tvCareerView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
