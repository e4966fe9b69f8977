/*
 * Fills HomeActivity's view fields from a view tree, failing as soon as a required id is missing
 * or has the wrong type. It gives eight of those views a debouncing click listener that passes the
 * clicked view to target.onViewClicked. It keeps the eight clickable views in its own fields so
 * that unbind can remove their listeners after clearing the target's fields. After unbind has run,
 * calling it again throws.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.ixviro.app.R;

/**
 * Binds HomeActivity's views and routes its eight clickable views to onViewClicked, which switches on
 * the view id.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These view fields exist only so that unbind can detach the listeners. They mirror the
   * clickable target fields one for one.
   */
  private View viewImgHead;

  private View viewTvName;

  private View viewImgMoreData;

  private View viewLinearMoreData;

  private View viewTvCheckNow;

  private View viewTvCheckRecords;

  private View viewTvTag;

  private View viewTvManagerAccount;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listeners can capture it. Each listener keeps the
   * activity reachable until unbind clears the listener.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast into the target field,
    // remembered for unbind, and given a listener.
    View view;
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
    // Fails with a message naming the field and method when the id is absent from the tree.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // Checks that the found view is a CoolCircleImageView and fails with the field name otherwise.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled.
    // All eight views share this behavior, and every one goes to the single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The period radio buttons and the figure text views get no listener here. The activity must
    // wire or read them itself.
    target.rdbtMonth = Utils.findRequiredViewAsType(source, R.id.rdbt_month, "field 'rdbtMonth'", RadioButton.class);
    target.rdbtHalfMonth = Utils.findRequiredViewAsType(source, R.id.rdbt_half_month, "field 'rdbtHalfMonth'", RadioButton.class);
    target.rdbtWeek = Utils.findRequiredViewAsType(source, R.id.rdbt_week, "field 'rdbtWeek'", RadioButton.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvTizhilv = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv, "field 'tvTizhilv'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_more_data, "field 'imgMoreData' and method 'onViewClicked'");
    target.imgMoreData = Utils.castView(view, R.id.img_more_data, "field 'imgMoreData'", ImageView.class);
    viewImgMoreData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_more_data, "field 'linearMoreData' and method 'onViewClicked'");
    target.linearMoreData = Utils.castView(view, R.id.linear_more_data, "field 'linearMoreData'", LinearLayout.class);
    viewLinearMoreData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_now, "field 'tvCheckNow' and method 'onViewClicked'");
    target.tvCheckNow = Utils.castView(view, R.id.tv_check_now, "field 'tvCheckNow'", TextView.class);
    viewTvCheckNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_records, "field 'tvCheckRecords' and method 'onViewClicked'");
    target.tvCheckRecords = Utils.castView(view, R.id.tv_check_records, "field 'tvCheckRecords'", TextView.class);
    viewTvCheckRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain lookups, so they are not kept for unbind.
    target.tvNoPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_permission, "field 'tvNoPermission'", TextView.class);
    target.imgMonth = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'imgMonth'", ImageView.class);
    target.imgWeek = Utils.findRequiredViewAsType(source, R.id.img_week, "field 'imgWeek'", ImageView.class);
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    viewTvTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_account, "field 'tvManagerAccount' and method 'onViewClicked'");
    target.tvManagerAccount = Utils.castView(view, R.id.tv_manager_account, "field 'tvManagerAccount'", TextView.class);
    viewTvManagerAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above holds even if a later
    // step throws.
    this.target = null;

    target.chart1 = null;
    target.imgHead = null;
    target.tvName = null;
    target.rdbtMonth = null;
    target.rdbtHalfMonth = null;
    target.rdbtWeek = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.tvTizhilv = null;
    target.tvTime = null;
    target.imgMoreData = null;
    target.linearMoreData = null;
    target.tvCheckNow = null;
    target.tvCheckRecords = null;
    target.tvNoPermission = null;
    target.imgMonth = null;
    target.imgWeek = null;
    target.imgDay = null;
    target.tvTag = null;
    target.tvManagerAccount = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // captured target.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewImgMoreData.setOnClickListener(null);
    viewImgMoreData = null;
    viewLinearMoreData.setOnClickListener(null);
    viewLinearMoreData = null;
    viewTvCheckNow.setOnClickListener(null);
    viewTvCheckNow = null;
    viewTvCheckRecords.setOnClickListener(null);
    viewTvCheckRecords = null;
    viewTvTag.setOnClickListener(null);
    viewTvTag = null;
    viewTvManagerAccount.setOnClickListener(null);
    viewTvManagerAccount = null;
  }
}
