/*
 * Drives the order-confirmation panel of the special-car home screen. It fills a grid of business
 * options, shows the estimated price with coupon and recharge hints, and turns taps into dialogs,
 * activity launches and calls on the SpecialHomePresenter. ButterKnife binds the views in the
 * constructor. After that, setBusinessData builds the grid rows and registers this object as the
 * adapter's click listener, so it must run before any option or tab is used. Dialog callbacks
 * store the chosen car index, start time or schedule fee, then refresh the adapter and notify the
 * presenter. Price text is both displayed and read back: onClick compares mTvCost's current text
 * with resource strings to decide what a tap means.
 */
package dranonor.travel.passenger.module.home.special;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.passenger.PassActivity;
import dranonor.travel.passenger.module.vo.BusinessVo;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.RemarkDialog;
import dranonor.travel.passenger.view.dialog.SingleWheelDialog;
import dranonor.travel.passenger.view.dialog.datetime.DateTimeDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;

/**
 * Serves both as the adapter's item click listener and, when the grid has five items, as the
 * layout manager's span-size lookup.
 */
public class SpecialConfirmHolder extends GridLayoutManager.SpanSizeLookup implements OnItemClickListener {
  public static final String KUAICHE_TYPE = "kuaiche";
  public static final String HAOHUA_TYPE = "haohua";
  public static final String SHANGWU_TYPE = "shangwu";

  @BindView(R.id.tv_confirm_call_taxi) TextView mTvCallTaxi;
  @BindView(R.id.stl_taxi_confirm_booking_tab) SegmentTabLayout mStlTaxiConfirmBookingTab;
  @BindView(R.id.iv_confirm_locate) ImageView mIvConfirmLocate;
  @BindView(R.id.tv_cost) TextView mTvCost;
  @BindView(R.id.tv_coupons) TextView mTvCoupons;
  @BindView(R.id.tv_recharge) TextView mTvRechargeTip;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @Inject AppUtils preferenceHelper;

  private final View itemView;
  private final SpecialHomePresenter callback;
  private final SpecialHomeFragment fragment;

  /**
   * Index shared by carNames, carUuids and carPics; setCarTypes keeps it while it is still in
   * range for the new list.
   */
  private int selectedCarIndex = 0;
  /**
   * The three lists are filled in the same order by setCarTypes, so one index gives the name, uuid
   * and picture of a single car type.
   */
  private List<String> carNames = new ArrayList<>();
  private List<String> carUuids = new ArrayList<>();
  private List<String> carPics = new ArrayList<>();
  /**
   * Cached together with discount by updatePrice, so updateScheduleFare can recompute the total
   * without receiving a new fare.
   */
  private double baseFare;
  private double discount;
  private FareEntity fareEntity;
  /**
   * Position in the schedule-fee wheel. Option i (for i of 1 or more) is i yuan, so the index is
   * also added to the price directly as the fee amount.
   */
  private int scheduleFareIndex;
  /**
   * Start time in milliseconds; the date-time dialog opens at this value.
   */
  private long startTime;
  private BusinessAdapter adapter;
  private BusinessEntity businessEntity;
  private ArrayList<BusinessVo> businessVos;
  private GridLayoutManager gridLayoutManager;

  @Override
  public void onClick(int position, View view, Object data) {
    // The adapter hands back the item as Object; the cast assumes it is one of the BusinessVo rows
    // that setBusinessData supplied.
    onBusinessClick(position, view, (BusinessVo) data);
  }

  public SpecialConfirmHolder(
          View itemView, SpecialHomePresenter callback, SpecialHomeFragment fragment) {
    this.itemView = itemView;
    this.callback = callback;
    this.fragment = fragment;
    // Binding must come first, because initViews and initTabListener both use the bound views.
    ButterKnife.bind(this, itemView);

    initViews();
    initTabListener();
  }

  private void initViews() {
    final String[] mTitles = fragment.getResources().getStringArray(R.array.taxi_booking_tab);
    mStlTaxiConfirmBookingTab.setTabData(mTitles);

    // The adapter is created only here; setBusinessData later just swaps its data and listener, so
    // it depends on this having run.
    adapter = new BusinessAdapter(fragment.getContext());
    recyclerView.setAdapter(adapter);
  }

