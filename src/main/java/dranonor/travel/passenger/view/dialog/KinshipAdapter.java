/*
 * Lists kinship accounts with a label saying whether each balance is enough, and highlights the
 * row whose uuid matches the selection when that account can cover the amount.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.KinshipEntity;

public class KinshipAdapter extends BaseAdapter2<KinshipEntity> {
    private String selectedUuid = "";
    private double amount;

    public KinshipAdapter(Context context, List<KinshipEntity> data, double amount, String kinshipUuid) {
        super(context, data, R.layout.item_dialog_kinship_list);
        this.amount = amount;
        // Must not be null, since convert calls equals on it; KinshipListDialog passes an empty
        // string when nothing is selected.
        selectedUuid = kinshipUuid;
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, KinshipEntity item) {
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        textView.setText(buildItemText(item));
        // Highlighting needs all three: a matching uuid, an account amount at least the payable
        // amount, and a non-zero amount; with amount 0 no row is highlighted.
        textView.setSelected(selectedUuid.equals(item.getUuid()) && item.getMainAccountAmount() >= amount && amount != 0);
        holder.getView(R.id.divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The suffix says the balance is sufficient when the account amount is at least the payable
     * amount, so 50 against 50 counts as sufficient.
     */
    private String buildItemText(KinshipEntity item) {
        return item.getMainAccountNickname() +
                (item.getMainAccountAmount() >= amount ? "（余额充足）" : "（余额不足）");
    }

    public void setSelectedUuid(String uuid) {
        this.selectedUuid = uuid;
        refresh();
    }
}
