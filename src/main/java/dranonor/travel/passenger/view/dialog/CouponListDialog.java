/*
 * Full-width dialog that lists coupons in a vertical RecyclerView filled by CouponAdapter. The
 * close icon dismisses it, and the check link opens CouponActivity before dismissing.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.CustomUnreadEntity;
import dranonor.travel.passenger.module.menu.wallet.coupon.CouponActivity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

//优惠券的弹框
public class CouponListDialog extends BaseDialog {

    private CouponAdapter adapter;

    public CouponListDialog(Context context, List<CustomUnreadEntity> data) {
        super(context, R.layout.dialog_coupon_list);

        // Multiplying by 1.0 keeps the full screen width.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 1.0));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec_dialog_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(context, data);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.tv_check).setOnClickListener(this::onCheckClicked);
    }

    /**
     * The Sensors Data annotation marks this click handler for the SDK's event tracking.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
    }

    @SensorsDataInstrumented
    private void onCheckClicked(View v) {
        // CouponActivity is started from the dialog's context before the dialog is dismissed.
        CouponActivity.start(getContext());
        dismiss();
    }
}
