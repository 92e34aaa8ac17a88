/*
 * Drives the ride-confirmation panel of the special-car home screen: it binds its views through
 * ButterKnife, turns clicks into dialogs, screen launches or presenter calls, and shows the time,
 * price, passenger and driver text that the presenter pushes back in. Start time and delay choice
 * are kept both here and in presenter.homeState, and most time changes end with
 * presenter.requestRoute() so the route and estimate are fetched again. The shown price combines
 * the estimate stored by showPrice with a surcharge and a coupon, so showPrice must run before
 * updatePrice can show a figure. The car-type lists are rebuilt on each updateCarTypes call and
 * emptied by clearData.
 */
package dranonor.travel.passenger.module.home.special;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.module.home.passenger.ChangePassengerDialog;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.order.detail.AppointDriverActivity;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.SingleWheelDialog;
import dranonor.travel.passenger.view.dialog.datetime.FlexDateTimeDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.SpanBuilder;

import org.litepal.LitePalApplication;

public class SpecialConfirmNewHolder  {

    @Inject
    AppUtils dataHelper;

     /**
      * The views below are filled in by the generated binding class during the ButterKnife.bind
      * call in the constructor, so they are null before it runs.
      */
     @BindView(R.id.tv_confirm_call_taxi)
    TextView mTvCallTaxi;

    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_now_car)
    TextView mTvNowCar;

    @BindView(R.id.tv_for_other)
    TextView mTvForOther;

    @BindView(R.id.tv_now_driver)
    TextView tv_now_driver;

    @BindView(R.id.vf)
    ViewFlipper mViewFlipper;
    /**
     * Epoch milliseconds of the chosen start; setStartTime treats 0 as "ride now", and the picker
     * callback stores the current time for that case.
     */
    private long startTime;

    /**
     * Index into the car-type lists; reset() puts it back to 0 and updateCarTypes reads it to
     * choose the shown type.
     */
    private int selectedCarIndex = 0;

    private double estimatedPrice;

    /**
     * Position last picked in the delay wheel; setDelayTime needs the old value to shift the start
     * time by the difference.
     */
    private int delayIndex;
    /**
     * Added straight onto the estimate as a money amount in showPrice and passed to the
     * cost-detail screen; reset() clears it to 0.
     */
    private int surchargeIndex;

    /**
     * Set by setDriverVisible; while true the date-time picker is opened with its flag forced on.
     */
    private boolean driverAppointed;
    /**
     * Kept from showPrice so updatePrice can subtract the same coupon again.
     */
    private double couponAmount;
    //商家
    private BusinessEntity businessEntity;
    //计价
    private FareEntity fareEntity;

    private final View rootView;
    private final SpecialHomePresenter presenter;
    private final SpecialHomeFragment fragment;

    /**
     * These three lists are parallel: entry i of each belongs to the same car type, which
     * updateCarTypes relies on when it indexes them together.
     */
    private List<String> carNames = new ArrayList<>();
    private List<String> carUuids = new ArrayList<>();
    private List<String> carPics = new ArrayList<>();

    /**
     * Labels for the airport delay wheel, filled once in initView.
     */
    private List<String> delayOptions = new ArrayList<>() ;

    public SpecialConfirmNewHolder(View view, SpecialHomePresenter presenter, SpecialHomeFragment fragment) {
        this.rootView = view;
        this.presenter = presenter;
        this.fragment = fragment;

        // Binding must come before initView, which already uses mViewFlipper.
        ButterKnife.bind(this, rootView);

        initView();
    }

    private void initView() {

        // An estimate is requested as soon as the panel is built, before any user choice.
        presenter.requestRoute();

        FlipperHelper.setupAdvertisements(mViewFlipper);


        // Nine options, i = 1..9, giving "落地后 10分钟" up to "落地后 90分钟"; wheel index 0 therefore
        // means 10 minutes, which the labels in setDelayTime and showDelayTime match with (index +
        // 1) * 10.
        for (int i = 1; i < 10; i++) {
            delayOptions.add("落地后 " + i * 10 + "分钟");
        }
    }

    /**
     * Flipping follows visibility so the ad flipper does not animate while the panel is hidden.
     */
    void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            mViewFlipper.startFlipping();
        } else {
            mViewFlipper.stopFlipping();
        }
    }

    void reset() {
        selectedCarIndex = 0;
        surchargeIndex = 0;
    }

    /**
     * Every exit path calls SensorsDataAutoTrackHelper.trackViewOnClick, including the early
     * returns, so each click is tracked once.
     */
    @OnClick({R.id.tv_now_car, R.id.tv_confirm_call_taxi, R.id.ll_safe_center, R.id.tv_for_other, R.id.tv_now_driver, R.id.tv_cost, R.id.iv_confirm_locate, R.id.im_price})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat clicks are dropped here after being tracked.
        if (fragment.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_now_car:
                // At an airport with a saved delay position, the flight-delay wheel replaces the
                // date-time picker.
                if (presenter.homeState.isAirportSelected() && presenter.homeState.getScrollPosition() != -1) {
                    new SingleWheelDialog(fragment.getContext(),
                            fragment.getContext().getString(R.string.select_start_time),
                            "",
                            this::setDelayTime)
                            .setData(delayOptions,delayIndex)
                            .show();
                    break;
                }
                boolean isPreBook = presenter.homeState.isMapReady();
                boolean hasExtra = presenter.homeState.getMapPaddingTop() == 1;
                boolean hasDestination = presenter.homeState.getOrderType() > 0;

                // The fifth argument is true when any of the four conditions above holds; a null
                // time from the picker means ride now, which resets startTime to the current time
                // and passes 0 to presenter.showTime.
                FlexDateTimeDialog picker = new FlexDateTimeDialog(fragment.getContext(),
                        fragment.getString(R.string.select_start_time),
                        "起点当地时间",
                        startTime,
                        isPreBook || driverAppointed || hasExtra || hasDestination,
                        new FlexDateTimeDialog.FlexSelectListener() {
                            @Override
                            public void selected(@Nullable Long time) {
                                if (time == null) { // 选择的时间为空，定义为立即用车时间
                                    startTime = System.currentTimeMillis();
                                    presenter.showTime(0L);
                                } else {
                                    startTime = time;
                                    presenter.showTime(time);
                                    presenter.setWaitingTime(time);
                                }

                                // Both branches refresh the route so the estimate matches the new
                                // time.
                                presenter.requestRoute();
                            }
                        });

                picker.show();
                break;
            case R.id.tv_confirm_call_taxi:
                try {
                    // Works only when the cost text is a plain number; the no-valuation or error
                    // text throws NumberFormatException, which is caught, so nothing happens.
                    presenter.showDistance(Double.parseDouble(mTvCost.getText().toString()));
                    mTvForOther.setText("为他人叫车");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_safe_center:
                // Without a stored token the user goes to login instead of the safety screen.
                if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.prefs))) {
                    fragment.goToLogin();
                    break;
                }

                //安全中心
                SafetyActivity.start(fragment.getContext());

                break;
            case R.id.tv_for_other:
                // Picking a passenger or a driver needs a logged-in user; otherwise the login
                // screen opens.
                if (!presenter.isLoggedIn()) {
                    LoginNewActivity.start(fragment.getContext());
                    break;
                }

                //显示乘客联系人选择
                ChangePassengerDialog
                        .newInstance()
                        .show(fragment.requireFragmentManager(), "change_passenger");

                break;

            case R.id.tv_now_driver:
                if (!presenter.isLoggedIn()) {
                    LoginNewActivity.start(fragment.getContext());
                    break;
                }
                Intent intent = new Intent(fragment.getActivity(), AppointDriverActivity.class);
                // The result comes back to the host activity under this request code.
                fragment.getActivity().startActivityForResult(intent, 1030);
                break;
            case R.id.iv_confirm_locate:
                presenter.refresh();
                break;
            case R.id.tv_cost:
            case R.id.im_price:
                // Tapping the price does nothing while no estimate exists, and shows the cancel
                // dialog when the estimate failed; both compare against the same string resources
                // that showNoValuation and showValuationError write.
                if(mTvCost.getText().toString().equals(rootView.getContext().getResources().getString(R.string.Str_No_Valuation))){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(mTvCost.getText().toString().equals(rootView.getContext().getResources().getString(R.string.valuation_error))){
                    presenter.showCancelDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The cost-detail screen gets the presenter's fare, not this holder's copy; the
                // last argument is 2 when homeState.isStatusBarShown() is true, else 1.
                if (presenter.fareEntity != null && presenter.homeState.getSelectedCity() != null) {
                    CostDetailActivity.startWithFareAndType(fragment.getContext(),
                            presenter.fareEntity,
                            presenter.homeState.getSelectedCity().getUuid(),
                            surchargeIndex,
                            presenter.homeState.isStatusBarShown() ? 2 : 1);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Callback of the delay wheel: it moves the stored start time, saves the index as the scroll
     * position and shows "航班落地后 N分钟", where index 0 gives N = 10.
     */
    private void setDelayTime(int index, String s) {
        // Must be computed before delayIndex is overwritten. Going from index 1 to index 4 adds (4
        // - 1) * 10 = 30 minutes to the stored start time.
        long diff = presenter.homeState.getStartTime() + (index - delayIndex) * 10 * 60 * 1000L;

        this.delayIndex = index;

        // Both values go into homeState so showDelayTime can restore them later.
        presenter.homeState.setStartTime(diff);
        presenter.homeState.setScrollPosition(index);


        SpannableString spannableString = new SpannableString("航班落地后 " + (index + 1) * 10 + "分钟 ");
        // Colour starts at offset 6, the length of "航班落地后 ", so only the minutes part is tinted.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00AAEE")), 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        mTvNowCar.setText(spannableString);

        presenter.requestRoute();
    }

    /**
     * Rebuilds the parallel lists from scratch and then asks the presenter to show the dialog for
     * one car UUID; with fewer than two types the first UUID is used, or "" for an empty list.
     */
    public void updateCarTypes(List<CarTypeEntity> carTypes) {
        carNames.clear();
        carUuids.clear();
        carPics.clear();

        for (CarTypeEntity type : carTypes) {
            carNames.add(type.getName());
            carUuids.add(type.getUuid());
            carPics.add(type.getPic());
        }

        if (carTypes.size() < 2) {
            presenter.showDialog(fragment.getContext(), carUuids.size() > 0 ? carUuids.get(0) : "");
        } else if (selectedCarIndex < carTypes.size()) {
            presenter.setServiceAndCount(carTypes.get(selectedCarIndex).getName(), getCarIcon(carPics.get(selectedCarIndex)));
            presenter.showDialog(fragment.getContext(), carUuids.get(selectedCarIndex));
        } else {
            presenter.setServiceAndCount(carTypes.get(selectedCarIndex).getName(), getCarIcon(carPics.get(selectedCarIndex)));
            presenter.showDialog(fragment.getContext(), carUuids.get(0));
        }
    }

    /**
     * Shown value is amount + surchargeIndex - couponAmount; for example 50 with surcharge 2 and
     * coupon 5 shows 47, formatted by PriceFormatter at 30dp.
     */
    public void showPrice(double amount, double couponAmount, boolean highSpeed, String licensePlate, FareEntity fareEntity) {
        estimatedPrice = amount;
        this.couponAmount = couponAmount;
        this.fareEntity = fareEntity;
        SpanBuilder
                .of(PriceFormatter.formatPrice(amount + surchargeIndex - couponAmount))
                .setTextSize(ScreenUtils.dp2px(LitePalApplication.getContext(), 30.0F), false)
                .create()
                .into(mTvCost);
    }

    /**
     * Recomputes from the stored estimate and coupon with a new extra amount, only when
     * fareEntity.getIsDenominated() is 2; a null fare or any other value shows the no-valuation
     * text instead.
     */
    public void updatePrice(int price) {
        if(fareEntity != null && fareEntity.getIsDenominated() == 2){
            SpanBuilder
                    .of(PriceFormatter.formatPrice(estimatedPrice + price - couponAmount))
                    .setTextSize(ScreenUtils.dp2px(LitePalApplication.getContext(), 30.0F), false)
                    .create()
                    .into(mTvCost);
        }else{
            showNoValuation();
        }
    }

    /**
     * Null means no other passenger, so the label returns to "为他人叫车".
     */
    void setPassenger(PassengerVO assistDriverEntity) {
        if (assistDriverEntity != null) {
            mTvForOther.setText(assistDriverEntity.getMobile());
        } else {
            mTvForOther.setText("为他人叫车");
        }
    }

    /**
     * 切换用车时间回调
     *
     * @param startTime
     */
    void setStartTime(long startTime) {
        // 0 shows "现在用车"; any other value is formatted as month, day and 24-hour time.
        this.startTime = startTime;

        if (startTime == 0) {
            mTvNowCar.setText("现在用车");
        } else {
            mTvNowCar.setText(DateUtils.format(this.startTime, "M月d日 HH:mm"));
        }
    }

    /**
     * Restores the time label from homeState: -1 means no saved delay, then the label depends on
     * whether homeState.isStatusBarShown() is true. The driver button is always hidden here.
     */
    void showDelayTime(int saveDelayIndex) {
        tv_now_driver.setVisibility(View.GONE);
        boolean isReservation = presenter.homeState.isStatusBarShown();
        startTime = presenter.homeState.getStartTime();
        if(saveDelayIndex!=-1){
            delayIndex = saveDelayIndex;
            SpannableString spannableString = new SpannableString("航班落地后 " + (saveDelayIndex + 1) * 10 + "分钟 ");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00AAEE")), 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            mTvNowCar.setText(spannableString);
        }else if(!isReservation){
            mTvNowCar.setText("现在用车");
        }else{
            mTvNowCar.setText(DateUtils.format(startTime, "M月d日 HH:mm"));
        }
    }



    /**
     * Storing a fare also clears the shown amount to the no-valuation text until showPrice runs.
     */
    public void setFare(FareEntity fareEntity) {
        this.fareEntity = fareEntity;
        mTvCost.setText(R.string.Str_No_Valuation);
    }

    public void showNoValuation() {
        mTvCost.setText(R.string.Str_No_Valuation);
    }

    /**
     * Blanks the price and empties the car lists; selectedCarIndex is kept, so reset() is the call
     * that clears it.
     */
    public void clearData() {
        mTvCost.setText("");
        carNames.clear();
        carUuids.clear();
        carPics.clear();
    }

    /**
     * Builds 21 labels: a "no dispatch fee" entry at index 0 followed by "1元" to "20元".
     */
    private List<String> buildDelayOptions() {
        List<String> options = new ArrayList<>(21);
        options.add("不加调度费");

        for (int i = 1; i < 21; i++) {
            options.add(i + "元");
        }

        return options;
    }

    /**
     * Writes the valuation_error string at 13sp; onClick matches this exact text to show the
     * cancel dialog.
     */
    public void showValuationError() {
        //估价异常
        SpanBuilder.of(fragment.getResources().getString(R.string.valuation_error))
                .setTextSizeSp(13, fragment.getContext())
                .into(mTvCost);
    }

    /**
     * Keeps the business entity; the boolean is not read.
     */
    public void setBusiness(BusinessEntity businessEntity, boolean b) {
        this.businessEntity = businessEntity;
        if (businessEntity == null) {
            return;
        }
    }


    public void onNotify(boolean isSuccess, String msg) {
    }

    private int getCarIcon(String pic) {
        return R.drawable.kuaiche;
    }

    /**
     * Null shows the default "指定管家" label, otherwise the driver's name.
     */
    public void setDriver(DriverAppointEntity driver) {
        if(driver == null){
            tv_now_driver.setText("指定管家");
        }else{
            tv_now_driver.setText(driver.getDriverName());
        }
    }

    /**
     * Visibility and driverAppointed change together, so a hidden driver button also turns off the
     * picker flag it forces.
     */
    public void setDriverVisible(boolean visible) {
        this.driverAppointed = visible;
        if(visible){
            tv_now_driver.setVisibility(View.VISIBLE);
        }else{
            tv_now_driver.setVisibility(View.GONE);
        }
    }
}
