/*
 * Binds each BusinessAirportVo to an item_airport row, showing its optional image and its name.
 * For three item types the name is replaced by live state read from the injected HomeUIManager, so
 * re-binding those rows reflects the manager's current values.
 */
package dranonor.travel.passenger.module.airport;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.module.vo.BusinessAirportVo;

public class AirportAdapter extends BaseAdapter2<BusinessAirportVo> {
  @Inject HomeUIManager dataManager;

  public AirportAdapter(Context context) {
    super(context, new ArrayList<>(), R.layout.item_airport);
    // Fills dataManager right after the base constructor; convert dereferences it for three item
    // types.
    Application.initLogging().inject(this);
  }

  @Override public void convert(ViewHolder holder, int layoutPosition, int itemType, BusinessAirportVo item) {

    if (item.getImage() != null) {
      holder.setImage(R.id.img_item, item.getImage());
      holder.setVisibility(R.id.img_item, View.VISIBLE);
    } else {
      // GONE collapses the image slot, so rows without an image leave no empty gap.
      holder.setVisibility(R.id.img_item, View.GONE);
    }
    holder.setText(R.id.tv_item, item.getName());
    switch (item.getType()) {
      case SCHEDULER_FARE:
        // A car type of 0 shows the label alone; otherwise the number and a unit character follow
        // it, e.g. 30 gives the label plus "30" and that unit.
        holder.setText(R.id.tv_item,
            "调度费" + (dataManager.getCarType() == 0 ? "" : dataManager.getCarType() + "元"));
        break;
      case CHANGE_PASSENGER:
        holder.setText(R.id.tv_item,
            dataManager.getPassenger() == null ? "换乘车人" : dataManager.getPassenger().getName());
        break;
      case REMARK:
        holder.setText(R.id.tv_item, dataManager.getFlightOrderNo() == null ? "留言" : "已留言");
        break;
      default:
        break;
    }
  }
}
