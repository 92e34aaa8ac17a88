/*
 * Drives the cancelled-order panel of the detail fragment. It binds its views with ButterKnife on
 * construction, fills them from an OrderVO in bindOrder, and sends five clickable views through
 * one onClick switch. The order field is shared by bindOrder and onClick, so clicks that read it
 * depend on bindOrder having run. Navigation uses the fragment's context and activity, while the
 * presenter supplies the user for the token check and handles the help action.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.sql.Date;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.special.FlipperHelper;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.order.cancel.cancelorderreason.CancelOrderReasonActivity;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.utils.DateUtils;

public class SpecialDetailCancelHolder {
    final View rootView;
    private final SpecialDetailPresenter host;
    private final SpecialDetailFragment fragment;
    private OrderVO order;

    @BindView(R.id.vf)
    ViewFlipper mViewFlipper;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @BindView(R.id.tv_cancel_origin_address)
    TextView mTvCancelOriginAddress;
    @BindView(R.id.tv_cancel_dest_address)
    TextView mTvCancelDestAddress;
    @BindView(R.id.tv_cancel_details)
    TextView mTvCancelDetails;
    @BindView(R.id.tv_cancel_rules)
    TextView mTvCancelRules;
    @BindView(R.id.tvCancelReason)
    TextView mTvCancelReason;
    @BindView(R.id.tvToSaveReason)
    TextView mTvToSaveReason;
    @BindView(R.id.tv_re_call)
    TextView mTvReCall;
    @BindView(R.id.tv_cancel_By)
    TextView tvCancelBy;

    public SpecialDetailCancelHolder(View root, SpecialDetailPresenter host, SpecialDetailFragment fragment) {
        this.rootView = root;
        this.host = host;
        this.fragment = fragment;
        // bind must come before setupViews, because the annotated fields stay null until the
        // binding fills them.
        ButterKnife.bind(this, root);

        setupViews();
    }

    private void setupViews() {
        FlipperHelper.setupAdvertisements(mViewFlipper);

        final Resources resources = fragment.getResources();
        // The rules link's visibility comes from a boolean resource, so it can be switched per
        // resource configuration without changing code.
        mTvCancelRules.setVisibility(resources.getBoolean(R.bool.app_config_show_cancel_rules) ? View.VISIBLE : View.GONE);
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @OnClick(value = {R.id.ll_safe_center, R.id.tvToSaveReason, R.id.tv_cancel_need_help, R.id.tv_cancel_rules, R.id.tv_re_call})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_safe_center:
                // The safety center needs a logged-in user
                if (TextUtils.isEmpty(RetrofitRequestTool.getToken(host.user))) {
                    fragment.goToLogin();
                } else {
                    SafetyActivity.start(fragment.getContext());
                }
                break;
            case R.id.tvToSaveReason:
                // This reads order without a null check, so it relies on bindOrder having been
                // called. The uuid and sub-status go to the reason screen.
                CancelOrderReasonActivity.start(fragment.getContext(), order.getUuid(), order.getSubStatus());
                break;
            case R.id.tv_cancel_need_help:
                host.showOrderDetail();
                break;
            case R.id.tv_cancel_rules:
                // With no app config, the click does nothing beyond tracking. The URL appends
                // ?isDriver=1, and once an order is bound it also appends &orderUuid=. For
                // example, base R and uuid U give R?isDriver=1&orderUuid=U.
                if (AccountManager.getInstance().getAppConfig() != null) {
                    H5Activity.startWithType(fragment.getContext(), AgreementType.CANCEL_RULE, AccountManager.getInstance().getAppConfig().getCancelRuleUrl() + "?isDriver=1" + (order == null ? "" : "&orderUuid=" + order.getUuid()));
                }
                break;
            case R.id.tv_re_call:
                // Opens the home screen and finishes the hosting activity, so back navigation does
                // not return to this cancelled order.
                MainActivity.start(fragment.getContext());
                fragment.getActivity().finish();
                break;
        }
        // This runs after the switch, so every click is reported to analytics, including those
        // that did nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindOrder(OrderVO order) {
        this.order = order;

        // departTime is read as epoch milliseconds and shown as month-day plus 24-hour time, for
        // example 03-07 14:05.
        mTvCancelTime.setText(DateUtils.format(new Date(order.getDepartTime()), "MM-dd HH:mm"));
        mTvCancelOriginAddress.setText(order.getOriginTitle());
        mTvCancelDestAddress.setText(order.getDestTitle());

        // The text is the cancelling party plus a suffix. cancelObject 2 with any sub-status other
        // than 90301 gives 司机取消订单, and sub-status 90301 switches the suffix to 关闭订单. An unknown
        // cancelObject leaves only the suffix.
        tvCancelBy.setText(getCancelParty(order) + (order.getSubStatus() == 90301 ? "关闭订单" : "取消订单"));

        // A null description leaves the view's visibility as it was; this method never hides it.
        if (order.getCancelDescription() != null) {
            mTvCancelDetails.setVisibility(View.VISIBLE);
            mTvCancelDetails.setText(order.getCancelDescription());
        }
        String cancelReason = order.getCancelReason();
        // With no reason, the reason line is hidden and the save-reason button is shown. For
        // sub-status 90301 the button's visibility is left unchanged instead.
        if (cancelReason == null) {
            mTvCancelReason.setVisibility(View.GONE);
            if (order.getSubStatus() != 90301) {
                mTvToSaveReason.setVisibility(View.VISIBLE);
            }
        } else {
            mTvToSaveReason.setVisibility(View.GONE);
            mTvCancelReason.setVisibility(View.VISIBLE);
            mTvCancelReason.setText(cancelReason);
        }

    }

    /**
     * Maps cancelObject values 1 to 4 to a display label; any other value returns an empty string
     * rather than failing.
     */
    private String getCancelParty(OrderVO orders) {
        int cancelObject = orders.getCancelObject();
        switch (cancelObject) {
            case 1:
                return "乘客";
            case 2:
                return "司机";
            case 3:
                return "客服";
            case 4:
                return "系统";
            default:
                return "";
        }
    }
}
