/*
 * Screen for binding a kinship account. The user enters a payer name, a beneficiary name and an
 * 11-character phone, can fill the last two from the contacts picker, and taps bind. Text watchers
 * keep the bind button enabled only while all three fields pass the length check, and the click
 * handler passes the trimmed values to KinshipBindPresenter. On success the presenter calls
 * showBindSuccess, whose dialog posts a KinshipEvent on the default EventBus and finishes the
 * activity. The presenter is injected in onCreate, gets release on each resume and stop on each
 * stop.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.event.KinshipEvent;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.di.KinshipBindComponentImpl;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.di.KinshipBindModule;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.passenger.util.ContactPicker;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePalApplication;

public class KinshipBindActivity extends BaseActivity implements KinshipBindContract.View2 {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.edit_payer_name)
    EditText mEditPayerName;
    @BindView(R.id.tv_address_book)
    TextView mTvAddressBook;
    @BindView(R.id.edit_benificiary_name)
    EditText mEditBenificiaryName;
    @BindView(R.id.edit_benificiary_phone)
    EditText mEditBenificiaryPhone;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    @Inject
    KinshipBindPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, KinshipBindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks up required
        // views in the inflated layout and fails if one is missing.
        setContentView(R.layout.activity_kinship_bind);
        ButterKnife.bind(this);

        // Builds the component with this activity as the view and injects presenter. The presenter
        // is used only from later callbacks, so it is set before any of them can run.
        KinshipBindComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setBindModule(new KinshipBindModule(this))
                .build()
                .injectMembers(this);

        // Each field gets its own watcher, but every watcher checks all three fields, so editing
        // any one of them re-evaluates the bind button.
        mEditPayerName.addTextChangedListener(new InputWatcher());
        mEditBenificiaryName.addTextChangedListener(new InputWatcher());
        mEditBenificiaryPhone.addTextChangedListener(new InputWatcher());

        Resources res = getResources();
        // The terms text is made of two runs: the agreement prompt in one colour and the terms
        // label in the accent colour.
        SpanBuilder
                .of(res.getString(R.string.kinship_click_agree))
                .color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_primary))
                .append(res.getString(R.string.kinship_click_terms))
                .color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.accent_color))
                .into(mTvTerms);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first one.
        presenter.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @OnClick({R.id.tv_address_book, R.id.tv_bind, R.id.tv_terms})
    @SensorsDataInstrumented
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.tv_address_book:
                // Opens the contact picker only after READ_CONTACTS is granted; a string resource
                // is passed along with the request.
                requestPermissionsWithRes(new String[]{Manifest.permission.READ_CONTACTS},
                        () -> KinshipBindActivity.this.initLayoutParams(), R.string.contract_permission_needed);
                break;
            case R.id.tv_bind:
                // Values are trimmed here, while the button check measures untrimmed text. A field
                // holding only spaces can therefore enable the button and still reach the
                // presenter as empty, which then shows a toast.
                presenter.bind(mEditPayerName.getEditableText().toString().trim(),
                        mEditBenificiaryName.getEditableText().toString().trim(),
                        mEditBenificiaryPhone.getEditableText().toString().trim());
                break;
            case R.id.tv_terms:
                // The agreement URL comes from the stored user info. With no user info, the click
                // does nothing beyond tracking.
                if (AccountManager.getInstance().getUserInfo() != null) {
                    H5Activity.startWithType(this, AgreementType.FAMILYACOUNT_AGREEMENT, AccountManager.getInstance().getUserInfo().getFamilyAccountAgreementUrl());
                }
                break;
        }
        // Runs for every click, after whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initLayoutParams() {
        ContactPicker.open(this);
    }

    @Override
    public void showBindSuccess(KinshipVO newKinship) {
        // The confirm callback is the only path that posts the event and closes this screen.
        new ConfirmDialog(
                this, null, getResources().getString(R.string.kinship_bind_success), "确定")
                .setConfirmListener((dialog1) -> finishWithResult(newKinship, dialog1))
                .show();
    }

    private void finishWithResult(KinshipVO newKinship, BaseDialog dialog1) {

        // Order: dismiss the dialog, post a KinshipEvent with code 1 and the new kinship to the
        // default EventBus, then finish.
        dialog1.dismiss();
        EventBus.getDefault().post(new KinshipEvent(1, newKinship));
        finish();

    }


    class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying any field disables the button at once, without checking the others.
            if (s.length() == 0) {
                mTvBind.setEnabled(false);
                return;
            }
            registerNetworkReceiver();
        }
    }


    /**
     * The button is enabled only when payer and beneficiary are non-empty and the phone has
     * exactly 11 characters, spaces included. 10 or 12 characters keep it disabled.
     */
    private void registerNetworkReceiver() {
        mTvBind.setEnabled(
                mEditPayerName.getEditableText().length() > 0 &&
                        mEditBenificiaryName.getEditableText().length() > 0 &&
                        mEditBenificiaryPhone.getEditableText().length() == 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A null Intent returns early and leaves the fields
        // untouched.
        if (requestCode == 1) {
            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            } else {
                return;
            }
            try {

                // Index 0 is used as the name and index 1 as the number. Hyphens and spaces are
                // stripped, so "123-4567-8901" becomes "12345678901", 11 characters, which passes
                // the button check. setText fires the watchers, which update the button.
                String[] contact = ContactPicker.parseContact(this, uri);
                mEditBenificiaryName.setText(contact[0]);
                mEditBenificiaryPhone.setText(contact[1].replaceAll("-","").replaceAll(" ",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
