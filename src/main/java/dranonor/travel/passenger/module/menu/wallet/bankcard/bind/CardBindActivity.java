/*
 * Screen for binding a bank card, opened through start() with a card object and an account name as
 * extras. onCreate binds the views and injects the presenter through the Dagger component. It then
 * sets up the field labels and text watchers, and hands the extras to presenter.loadCard. The
 * presenter answers through the View2 callbacks. showBankCard picks the debit or credit layout,
 * showPassenger locks verified name and ID fields, showCountdown drives the send-code button, and
 * initLayoutParams posts a bind event and closes the screen. The creditCard flag set in
 * showBankCard is read by updateBindButton to decide whether validity and CVV are required.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a.CardBindComponentImpl;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a.CardBindModule;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.ImageTextDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.IdCardFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.MonthYearEditText;
import dranonor.travel.view.SideEditText;

import org.litepal.LitePalApplication;

/**
 * 绑定银行卡
 */
public class CardBindActivity extends BaseActivity implements TextWatcher, CardBindContract.View2 {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_card)
    TextView mTvCard;

    @BindView(R.id.lay_item)
    LinearLayout mLayItem;

    @BindView(R.id.edit_name)
    SideEditText mEditName;
    @BindView(R.id.edit_id)
    SideEditText mEditId;
    @BindView(R.id.edit_phone)
    SideEditText mEditPhone;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.edit_code)
    SideEditText mEditCode;

    @BindView(R.id.edit_validity)
    MonthYearEditText mEditValidity;
    @BindView(R.id.edit_cvv)
    SideEditText mEditCvv;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    /**
     * Set during the inject call in onCreate, which runs before loadCard so that the presenter is
     * non-null by then.
     */
    @Inject
    CardBindPresenter presenter;

    /**
     * Stays false until showBankCard sees card type 1. Until then the bind button does not require
     * validity or CVV.
     */
    boolean creditCard;

    /**
     * The "data" and "account" keys must match the ones onCreate reads back. The card travels as a
     * Serializable extra.
     */
    public static void start(Context context, BankCardVO bankCard, String name) {
        Intent intent = new Intent(context, CardBindActivity.class);
        intent.putExtra("data", bankCard);
        intent.putExtra("account", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_bind);
        // Must run before registerNetworkReceiver and every callback, because they all dereference
        // the bound view fields.
        ButterKnife.bind(this);

        // Injection has to finish before the presenter is used on the next lines. The module is
        // given this activity as its view.
        CardBindComponentImpl.builder()
                .appComponent(Application.initLogging())
                .cardBindModule(new CardBindModule(this))
                .build().inject(this);

        registerNetworkReceiver();

        // A launch without these extras passes nulls to loadCard.
        presenter.loadCard((BankCardVO) getIntent().getSerializableExtra("data"),
                getIntent().getStringExtra("account"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscription starts on resume and is released in onDestroy.
        presenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    /**
     * Gives each input its fixed side label, attaches the text watchers and builds the two
     * coloured text lines. The ID field gets IdFormatWatcher so that its text is reformatted
     * before the bind button is re-checked. Every other field uses this activity's
     * afterTextChanged, which only re-checks the button.
     */
    private void registerNetworkReceiver() {
        Resources resources = getResources();
        mEditName.setFixedText(resources.getString(R.string.card_tag_name));
        mEditId.setFixedText(resources.getString(R.string.card_tag_id));
        mEditPhone.setFixedText(resources.getString(R.string.card_tag_phone));
        mEditCode.setFixedText(resources.getString(R.string.card_tag_code));
        mEditValidity.setFixedText(resources.getString(R.string.card_tag_validity));
        mEditCvv.setFixedText(resources.getString(R.string.card_tag_cvv));

        mEditName.addTextChangedListener(this);
        mEditId.addTextChangedListener(new IdFormatWatcher());
        mEditPhone.addTextChangedListener(this);
        mEditCode.addTextChangedListener(this);
        mEditValidity.addTextChangedListener(this);
        mEditCvv.addTextChangedListener(this);

        // Builds the notice as a prefix plus the notice string, and the terms line as a lead-in
        // plus the terms phrase, using the two colours in the order given.
        SpanBuilder.create("注意：")
                .setForegroundColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.accent_color))
                .append(resources.getString(R.string.card_bind_notice))
                .setForegroundColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_primary))
                .into(mTvNotice);

        SpanBuilder.create(resources.getString(R.string.card_click_agree))
                .setForegroundColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_primary))
                .append(resources.getString(R.string.card_click_terms))
                .setForegroundColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.accent_color))
                .into(mTvTerms);
    }

    /**
     * Dispatches every annotated click by view id. The tracking call at the end runs for each id,
     * including the default branch.
     */
    @OnClick({R.id.img_validity, R.id.tv_bind, R.id.tv_terms, R.id.tv_send, R.id.img_cvv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_validity:
                new ImageTextDialog(this, R.drawable.tankuang_youxiaoqi, "信用卡有效期").show();
                break;
            case R.id.img_cvv:
                new ImageTextDialog(this, R.drawable.tankuang_cvv, "CVV码").show();
                break;
            case R.id.tv_bind:
                // All six values are trimmed, and the validity is taken without the spaces the
                // month/year field shows. Debit cards still pass their hidden validity and CVV
                // fields.
                presenter.bindCard(mEditPhone.getEditableText().toString().trim(),
                        mEditName.getEditableText().toString().trim(),
                        mEditId.getEditableText().toString().trim(),
                        mEditValidity.getTextWithoutSpace().trim(),
                        mEditCvv.getEditableText().toString().trim(),
                        mEditCode.getEditableText().toString().trim());
                break;
            case R.id.tv_terms:
                // The agreement page opens only after the account config has loaded; otherwise the
                // tap does nothing.
                if (AccountManager.getInstance().getConfig() != null) {
                    H5Activity.startWithType(this, AgreementType.BANKCARD_AGREEMENT,
                            AccountManager.getInstance().getConfig().getBankCardAgreementUrl());
                }
                break;
            case R.id.tv_send:
                // Sends the same fields as binding, except the verification code being requested.
                presenter.sendVerifyCode(mEditPhone.getEditableText().toString().trim(),
                        mEditName.getEditableText().toString().trim(),
                        mEditId.getEditableText().toString().trim(),
                        mEditValidity.getTextWithoutSpace().trim(),
                        mEditCvv.getEditableText().toString().trim());
                break;
            default: break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showPassenger(PassengerEntity passenger) {
        // A null passenger leaves the name and ID fields editable.
        if (passenger == null) {
            return;
        }
        // Only certStatus 1 locks fields, and each field is locked only when its value is
        // non-empty. A verified passenger without an ID number can therefore still type one.
        // setText here fires the watchers, so the ID also passes through IdFormatWatcher.
        if (passenger.getCertStatus() == 1) {
            // 已经认证
            if (!TextUtils.isEmpty(passenger.getActualName())) {
                mEditName.setText(passenger.getActualName());
                // TYPE_NULL blocks keyboard input. A tap then shows cert_contact_notice instead.
                mEditName.setInputType(InputType.TYPE_NULL);
                mEditName.setOnClickListener(this::onNameFieldClick);
            }
            if (!TextUtils.isEmpty(passenger.getIdcard())) {
                mEditId.setText(passenger.getIdcard());
                mEditId.setInputType(InputType.TYPE_NULL);
                mEditId.setOnClickListener(this::onIdFieldClick);

            }
        }
    }

    @SensorsDataInstrumented
    private void onNameFieldClick(View view) {
        showToast(R.string.cert_contact_notice);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIdFieldClick(View view) {
        showToast(R.string.cert_contact_notice);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showBankCard(BankCardVO bankCard) {
        if (bankCard == null) {
            return;
        }
        // If the logo URL fails to load, the default card drawable is shown.
        Glide.with(this)
                .load(bankCard.getBankLogoUrl())
                .error(R.drawable.xingyongka_moren)
                .into(mImgLogo);
        mTvBank.setText(bankCard.getBankName());
        mTvCard.setText(bankCard.getDisplayCardNum());

        // Card type 1 is treated as credit: the item is selected, the credit title is set and the
        // validity/CVV section is shown. Any other value gets the debit layout with that section
        // hidden. The bind button is not re-checked here, so a change in creditCard takes effect
        // on the next text edit.
        creditCard = (bankCard.getCardType() == 1);
        if (creditCard) {
            mLayItem.setSelected(true);
            mHeadView.setTitle(R.string.card_title_bind_credit);
            mLlMore.setVisibility(View.VISIBLE);
        } else {
            mLayItem.setSelected(false);
            mHeadView.setTitle(R.string.card_title_bind_debit);
            mLlMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLayoutParams() {
        // Posts BankCardBindEvent(1) on the default EventBus for any subscriber, then closes the
        // screen.
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new BankCardBindEvent(1));
        finish();
    }

    @Override
    public void showCountdown(int time) {
        // Zero or negative restores the send label and enables the button. For example, 59 shows
        // the R.string.second text formatted with 59 and keeps the button disabled, which blocks
        // repeat requests.
        if (time <= 0) {
            mTvSend.setText(R.string.card_verify_code);
            mTvSend.setEnabled(true);
        } else {
            mTvSend.setText(getString(R.string.second, time));
            mTvSend.setEnabled(false);
        }
    }

    /**
     * Required by TextWatcher; only afterTextChanged does work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateBindButton(s);
    }

    private void updateBindButton(Editable s) {
        // Ignores s and re-reads every field. The button is enabled only when name, ID, phone and
        // code are all non-empty; an empty name with the other three filled gives false.
        boolean enable = !(mEditName.getEditableText().length() <= 0
                || mEditId.getEditableText().length() <= 0
                || mEditPhone.getEditableText().length() <= 0
                || mEditCode.getEditableText().length() <= 0);

        // Credit cards also need validity and CVV before binding is allowed.
        if (creditCard) {
            enable = enable && !(mEditValidity.getEditableText().length() <= 0
                    || mEditCvv.getEditableText().length() <= 0);
        }
        mTvBind.setEnabled(enable);
    }

    /**
     * Watcher for the ID field only. It rewrites the text into IdCardFormatter's form and then
     * re-checks the bind button.
     */
    class IdFormatWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the whole field rather than s, so the full ID is formatted.
            String data = mEditId.getText().toString();
            String deal = IdCardFormatter.format(data.toString());
            // setText fires this watcher again. The equality check skips the rewrite once the text
            // already matches its formatted form.
            if (!data.equals(deal)) {
                mEditId.setText(deal);
                // Moves the cursor to the end, because setText would otherwise reset its position.
                mEditId.setSelection(deal.length());
            }

            updateBindButton(s);
        }
    }
}
