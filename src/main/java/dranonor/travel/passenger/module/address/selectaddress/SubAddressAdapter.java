/*
 * Shows each SubAddressEntity as an item_sub_address cell holding only its sub-name;
 * AddressAdapter creates one per row for its nested grid and registers its click listener.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.SubAddressEntity;

public class SubAddressAdapter extends BaseAdapter2<SubAddressEntity> {


    public SubAddressAdapter(Context context) {
        super(context, new ArrayList<SubAddressEntity>(), R.layout.item_sub_address);
    }

    @Override
    public void convert(ViewHolder holder, int _position, int viewType, SubAddressEntity vo) {
        holder.setText(R.id.tv_name, vo.getSubName());
    }
}
