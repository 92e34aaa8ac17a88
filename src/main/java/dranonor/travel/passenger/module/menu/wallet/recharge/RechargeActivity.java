/*
 * Hosts the recharge screen. start packs an advance-recharge flag and amount into the intent, and
 * onCreate passes both to a new RechargeFragment placed in fragment_container. onAttachFragment
 * keeps the fragment field pointing at the attached RechargeFragment. Payment results reaching
 * onActivityResult are read from the pay_result extra and turned into a toast plus a
 * PayResultEvent on the default EventBus.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.utils.ToastUtils;

public class RechargeActivity extends BaseActivity {

    RechargeFragment fragment;

    private static final String PARAMS = "PARAMS";
    private static final String ADVANCERECHARGE_MONEY = "ADVANCERECHARGE_MONEY";
    /**
     * params marks an advance recharge; advanceRechargeMoney may be null, in which case the
     * fragment leaves the amount box empty.
     */
    public static void start(Context context,boolean params,String advanceRechargeMoney) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(PARAMS,params);
        intent.putExtra(ADVANCERECHARGE_MONEY,advanceRechargeMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // On recreation, if a restored RechargeFragment was already reported through
        // onAttachFragment during super.onCreate, the field is set and no second fragment is
        // added.
        if (fragment == null) {
            boolean params = getIntent().getBooleanExtra(PARAMS,false);
            String advanceRechargeMoney = getIntent().getStringExtra(ADVANCERECHARGE_MONEY);
            fragment = RechargeFragment.newInstance(params,advanceRechargeMoney);
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.fragment_container, fragment);
            fragmentManager.commit();
        }
    }

    /**
     * Records whichever RechargeFragment gets attached, including one the framework restores, so
     * onCreate can tell that one already exists.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof RechargeFragment) {
            this.fragment = (RechargeFragment) fragment;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Results with no data or no pay_result extra are ignored.
        if (data==null) return;
        String payResult=data.getStringExtra("pay_result");
        if (payResult==null) return;
        String info = "";
        // Matching ignores case, so "SUCCESS" and "success" both post PayResultEvent(1) and "fail"
        // posts PayResultEvent(2); "cancel" and any other value show no toast and post nothing.
        if(payResult.equalsIgnoreCase("success")){
            info = "支付成功";
            ToastUtils.getInstance().show(info);
            //支付成功回调
            EventBus.getDefault().post(new PayResultEvent(1));
        }
        else if(payResult.equalsIgnoreCase("fail")) {
            info="支付失败！";
            ToastUtils.getInstance().show(info);
            //支付失败回调
            EventBus.getDefault().post(new PayResultEvent(2));
        }else if(payResult.equalsIgnoreCase("cancel")){
            //取消支付时不做处理
        }
    }

}
