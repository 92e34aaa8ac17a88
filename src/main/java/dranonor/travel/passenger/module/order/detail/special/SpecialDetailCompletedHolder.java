/*
 * Drives the completed-trip section of a ride's detail screen: it shows the fare, the driver, the
 * star rating and the selected rating tags, and it routes taps to calls, rating dialogs, sharing,
 * invoicing, safety and cost screens. The constructor binds the views, asks the presenter to
 * refresh the order and tints the rating stars. bindOrder, bindDriver and setTags store the order,
 * driver and tag list that onClick reads later, so any click that uses them depends on those calls
 * having happened first. Rating choices go back through presenter.submitComment, and
 * bindEvaluation or bindOrder then render the stored rating.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.Manifest;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.special.FlipperHelper;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.order.detail.DriverDetailActivity;
import dranonor.travel.passenger.module.order.detail.DriverInfoHolder;
import dranonor.travel.passenger.module.vo.DriverVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.EvaluateNewDialog;
import dranonor.travel.passenger.view.dialog.EvaluatingDialog;
import dranonor.travel.passenger.view.dialog.ShareDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.dialog.BaseDialog;
import rx.functions.Action0;

public class SpecialDetailCompletedHolder {

    @BindView(R.id.tv_completed_money) TextView mTvCompletedMoney;
    @BindView(R.id.rb_completed_stars) RatingBar mRbCompletedStars;
    @BindView(R.id.vf) ViewFlipper mViewFlipper;
    @BindView(R.id.tv_one_star) TextView mTvOnStar;
    @BindView(R.id.tv_three_star) TextView mTvThreeStar;
    @BindView(R.id.tv_five_star) TextView mTvFiveStar;
    @BindView(R.id.tv_driver_info_name) TextView mTvDriverInfoName;
    @BindView(R.id.tv_driver_info_car_brand) TextView mTvDriverInfoCarBrand;
    @BindView(R.id.tv_driver_info_car_number) TextView mTvDriverInfoCarNumber;
    @BindView(R.id.img_avatar) ImageView img_avatar;
    @BindView(R.id.ll_ava_1) LinearLayout ll_ava_1;
    @BindView(R.id.ll_ava_2) LinearLayout ll_ava_2;
    @BindView(R.id.iv_eva_status) ImageView iv_eva_status;
    @BindView(R.id.tv_eva_status) TextView tv_eva_status;
    @BindView(R.id.iv_content2) ImageView iv_content2;
    @BindView(R.id.tv_content1) TextView tv_content1;
    @BindView(R.id.tv_content2) TextView tv_content2;
    @BindView(R.id.rl_content1) RelativeLayout rl_content1;
    @BindView(R.id.rl_content2) RelativeLayout rl_content2;
    @BindView(R.id.tv_completed_view_details)
    TextView tv_completed_view_details;

    /**
     * The presenter refreshes the order, takes rating submissions and supplies the user for the
     * token check; the fragment supplies the Context, permission requests and login navigation.
     */
    private final SpecialDetailPresenter presenter;
    private final SpecialDetailFragment fragment;

    private String rateTagText, rateUuidText;
    private int starLevel;

    /**
     * Only read by reloadIfHidden, where null counts the same as a dialog that is not showing.
     */
    private EvaluatingDialog evaluatingDialog;
    /**
     * A single slot for the rating dialog: every path that opens one first dismisses whatever this
     * field holds, so a new dialog replaces the old one instead of stacking on top of it.
     */
    private EvaluateNewDialog evaluateDialog;

    /**
     * Stays null until setTags runs; the one-, three- and five-star dialogs receive whatever list
     * is held at the moment of the tap.
     */
    private List<TagVO> tags;

    /**
     * Both are null until bindDriver and bindOrder run, and most onClick branches dereference them
     * without a check.
     */
    private DriverVO driver;
    private OrderVO order;

    private DriverInfoHolder driverInfoHolder;

    final View rootView;

    public SpecialDetailCompletedHolder(View rootView, SpecialDetailPresenter presenter, SpecialDetailFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        // Owns the shared driver-info block inside the layout; bindDriver passes it the same
        // driver, null included.
        driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
        // The views are bound above before this call, so the fields already exist by the time the
        // refreshed order is bound back into them.
        this.presenter.refreshOrder();
        initStarColors();
    }

    /**
     * Also starts the advertisement flipper. In a RatingBar's layer list, index 2 is the filled
     * progress, 1 the partial (secondary) progress and 0 the empty background, so filled and
     * partial stars share one colour and empty stars get the divider colour.
     */
    private void initStarColors() {
        FlipperHelper.setupAdvertisements(mViewFlipper);
        // The cast assumes the rating bar's progress drawable is a LayerDrawable with at least
        // three layers; otherwise the cast or getDrawable(2) throws.
        LayerDrawable progressDrawable = (LayerDrawable) mRbCompletedStars.getProgressDrawable();
        setDrawableColor(progressDrawable.getDrawable(2), ContextCompat.getColor(fragment.getContext(), R.color.aid_minor));
        setDrawableColor(progressDrawable.getDrawable(1), ContextCompat.getColor(fragment.getContext(), R.color.aid_minor));
        setDrawableColor(progressDrawable.getDrawable(0), ContextCompat.getColor(fragment.getContext(), R.color.divide_line));
    }

    private void setDrawableColor(Drawable drawable, @ColorInt int color) {
        // On Lollipop and later tinting goes through DrawableCompat; older versions get an SRC_IN
        // colour filter, which paints the colour only where the drawable is opaque and so keeps
        // the star shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden section gives up its layout space.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the driver even when it is null. The text fields and the avatar are only touched for
     * a non-null driver, so a null keeps the previous text and image, while driverInfoHolder still
     * receives the null.
     */
    public void bindDriver(DriverVO driver) {
        this.driver = driver;

        if (driver != null) {
            mTvDriverInfoName.setText(driver.getName());
            // Concatenating with an empty string turns the getter's result into a String before it
            // reaches setText.
            mTvDriverInfoCarNumber.setText("" + driver.getPlateNumber());
            mTvDriverInfoCarBrand.setText("" + driver.getCarBrandColor());
        }

        driverInfoHolder.bind(driver);

        if (driver != null) {
            // Glide loads the face image asynchronously and shows the placeholder icon until the
            // load finishes.
            com.bumptech.glide.Glide.with(fragment.getContext()).load(driver.getFace()).placeholder(R.drawable.icon_shijitouxiang).into(img_avatar);
        }
    }

    /**
     * Builds a three-part span: prefix at size 14, the amount at size 30 in bold, and the suffix
     * at size 14 again, all written into the money TextView.
     */
    public void setPayMoney(String payMoney) {
        Context context = fragment.getContext();
        SpanBuilder.from(context.getString(R.string.pay_money_prefix))
                .size(14, context)
                .append(payMoney)
                .size(30, context)
                .bold()
                .append(context.getString(R.string.pay_money_suffix))
                .size(14, context)
                .into(mTvCompletedMoney);
    }

    /**
     * Keeps the reference and does not copy it; the rating dialogs opened afterwards use it.
     */
    void setTags(List<TagVO> tags){
        this.tags = tags;
    }

    /**
     * One handler for all bound ids. The click is tracked after the switch, so it is recorded for
     * every id, including one that matches no case.
     */
    @OnClick({2131362240, 2131362239, 2131362860, 2131362706, 2131362313, 2131362736, 2131362643, 2131362806,
            2131362877, 2131362732, 2131362451})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_driver_detail:
                // Opens the driver's profile by uuid; driver must already be bound.
                DriverDetailActivity.start(fragment.getContext(), driver.getUuid());
                break;
            case R.id.tv_driver_info_call:
                // Once the trip is past the virtual number's lifetime, calls go to customer service
                if (order.getOverTime() == 1) {
                    // Hands CALL_PHONE, the action to run and a permission message to the
                    // fragment, which decides when the action runs.
                    fragment.requestPermissionsWithMessage(new String []{Manifest.permission.CALL_PHONE}
                            , new Action0() {
                                @Override public void call() {
                                    new TwoButtonDialog(fragment.getContext(), null,
                                            "行程结束已超过"+ (order.getVrPhoneExprTime()==0?24:order.getVrPhoneExprTime())+"小时，请联系客服为您处理",
                                            "取消", "联系客服")
                                            .setCancelListener(d -> d.dismissDialog())
                                            .setConfirmListener(d -> callCustomerService(d))
                                            .show();
                                }
                                // Dismisses the dialog before dialing the support number read from
                                // resources, so the dialog is gone when the dialer opens.
                                private void callCustomerService(BaseDialog d){
                                    d.dismissDialog();
                                    PhoneUtils.dial(fragment.getContext(), fragment.getContext().getString(R.string.app_config_contact_us_phone));
                                }
                            }, fragment.getContext().getString(R.string.open_call_permission));
                } else {
                    // Within the lifetime, a virtual-number order gets a confirmation dialog
                    // before the driver's phone is dialed. Any other value dials the driver
                    // directly with no dialog.
                    if (order.getIsVrPhoneNum() == 1) {
                        fragment.requestPermissionsWithMessage(new String []{Manifest.permission.CALL_PHONE}
                                , new Action0() {
                                    @Override public void call() {
                                        new TwoButtonDialog(fragment.getContext(), null,
                                                "行程结束未超过"+order.getVrPhoneExprTime()+"小时，您仍可通过匿名小号直接与司机联系。",
                                                "取消", "联系司机")
                                                .setCancelListener(d -> d.dismissDialog())
                                                .setConfirmListener(d -> callDriver(d))
                                                .show();
                                    }
                                    private void callDriver(BaseDialog d){
                                        d.dismissDialog();
                                        PhoneUtils.dial(fragment.getContext(), driver.getPhone());
                                    }
                                }, fragment.getContext().getString(R.string.open_call_permission));
                    } else {
                        fragment.requestPermissionsWithMessage(new String []{Manifest.permission.CALL_PHONE}
                                , new Action0() {
                                    @Override public void call() {
                                        PhoneUtils.dial(fragment.getContext(), driver.getPhone());
                                    }
                                }, fragment.getContext().getString(R.string.open_call_permission));
                    }
                }
                break;
            case R.id.tv_one_star:
                if (evaluateDialog != null) evaluateDialog.dismiss();
                // Each star case builds the same dialog and differs only in the score 1, 3 or 5
                // that is given both to the dialog and to submitComment.
                evaluateDialog = new EvaluateNewDialog(fragment.getContext(), tags, 1, new EvaluateNewDialog.OnTagsSubmitListener() {
                    @Override
                    public void onSubmit(List<TagVO> selectedTags) {
                        // Joins the selected tags' names and uuids into two parallel
                        // comma-separated strings. A comma separates consecutive selected
                        // entries. Example: A, B, C with A and C
                        // selected gives "A,C".
                        StringBuffer tagBuffer = new StringBuffer();
                        StringBuffer uuidBuffer = new StringBuffer();
                        for(int i = 0; i < selectedTags.size(); i++){
                            if(selectedTags.get(i).isSelected()) {
                                if(uuidBuffer.length() == 0) {
                                    tagBuffer.append(selectedTags.get(i).getTagName());
                                    uuidBuffer.append(selectedTags.get(i).getUuid());
                                } else {
                                    tagBuffer.append("," + selectedTags.get(i).getTagName());
                                    uuidBuffer.append("," + selectedTags.get(i).getUuid());
                                }
                            }
                        }
                        // If nothing is selected, both strings are empty and the score is still
                        // submitted.
                        presenter.submitComment(1, tagBuffer.toString(), uuidBuffer.toString());
                    }
                });
                // Lets the rating dialog be dismissed by the user, for instance by tapping outside
                // it.
                evaluateDialog.setDismissible(true);
                evaluateDialog.show();
                break;
            case R.id.tv_three_star:
                // Same as the one-star case but with score 3 passed to the dialog and the
                // submission.
                if (evaluateDialog != null) evaluateDialog.dismiss();
                evaluateDialog = new EvaluateNewDialog(fragment.getContext(), tags, 3, new EvaluateNewDialog.OnTagsSubmitListener() {
                    @Override
                    public void onSubmit(List<TagVO> selectedTags) {
                        StringBuffer tagBuffer = new StringBuffer();
                        StringBuffer uuidBuffer = new StringBuffer();
                        for(int i = 0; i < selectedTags.size(); i++){
                            if(selectedTags.get(i).isSelected()) {
                                if(uuidBuffer.length() == 0) {
                                    tagBuffer.append(selectedTags.get(i).getTagName());
                                    uuidBuffer.append(selectedTags.get(i).getUuid());
                                } else {
                                    tagBuffer.append("," + selectedTags.get(i).getTagName());
                                    uuidBuffer.append("," + selectedTags.get(i).getUuid());
                                }
                            }
                        }
                        presenter.submitComment(3, tagBuffer.toString(), uuidBuffer.toString());
                    }
                });
                evaluateDialog.setDismissible(true);
                evaluateDialog.show();
                break;
            case R.id.tv_five_star:
                // Same as the one-star case but with score 5.
                if (evaluateDialog != null) evaluateDialog.dismiss();
                evaluateDialog = new EvaluateNewDialog(fragment.getContext(), tags, 5, new EvaluateNewDialog.OnTagsSubmitListener() {
                    @Override
                    public void onSubmit(List<TagVO> selectedTags) {
                        StringBuffer tagBuffer = new StringBuffer();
                        StringBuffer uuidBuffer = new StringBuffer();
                        for(int i = 0; i < selectedTags.size(); i++){
                            if(selectedTags.get(i).isSelected()) {
                                if(uuidBuffer.length() == 0) {
                                    tagBuffer.append(selectedTags.get(i).getTagName());
                                    uuidBuffer.append(selectedTags.get(i).getUuid());
                                } else {
                                    tagBuffer.append("," + selectedTags.get(i).getTagName());
                                    uuidBuffer.append("," + selectedTags.get(i).getUuid());
                                }
                            }
                        }
                        presenter.submitComment(5, tagBuffer.toString(), uuidBuffer.toString());
                    }
                });
                evaluateDialog.setDismissible(true);
                evaluateDialog.show();
                break;
            case R.id.tv_share_order:
                // Sharing is skipped silently when no user is logged in. The link is the user's
                // share URL with "?orderUuid=" and the order uuid appended, and the text uses the
                // driver's plate number and name from the order.
                if (AccountManager.getInstance().getUserInfo() != null) {
                    new ShareDialog(fragment.getContext()).build()
                            .setTextContent(true,
                                    fragment.getContext().getString(R.string.share_title),
                                    fragment.getContext().getString(R.string.share_content_order,
                                            order.getDriver().getPlateNumber(),
                                            order.getDriver().getName()),
                                    AccountManager.getInstance().getUserInfo().getShareUrl() +
                                            "?orderUuid=" + order.getUuid())
                            .show();
                }
                break;
            case R.id.tv_go_invoice:
                // Opens invoicing for this order with the constant 1, the actual fare converted to
                // a double and the order's passenger.
                InvoiceInfoActivity.startWithContext(v.getContext(), order.getUuid(), 1, order.getActualFare().doubleValue(), order.getPassenger());
                break;
            case R.id.ll_safe_center:
                // TextUtils.isEmpty is true for both null and "", so a missing or blank token
                // sends the user to login instead of the safety center.
                if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.user))) {
                    fragment.goToLogin();
                } else {
                    SafetyActivity.start(fragment.getContext());
                }
                break;
            case R.id.tv_call_police:{
                OneBtnAlarmActivity.start(fragment.getContext());
            }
                break;
            case R.id.ll_completed_view_details:{
                // The cost detail screen is keyed by both the order's business uuid and its own
                // uuid; the last argument is null.
                CostDetailActivity.startByOrder(fragment.getContext(), order.getBusiUuid(), order.getUuid(), null);
            }break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the order for later clicks and always refreshes the fare. The rating area is redrawn
     * only for subStatus 40200; for 40100 or any other value it is left as it was.
     */
    public void bindOrder(OrderVO order) {
        this.order = order;
        setPayMoney(PriceFormatter.format(order.getActualFare().doubleValue()));
        if (order.getSubStatus() == 40100) {

        } else if (order.getSubStatus() == 40200) {
            // The cast truncates the score toward zero, so only exact values 5, 3 and 1 pick an
            // icon and label. For example, 4.5 becomes 4, matches no case and leaves the previous
            // icon and label in place.
            int i = (int)order.getComment().getScore();
            switch (i) {
                case 5:
                    iv_eva_status.setImageResource(R.mipmap.eva1);
                    tv_eva_status.setText("满意");
                    break;
                case 3:
                    iv_eva_status.setImageResource(R.mipmap.eva2);
                    tv_eva_status.setText("一般");
                    break;
                case 1:
                    iv_eva_status.setImageResource(R.mipmap.eva3);
                    tv_eva_status.setText("不满意");
                    break;
            }

            // Swaps the rating prompt for the rating result.
            ll_ava_1.setVisibility(View.GONE);
            ll_ava_2.setVisibility(View.VISIBLE);

            String rateTags = order.getComment().getRateTag();
            if (!TextUtils.isEmpty(rateTags)){
                // String.split drops trailing empty strings, so "A,B,C" gives three names, "A,"
                // gives one, and "," gives none.
                final String tagNames[] = rateTags.split(",");
                // With one tag the second bubble is made INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                if (tagNames.length  == 1){
                    rl_content1.setSelected(true);
                    tv_content1.setText(tagNames[0]);
                    rl_content2.setVisibility(View.INVISIBLE);
                }else if (tagNames.length  == 2){
                    rl_content1.setSelected(true);
                    tv_content1.setText(tagNames[0]);
                    rl_content2.setSelected(true);
                    tv_content2.setText(tagNames[1]);
                    tv_content2.setTextColor(fragment.getContext().getResources().getColor(R.color.driver_bubble_highlight_color));
                    iv_content2.setVisibility(View.GONE);
                }else if (tagNames.length > 2){
                    rl_content1.setSelected(true);
                    tv_content1.setText(tagNames[0]);
                    rl_content2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (evaluateDialog != null) evaluateDialog.dismiss();
                            // Uses the dialog constructor that takes the tag-name array and the
                            // stored score, with no submit listener; the score is truncated
                            // exactly as above.
                            evaluateDialog = new EvaluateNewDialog(fragment.getContext(),tagNames,(int)order.getComment().getScore());
                            evaluateDialog.setDismissible(true);
                            evaluateDialog.show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }else{
                    // Reached only when split returns no names, for example when the stored text
                    // is ",,".
                    rl_content1.setVisibility(View.GONE);
                    rl_content2.setVisibility(View.GONE);
                }
            }else{
                rl_content1.setVisibility(View.GONE);
                rl_content2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the order only when no evaluating dialog is on screen; a null dialog counts as
     * hidden.
     */
    private void reloadIfHidden() {
        if (evaluatingDialog == null || !evaluatingDialog.isShowing()) {
            presenter.refreshOrder();
        }
    }

    /**
     * Renders a rating just given, with the same score-to-icon mapping as bindOrder; a level other
     * than 5, 3 or 1 leaves the previous icon and label. uuidTexts plays no part in the rendering.
     */
    void bindEvaluation(int level, String tagTexts, String uuidTexts) {
        switch (level) {
            case 5:
                iv_eva_status.setImageResource(R.mipmap.eva1);
                tv_eva_status.setText("满意");
                break;
            case 3:
                iv_eva_status.setImageResource(R.mipmap.eva2);
                tv_eva_status.setText("一般");
                break;
            case 1:
                iv_eva_status.setImageResource(R.mipmap.eva3);
                tv_eva_status.setText("不满意");
                break;
        }
        // With empty or null tag text the prompt and result layouts keep their current visibility,
        // unlike bindOrder, which hides both bubbles.
        if (!TextUtils.isEmpty(tagTexts)){
            ll_ava_1.setVisibility(View.GONE);
            ll_ava_2.setVisibility(View.VISIBLE);
            // Splits the tag text the same way as bindOrder, so trailing empty entries are
            // dropped.
            final String [] tagNames = tagTexts.split(",");
            if (tagNames.length  == 1){
                rl_content1.setSelected(true);
                tv_content1.setText(tagNames[0]);
                rl_content2.setVisibility(View.INVISIBLE);
            }else if (tagNames.length  == 2){
                rl_content1.setSelected(true);
                tv_content1.setText(tagNames[0]);
                rl_content2.setSelected(true);
                tv_content2.setText(tagNames[1]);
                tv_content2.setTextColor(fragment.getContext().getResources().getColor(R.color.driver_bubble_highlight_color));
                iv_content2.setVisibility(View.GONE);
            }else if (tagNames.length > 2){
                rl_content1.setSelected(true);
                tv_content1.setText(tagNames[0]);
                // The listener captures the level parameter, so the dialog shows the score from
                // this call even if a later rating changes the screen.
                rl_content2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (evaluateDialog != null) evaluateDialog.dismiss();
                        // Replaces any open rating dialog with a summary of all the tag names at
                        // this level.
                        evaluateDialog = new EvaluateNewDialog(fragment.getContext(),tagNames,level);
                        evaluateDialog.setDismissible(true);
                        evaluateDialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
