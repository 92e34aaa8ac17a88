/*
 * Screen where the user types the SMS code for a bank-card order payment or a wallet recharge.
 * start packs a BankCardPayVO into the intent, and onCreate binds the views, injects the presenter
 * and hands it that object. The presenter answers through showPayInfo. Taps on send and next go to
 * sendCode and submit, after which the presenter drives showCountdown and closePage. Meanwhile the
 * activity's own TextWatcher keeps the next button enabled only while the field holds text.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.di.CardCodeModule;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.di.DaggerCardCodeComponent;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.SideEditText;

/**
 * 银行卡支付/充值：输入短信验证码
 */
public class CardCodeActivity extends BaseActivity implements CardCodeContract.View, TextWatcher {

    /**
     * Null until the Dagger component injects it in onCreate, so nothing may call it earlier.
     */
    @Inject
    CardCodePresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edit_code)
    SideEditText mEditCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * The "data" key must match the one read back in onCreate.
     */
    public static void start(Context context, BankCardPayVO payInfo) {
        Intent intent = new Intent(context, CardCodeActivity.class);
        intent.putExtra("data", payInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_code);
        ButterKnife.bind(this);

        DaggerCardCodeComponent.builder()
                .appComponent(Application.initLogging())
                .module(new CardCodeModule(this))
                .build()
                .inject(this);

        mEditCode.setFixedText(getResources().getString(R.string.card_tag_code));
        mEditCode.addTextChangedListener(this);
        // The watcher fires only on edits, so the button starts disabled to match the empty field.
        mTvNext.setEnabled(false);

        // A missing "data" extra yields null, and the presenter passes it straight to showPayInfo,
        // where payInfo.getType() throws.
        presenter.setPayInfo((BankCardPayVO) getIntent().getSerializableExtra("data"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @OnClick({R.id.tv_send, R.id.tv_next})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                presenter.sendCode();
                break;
            case R.id.tv_next:
                presenter.submit(mEditCode.getEditableText().toString().trim());
                break;
            default:
                break;
        }
        // Tracking runs after the switch, so every click is reported, including ids that fall to
        // the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showPayInfo(BankCardPayVO payInfo) {
        // Only TYPE_RECHARGE gets the recharge labels; any other type is shown as a payment.
        if (payInfo.getType() == BankCardPayVO.TYPE_RECHARGE) {
            mHeadView.setTitle("银行卡充值");
            mTvNext.setText("确认充值");
        } else {
            mHeadView.setTitle("银行卡支付");
            mTvNext.setText("确认支付");
        }
        mTvPhone.setText(payInfo.getPhone());
    }

    @Override
    public void showCountdown(int time) {
        // After a code is sent the presenter counts 60, 59, down to 0. Each positive tick disables
        // the button and shows the seconds, and the final 0 restores the label and re-enables it.
        if (time <= 0) {
            mTvSend.setText(R.string.card_verify_code);
            mTvSend.setEnabled(true);
        } else {
            mTvSend.setText(getString(R.string.second, time));
            mTvSend.setEnabled(false);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone enables the button, but submit trims it to an empty string and the
        // presenter then shows the code hint instead of sending.
        mTvNext.setEnabled(s.length() > 0);
    }
}
