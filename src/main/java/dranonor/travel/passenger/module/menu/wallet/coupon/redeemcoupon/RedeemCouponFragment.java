/*
 * Lets the user type a redeem code, submit it, and see the outcome on a separate result screen.
 * onAttach builds the Dagger component to obtain a presenter tied to this fragment. onCreateView
 * binds the views and keeps the next button enabled only while the field is non-empty, and clicks
 * pass the code to the presenter. The presenter is started in onResume and stopped in onPause.
 * Success opens the result screen with the coupons and finishes the host activity; failure opens
 * it with the message and leaves this screen open.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.redeemresult.RedeemResultActivity;
import dranonor.travel.passenger.module.vo.CouponVO;

/**
 * 兑换优惠券
 */
public class RedeemCouponFragment extends BaseFragment implements RedeemCouponContract.View2 {

    @BindView(R.id.edt_redeem_code)
    EditText edtRedeemCode;
    @BindView(R.id.tv_btn_next)
    TextView tvBtnNext;

    Unbinder unbinder;

    @Inject
    RedeemCouponPresenter presenter;

    public static RedeemCouponFragment newInstance() {
        Bundle args = new Bundle();
        RedeemCouponFragment fragment = new RedeemCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_redeem_coupon, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Listeners are attached after ButterKnife.bind, because edtRedeemCode and tvBtnNext stay
        // null until then.
        initListeners();
        return rootView;
    }

    private void initListeners() {
        edtRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's enabled state and the field's selected state both follow whether
                // the text is non-empty. Clearing the field therefore disables the button again.
                tvBtnNext.setEnabled(isInputValid());
                edtRedeemCode.setSelected(isInputValid());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is already
        // set when start or a click uses it.
        DaggerRedeemCouponComponent.builder()
                .appComponent(Application.initLogging())
                .redeemCouponModule(new RedeemCouponModule(this)).build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_btn_next)
    public void onViewClicked() {
        if (isFastClick()) return;
        // Validity is checked again here, on top of the button's enabled state, so an empty code
        // never sends a request.
        if (isInputValid()) {
            presenter.redeemCoupon(edtRedeemCode.getText().toString());
        }
    }

    private boolean isInputValid() {
        return !TextUtils.isEmpty(edtRedeemCode.getText().toString());
    }

    @Override
    public void showCoupons(List<CouponVO> coupons) {
        //跳转到结果页
        RedeemResultActivity.start(getContext(), true, null, coupons);
        // Finishing the host activity means that leaving the result screen does not return to this
        // input screen.
        getActivity().finish();
    }

    @Override
    public void showError(String msg) {
        // Unlike the success path, the activity stays open, so the user can come back and edit the
        // code.
        RedeemResultActivity.start(getContext(), false, msg, null);
    }

}
