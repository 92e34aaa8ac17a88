/*
 * Screen for editing or unbinding one kinship record passed in the launching Intent. onCreate
 * binds views, injects the presenter and hands it the record; the presenter calls back into
 * showKinship to fill the fields. Saving through the header's right button and confirmed unbinding
 * both go to the presenter. Its results arrive in onUpdated or onDeleted, which post a
 * KinshipEvent on the default EventBus and close the screen. The payer flag set by showKinship
 * decides which notice the read-only phone field shows.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import dranonor.travel.passenger.event.KinshipEvent;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.di.DaggerKinshipEditComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.di.KinshipEditModule;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.StringUtils;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class KinshipEditActivity extends BaseActivity
    implements KinshipEditContract.View2 {
    @Inject
    KinshipEditPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;
    /**
     * Stays false until showKinship sees isPayer == 1, so a phone click before any record is shown
     * uses the payforme notice.
     */
    boolean payer;

    /**
     * KinshipVO travels as a Serializable extra under the key "data", which onCreate reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, KinshipVO data) {
        Intent intent = new Intent(context, KinshipEditActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinship_edit);
        // Views must be bound and the presenter injected before setKinship, because setKinship
        // calls showKinship, which writes into mEditName and mEditPhone.
        ButterKnife.bind(this);
        DaggerKinshipEditComponent.builder().component(Application.initLogging()).module(new KinshipEditModule(this))
                .build().injectActivity(this);
        mHeadView.setOnRightClickListener(() -> saveName());
        // With TYPE_NULL the phone field accepts no typed input, and a click shows a notice toast
        // instead.
        mEditPhone.setInputType(InputType.TYPE_NULL);//设置输入类型
        mEditPhone.setOnClickListener(this::onPhoneClick);
        // A missing extra passes null, and showKinship then returns without touching the fields.
        presenter.setKinship((KinshipVO) getIntent().getSerializableExtra("data"));
    }

    private void saveName() {
        // Input is trimmed first, so a name of only spaces reaches the presenter as empty and is
        // rejected there with a hint toast.
        presenter.save(mEditName.getEditableText().toString().trim());
    }

    @SensorsDataInstrumented
    private void onPhoneClick(View view) {
        showToast(payer ? R.string.kinship_phone_notice_payfor : R.string.kinship_phone_notice_payforme);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @OnClick({R.id.tv_unbind})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only tv_unbind is wired to this method, and it opens the confirmation dialog rather than
        // unbinding at once.
        switch (view.getId()) {
            case R.id.tv_unbind:
                initLayoutParams();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showKinship(KinshipVO kinship) {
        if (kinship == null) return;
        // Only the value 1 counts as payer; any other value shows the payer's details.
        payer = kinship.isPayer == 1;
        String name;
        String phoneNo;
        // A payer sees the beneficiary's name and phone, and a beneficiary sees the payer's; null
        // values show as empty text.
        if (payer) {
            name = StringUtils.nullToEmpty(kinship.benificiaryName);
            phoneNo = StringUtils.nullToEmpty(kinship.benificiaryPhone);
        } else {
            name = StringUtils.nullToEmpty(kinship.payerName);
            phoneNo = StringUtils.nullToEmpty(kinship.payerPhone);
        }
        mEditName.setText(name);
        mEditPhone.setText(phoneNo);
        // Moves the cursor to the end of the name, for example position 2 for a two-character
        // name, so editing starts after the existing text.
        Selection.setSelection(mEditName.getEditableText(), mEditName.length());
    }

    @Override
    public void onUpdated(String uuid, String name) {
        // The event carries code 2 with the uuid and the saved name; finishing right after means
        // no further view updates reach this screen.
        EventBus.getDefault().post(new KinshipEvent(2, uuid, name));
        finish();
    }

    @Override
    public void onDeleted(String uuid) {
        // The event carries code 3 with only the uuid, and the screen then closes.
        EventBus.getDefault().post(new KinshipEvent(3, uuid));
        finish();
    }

    @Override
    public void initLayoutParams() {
        // Confirm dismisses the dialog and starts the unbind; cancel only closes it, so nothing
        // reaches the presenter.
        TwoButtonDialog dialog = new TwoButtonDialog(this, null, "确定要取消绑定吗？", "取消", "确定");
        dialog.setConfirmListener((d) -> dismissDialog(d))
                .setCancelListener(BaseDialog::close)
                .show();

    }

    private void dismissDialog(BaseDialog d) {
        // The dialog is dismissed before unbind starts, so the presenter's loading view is not
        // hidden behind it.
        d.dismiss();
        presenter.unbind();
    }
}
