/*
 * Shows a bottom sheet for rating. It starts with a star-only panel and, once a star is picked,
 * switches to a full panel with a second star bar, star-specific tag chips and a memo field. Star
 * changes go out through EvaluatingListener.onStarSelected, and applyRating feeds tags back,
 * rebuilding the chips for that star. Confirm reports whole stars, the selected tag names and the
 * memo, while cancel dismisses and then reports. Every method relies on the ButterKnife binding
 * done in the constructor.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 评价 dialog
 */
public class EvaluatingDialog extends BaseDialog {

  /**
   * May be null. Each callback checks it, and with null the star bar also skips its zero-to-one
   * reset.
   */
  private final EvaluatingListener listener;
  @BindView(R.id.rb_evaluating_pre_stars) RatingBar mRbEvaluatingPreStars;
  @BindView(R.id.fl_evaluating_pre) FrameLayout mFlEvaluatingPre;
  @BindView(R.id.rb_evaluating_stars) RatingBar mRbEvaluatingStars;
  @BindView(R.id.et_evaluating) EditText mEtEvaluating;
  @BindView(R.id.rv_evaluating) RelativeLayout mRvEvaluating;
  @BindView(R.id.tagFlowLayout) FlowLayout tagFlowLayout;

  /**
   * Holds the tags for all stars. It stays empty until applyRating, so filtering before that shows
   * no chips.
   */
  private List<TagVO> tagList = new ArrayList<>();
  /**
   * Names of the toggled-on chips in click order, cleared whenever the chips are rebuilt.
   */
  List<String> selectedTags = new ArrayList<>();


  public EvaluatingDialog(Context context, EvaluatingListener listener) {
    super(context, R.layout.dialog_evaluating);
    ButterKnife.bind(this, rootView);
    this.listener = listener;
    setupWindow(context);
    bindRatingListeners();
    getWindow().setGravity(Gravity.BOTTOM);
  }

  /**
   * Stores the caller's list itself rather than a copy, then rebuilds the chips for star.
   */
  public void applyRating(int star, List<TagVO> tagList) {
    mRbEvaluatingPreStars.setRating(star);
    mRbEvaluatingStars.setRating(star);
    this.tagList = tagList;
    filterTagsByStar(star);
  }

  public void filterTagsByStar(int star) {
    // Star 0 shows the one-star tags.
    if (star == 0) {
      star = 1;
    }
    tagFlowLayout.removeAllViews();
    selectedTags.clear();
    // apply filter
    for (TagVO tagVO : this.tagList) {
      // For example, star 4 keeps only the tags whose getStar() returns 4.
      if (tagVO.getStar() != star) {
        continue;
      }
      View view = LayoutInflater.from(getContext()).inflate(R.layout.item_evaluate_tag, null);
      TextView textView = (TextView) view.findViewById(R.id.tv_evaluating_item);
      // Toggles the chip and adds or removes its name; remove drops only the first equal entry.
      textView.setOnClickListener(v -> {
        textView.setSelected(!textView.isSelected());
        if (textView.isSelected()) {
          selectedTags.add(tagVO.getTagName());
        } else {
          selectedTags.remove(tagVO.getTagName());
        }
        // translationZ exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (textView.isSelected()) {
            textView.setTranslationZ(5.0F);
          } else {
            textView.setTranslationZ(0.0F);
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      textView.setText(tagVO.getTagName());
      tagFlowLayout.addView(view);
    }
  }

  private void setupWindow(Context context) {
    setWidth(ScreenUtils.getScreenWidth(context));
    // Height is the screen height minus the status bar, for example 1920 minus 72 gives 1848 px.
    setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
    setEnterAnim(R.anim.dialog_selecter_in);
    setExitAnim(R.anim.dialog_selecter_out);

    // Needs a LayerDrawable with at least three layers. On both bars, layers 1 and 2 take
    // aid_minor and layer 0 takes divide_line.
    LayerDrawable stars = (LayerDrawable) mRbEvaluatingStars.getProgressDrawable();
    tintDrawable(stars.getDrawable(2), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.aid_minor));
    tintDrawable(stars.getDrawable(1), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.aid_minor));
    tintDrawable(stars.getDrawable(0), ContextCompat.getColor(mRbEvaluatingStars.getContext(), R.color.divide_line));

    LayerDrawable starPre = (LayerDrawable) mRbEvaluatingPreStars.getProgressDrawable();
    tintDrawable(starPre.getDrawable(2),
        ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.aid_minor));
    tintDrawable(starPre.getDrawable(1),
        ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.aid_minor));
    tintDrawable(starPre.getDrawable(0),
        ContextCompat.getColor(mRbEvaluatingPreStars.getContext(), R.color.divide_line));
  }

  private void tintDrawable(Drawable drawable, @ColorInt int color) {
    // Before API 21, an SRC_IN color filter paints the drawable in the color instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      DrawableCompat.setTint(drawable, color);
    } else {
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  private void bindRatingListeners() {
    mRbEvaluatingPreStars.setOnRatingBarChangeListener(this::onPreRatingChanged);
    mRbEvaluatingStars.setOnRatingBarChangeListener(this::onRatingChanged);
  }

  @OnClick({R.id.tv_dialog_pay_cancel, R.id.tv_evaluating_confirm})
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_dialog_pay_cancel:
        dismissDialog();
        if (listener != null) {
          listener.onCancel();
        }
        break;
      case R.id.tv_evaluating_confirm:
        if (listener != null) {
          // Confirm leaves the dialog open and truncates the rating, so 3.0 becomes 3. The tag
          // list passed is selectedTags itself, not a copy.
          listener.onConfirm((int) mRbEvaluatingStars.getRating(), getSelectedTags(), mEtEvaluating.getText().toString());
        }
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private List<String> getSelectedTags() {
    return selectedTags;
  }

  @SensorsDataInstrumented
  private void onPreRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
    // Rounds half up, so 3.5 becomes 4 and 2.4 becomes 2. Changing the main bar fires
    // onRatingChanged, which reports the star.
    mRbEvaluatingStars.setRating((int) (v + 0.5f));
    // Any change swaps the star-only panel for the full panel.
    mFlEvaluatingPre.setVisibility(View.GONE);
    mRvEvaluating.setVisibility(View.VISIBLE);
    SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
  }

  @SensorsDataInstrumented
  private void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
    if (listener != null) {
      int star = (int) (v + 0.5f);
      // A value below 0.5 rounds to 0, and the bar is set back to 1. That re-enters this method
      // with 1, while this call still reports 0.
      if (star == 0) {
        mRbEvaluatingStars.setRating(1);
      }
      listener.onStarSelected(star);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
  }

  public interface EvaluatingListener {
    void onCancel();

    void onStarSelected(int star);

    void onConfirm(int star, List<String> selectedTags, String memo);
  }

}
