/*
 * Runs the payment stage of the special-car order detail screen: it shows the driver, the fare due
 * and an advertisement flipper, and turns taps into calls, the safety center, payment, cost
 * details or driver details. setOrder stores the order, renders its total fare and asks the
 * presenter for pay types. showPayDialog builds a PayDialog from a given list, and its confirm
 * listener passes the choice to the fragment's onPayTypeSelected. The tap handlers and the pay
 * dialog read order and driver without null checks, so setOrder and updateDriver must run first.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.module.home.special.FlipperHelper;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.order.detail.DriverDetailActivity;
import dranonor.travel.passenger.module.order.detail.DriverInfoHolder;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.module.vo.DriverVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.view.dialog.PayDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.dialog.BaseDialog;

public class SpecialDetailPayHolder {

  @BindView(R.id.vf)
  ViewFlipper mViewFlipper;
  @BindView(R.id.img_avatar)
  ImageView img_avatar;
  @BindView(R.id.tv_driver_info_name)
  TextView mTvDriverInfoName;
  @BindView(R.id.tv_driver_info_car_number)
  TextView mTvDriverInfoCarNumber;
  @BindView(R.id.tv_driver_info_car_brand)
  TextView mTvDriverInfoCarBrand;
  @BindView(R.id.tv_paying_money)
  TextView mTvPayingMoney;

  private final SpecialDetailPresenter presenter;
  private final SpecialDetailFragment fragment;
  private DriverInfoHolder driverInfoHolder;
  /**
   * Replaced on each showPayDialog call that gets past its early return, and closed by
   * dismissPayDialog.
   */
  public PayDialog payDialog;
  final View rootView;
  private DriverVO driver;
  private OrderVO order;

  public SpecialDetailPayHolder(final View rootView, SpecialDetailPresenter presenter,
      SpecialDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    ButterKnife.bind(this, rootView);
    // A second view of the driver, built on the ll_detail_driver_info sub-layout, and updateDriver
    // feeds it the same data.
    driverInfoHolder = new DriverInfoHolder(rootView.findViewById(R.id.ll_detail_driver_info));
    setupFlipper();
  }

  /**
   * 轮播图
   */
  private void setupFlipper() {
    FlipperHelper.setupAdvertisements(mViewFlipper);
  }

  /**
   * 当前主界面是否可见
   *
   * @param visible 可见状态
   */
  public void setVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void updateDriver(DriverVO data) {
    // A null data still replaces driver and still reaches driverInfoHolder.bind. Only the text and
    // avatar updates are skipped, so the old texts stay on screen.
    driver = data;
    if (data != null) {
      mTvDriverInfoName.setText(data.getName());
      mTvDriverInfoCarNumber.setText("" + data.getPlateNumber());
      mTvDriverInfoCarBrand.setText("" + data.getCarBrandColor());
    }
    driverInfoHolder.bind(data);
    if (data != null) {
      com.bumptech.glide.Glide.with(fragment.getContext())
          .load(data.getFace())
          .placeholder(R.drawable.icon_shijitouxiang)
          .into(img_avatar);
    }
  }

  /**
   * 更新行程花费
   *
   * @param totalAmount 总花费
   */
  public void setPayingAmount(String totalAmount) {
    final Context context = fragment.getContext();
    // Three spans in a row: the prefix at size 14, the amount at size 30 in bold, and the suffix
    // at size 14. For totalAmount "25.00", the amount reads 25.00 between the prefix and suffix
    // strings.
    SpanBuilder.of(context.getString(R.string.pay_money_prefix))
        .setSize(14, context)
        .append(totalAmount)
        .setSize(30, context)
        .setBold()
        .append(context.getString(R.string.pay_money_suffix))
        .setSize(14, context)
        .into(mTvPayingMoney);
  }

  @OnClick({
      R.id.iv_driver_info_call, R.id.ll_safe_center, R.id.tv_pay, R.id.tv_paying_money,
      R.id.tv_paying_view_details, R.id.rl_driver_detail
  })
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_driver_info_call:
        // Three cases, checked in order. overTime 1 means the call window has passed, and a zero
        // expiry is shown as 24 hours (an expiry of 48 shows 48). Otherwise a virtual-number flag
        // of 1 offers the anonymous number. Anything else calls the driver's phone after the
        // permission request.
        if (this.order.getOverTime() == 1) { // 行程结束已超过虚拟号有效期
          new TwoButtonDialog(fragment.getContext(), null,
              "行程结束已超过" + (this.order.getVrPhoneExprTime() == 0 ? 24
                  : this.order.getVrPhoneExprTime()) + "小时，请联系客服为您处理",
              "取消", "联系客服").setCancelListener(BaseDialog::close)
              .setConfirmListener(this::callContactUs)
              .show();
        } else if (this.order.getIsVrPhoneNum() == 1) { // 虚拟手机号未过期且有效
          new TwoButtonDialog(fragment.getContext(), null,
              "行程结束未超过" + this.order.getVrPhoneExprTime() + "小时，您仍可通过匿名小号直接与管家联系。",
              "取消", "联系管家").setCancelListener(BaseDialog::close)
              .setConfirmListener(this::callDriverConfirmed)
              .show();
        } else { // 虚拟手机号无效
          fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
              () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
              fragment.getContext().getString(R.string.open_call_permission));
        }
        break;
      case R.id.ll_safe_center:
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.user))) {
          fragment.goToLogin();
          // Tracked here because the return skips the tracking call at the end of the method.
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
        SafetyActivity.start(fragment.getContext());
        break;
      case R.id.tv_pay:
        // Each tap on pay asks the presenter for the pay types again.
        presenter.loadFreePayTypes();
        break;
      case R.id.tv_paying_money:
      // The amount text and view-details both open the cost detail for this order's busiUuid and
      // uuid.
      case R.id.tv_paying_view_details:
        CostDetailActivity.startByOrder(fragment.getContext(), order.getBusiUuid(), order.getUuid(),
            null);
        break;
      case R.id.rl_driver_detail:
        DriverDetailActivity.start(fragment.getContext(), driver.getUuid());
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void callContactUs(BaseDialog dialog) {
    // The dialog is closed before dialing the number read from the app_config_contact_us_phone
    // string.
    dialog.close();
    PhoneUtils.call(fragment.getContext(),
        fragment.getContext().getString(R.string.app_config_contact_us_phone));
  }

  private void callDriverConfirmed(BaseDialog dialog) {
    dialog.close();
    fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
        () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
        fragment.getContext().getString(R.string.open_call_permission));
  }

  /**
   * 乘客支付之前的一些操作
   *
   */
  public void setOrder(OrderVO order) {
    this.order = order;
    // order must not be null. Every call, including a repeated one for the same order, starts
    // presenter.loadFreePayTypes() again.
    setPayingAmount(PriceFormatter.format(order.getTotalFare()));
    presenter.loadFreePayTypes();
  }

  /**
   * 关闭支付弹窗
   */
  public void dismissPayDialog() {
    // Does nothing before any pay dialog has been made.
    if (payDialog != null) {
      payDialog.close();
    }
  }

  /**
   * 显示支付 Dialog（可用的支付方式）
   */
  public void showPayDialog(List<PayTypeEntity> payTypeList, boolean isNeedDismiss) {

    // isNeedDismiss true dismisses a showing dialog and builds a new one with payTypeList. false
    // keeps a showing dialog and returns, ignoring the new list. With no dialog showing, both
    // build a new one.
    if (isNeedDismiss) {
      if (payDialog != null && payDialog.isShowing()) {
        payDialog.dismiss();
      }
    } else {
      if (payDialog != null && payDialog.isShowing()) {
        return;
      }
    }

    // The dialog gets the order as stored at this moment. onPayConfirmed reads the field again
    // when the user confirms, so a later setOrder changes which order is passed on.
    payDialog = new PayDialog(fragment.getContext(), this.order, payTypeList,
        new PayDialog.PayConfirmListener() {

          @Override
          public void onPayConfirmed(PayType payType, String couponUuid, String payUuid,
              String orderUuid, String openId) {
            // Only main status 90 passes the current order on to onPayTypeSelected. Every other status
            // passes null.
            if (SpecialDetailPayHolder.this.order.getMainStatus() == 90) {
              fragment.onPayTypeSelected(payType, couponUuid, payUuid, orderUuid, openId,
                  SpecialDetailPayHolder.this.order);
            } else {
              fragment.onPayTypeSelected(payType, couponUuid, payUuid, orderUuid, openId, null);
            }
          }
        });
    payDialog.setAutoDismiss(true);
    payDialog.show();
  }

  public void setCost(CostVO costDetail) {
    if (costDetail == null) return;
  }
}
