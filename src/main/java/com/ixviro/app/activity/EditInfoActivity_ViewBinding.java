/*
 * Looks up each widget of the edit-info screen by id under a root view and stores it in the
 * matching field of the target activity. Clicks on ten of those widgets go through debouncing
 * listeners into the single onViewClicked method, which tells them apart by the clicked view. The
 * click views are also kept here so that unbind can detach their listeners. The nickname field,
 * the scroll view and both linear layouts are bound without listeners. Binding happens once in the
 * constructor, and unbind undoes it exactly once.
 */
package com.ixviro.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.ixviro.app.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and then uses the null value to reject a second unbind.
   */
  private EditInfoActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener was set, so unbind can still remove that
   * listener after the activity's own fields are nulled.
   */
  private View imgSetClickView;

  private View imgHeadClickView;

  private View tvGenderClickView;

  private View tvHeightClickView;

  private View tvWeightClickView;

  private View tvBirthdayClickView;

  private View tvCareerClickView;

  private View tvDistrictClickView;

  private View tvSubmitClickView;

  private View tvAgeClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the required lookups below fail.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable widget: it is looked up once, cast into the target field,
    // remembered in its ...ClickView field, and then given its listener.
    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string names the field and method in that error; castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    imgSetClickView = view;
    // Every listener forwards to the same onViewClicked, so that method must branch on the clicked
    // view's id; the debouncing base drops taps that arrive too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // The head image must be a CoolCircleImageView, or the cast fails with the field name in the
    // message.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    imgHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The nickname EditText is looked up and type-checked in one call and gets no click listener,
    // so it has no ...ClickView field.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
    tvHeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    tvWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_career, "field 'tvCareer' and method 'onViewClicked'");
    target.tvCareer = Utils.castView(view, R.id.tv_career, "field 'tvCareer'", TextView.class);
    tvCareerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    tvDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll view is bound only for use by the activity; like the nickname field, it gets no
    // listener.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last two layouts are plain bindings, but a missing id here still aborts the whole
    // constructor.
    target.linearAge = Utils.findRequiredViewAsType(source, R.id.linear_age, "field 'linearAge'", LinearLayout.class);
    target.linearUser = Utils.findRequiredViewAsType(source, R.id.linear_user, "field 'linearUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    EditInfoActivity target = this.target;
    // A second call finds target null and throws instead of running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its view references; any code that reads them
    // after unbind sees null.
    target.imgSet = null;
    target.imgHead = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBirthday = null;
    target.tvCareer = null;
    target.tvDistrict = null;
    target.tvSubmit = null;
    target.nsv = null;
    target.tvAge = null;
    target.linearAge = null;
    target.linearUser = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous class, and the stored view is then released as well.
    imgSetClickView.setOnClickListener(null);
    imgSetClickView = null;
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvHeightClickView.setOnClickListener(null);
    tvHeightClickView = null;
    tvWeightClickView.setOnClickListener(null);
    tvWeightClickView = null;
    tvBirthdayClickView.setOnClickListener(null);
    tvBirthdayClickView = null;
    tvCareerClickView.setOnClickListener(null);
    tvCareerClickView = null;
    tvDistrictClickView.setOnClickListener(null);
    tvDistrictClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvAgeClickView.setOnClickListener(null);
    tvAgeClickView = null;
  }
}
