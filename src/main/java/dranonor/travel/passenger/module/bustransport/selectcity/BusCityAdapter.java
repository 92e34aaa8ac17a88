/*
 * Shows open bus cities in a list: it starts with an empty backing list and the item_bus_open_city
 * row layout, and fills each row's tv_city text from the entity's city.
 */
package dranonor.travel.passenger.module.bustransport.selectcity;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusCityEntity;

public class BusCityAdapter extends BaseAdapter2<BusCityEntity> {

  public BusCityAdapter(Context context) {
    super(context, new ArrayList<>(), R.layout.item_bus_open_city);
  }

  /**
   * Only the city name is bound; position and viewType play no part in the row.
   */
  @Override
  public void convert(ViewHolder holder, int viewType, int position, BusCityEntity data) {
    holder
        .setText(R.id.tv_city, data.getCity());
  }
}
