/*
 * Shows the outcome of redeeming a coupon code. start puts the success flag, the message and the
 * coupons, as fastjson text, into Intent extras. onCreate reads them back and shows one of two
 * states: the coupon list through showCoupons, or the failure message. The bottom button finishes
 * the activity in both states; only its label differs.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.redeemresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.adapter.CouponAdapter;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.passenger.widget.HeadView;

/**
 * 兑换结果: on success the coupons the code gave, on failure the server's message.
 */
public class RedeemResultActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_btn_done)
    TextView mTvBtnDone;

    /**
     * The coupons travel as JSON text, so coupons may be null (failure) or any list.
     */
    public static void start(Context context, boolean success, String msg, List<CouponVO> coupons) {
        Intent intent = new Intent(context, RedeemResultActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("msg", msg);
        if (coupons != null) {
            // With null coupons the extra is left out, so getStringExtra returns null later and
            // showCoupons hides the list.
            intent.putExtra("coupons", JSON.toJSONString(coupons));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_result);
        // Views are looked up in the content just set, so binding must follow setContentView.
        ButterKnife.bind(this);

        // An Intent with no flag defaults to false and shows the failure state.
        boolean success = getIntent().getBooleanExtra("success", false);
        String msg = getIntent().getStringExtra("msg");
        mHeadView.setTitle("兑换结果");
        if (success) {
            mTvResult.setText("兑换成功");
            mTvMsg.setVisibility(View.GONE);
            showCoupons(getIntent().getStringExtra("coupons"));
            mTvBtnDone.setText("完成");
        } else {
            mTvResult.setText("兑换失败");
            // A null or empty message hides its row instead of leaving a blank line.
            mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            mTvMsg.setText(msg);
            mRecyclerView.setVisibility(View.GONE);
            // The redeem page stays open after a failure, so going back lets the user retry.
            mTvBtnDone.setText("重新兑换");
        }
    }

    private void showCoupons(String json) {
        // Only missing or empty text hides the list. An empty JSON list such as "[]" still gets an
        // adapter with no items.
        if (TextUtils.isEmpty(json)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // CouponVO has getters only, so its fields are filled directly.
        List<CouponVO> coupons = JSON.parseObject(json, new TypeReference<List<CouponVO>>() {
        }, Feature.SupportNonPublicField);
        CouponAdapter adapter = new CouponAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setAll(coupons);
    }

    @OnClick(R.id.tv_btn_done)
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        // finish only schedules the close, so this tracking call still runs for the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
