/*
 * Real-name certification screen. onCreate binds views, injects a CertPresenter built with this
 * activity as its view, and reads the name passed in by start. Tapping the certify row opens
 * CardInputActivity when no name came with the intent. Otherwise it shows a confirmation dialog
 * whose positive button calls presenter.certify. The presenter reports success back through
 * initLayoutParams, which posts BankCardBindEvent type 3 and closes the screen; a
 * BankCardBindEvent of type 1 also closes it.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.certification.a.CertModule;
import dranonor.travel.passenger.module.menu.wallet.certification.a.DaggerCertComponent;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.StringUtils;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证界面
 */

public class CertActivity extends BaseActivity
        implements CertContract.View2 {

    /**
     * start
     */
    public static void start(Context context, String actualName) {
        Intent intent = new Intent(context, CertActivity.class);
        // The name travels under the "actualName" key, which onCreate reads back, after passing
        // through StringUtils.format.
        intent.putExtra("actualName", StringUtils.format(actualName));
        context.startActivity(intent);
    }

    @Inject
    CertPresenter presenter;
    /**
     * Null or empty when no name came with the intent, which sends a tap on the certify row to
     * card input instead of the dialog.
     */
    String actualName;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_cert)
    TextView mTvCert;
    @BindView(R.id.ll_cert)
    LinearLayout mLlCert;
    @BindView(R.id.tv_why)
    TextView mTvWhy;

    /**
     * init layout
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert);
        ButterKnife.bind(this);

        // Passes this activity into CertModule so the injected presenter calls back into this
        // screen; inject must have run before any click reaches presenter.certify.
        DaggerCertComponent.builder()
                .appComponent(Application.initLogging())
                .module(new CertModule(this))
                .build()
                .inject(this);
        actualName = getIntent().getStringExtra("actualName");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardBindEvent event) {
        // Only type 1 closes this screen; other types, including the 3 this screen posts itself,
        // are ignored here.
        if (event.type == 1) {
            finish();
        }
    }

    @SensorsDataInstrumented
    @OnClick({R.id.ll_cert, R.id.tv_why})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cert:
                // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also
                // leads to card input.
                if (TextUtils.isEmpty(actualName)) {
                    CardInputActivity.start(this);
                } else {
                    showConfirmDialog(actualName);
                }
                break;
            case R.id.tv_why: // 跳转H5 为什么要实名认证
                // Without a loaded app configuration this link does nothing.
                if (AccountManager.getInstance().getUserInfo() != null) {
                    H5Activity.startWithType(CertActivity.this, AgreementType.REALNAME_AUTHENTICATION,
                            AccountManager.getInstance().getUserInfo().getRealNameUrl());
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including unknown ids, so each click is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the positive button has a listener set here, so cancelling the dialog leaves
     * certification unstarted.
     */
    public void showConfirmDialog(String actualName) {
        BaseDialog dialog = new BaseDialog(this)
                .setTitle(getResources().getString(R.string.cert_title))
                .setMessage(getResources().getString(R.string.cert_dialog_notice, actualName))
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setPositiveListener(v -> dismissDialog(v));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Dismisses first, then starts the request, so each confirmed tap starts exactly one certify
     * call.
     */
    private void dismissDialog(BaseDialog baseDialog) {
        baseDialog.dismiss();
        presenter.certify();
    }

    @Override
    public void initLayoutParams() {
        showToast("实名认证成功");
        // 实名认证已成功，发起一个EventBus事件
        EventBus.getDefault().post(new BankCardBindEvent(3));
        finish();
    }
}
