/*
 * Connects a FragmentDataReport to the views of its inflated layout using the ButterKnife Unbinder
 * contract. The constructor looks up each view by id inside the source view, casts it to the
 * declared type and stores it in a field of the fragment. Fifteen of those views also get a
 * debounced click listener, and every listener forwards to the one method target.onViewClicked.
 * The raw clickable views are also kept in this object so that unbind can detach their listeners.
 * unbind then nulls every fragment field, and it may succeed only once per binding.
 */
package com.ixviro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.ixviro.app.R;

/**
 * Holds two kinds of reference: the fragment being bound, and the clickable views whose listeners
 * must be removed later. The constructor fills both, and unbind empties both.
 */
public class FragmentDataReport_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. unbind reads it as its "still bound"
   * flag, so a second call can be detected and rejected.
   */
  private FragmentDataReport target;

  /**
   * Kept apart from the fragment's typed field so unbind can clear this view's listener after it
   * has already nulled target.tvBodyInfo. The other fourteen View fields below work the same way
   * for their own ids.
   */
  private View tvBodyInfoView;

  private View relRightView;

  private View relReverseView;

  private View tvShareView;

  private View linearLastView;

  private View relBmiView;

  private View relTizhilvView;

  private View relZhifangGradeView;

  private View relJirouliangView;

  private View relGuliangView;

  private View relDanbaizhiView;

  private View relShuifenView;

  private View relPixiaView;

  private View relShengliView;

  private View relJichuView;

  /**
   * Every id looked up here must exist somewhere under source. ButterKnife's findRequiredView
   * throws IllegalStateException when an id is missing, and castView throws when the view has the
   * wrong class. The quoted string only names the field and method in that error message. If a
   * lookup throws partway through, the fields and listeners set before it remain in place.
   */
  public FragmentDataReport_ViewBinding(final FragmentDataReport target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one needs its raw View reference
    // three times: for the cast, for the listener and for the saved field.
    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // Clickable views are found untyped first and cast separately. That way the same View instance
    // can be stored for unbind and have a listener attached, while the fragment gets the typed
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_body_info, "field 'tvBodyInfo' and method 'onViewClicked'");
    target.tvBodyInfo = Utils.castView(view, R.id.tv_body_info, "field 'tvBodyInfo'", TextView.class);
    tvBodyInfoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled and re-enabled on the main thread. Two taps in the same frame therefore produce only
    // one onViewClicked call, even when they land on two different bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures target, the final constructor parameter, so while this view holds
        // the listener it keeps the fragment reachable. Every clickable view calls this same
        // method, so the fragment must tell them apart by the view passed in. For example, a tap
        // on rel_bmi passes a view whose getId() equals R.id.rel_bmi.
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBeforeTips = Utils.findRequiredViewAsType(source, R.id.tv_before_tips, "field 'tvBeforeTips'", TextView.class);
    target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
    // The image and the two texts inside rel_right are bound only as fields, with no listener.
    // Taps on them are handled by the enclosing rel_right container bound just below, assuming
    // they do not consume clicks themselves.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvNoRight = Utils.findRequiredViewAsType(source, R.id.tv_no_right, "field 'tvNoRight'", TextView.class);
    target.tvReloadRight = Utils.findRequiredViewAsType(source, R.id.tv_reload_right, "field 'tvReloadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_right, "field 'relRight' and method 'onViewClicked'");
    target.relRight = Utils.castView(view, R.id.rel_right, "field 'relRight'", RelativeLayout.class);
    relRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound in the same shape as the rel_right group above: an image and two texts without
    // listeners, then the clickable container rel_reverse.
    target.imgReverse = Utils.findRequiredViewAsType(source, R.id.img_reverse, "field 'imgReverse'", ImageView.class);
    target.tvNoReverse = Utils.findRequiredViewAsType(source, R.id.tv_no_reverse, "field 'tvNoReverse'", TextView.class);
    target.tvReloadReverse = Utils.findRequiredViewAsType(source, R.id.tv_reload_reverse, "field 'tvReloadReverse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_reverse, "field 'relReverse' and method 'onViewClicked'");
    target.relReverse = Utils.castView(view, R.id.rel_reverse, "field 'relReverse'", RelativeLayout.class);
    relReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_share and linear_last go through the same dispatch method as the report cards, so any
    // code handling a share tap lives in onViewClicked under this view's id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_last, "field 'linearLast' and method 'onViewClicked'");
    target.linearLast = Utils.castView(view, R.id.linear_last, "field 'linearLast'", LinearLayout.class);
    linearLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Ten value and tag TextView pairs are bound here as plain fields with no listeners, twenty
    // views in all. Clicks for each pair are wired to its rel_ container further down, for example
    // tv_bmi_value and tv_bmi_tag go with rel_bmi.
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.tvBmiTag = Utils.findRequiredViewAsType(source, R.id.tv_bmi_tag, "field 'tvBmiTag'", TextView.class);
    target.tvTizhilvValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_value, "field 'tvTizhilvValue'", TextView.class);
    target.tvTizhilvTag = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_tag, "field 'tvTizhilvTag'", TextView.class);
    target.tvZhifangGradeValue = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_value, "field 'tvZhifangGradeValue'", TextView.class);
    target.tvZhifangGradeTag = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_tag, "field 'tvZhifangGradeTag'", TextView.class);
    target.tvJirouliangValue = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_value, "field 'tvJirouliangValue'", TextView.class);
    target.tvJirouliangTag = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_tag, "field 'tvJirouliangTag'", TextView.class);
    target.tvGuliangValue = Utils.findRequiredViewAsType(source, R.id.tv_guliang_value, "field 'tvGuliangValue'", TextView.class);
    target.tvGuliangTag = Utils.findRequiredViewAsType(source, R.id.tv_guliang_tag, "field 'tvGuliangTag'", TextView.class);
    target.tvDanbaizhiValue = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_value, "field 'tvDanbaizhiValue'", TextView.class);
    target.tvDanbaizhiTag = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_tag, "field 'tvDanbaizhiTag'", TextView.class);
    target.tvShuifenValue = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_value, "field 'tvShuifenValue'", TextView.class);
    target.tvShuifenTag = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_tag, "field 'tvShuifenTag'", TextView.class);
    target.tvPixiaValue = Utils.findRequiredViewAsType(source, R.id.tv_pixia_value, "field 'tvPixiaValue'", TextView.class);
    target.tvPixiaTag = Utils.findRequiredViewAsType(source, R.id.tv_pixia_tag, "field 'tvPixiaTag'", TextView.class);
    target.tvShengliValue = Utils.findRequiredViewAsType(source, R.id.tv_shengli_value, "field 'tvShengliValue'", TextView.class);
    target.tvShengliTag = Utils.findRequiredViewAsType(source, R.id.tv_shengli_tag, "field 'tvShengliTag'", TextView.class);
    target.tvJichuValue = Utils.findRequiredViewAsType(source, R.id.tv_jichu_value, "field 'tvJichuValue'", TextView.class);
    target.tvJichuTag = Utils.findRequiredViewAsType(source, R.id.tv_jichu_tag, "field 'tvJichuTag'", TextView.class);
    // These three containers are bound as fields only. Any showing or hiding of whole sections has
    // to go through these fields.
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
    target.linearReverse = Utils.findRequiredViewAsType(source, R.id.linear_reverse, "field 'linearReverse'", LinearLayout.class);
    // From here to rel_jichu, the ten metric containers each follow the same four steps: find,
    // cast to RelativeLayout, save the raw view, then attach a debounced listener. Adding an
    // eleventh container needs all four steps plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.rel_bmi, "field 'relBmi' and method 'onViewClicked'");
    target.relBmi = Utils.castView(view, R.id.rel_bmi, "field 'relBmi'", RelativeLayout.class);
    relBmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_tizhilv, "field 'relTizhilv' and method 'onViewClicked'");
    target.relTizhilv = Utils.castView(view, R.id.rel_tizhilv, "field 'relTizhilv'", RelativeLayout.class);
    relTizhilvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zhifang_grade, "field 'relZhifangGrade' and method 'onViewClicked'");
    target.relZhifangGrade = Utils.castView(view, R.id.rel_zhifang_grade, "field 'relZhifangGrade'", RelativeLayout.class);
    relZhifangGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jirouliang, "field 'relJirouliang' and method 'onViewClicked'");
    target.relJirouliang = Utils.castView(view, R.id.rel_jirouliang, "field 'relJirouliang'", RelativeLayout.class);
    relJirouliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_guliang, "field 'relGuliang' and method 'onViewClicked'");
    target.relGuliang = Utils.castView(view, R.id.rel_guliang, "field 'relGuliang'", RelativeLayout.class);
    relGuliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_danbaizhi, "field 'relDanbaizhi' and method 'onViewClicked'");
    target.relDanbaizhi = Utils.castView(view, R.id.rel_danbaizhi, "field 'relDanbaizhi'", RelativeLayout.class);
    relDanbaizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shuifen, "field 'relShuifen' and method 'onViewClicked'");
    target.relShuifen = Utils.castView(view, R.id.rel_shuifen, "field 'relShuifen'", RelativeLayout.class);
    relShuifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pixia, "field 'relPixia' and method 'onViewClicked'");
    target.relPixia = Utils.castView(view, R.id.rel_pixia, "field 'relPixia'", RelativeLayout.class);
    relPixiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_shengli, "field 'relShengli' and method 'onViewClicked'");
    target.relShengli = Utils.castView(view, R.id.rel_shengli, "field 'relShengli'", RelativeLayout.class);
    relShengliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jichu, "field 'relJichu' and method 'onViewClicked'");
    target.relJichu = Utils.castView(view, R.id.rel_jichu, "field 'relJichu'", RelativeLayout.class);
    relJichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nsv is bound last and has no listener. Because these are all lookups on an already inflated
    // tree, their order does not matter as long as every id is present.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  /**
   * Releases the fragment's view references so that a destroyed view hierarchy is not held through
   * the fragment's fields or through the listeners. A second call finds target already null and
   * throws IllegalStateException instead of failing on the nulled View fields.
   */
  @Override
  public void unbind() {
    // The fragment is copied into a local before the field is cleared, so the lines below can
    // still null its fields after this.target becomes null.
    FragmentDataReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before any other work means that even if a later line throws, a repeated
    // unbind is rejected by the check above.
    this.target = null;

    // Nulls each of the fragment's bound fields, one line per field assigned in the constructor,
    // including the fifteen clickable ones. After this, fragment code that touches these fields
    // before a new binding is made gets a NullPointerException.
    target.imgHead = null;
    target.tvName = null;
    target.imgGender = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvBodyInfo = null;
    target.tvTime = null;
    target.tvWeight = null;
    target.tvBeforeTips = null;
    target.tvLastWeight = null;
    target.imgRight = null;
    target.tvNoRight = null;
    target.tvReloadRight = null;
    target.relRight = null;
    target.imgReverse = null;
    target.tvNoReverse = null;
    target.tvReloadReverse = null;
    target.relReverse = null;
    target.tvShare = null;
    target.linearLast = null;
    target.tvBmiValue = null;
    target.tvBmiTag = null;
    target.tvTizhilvValue = null;
    target.tvTizhilvTag = null;
    target.tvZhifangGradeValue = null;
    target.tvZhifangGradeTag = null;
    target.tvJirouliangValue = null;
    target.tvJirouliangTag = null;
    target.tvGuliangValue = null;
    target.tvGuliangTag = null;
    target.tvDanbaizhiValue = null;
    target.tvDanbaizhiTag = null;
    target.tvShuifenValue = null;
    target.tvShuifenTag = null;
    target.tvPixiaValue = null;
    target.tvPixiaTag = null;
    target.tvShengliValue = null;
    target.tvShengliTag = null;
    target.tvJichuValue = null;
    target.tvJichuTag = null;
    target.linearData = null;
    target.linearRight = null;
    target.linearReverse = null;
    target.relBmi = null;
    target.relTizhilv = null;
    target.relZhifangGrade = null;
    target.relJirouliang = null;
    target.relGuliang = null;
    target.relDanbaizhi = null;
    target.relShuifen = null;
    target.relPixia = null;
    target.relShengli = null;
    target.relJichu = null;
    target.nsv = null;

    // Each listener set in the constructor captures the fragment. Detaching them breaks the link
    // from views that may outlive the binding back to the fragment, and then the saved View
    // references are dropped too. These fifteen pairs must match exactly the fifteen views given
    // listeners in the constructor.
    tvBodyInfoView.setOnClickListener(null);
    tvBodyInfoView = null;
    relRightView.setOnClickListener(null);
    relRightView = null;
    relReverseView.setOnClickListener(null);
    relReverseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    linearLastView.setOnClickListener(null);
    linearLastView = null;
    relBmiView.setOnClickListener(null);
    relBmiView = null;
    relTizhilvView.setOnClickListener(null);
    relTizhilvView = null;
    relZhifangGradeView.setOnClickListener(null);
    relZhifangGradeView = null;
    relJirouliangView.setOnClickListener(null);
    relJirouliangView = null;
    relGuliangView.setOnClickListener(null);
    relGuliangView = null;
    relDanbaizhiView.setOnClickListener(null);
    relDanbaizhiView = null;
    relShuifenView.setOnClickListener(null);
    relShuifenView = null;
    relPixiaView.setOnClickListener(null);
    relPixiaView = null;
    relShengliView.setOnClickListener(null);
    relShengliView = null;
    // The last pair, matching the last listener attached in the constructor. Once this line runs,
    // no view reference and no captured fragment remains in this binding object.
    relJichuView.setOnClickListener(null);
    relJichuView = null;
  }
}
