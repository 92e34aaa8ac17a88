/*
 * Binds each BusTransportRouteBean to one row of item_route_ticket, showing departure time,
 * duration, stations, price, seats left and an optional vehicle type.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.utils.DateUtils;

public class RouteAdapter extends BaseAdapter2<BusTransportRouteBean> {

  public RouteAdapter(Context context) {
    super(context, new ArrayList<>(), R.layout.item_route_ticket);
  }

  @Override
  public void convert(ViewHolder holder, int viewType, int position, BusTransportRouteBean route) {
    // The departure time is shown as 24-hour hours and minutes, such as 14:05.
    holder.setText(R.id.tv_time, DateUtils.format(route.getDepartTime(), "HH:mm"));
    holder.setText(R.id.tv_duration, route.getPlanTime());
    holder.setText(R.id.tv_origin_city, route.getOriginStation());
    holder.setText(R.id.tv_dest_city, route.getDestStation());
    // A price of 35 reads ￥35, and 5 tickets left reads 剩余5张 on the next line.
    holder.setText(R.id.tv_price, "￥" + route.getPrice());
    holder.setText(R.id.tv_rest_count, "剩余" + route.getRemindTicket() + "张");
    TextView tvBusType = (TextView) holder.getView(R.id.tv_bus_type);
    // A null or empty vehicle type hides the label. The + "" below then turns null into the text
    // "null", which stays unseen while the label is gone.
    tvBusType.setVisibility(TextUtils.isEmpty(route.getVehType()) ? View.GONE : View.VISIBLE);
    tvBusType.setText(route.getVehType() + "");
  }

}
