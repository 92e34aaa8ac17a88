/*
 * Shows the invoice submission result with two buttons: one opens invoice history, the other
 * returns to MainActivity. The back key opens RouteActivity instead of closing the screen. An
 * InvoiceSuccessPresenter is injected after the layout and views are bound.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.menu.route.RouteActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.HistoryInvoiceActivity;

/**
 * 发票提交成功页面
 */
public class InvoiceSuccessActivity extends BaseActivity implements InvoiceContracts.InvoiceModelContract {

    @Inject
    InvoiceSuccessPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_success);
        ButterKnife.bind(this);
        // Injection follows ButterKnife.bind, so presenter is still null while binding runs.
        // InvoiceModule2 passes this activity as the contract.
        DaggerInvoiceSuccessComponent.builder()
                .appComponent(Application.initLogging())
                .invoiceModule2(new InvoiceModule2(this))
                .build()
                .inject(this);
    }


    @OnClick({R.id.btn_invoice_history, R.id.btn_invoice_to_home})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_history:
                //点击跳转历史发票页面。
                registerNetworkReceiver();
                break;


            case R.id.btn_invoice_to_home:
                //回到首页
                unregisterNetworkReceiver();
                break;
            default:
                break;
        }
        // Recorded for every click, after navigation has started, including ids that match no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 按手机返回键，跳转到行程页面
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes this activity
        // directly.
        initLayoutParams();
    }

    /**
     * 跳转到行程页面
     */
    private void initLayoutParams() {
        Intent intent = new Intent(InvoiceSuccessActivity.this, RouteActivity.class);
        // If a RouteActivity is already in the task, the activities above it are closed, this one
        // included; otherwise a new one is pushed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 跳转历史发票页面
     */
    private void registerNetworkReceiver() {
        Intent intent = new Intent(InvoiceSuccessActivity.this, HistoryInvoiceActivity.class);
        // Same CLEAR_TOP rule as for RouteActivity, applied to HistoryInvoiceActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 跳转到主页面
     */
    private void unregisterNetworkReceiver() {
        Intent intent = new Intent(InvoiceSuccessActivity.this, MainActivity.class);
        // Same CLEAR_TOP rule again, so an existing MainActivity in the task is brought back by
        // closing everything above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
