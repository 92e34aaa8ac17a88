/*
 * Pops up a list of kinship accounts to choose who pays; taps on rows that cannot cover the
 * payable amount are ignored, while a tap on an eligible row moves the highlight and hands the
 * account and this dialog to the listener, which decides whether to close it.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class KinshipListDialog extends BaseDialog {
    private KinshipAdapter adapter;

    public KinshipListDialog(Context context, List<KinshipEntity> kinshipList, KinshipEntity kinshipSelected
            , double payingAmount, KinshipSelectListener listener) {
        super(context, R.layout.dialog_kinship_list);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.7));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KinshipAdapter(context, kinshipList, payingAmount, kinshipSelected == null ? "" : kinshipSelected.getUuid());
        adapter.setOnViewClickListener(R.id.tv_content, (position, view, item) -> {
            // Uses the same rule as KinshipAdapter's highlight: with payingAmount 30, an account
            // holding 20 is ignored and one holding 30 is accepted; a zero amount blocks every
            // row.
            if (payingAmount > item.getMainAccountAmount()
                    || payingAmount == 0) {
                return;   //支付价格>账户余额 不可选择 || 金额为0不可选择
            }
            // The highlight moves before the listener runs, so the list shows the choice even if
            // the listener leaves the dialog open.
            adapter.setSelectedUuid(item.getUuid());
            if (listener != null) {
                listener.onSelect(item, this);
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> {
            KinshipListDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //点击监听
    interface KinshipSelectListener {
        void onSelect(KinshipEntity kinship, KinshipListDialog dialog);
    }
}
