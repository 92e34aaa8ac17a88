/*
 * Shows a finished evaluation, read-only, in a bottom-anchored, near-full-screen dialog: a star
 * rating bar, up to four tag labels and optional text. The constructor binds the views, then sizes
 * and animates the dialog and tints the rating bar's layers. Callers then call bindEvaluation to
 * fill it in. The cancel view is the only click target, and it dismisses the dialog.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class EvaluatedDialog extends BaseDialog {

    @BindView(R.id.tv_evaluated_content)
    TextView mTvEvaluatedContent;
    @BindViews({R.id.tv_evaluated_item1,R.id.tv_evaluated_item2,R.id.tv_evaluated_item3,R.id.tv_evaluated_item4})
    List<TextView> mTvEvaluatedItems;
    @BindView(R.id.rb_evaluated_stars)
    RatingBar mRbEvaluatedStars;


    public EvaluatedDialog(Context context){
        super(context,R.layout.dialog_evaluated);
        ButterKnife.bind(this, contentView);
        initProgressColors(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void bindEvaluation(int evaStars, List<TagVO> evaTags, String evaContent) {
        // The int rating widens to the float that setRating takes, and setIsIndicator stops the
        // user from changing it.
        mRbEvaluatedStars.setRating(evaStars);
        mRbEvaluatedStars.setIsIndicator(true);
        // Tags fill the label slots in order. evaTags must hold at most four entries, because only
        // four labels are bound.
        for (int i = 0; i < evaTags.size(); i++) {
            mTvEvaluatedItems.get(i).setText(evaTags.get(i).getTagName());
            mTvEvaluatedItems.get(i).setSelected(true);
        }
        // Hides the unused slots, e.g. two tags give i = 0 and 1 here, which hides slots 2 and 3.
        // An empty list hides all four.
        for (int i = 0; i < 4-evaTags.size(); i++) {
            mTvEvaluatedItems.get(evaTags.size()+i).setVisibility(View.GONE);
        }
        // Null or empty content leaves the layout's own text.
        if (!TextUtils.isEmpty(evaContent)) mTvEvaluatedContent.setText(evaContent);
    }

    private void initProgressColors(Context context) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        // The progress drawable must be a LayerDrawable with layers 0 to 2. Layers 1 and 2 get the
        // same color, and layer 0 the divider color.
        LayerDrawable progressDrawable = (LayerDrawable) mRbEvaluatedStars.getProgressDrawable();
        //已完成部分(前面的颜色)
        Drawable finishedDrawable = progressDrawable.getDrawable(2);
        tintDrawable(finishedDrawable, ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.aid_minor));

        //进度的主要颜色
        Drawable progressDrawable1 = progressDrawable.getDrawable(1);
        tintDrawable(progressDrawable1, ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.aid_minor));

        //未完成部分(后面的颜色)
        Drawable backgroundDrawable = progressDrawable.getDrawable(0);
        tintDrawable(backgroundDrawable, ContextCompat.getColor(mRbEvaluatedStars.getContext(), R.color.divide_line));

    }

    private void tintDrawable(Drawable drawable, @ColorInt int color) {
        // From API 21 the tint goes through DrawableCompat. Older versions apply an SRC_IN color
        // filter, which recolors the layer's opaque pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }


    @Override
    @OnClick(R.id.tv_dialog_pay_cancel)
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_pay_cancel:
                dismissDialog();
                break;
        }
        // Every click is recorded for analytics after the switch, including the one that
        // dismisses.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