  private void initTabListener() {
    mStlTaxiConfirmBookingTab.setOnTabSelectListener(
        new OnTabSelectListener() {
          @Override
          public void onTabSelect(int position) {
            // Tab 0 is immediate calling and tab 1 is booking; the flag passed to setBusinessData
            // and setCallButtonText follows the tab. Both branches read businessEntity, so a tab
            // switch needs an earlier setBusinessData with a non-null entity.
            if (position == 0) {
              callback.showNoData();
              setBusinessData(businessEntity, false);
              setCallButtonText(false, businessEntity.getLabel());
            } else {
              callback.refreshView();
              setBusinessData(businessEntity, true);
              setCallButtonText(true, businessEntity.getLabel());
            }
            // Both tabs end by asking the presenter for a new route.
            callback.requestRoute();
          }

          @Override
          public void onTabReselect(int position) {}
        });
  }

  void setViewVisible(boolean visible) {
    itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  void resetSelection() {
    selectedCarIndex = 0;
    scheduleFareIndex = 0;
  }

  /**
   * true selects tab 1 and false selects tab 0; the current-tab check skips setCurrentTab when the
   * tab already matches.
   */
  void selectTab(boolean onTab) {
    if (onTab) {
      if (mStlTaxiConfirmBookingTab.getCurrentTab() != 1) {
        mStlTaxiConfirmBookingTab.setCurrentTab(1);
      }
    } else {
      if (mStlTaxiConfirmBookingTab.getCurrentTab() != 0) {
        mStlTaxiConfirmBookingTab.setCurrentTab(0);
      }
    }
  }

  /**
   * Only the grid is redrawn so rows re-read the current state; the passenger value itself is not
   * stored here.
   */
  void onPassengerChanged(PassengerVO passengerVO) {
    refreshAdapter();
  }

  /**
   * Used only with the six-column grid chosen for five items. Positions 0 and 1 take 3 columns
   * each and fill the first row (3+3 = 6); positions 2, 3 and 4 take 2 each and fill the second
   * (2+2+2 = 6).
   */
  @Override
  public int getSpanSize(int position) {
    switch (position) {
      case 0:
      case 1:
        return 3;
      case 2:
      case 3:
      case 4:
        return 2;
      default:
        return 2;
    }
  }

  private void refreshAdapter() {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  /**
   * Dispatches on the tapped option's type. Time, car type and schedule fee open pickers whose
   * callbacks are the on*Selected methods below. Passenger change opens the passenger list when
   * logged in and the login screen otherwise. Remark only asks the presenter to show waiting.
   */
  public void onBusinessClick(int position, View view, BusinessVo businessVo) {
    switch (businessVo.getType()) {
      case BOOK_TIME:
        DateTimeDialog dtDialog = new DateTimeDialog(
                fragment.getContext(),
                fragment.getString(R.string.select_start_time),
                "起点当地时间",
                startTime,
                this::onStartTimeSelected);
        dtDialog.show();
        break;

      case CAR_TYPE:
        SingleWheelDialog wheelDialog = new SingleWheelDialog(
                fragment.getContext(),
                fragment.getString(R.string.select_car_type),
                "为您提供多种车型可选",
                this::onCarTypeSelected);
        // The wheel opens at selectedCarIndex, so the earlier choice stays highlighted.
        wheelDialog.setData(carNames, selectedCarIndex).show();
        break;

      case SCHEDULER_FARE:
        SingleWheelDialog wheelDialogSched = new SingleWheelDialog(
                fragment.getContext(),
                fragment.getString(R.string.dialog_title_schedule),
                "添加调度费更多司机接单",
                this::onScheduleFareSelected);
        wheelDialogSched.setData(buildScheduleFareOptions(), scheduleFareIndex).show();
        break;

      case CHANGE_PASSENGER:
        if (callback.isLoggedIn()) {
          PassActivity.start(fragment.getContext());
        } else {
          LoginNewActivity.start(fragment.getContext());
        }
        break;

      case REMARK:
        callback.showWaiting();
        break;

      default:
        break;
    }
  }

  private void onStartTimeSelected(Long time) {
    // A null time from the dialog falls back to the current clock time, which is also shown.
    if (time == null) {
      this.startTime = System.currentTimeMillis();
      callback.showTime(this.startTime);
    } else {
      this.startTime = time;
      callback.showTime(time);
    }
    refreshAdapter();
    // The grid is refreshed and the route requested again, since the start time changed.
    callback.requestRoute();
  }

  private void onCarTypeSelected(int index, String car) {
    selectedCarIndex = index;
    // index comes from a wheel built from carNames, so it is valid for all three parallel lists.
    callback.setServiceAndCount(
        carNames.get(selectedCarIndex), getCarIcon(carPics.get(selectedCarIndex)));
    refreshAdapter();
    callback.showDialog(fragment.getContext(), carUuids.get(selectedCarIndex));
  }

  private void onScheduleFareSelected(int index, String fare) {
    scheduleFareIndex = index;
    // Index 0 is the no-fee label and has no number, so it maps to 0. Other labels drop the yuan
    // sign and are parsed, e.g. index 5 gives "5元" and then 5.
    if (index != 0) {
      callback.showStatus(Integer.parseInt(buildScheduleFareOptions().get(index).replaceAll("元", "")));
    } else {
      callback.showStatus(0);
    }
    refreshAdapter();
    // The index is passed as the fee amount because it equals the option's yuan value.
    updateScheduleFare(index);
  }

  @OnClick({
    R.id.iv_confirm_locate,
    R.id.tv_confirm_call_taxi,
    R.id.ll_safe_center,
    R.id.tv_cost,
    R.id.tv_coupons,
    R.id.tv_recharge
  })
  @SensorsDataInstrumented
  public void onClick(View view) {
    // Every exit path, including this early return, reports the click to trackViewOnClick.
    if (fragment.isFastClick()) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }

    switch (view.getId()) {
      case R.id.iv_confirm_locate:
        callback.refresh();
        break;

      case R.id.ll_safe_center:
        // A non-empty stored token counts as logged in; without one the fragment's login flow
        // runs.
        if (!TextUtils.isEmpty(RetrofitRequestTool.getToken(callback.prefs))) {
          SafetyActivity.start(fragment.getContext());
        } else {
          fragment.goToLogin();
        }
        break;

      case R.id.tv_confirm_call_taxi:
        // The result of this comparison is not used.
        mTvCost
            .getText()
            .toString()
            .equals(itemView.getContext().getResources().getString(R.string.valuation_error));
        break;

      case R.id.tv_recharge:
        // Recharge opens only when the system config's rchgInlet equals 1; otherwise the tap is
        // only tracked.
        if (SysConfigManager.getInstance().getConfig().getRchgInlet() == 1) {
          RechargeActivity.start(fragment.getContext(), false, "");
        }
        break;

      case R.id.tv_cost:
        // The price label decides the action. The no-valuation text does nothing and the
        // valuation-error text opens the presenter's cancel dialog. Any other text opens cost
        // details, with scheduleFareIndex as the fee, if the presenter holds both a fare and a
        // selected city.
        if (mTvCost
            .getText()
            .toString()
            .equals(itemView.getContext().getResources().getString(R.string.Str_No_Valuation))) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        } else if (mTvCost
            .getText()
            .toString()
            .equals(itemView.getContext().getResources().getString(R.string.valuation_error))) {
          callback.showCancelDialog();
        } else if (callback.fareEntity != null && callback.homeState.getSelectedCity() != null) {
          CostDetailActivity.startWithFare(
                  fragment.getContext(),
                  callback.fareEntity,
                  callback.homeState.getSelectedCity().getUuid(),
                  scheduleFareIndex);
        }
        break;

      case R.id.tv_coupons:
        // While the coupon label shows the not-logged-in text, a tap goes to login; otherwise the
        // tap acts exactly like a tap on the price.
        if (fragment.getResources().getString(R.string.not_login_counpons).equals(mTvCoupons.getText().toString())) {
          LoginNewActivity.start(fragment.getContext());
        } else {
          if (mTvCost
              .getText()
              .toString()
              .equals(itemView.getContext().getResources().getString(R.string.Str_No_Valuation))) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
          } else if (mTvCost
              .getText()
              .toString()
              .equals(itemView.getContext().getResources().getString(R.string.valuation_error))) {
            callback.showCancelDialog();
          } else if (callback.fareEntity != null && callback.homeState.getSelectedCity() != null) {
            CostDetailActivity.startWithFare(
                    fragment.getContext(),
                    callback.fareEntity,
                    callback.homeState.getSelectedCity().getUuid(),
                    scheduleFareIndex);
          }
        }
        break;

      default:
        break;
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Rebuilds the three parallel lists from types, replacing all earlier entries.
   */
  public void setCarTypes(List<CarTypeEntity> types) {
    carNames.clear();
    carUuids.clear();
    carPics.clear();
    for (CarTypeEntity entity : types) {
      carNames.add(entity.getName());
      carUuids.add(entity.getUuid());
      carPics.add(entity.getPic());
    }

    // With fewer than two types, only the presenter dialog is shown, using the first uuid or an
    // empty string for an empty list; the service display is not updated.
    if (types.size() < 2) {
      callback.showDialog(
              fragment.getContext(), carUuids.size() > 0 ? carUuids.get(0) : "");
    } else {
      // A previous selection survives only while it is in range: e.g. selectedCarIndex 3 with two
      // new types resets to 0.
      if (selectedCarIndex < types.size()) {
        callback.setServiceAndCount(
                types.get(selectedCarIndex).getName(),
                getCarIcon(carPics.get(selectedCarIndex)));
        refreshAdapter();
        callback.showDialog(
                fragment.getContext(), carUuids.get(selectedCarIndex));
      } else {
        selectedCarIndex = 0;
        callback.setServiceAndCount(
                types.get(0).getName(),
                getCarIcon(carPics.get(0)));
        refreshAdapter();
        callback.showDialog(fragment.getContext(), carUuids.get(0));
      }
    }
  }

  private int getCarIcon(String carPics) {
    return R.drawable.kuaiche;
  }

  /**
   * Caches the fare inputs and shows baseFare + scheduleFareIndex − discount; e.g. 30 + 5 − 3
   * gives 32 before PriceFormatter formats it.
   */
  public void updatePrice(
          double defaultPrice, double discount, boolean logged, String mCoupons, FareEntity fareEntity) {
    this.baseFare = defaultPrice;
    this.discount = discount;
    this.fareEntity = fareEntity;
    SpannableString price = new SpannableString("约 " + PriceFormatter.formatPrice(defaultPrice + scheduleFareIndex - discount) + "元");
    // The first character gets 13sp and the rest 25sp, then the final character is set back to
    // 13sp, so the prefix and suffix stay small around a large amount.
    price.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    price.setSpan(new AbsoluteSizeSpan(25, true), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    price.setSpan(new AbsoluteSizeSpan(13, true), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mTvCost.setText(price);

    // When logged out, the coupon label shows the login prompt that onClick checks for, and the
    // recharge tip is hidden.
    if (!logged) {
      mTvCoupons.setVisibility(View.VISIBLE);
      mTvCoupons.setText(fragment.getResources().getString(R.string.not_login_counpons));
      mTvRechargeTip.setVisibility(View.GONE);
    } else {
      mTvCoupons.setVisibility(View.VISIBLE);
      // The logged-in branch reads fareEntity's remarks, so a non-null fare is required here.
      mTvCoupons.setText(
              TextUtils.isEmpty(fareEntity.getGiftRemark()) ? "" : fareEntity.getGiftRemark());
      // The recharge tip is shown only for a non-empty remark; otherwise its visibility and text
      // stay as an earlier call left them.
      if (!TextUtils.isEmpty(fareEntity.getRechargeRemark())) {
        mTvRechargeTip.setVisibility(View.VISIBLE);
        mTvRechargeTip.setText(fareEntity.getRechargeRemark());
      }
    }
  }

  public void updateScheduleFare(int scheduleFare) {
    // Recomputes from the cached baseFare and discount only when the cached fare's isDenominated
    // equals 2. Any other value, or no fare, shows the no-valuation text instead.
    if (fareEntity != null && fareEntity.getIsDenominated() == 2) {
      SpannableString price = new SpannableString("约 " + PriceFormatter.formatPrice(baseFare + scheduleFare - discount) + "元");
      price.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      price.setSpan(new AbsoluteSizeSpan(25, true), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      price.setSpan(new AbsoluteSizeSpan(13, true), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      mTvCost.setText(price);
    } else {
      resetPriceText();
    }
  }

  /**
   * Unlike resetPriceText, this also replaces the cached fare, which decides how later
   * updateScheduleFare calls behave.
   */
  public void resetPrice(FareEntity fareEntity) {
    this.fareEntity = fareEntity;
    mTvCost.setText(R.string.Str_No_Valuation);
    mTvCoupons.setText("");
    mTvRechargeTip.setText("");
  }

  public void resetPriceText() {
    mTvCost.setText(R.string.Str_No_Valuation);
    mTvCoupons.setText("");
    mTvRechargeTip.setText("");
  }

  public void clearAll() {
    // Empties the price text instead of showing the no-valuation label, so a later price tap falls
    // through to the cost-detail check.
    mTvCost.setText("");
    mTvCoupons.setText("");
    mTvRechargeTip.setText("");
    carNames.clear();
    carUuids.clear();
    carPics.clear();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Builds 21 entries: index 0 is the no-fee label and each index i from 1 to 20 is "i元", so an
   * index equals its yuan amount.
   */
  private List<String> buildScheduleFareOptions() {
    List<String> result = new ArrayList<>(21);
    result.add("不加调度费");
    for (int i = 1; i < 21; i++) {
      result.add(i + "元");
    }
    return result;
  }

  public void setCallButtonText(boolean preorder, String businessName) {
    // preorder chooses the booking prefix, otherwise the call prefix, before the business name.
    mTvCallTaxi.setText((preorder ? "预约" : "呼叫") + businessName);
  }

  public void showValuationError() {
    // Writes exactly the valuation-error string that onClick compares against, so later price and
    // coupon taps open the cancel dialog.
    SpanBuilder
            .create(fragment.getResources().getString(R.string.valuation_error))
            .setTextSize(13, fragment.getContext())
            .into(mTvCost);
    mTvCoupons.setText("");
    mTvRechargeTip.setText("");
  }

  public void setBusinessData(BusinessEntity businessEntity, boolean st) {
    // The entity is stored even when null, which the tab listener reads, but a null entity leaves
    // the grid as it was.
    this.businessEntity = businessEntity;
    if (businessEntity == null) {
      return;
    }

    // st is passed through to BusinessVo.createFromList; the tab listener passes true for the
    // booking tab.
    businessVos = BusinessVo.createFromList(businessEntity, st);
    // The layout manager is set before the data, so the column count already matches the new item
    // count.
    updateLayoutManager();
    adapter.setData(businessVos);
    adapter.setOnItemClickListener(this);
  }

  private void updateLayoutManager() {
    // For 1 to 4 items, one row with one column per item; five items use six columns sized by
    // getSpanSize; any other count keeps the previous manager.
    switch (businessVos.size()) {
      case 1:
        gridLayoutManager = new GridLayoutManager(fragment.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        break;

      case 2:
        gridLayoutManager = new GridLayoutManager(fragment.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        break;

      case 3:
        gridLayoutManager = new GridLayoutManager(fragment.getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        break;

      case 4:
        gridLayoutManager = new GridLayoutManager(fragment.getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        break;

      case 5:
        gridLayoutManager = new GridLayoutManager(fragment.getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(this);
        break;

      default:
        break;
    }
  }

  public void showRemarkDialog(ArrayList<TagEntity> tags, ArrayList<String> selectedTags) {
    RemarkDialog dialog =
            new RemarkDialog(fragment.getContext(), tags, selectedTags, this::onRemarkConfirmed);
    dialog.setCancelOnTouchOutside(true);
    dialog.show();
  }

  private void onRemarkConfirmed(String remark, ArrayList tags) {
    // The presenter receives the remark and tags, and the grid is redrawn to reflect them.
    callback.showTags(remark, tags);
    refreshAdapter();
  }
}
