/*
 * Binds the views of a body-comparison report layout to the fields of FragmentCompareReport and
 * sends clicks on three of those views to its onViewClicked method. The constructor looks up each
 * view under the given root by id and writes it straight into the target's fields. It also keeps
 * its own references to the three clickable views. unbind is the only teardown step and may run
 * once: it nulls the same target fields, removes the three click listeners, and throws on a second
 * call. The only shared state is the target object whose fields both methods write.
 */
package com.ixviro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.ixviro.app.R;

/**
 * Holds the binding between one FragmentCompareReport and one inflated view tree; an instance is
 * single-use, since nothing re-binds after unbind has cleared target.
 */
public class FragmentCompareReport_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until unbind, and unbind
   * checks it before doing anything else.
   */
  private FragmentCompareReport target;

  /**
   * Kept separately from target.tvBodyInfo because unbind nulls the target's fields before it
   * detaches listeners, so the listener cleanup needs its own handle on the view.
   */
  private View bodyInfoView;

  /**
   * Same role as bodyInfoView, for the clickable row that target.linearLast also points to.
   */
  private View linearLastView;

  /**
   * Same role as bodyInfoView, for the share view that target.tvShare also points to.
   */
  private View shareView;

  /**
   * source must be the root that contains every id used below, and target's fields must be
   * reachable from this package because they are assigned directly; with a missing id the
   * constructor throws partway, leaving the fields already written in place and no binding object
   * to unbind.
   */
  public FragmentCompareReport_ViewBinding(final FragmentCompareReport target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, so each one's reference is copied into its own
    // field before the variable is overwritten.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted string names the field in that message, so a broken layout
    // reports which binding failed.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // The lookup and the cast are split here, unlike the plain fields, so the same View object can
    // both fill the field and receive the click listener; the description names both the field and
    // the method so a missing id reports the two uses together.
    view = Utils.findRequiredView(source, R.id.tv_body_info, "field 'tvBodyInfo' and method 'onViewClicked'");
    target.tvBodyInfo = Utils.castView(view, R.id.tv_body_info, "field 'tvBodyInfo'", TextView.class);
    // Stored before the listener is set so unbind can later detach exactly this view's listener.
    bodyInfoView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so rapid double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed through unchanged, so all three sources share one handler and
        // onViewClicked must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Plain, non-clickable fields resume here; each is found and cast in one call because nothing
    // else needs the raw View.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBeforeTips = Utils.findRequiredViewAsType(source, R.id.tv_before_tips, "field 'tvBeforeTips'", TextView.class);
    target.tvLastWeight = Utils.findRequiredViewAsType(source, R.id.tv_last_weight, "field 'tvLastWeight'", TextView.class);
    // Second clickable view, bound by the same find, cast, store and listen sequence as the
    // body-info view.
    view = Utils.findRequiredView(source, R.id.linear_last, "field 'linearLast' and method 'onViewClicked'");
    target.linearLast = Utils.castView(view, R.id.linear_last, "field 'linearLast'", LinearLayout.class);
    linearLastView = view;
    // The listener captures target, so while it stays attached the view keeps the fragment
    // reachable; unbind removes it for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups are independent of one another, so their order only decides which missing id is
    // reported first when a layout lacks several.
    target.tvTimeBetween = Utils.findRequiredViewAsType(source, R.id.tv_time_between, "field 'tvTimeBetween'", TextView.class);
    // Third and last clickable view, following the same sequence as the two above.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here each measurement has a group of six views in a fixed order: a change image, a
    // change value, then before value, before tag, after value and after tag; eleven groups times
    // six gives 66 of the 81 bound fields.
    target.imgWeightChange = Utils.findRequiredViewAsType(source, R.id.img_weight_change, "field 'imgWeightChange'", ImageView.class);
    target.tvWeightChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_change_value, "field 'tvWeightChangeValue'", TextView.class);
    target.tvWeightBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_before_value, "field 'tvWeightBeforeValue'", TextView.class);
    target.tvWeightBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_before_tag, "field 'tvWeightBeforeTag'", TextView.class);
    target.tvWeightAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_after_value, "field 'tvWeightAfterValue'", TextView.class);
    target.tvWeightAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_weight_after_tag, "field 'tvWeightAfterTag'", TextView.class);
    target.imgBmiChange = Utils.findRequiredViewAsType(source, R.id.img_bmi_change, "field 'imgBmiChange'", ImageView.class);
    target.tvBmiChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_change_value, "field 'tvBmiChangeValue'", TextView.class);
    target.tvBmiBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_before_value, "field 'tvBmiBeforeValue'", TextView.class);
    target.tvBmiBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_bmi_before_tag, "field 'tvBmiBeforeTag'", TextView.class);
    target.tvBmiAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_after_value, "field 'tvBmiAfterValue'", TextView.class);
    target.tvBmiAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_bmi_after_tag, "field 'tvBmiAfterTag'", TextView.class);
    // The group names are used exactly as the layout ids spell them; a new group must add all six
    // ids to the layout and all six fields to the fragment, and must be cleared in unbind as well.
    target.imgTizhilvChange = Utils.findRequiredViewAsType(source, R.id.img_tizhilv_change, "field 'imgTizhilvChange'", ImageView.class);
    target.tvTizhilvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_change_value, "field 'tvTizhilvChangeValue'", TextView.class);
    target.tvTizhilvBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_before_value, "field 'tvTizhilvBeforeValue'", TextView.class);
    target.tvTizhilvBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_before_tag, "field 'tvTizhilvBeforeTag'", TextView.class);
    target.tvTizhilvAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_after_value, "field 'tvTizhilvAfterValue'", TextView.class);
    target.tvTizhilvAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_tizhilv_after_tag, "field 'tvTizhilvAfterTag'", TextView.class);
    target.imgZhifangGradeChange = Utils.findRequiredViewAsType(source, R.id.img_zhifang_grade_change, "field 'imgZhifangGradeChange'", ImageView.class);
    target.tvZhifangGradeChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_change_value, "field 'tvZhifangGradeChangeValue'", TextView.class);
    target.tvZhifangGradeBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_before_value, "field 'tvZhifangGradeBeforeValue'", TextView.class);
    target.tvZhifangGradeBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_before_tag, "field 'tvZhifangGradeBeforeTag'", TextView.class);
    target.tvZhifangGradeAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_after_value, "field 'tvZhifangGradeAfterValue'", TextView.class);
    target.tvZhifangGradeAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_zhifang_grade_after_tag, "field 'tvZhifangGradeAfterTag'", TextView.class);
    target.imgJirouliangChange = Utils.findRequiredViewAsType(source, R.id.img_jirouliang_change, "field 'imgJirouliangChange'", ImageView.class);
    target.tvJirouliangChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_change_value, "field 'tvJirouliangChangeValue'", TextView.class);
    target.tvJirouliangBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_before_value, "field 'tvJirouliangBeforeValue'", TextView.class);
    target.tvJirouliangBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_before_tag, "field 'tvJirouliangBeforeTag'", TextView.class);
    target.tvJirouliangAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_after_value, "field 'tvJirouliangAfterValue'", TextView.class);
    target.tvJirouliangAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_jirouliang_after_tag, "field 'tvJirouliangAfterTag'", TextView.class);
    target.imgGuliangChange = Utils.findRequiredViewAsType(source, R.id.img_guliang_change, "field 'imgGuliangChange'", ImageView.class);
    target.tvGuliangChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_guliang_change_value, "field 'tvGuliangChangeValue'", TextView.class);
    target.tvGuliangBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_guliang_before_value, "field 'tvGuliangBeforeValue'", TextView.class);
    target.tvGuliangBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_guliang_before_tag, "field 'tvGuliangBeforeTag'", TextView.class);
    target.tvGuliangAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_guliang_after_value, "field 'tvGuliangAfterValue'", TextView.class);
    target.tvGuliangAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_guliang_after_tag, "field 'tvGuliangAfterTag'", TextView.class);
    target.imgDanbaizhiChange = Utils.findRequiredViewAsType(source, R.id.img_danbaizhi_change, "field 'imgDanbaizhiChange'", ImageView.class);
    target.tvDanbaizhiChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_change_value, "field 'tvDanbaizhiChangeValue'", TextView.class);
    target.tvDanbaizhiBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_before_value, "field 'tvDanbaizhiBeforeValue'", TextView.class);
    target.tvDanbaizhiBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_before_tag, "field 'tvDanbaizhiBeforeTag'", TextView.class);
    target.tvDanbaizhiAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_after_value, "field 'tvDanbaizhiAfterValue'", TextView.class);
    target.tvDanbaizhiAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_danbaizhi_after_tag, "field 'tvDanbaizhiAfterTag'", TextView.class);
    target.imgShuifenChange = Utils.findRequiredViewAsType(source, R.id.img_shuifen_change, "field 'imgShuifenChange'", ImageView.class);
    target.tvShuifenChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_change_value, "field 'tvShuifenChangeValue'", TextView.class);
    target.tvShuifenBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_before_value, "field 'tvShuifenBeforeValue'", TextView.class);
    target.tvShuifenBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_before_tag, "field 'tvShuifenBeforeTag'", TextView.class);
    target.tvShuifenAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_after_value, "field 'tvShuifenAfterValue'", TextView.class);
    target.tvShuifenAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_shuifen_after_tag, "field 'tvShuifenAfterTag'", TextView.class);
    target.imgPixiaChange = Utils.findRequiredViewAsType(source, R.id.img_pixia_change, "field 'imgPixiaChange'", ImageView.class);
    target.tvPixiaChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_pixia_change_value, "field 'tvPixiaChangeValue'", TextView.class);
    target.tvPixiaBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_pixia_before_value, "field 'tvPixiaBeforeValue'", TextView.class);
    target.tvPixiaBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_pixia_before_tag, "field 'tvPixiaBeforeTag'", TextView.class);
    target.tvPixiaAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_pixia_after_value, "field 'tvPixiaAfterValue'", TextView.class);
    target.tvPixiaAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_pixia_after_tag, "field 'tvPixiaAfterTag'", TextView.class);
    target.imgShengliChange = Utils.findRequiredViewAsType(source, R.id.img_shengli_change, "field 'imgShengliChange'", ImageView.class);
    target.tvShengliChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_shengli_change_value, "field 'tvShengliChangeValue'", TextView.class);
    target.tvShengliBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_shengli_before_value, "field 'tvShengliBeforeValue'", TextView.class);
    target.tvShengliBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_shengli_before_tag, "field 'tvShengliBeforeTag'", TextView.class);
    target.tvShengliAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_shengli_after_value, "field 'tvShengliAfterValue'", TextView.class);
    target.tvShengliAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_shengli_after_tag, "field 'tvShengliAfterTag'", TextView.class);
    // The data container and the scroll view sit between two measurement groups in the lookup
    // order but are bound exactly like the single fields above.
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The last six-view group is bound after the container and scroll view; its position in the
    // list has no effect on the result.
    target.imgJichuChange = Utils.findRequiredViewAsType(source, R.id.img_jichu_change, "field 'imgJichuChange'", ImageView.class);
    target.tvJichuChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_jichu_change_value, "field 'tvJichuChangeValue'", TextView.class);
    target.tvJichuBeforeValue = Utils.findRequiredViewAsType(source, R.id.tv_jichu_before_value, "field 'tvJichuBeforeValue'", TextView.class);
    target.tvJichuBeforeTag = Utils.findRequiredViewAsType(source, R.id.tv_jichu_before_tag, "field 'tvJichuBeforeTag'", TextView.class);
    target.tvJichuAfterValue = Utils.findRequiredViewAsType(source, R.id.tv_jichu_after_value, "field 'tvJichuAfterValue'", TextView.class);
    target.tvJichuAfterTag = Utils.findRequiredViewAsType(source, R.id.tv_jichu_after_tag, "field 'tvJichuAfterTag'", TextView.class);
  }

  /**
   * Releases everything the constructor bound: 81 target fields set to null and three listeners
   * removed, leaving the fragment with no references into the view tree.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared immediately while the rest of the method
    // still reaches the fragment.
    FragmentCompareReport target = this.target;
    // A second call finds target already null and fails here before touching any view, so double
    // unbinding is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so even if a later step threw, a retry would still be
    // refused instead of nulling fields twice.
    this.target = null;

    // Every field assigned in the constructor is nulled in the same order, so the fragment holds
    // no stale views after its view tree is discarded; a field added to the constructor must be
    // added here too.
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
    target.linearLast = null;
    target.tvTimeBetween = null;
    target.tvShare = null;
    target.imgWeightChange = null;
    target.tvWeightChangeValue = null;
    target.tvWeightBeforeValue = null;
    target.tvWeightBeforeTag = null;
    target.tvWeightAfterValue = null;
    target.tvWeightAfterTag = null;
    target.imgBmiChange = null;
    target.tvBmiChangeValue = null;
    target.tvBmiBeforeValue = null;
    target.tvBmiBeforeTag = null;
    target.tvBmiAfterValue = null;
    target.tvBmiAfterTag = null;
    target.imgTizhilvChange = null;
    target.tvTizhilvChangeValue = null;
    target.tvTizhilvBeforeValue = null;
    target.tvTizhilvBeforeTag = null;
    target.tvTizhilvAfterValue = null;
    target.tvTizhilvAfterTag = null;
    target.imgZhifangGradeChange = null;
    target.tvZhifangGradeChangeValue = null;
    target.tvZhifangGradeBeforeValue = null;
    target.tvZhifangGradeBeforeTag = null;
    target.tvZhifangGradeAfterValue = null;
    target.tvZhifangGradeAfterTag = null;
    target.imgJirouliangChange = null;
    target.tvJirouliangChangeValue = null;
    target.tvJirouliangBeforeValue = null;
    target.tvJirouliangBeforeTag = null;
    target.tvJirouliangAfterValue = null;
    target.tvJirouliangAfterTag = null;
    target.imgGuliangChange = null;
    target.tvGuliangChangeValue = null;
    target.tvGuliangBeforeValue = null;
    target.tvGuliangBeforeTag = null;
    target.tvGuliangAfterValue = null;
    target.tvGuliangAfterTag = null;
    target.imgDanbaizhiChange = null;
    target.tvDanbaizhiChangeValue = null;
    target.tvDanbaizhiBeforeValue = null;
    target.tvDanbaizhiBeforeTag = null;
    target.tvDanbaizhiAfterValue = null;
    target.tvDanbaizhiAfterTag = null;
    target.imgShuifenChange = null;
    target.tvShuifenChangeValue = null;
    target.tvShuifenBeforeValue = null;
    target.tvShuifenBeforeTag = null;
    target.tvShuifenAfterValue = null;
    target.tvShuifenAfterTag = null;
    target.imgPixiaChange = null;
    target.tvPixiaChangeValue = null;
    target.tvPixiaBeforeValue = null;
    target.tvPixiaBeforeTag = null;
    target.tvPixiaAfterValue = null;
    target.tvPixiaAfterTag = null;
    target.imgShengliChange = null;
    target.tvShengliChangeValue = null;
    target.tvShengliBeforeValue = null;
    target.tvShengliBeforeTag = null;
    target.tvShengliAfterValue = null;
    target.tvShengliAfterTag = null;
    // The container and scroll view are cleared in the same relative position they were bound in.
    target.linearData = null;
    target.nsv = null;
    target.imgJichuChange = null;
    target.tvJichuChangeValue = null;
    target.tvJichuBeforeValue = null;
    target.tvJichuBeforeTag = null;
    target.tvJichuAfterValue = null;
    target.tvJichuAfterTag = null;

    // Listeners go last because they hold target through the anonymous classes; removing them
    // breaks the link from each view back to the fragment.
    bodyInfoView.setOnClickListener(null);
    // Nulled after detaching so the binding itself no longer keeps the view alive.
    bodyInfoView = null;
    // Same detach-then-drop sequence for the row view.
    linearLastView.setOnClickListener(null);
    linearLastView = null;
    // Same detach-then-drop sequence for the share view, the last reference this binding holds.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
