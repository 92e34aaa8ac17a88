/*
 * Hosts an order's detail screen as two fragments: a SpecialDetailFragment for the order id passed
 * to start, and a MapFragment that has the detail fragment as its listener. References to both
 * fragments are re-captured in onAttachFragment, so they are set after recreation too, when
 * onCreate skips adding the fragments. The activity also relays payment results to the event bus
 * and hands back presses to the detail fragment. It posts a MapEvent when destroyed.
 */
package dranonor.travel.passenger.module.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.passenger.module.map.MapFragment;
import dranonor.travel.passenger.module.map.OrderState;
import dranonor.travel.passenger.module.order.detail.special.SpecialDetailFragment;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.utils.ActivityStack;
import dranonor.travel.utils.ToastUtils;

public class OrderDetailActivity extends BaseActivity {
    private static final String ORDER_ID = "ORDER_ID";

    private MapFragment mapFragment;
    private SpecialDetailFragment detailFragment;

    @BindView(R.id.fl_map_container)
    FrameLayout flMapContainer;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Skips opening when the top activity is already this screen for the same order, compared
     * case-insensitively: if it shows "ab12" and is asked for "AB12", start returns. A null
     * orderId always opens a new screen.
     */
    public static void start(Context context, String orderId) {
        String name = ActivityStack.getInstance().currentActivity().getComponentName().getClassName();
        String orderId1 = ActivityStack.getInstance().currentActivity().getIntent().getStringExtra("ORDER_ID");
        // 当前页面已是同一订单的详情页时不再重复打开
        if (name != null && name.contains("OrderDetailActivity")
                && orderId != null && orderId.equalsIgnoreCase(orderId1)) {
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, true);

        // Fragments are added only on a first launch; after recreation the restored fragments
        // arrive through onAttachFragment instead, so no duplicates are stacked.
        if (savedInstanceState == null) {
            // The detail fragment is created first so that it exists when the map fragment needs a
            // listener.
            detailFragment = SpecialDetailFragment.newInstance(getIntent().getStringExtra(ORDER_ID));
            addFragment(R.id.fragment_container, detailFragment);

            mapFragment = MapFragment.newInstance(OrderState.REPLIED, 200);
            this.mapFragment.setMapListener(detailFragment);
            addFragment(R.id.fl_map_container, mapFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SpecialDetailFragment) {
            this.detailFragment = (SpecialDetailFragment) fragment;
        }
        if (fragment instanceof MapFragment) {
            this.mapFragment = (MapFragment) fragment;
        }
    }

    /**
     * The detail fragment calls this when the order waits for payment: the map shows the paying
     * state.
     */
    public void onPaying() {
        mapFragment.updateOrderStatus(OrderState.PAYING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(555));
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the detail fragment, and the default back handling is not
        // invoked here; with no detail fragment, nothing happens.
        if (detailFragment != null) {
            detailFragment.onBackClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, or with no pay_result extra, is ignored.
        if (data == null) {
            return;
        }

        String str = data.getStringExtra("pay_result");
        if (str == null) {
            return;
        }
        // Matching ignores case. "success" shows a toast and posts PayResultEvent(1), and "fail"
        // shows a toast and posts PayResultEvent(2). "cancel" or any other value shows and posts
        // nothing.
        if (str.equalsIgnoreCase("success")) {
            ToastUtils.getInstance().show("支付成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new PayResultEvent(1));
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtils.getInstance().show("支付失败！");
            org.greenrobot.eventbus.EventBus.getDefault().post(new PayResultEvent(2));
        } else if (str.equalsIgnoreCase("cancel")) {
        }
    }
}
