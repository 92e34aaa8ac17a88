/*
 * Binds a list of emergency contacts, starting from an empty list, to the item_emergency_contacts
 * row layout. Each row shows the contact's name and mobile plus a selection icon whose visibility
 * follows one adapter-wide flag.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;

public class EmergencyContactAdapter extends BaseAdapter2<EmergencyContractsEntity> {
    private boolean showCheckbox;

    public EmergencyContactAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_emergency_contacts);
    }

    @Override
    public void convert(ViewHolder viewHolder, int itemViewType, int position, EmergencyContractsEntity item) {
        viewHolder.setText(R.id.tv_contacts_name, item.getName());
        viewHolder.setText(R.id.tv_mobile, item.getMobile());
        // Only selectStatus 1 counts as selected: status 1 gets chosse_yes, while 0, 2 or any
        // other value gets chosse_no.
        viewHolder.setImageResource(R.id.iv_contacts_icon,
                                    item.getSelectStatus() == 1
                                    ? R.drawable.chosse_yes
                                    : R.drawable.chosse_no);
        // 0 = visible, 8 = gone
        viewHolder.setVisibility(R.id.iv_contacts_icon, showCheckbox ? 0 : 8);
    }

    /**
     * Only stores the flag. Rows already bound keep their icon visibility until convert runs for
     * them again.
     */
    public void setShowCheckbox(boolean show) {
        showCheckbox = show;
    }
}
