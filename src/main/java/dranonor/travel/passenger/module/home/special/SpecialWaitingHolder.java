/*
 * Drives the panel shown while an order waits for a driver: the elapsed-time label, the title and
 * cancel-button text, and a flipping banner. It switches between a waiting layout and a no-driver
 * layout, and noResponse records which one is up so the cancel button and showCancelDialog act
 * differently. When shown it sends the panel's centre to the presenter's home state, measuring it
 * once after layout and then reusing the cached value.
 */
package dranonor.travel.passenger.module.home.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.view.dialog.CancelOrderDialog;
import dranonor.travel.passenger.widget.WaveView;

import rx.Subscription;

public class SpecialWaitingHolder {

    private final SpecialHomePresenter presenter;
    private final View rootView;
    private final SpecialHomeFragment fragment;
    @BindView(R.id.tv_waiting_time)
    TextView mTvWaitingTime;
    @BindView(R.id.wave_view)
    WaveView mWaveView;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    @BindView(R.id.rl_waiting)
    RelativeLayout llWait;

    @BindView(R.id.v_center)
    View vCenter;

    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;

    @BindView(R.id.ll_wait_time)
    LinearLayout llWaitTime;

    @BindView(R.id.tv_no_response)
    TextView tvNoResponse;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;

    @BindView(R.id.iv_wait_anim)
    ImageView ivWaitAnim;

    @BindView(R.id.vf)
    ViewFlipper mViewFlipper;

    @BindView(R.id.iv_confirm_locate)
    ImageView ivConfirmLocate;

    /**
     * Half the panel's height; 0 means not measured yet, which makes setShown wait for layout.
     */
    private int centerY;

    /**
     * Set by showNoResponse and cleared by showOrderWaiting; decides whether the bottom button
     * re-books or cancels.
     */
    private boolean noResponse;

    public SpecialWaitingHolder(View rootView, SpecialHomePresenter presenter, SpecialHomeFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
        FlipperHelper.setupAdvertisements(mViewFlipper);
    }

    private Subscription subscription;
    private int centerX;

    /**
     * Formats seconds as minutes and seconds, e.g. 125 gives 2 minutes 5 seconds and 45 gives 45
     * seconds only.
     */
    public void setWaitTime(int waitTime) {
        if (waitTime < 60) {
            tvWaitTime.setText(waitTime % 60 + "秒");
        } else {
            tvWaitTime.setText(waitTime / 60 + "分" + waitTime % 60 + "秒");
        }
    }

    public void cancelSubscription() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    @OnClick({R.id.iv_confirm_locate, R.id.ll_safe_center, R.id.tv_cancel_order})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Fast repeated taps are ignored, but the analytics call at the end still runs for them.
        if (!fragment.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_confirm_locate:
                    presenter.clearInput();
                    break;
                case R.id.ll_safe_center:
                    // Without a stored token the user is sent to log in; tracking is called here
                    // because the early return skips the call at the end.
                    if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.prefs))) {
                        fragment.goToLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    SafetyActivity.start(fragment.getContext());
                    break;
                case R.id.tv_cancel_order:
                    // In the no-driver layout the button opens a new booking page instead of
                    // cancelling.
                    if (noResponse) {
                        presenter.openAirportPage();
                        cancelSubscription();
                    } else {
                        showCancelDialog();
                    }
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setShown(boolean isShown) {
        rootView.setVisibility(isShown ? View.VISIBLE : View.GONE);

        if (isShown) {
            int centerX1 = centerX;
            int centerY1 = centerY;
            // 尚未测量中心点时，延迟到布局完成后再计算
            if (centerX1 == 0 || centerY1 == 0) {
                vCenter.postDelayed(() -> {
                    updateCenter();
                }, 200);
            } else {
                presenter.homeState.notifyPanel(centerX1, centerY1);
            }
            mViewFlipper.startFlipping();
        } else {
            // Hiding stops the banner and tells the home state to drop the panel offset.
            mViewFlipper.stopFlipping();
            presenter.homeState.notifyPanelReset();
        }
    }

    /**
     * Caches half the panel's size, e.g. a 1080 by 600 panel gives (540, 300), so later showings
     * skip the delay. If the panel still has no size, both stay 0 and the next showing waits
     * again.
     */
    private void updateCenter() {
        centerX = llWait.getWidth() / 2;
        centerY = llWait.getHeight() / 2;
        presenter.homeState.notifyPanel(centerX, centerY);
    }

    public void showCancelDialog() {
        // With no driver found, cancelling resets the home state directly without a dialog;
        // otherwise the dialog asks first, and only confirming stops the request.
        if (noResponse) {
            presenter.resetHomeState();
        } else {
            new CancelOrderDialog(fragment.getContext(),
                    "确定要取消用车吗？", "", "", new CancelOrderDialog.OnCancelOrderListener() {
                @Override
                public void onConfirmCancel() {
                    presenter.stopLocating();
                }

                @Override
                public void onKeepOrder() {

                }
            }).show();
        }
    }

    public void showNoResponse() {
        llWaitTime.setVisibility(View.GONE);
        tvTitle.setText("抱歉，当前暂无司机接单");
        ivWaitAnim.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        // Resets the elapsed-time text to zero seconds even though its row is hidden.
        setWaitTime(0);
        tvCancelOrder.setText("重新叫车");
        noResponse = true;
        presenter.homeState.notifyPanelReset();
    }

    public void showOrderWaiting(OrderEntity order) {
        llWaitTime.setVisibility(View.VISIBLE);
        tvTitle.setText("正在为您派车，请耐心等待");
        ivWaitAnim.setVisibility(View.VISIBLE);
        tvNoResponse.setVisibility(View.GONE);
        tvCancelOrder.setText("取消用车");
        noResponse = false;
        tvMapAddress.setText(order.getOriginAddress() + "");
        // Centres the map on the order's origin; order must not be null.
        presenter.homeState.notifyCenter(new LatLng(order.getOriginLat(), order.getOriginLng()), true);
    }

    public void onHidden() {

    }

    /**
     * Called from the fragment's onPause, and startAnimation from its onResume.
     */
    public void stopAnimation() {
        mViewFlipper.stopFlipping();
    }

    public void startAnimation() {
        mViewFlipper.startFlipping();
    }
}
