/*
 * Runs the on-trip part of the special-car order detail screen: it binds views inside rootView,
 * writes status text and driver data into them, and turns taps into calls, sharing, cancellation,
 * safety-center, alarm and locate actions. The fragment supplies the context, permission requests,
 * login and the user map, and the presenter loads cancel data and handles locating. setOrder only
 * stores its argument, and updateDriver stores the driver and fills the driver views. The tap
 * handlers and the prevention dialog read order and driver without null checks, so both must be
 * set before those paths run.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.module.home.special.FlipperHelper;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.order.cancel.cancelorder.CancelActivity;
import dranonor.travel.passenger.module.order.cancel.cancelorderreason.CancelOrderReasonActivity;
import dranonor.travel.passenger.module.order.detail.DriverDetailActivity;
import dranonor.travel.passenger.module.order.detail.DriverInfoHolder;
import dranonor.travel.passenger.module.vo.DriverVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.AnonymousDialog;
import dranonor.travel.passenger.view.dialog.PreventionDialog;
import dranonor.travel.passenger.view.dialog.ShareDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.Logger;
import dranonor.travel.view.dialog.BaseDialog;

public class SpecialDetailHolder {

  @BindView(R.id.vf)
  ViewFlipper mViewFlipper;
  @BindView(R.id.img_avatar)
  ImageView img_avatar;
  @BindView(R.id.rl_driver_detail)
  RelativeLayout rl_driver_detail;
  @BindView(R.id.tv_driver_info_name)
  TextView mTvDriverInfoName;
  @BindView(R.id.tv_driver_info_car_number)
  TextView mTvDriverInfoCarNumber;
  @BindView(R.id.tv_driver_info_car_brand)
  TextView mTvDriverInfoCarBrand;
  @BindView(R.id.tv_order_stutus_title)
  TextView mTvOrderTitle;
  @BindView(R.id.tv_cancel_order)
  TextView mTvCancelOrder;

  private final SpecialDetailPresenter presenter;
  private final SpecialDetailFragment fragment;
  private DriverInfoHolder driverInfoHolder;
  private PreventionDialog preventionDialog;
  /**
   * Set only through setOrder, and read by the call, share and cancel-reason paths.
   */
  public OrderVO order;
  final View rootView;
  private DriverVO driver;
  /**
   * Becomes true in showPreventionDialog and showDriverArrived, and nothing in this class sets it
   * back to false.
   */
  private boolean preventionShown = false;
  /**
   * Both this and payUuid are written together by setCouponAndPayUuid.
   */
  private String couponUuid;
  private String payUuid;

  public SpecialDetailHolder(final View rootView, SpecialDetailPresenter presenter,
      SpecialDetailFragment fragment) {
    this.rootView = rootView;
    this.presenter = presenter;
    this.fragment = fragment;
    // Binding must come first, because until ButterKnife.bind runs, mViewFlipper is null when it
    // is handed to setupAdvertisements.
    ButterKnife.bind(this, rootView);
    FlipperHelper.setupAdvertisements(mViewFlipper);
  }

  /**
   * 防疫弹窗
   */
  public void showPreventionDialog() {
    // Dismissing the previous dialog first keeps repeated calls from stacking several prevention
    // dialogs on screen.
    if (preventionDialog != null) {
      preventionDialog.dismiss();
    }
    final SharedPreferences prefs =
        rootView.getContext().getSharedPreferences("Anda", rootView.getContext().MODE_PRIVATE);

    // Reads the driver's name and plate, so updateDriver must have stored a driver before this
    // runs. The listener writes ISSHOWPREVEN=false to the private "Anda" preferences whether the
    // result is true or false.
    preventionDialog =
        new PreventionDialog(rootView.getContext(), driver.getName(), driver.getPlateNumber(),
            new PreventionDialog.PreventionConfirmListener() {
              @Override
              public void onResult(boolean data) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("ISSHOWPREVEN", false);
                // commit writes synchronously on the calling thread, and its success flag is
                // ignored.
                editor.commit();    //确认修改完成
              }
            });

    preventionDialog.show();
    preventionShown = true;
  }

  /**
   * 司机已接单，显示预约出发时间
   */
  public void showDepartTime(String departTime) {
    mTvOrderTitle.setText("管家已接单，出发时间 " + departTime);
  }

  /**
   * 取消订单的说明
   */
  public void showCancelInfo(String description, String details) {
    // TextUtils.isEmpty treats null and "" alike. Description "A" with details null gives "A", and
    // with details "B" gives "A" and "B" on two lines.
    mTvOrderTitle.setText(TextUtils.isEmpty(details) ? description : description + "\n" + details);
  }

  /**
   * 司机已到达
   */
  public void showDriverArrived() {
    mTvOrderTitle.setText("管家已到达上车点，请尽快前往上车点");
    preventionShown = true;
  }

  /**
   * 行程开始
   */
  public void showTripStarted() {
    mTvOrderTitle.setText("行程已开始，请您系好安全带");
    // The cancel entry is hidden once the trip starts, and no method here shows it again.
    mTvCancelOrder.setVisibility(View.GONE);
  }

  /**
   * 司机的相关信息
   *
   * @param driverInfo 司机信息
   */
  public void updateDriver(DriverVO driverInfo) {
    // A null driver is only logged, and the previous driver and the texts already on screen stay.
    if (driverInfo == null) {
      Logger.e("dev-->", "TaxiOnGoingHolder#updateDriverInfoView(): driverInfo == null");
      return;
    }
    driver = driverInfo;
    mTvDriverInfoName.setText(driverInfo.getName());
    // Concatenating with "" turns the value into text, so a null plate or brand shows as the word
    // null.
    mTvDriverInfoCarNumber.setText("" + driverInfo.getPlateNumber());
    mTvDriverInfoCarBrand.setText("" + driverInfo.getCarBrandColor());
    // Glide shows the placeholder until the face image loads into the avatar.
    com.bumptech.glide.Glide.with(fragment.getContext())
        .load(driverInfo.getFace())
        .placeholder(R.drawable.icon_shijitouxiang)
        .into(img_avatar);
  }

  @OnClick({
      R.id.iv_detail_locate, R.id.tv_cancel_order, R.id.tv_driver_info_call,
      R.id.rl_driver_detail, R.id.ll_safe_center, R.id.tv_call_police, R.id.tv_share_order
  })
  @SuppressLint("StringFormatMatches")
  public void onEvent(View view) {
    switch (view.getId()) {
      case R.id.tv_driver_info_call:
        // With a virtual number, the anonymous-call dialog is shown once per order. If
        // fragment.user already holds this order's uuid under KEY_SHOW_ANONYMOUS_ORDER, the call
        // goes straight to the permission request. Otherwise the non-cancelable dialog appears and
        // its onCall makes that request. Any other flag value calls directly.
        if (this.order.getIsVrPhoneNum() == 1) {
          if (this.order.getUuid().equals(fragment.user.get("KEY_SHOW_ANONYMOUS_ORDER"))) {
            fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
                () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
                getStringRes(R.string.open_call_permission));
          } else {
            final AnonymousDialog anonymousDialog =
                new AnonymousDialog(fragment.getContext(), new AnonymousDialog.CallListener() {
                  @Override
                  public void onCall() {
                    fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
                        () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
                        getStringRes(R.string.open_call_permission));
                  }
                });
            anonymousDialog.setCancelable(false);
            anonymousDialog.show();
            // The uuid is saved when the dialog is shown, not when onCall runs, so the next tap on
            // the same order calls directly.
            fragment.user.put("KEY_SHOW_ANONYMOUS_ORDER", this.order.getUuid());
          }
        } else {
          fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
              () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
              getStringRes(R.string.open_call_permission));
        }
        break;

      case R.id.tv_share_order:
        // Without loaded share info the tap does nothing. The link is the share URL followed by
        // ?orderUuid= and the order uuid, and the text uses order.getDriver() rather than the
        // driver field.
        if (AccountManager.getInstance().getShareInfo() != null) {
          new ShareDialog(fragment.getContext()).build().setTextContent(true,
              fragment.getContext().getString(R.string.share_title),
              fragment.getContext()
                  .getString(R.string.share_content_order, order.getDriver().getPlateNumber(),
                      order.getDriver().getName()),
              AccountManager.getInstance().getShareInfo().getShareUrl() + "?orderUuid=" + order.getUuid()).show();
        }
        break;

      case R.id.tv_cancel_order:
        presenter.loadCancelInfo();
        break;
      case R.id.rl_driver_detail:
        DriverDetailActivity.start(fragment.getContext(), driver.getUuid());
        break;
      case R.id.ll_safe_center:
        // An empty token sends the user to login and returns, so the safety center opens only when
        // a token exists.
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.user))) {
          fragment.goToLogin();
          return;
        }
        SafetyActivity.start(fragment.getContext());
        break;
      case R.id.tv_call_police:
        OneBtnAlarmActivity.start(fragment.getContext());
        break;
      case R.id.iv_detail_locate:
        presenter.onLocate();
        break;
      default:
        break;
    }
  }

  public void setPayState(String payType) {
  }

  public void setCouponAndPayUuid(String couponUuid, String payUuid) {
    this.couponUuid = couponUuid;
    this.payUuid = payUuid;
  }

  /**
   * 取消订单确认弹窗
   */
  private void showCancelDialog() {
    // The cancel button calls the driver and the confirm button opens the cancel-reason screen,
    // and both handlers close the dialog themselves.
    new TwoButtonDialog(fragment.getContext(), getStringRes(R.string.dialog_cancel_order_title),
        getStringRes(R.string.dialog_cancel_order_content_come_over),
        getStringRes(R.string.cancel_contract_driver), getStringRes(R.string.cancel_order_confirm))
        .setCancelListener(this::callDriverAndDismiss)
        .setConfirmListener(this::openCancelReasonAndDismiss)
        .show();
  }

  /**
   * 联系司机
   */
  private void callDriverAndDismiss(BaseDialog dialog) {
    fragment.requestPermission(new String[] { Manifest.permission.CALL_PHONE },
        () -> PhoneUtils.call(fragment.getContext(), driver.getPhone()),
        getStringRes(R.string.open_call_permission));
    dialog.close();
  }

  /**
   * 确认取消订单，选择取消原因
   */
  private void openCancelReasonAndDismiss(BaseDialog dialog) {
    CancelOrderReasonActivity.start(fragment.getContext(), this.order.getUuid(),
        this.order.getSubStatus());
    dialog.close();
  }

  /**
   * 取消订单
   */
  private void startCancelOrder() {
    // Does nothing until setOrder has stored an order.
    if (order != null) {
      CancelActivity.start(fragment.getContext(), CarType.FAST_CAR,order.getUuid(),
          this.order.getSubStatus());
    }
  }

  private String getStringRes(int resId) {
    // fragment.getContext() is null while the fragment is detached, so this must only run while it
    // is attached.
    return fragment.getContext().getString(resId);
  }

  public void setVisible(boolean visible) {
    // GONE also removes the root from layout, not just from view.
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setOrder(OrderVO order) {
    // Only stores the order; no view is refreshed here.
    this.order = order;
  }
}
