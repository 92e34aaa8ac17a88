/*
 * Adapter for the passenger history list, with one item_pass row per PassengerVO showing its name
 * and phone.
 */
package dranonor.travel.passenger.module.passenger;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.PassengerVO;

public class PassengerAdapter extends BaseAdapter2<PassengerVO> {

    public PassengerAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_pass);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, PassengerVO vo) {
        // The first row always shows the fixed passenger_oneself string instead of the stored
        // name, while its phone is still the item's own mobile.
        if (position == 0){
            holder.setText(R.id.tv_name, context.getString(R.string.passenger_oneself));
            holder.setText(R.id.tv_phone, vo.getMobile());
        }else {
            holder.setText(R.id.tv_name, vo.getName());
            holder.setText(R.id.tv_phone, vo.getMobile());
        }
    }
}
