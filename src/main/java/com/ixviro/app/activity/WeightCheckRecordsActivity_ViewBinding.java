/*
 * Connects a WeightCheckRecordsActivity to its layout views and later releases them. The
 * constructor finds each annotated field's view by id in the source view. It routes clicks on the
 * history and share text views to the activity's onViewClicked, passing the clicked view so the
 * activity can tell the two apart. Each clicked view is also kept in its own field so unbind can
 * remove its listener, and unbind may run only once.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixviro.app.R;

public class WeightCheckRecordsActivity_ViewBinding implements Unbinder {
  private WeightCheckRecordsActivity target;

  private View view7f0902a3;

  private View view7f0902d5;

  public WeightCheckRecordsActivity_ViewBinding(WeightCheckRecordsActivity target) {
    // Searches the window's decor view, so binding works only after the content layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public WeightCheckRecordsActivity_ViewBinding(final WeightCheckRecordsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, so this layout must keep every id
    // listed here.
    target.tvTimeBetween = Utils.findRequiredViewAsType(source, R.id.tv_time_between, "field 'tvTimeBetween'", TextView.class);
    // The lookup and the cast are separate steps here because the same view fills the field and
    // also receives the click listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view7f0902a3 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap triggers the history or share action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rdbtWeek = Utils.findRequiredViewAsType(source, R.id.rdbt_week, "field 'rdbtWeek'", RadioButton.class);
    target.rdbtMonth = Utils.findRequiredViewAsType(source, R.id.rdbt_month, "field 'rdbtMonth'", RadioButton.class);
    target.rdbtHalfMonth = Utils.findRequiredViewAsType(source, R.id.rdbt_half_month, "field 'rdbtHalfMonth'", RadioButton.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvTizhi = Utils.findRequiredViewAsType(source, R.id.tv_tizhi, "field 'tvTizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    target.imgWeek = Utils.findRequiredViewAsType(source, R.id.img_week, "field 'imgWeek'", ImageView.class);
    target.imgMonth = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'imgMonth'", ImageView.class);
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", ImageView.class);
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvNoPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'tvNoPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightCheckRecordsActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeBetween = null;
    target.tvHistory = null;
    target.rdbtWeek = null;
    target.rdbtMonth = null;
    target.rdbtHalfMonth = null;
    target.tvCount = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.tvTizhi = null;
    target.tvShare = null;
    target.chart1 = null;
    target.imgWeek = null;
    target.imgMonth = null;
    target.imgDay = null;
    target.linearData = null;
    target.nsv = null;
    target.tvNoPermission = null;

    // Detaching both listeners stops these views from reaching the activity through them.
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
  }
}
