package dranonor.travel.passenger.module.bustransport.ticketrecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.utils.DateUtils;

/**
 * The ticket orders in two groups, the ones still to travel and the finished ones, each under a
 * header row. Only order rows are clickable.
 */
public class TicketRecordAdapter extends RecyclerView.Adapter<ViewHolder> {

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ORDER = 1;

  public interface OnItemClickListener {
    void onItemClick(int position, BusOrderDetailEntity order);
  }

  private final Context context;
  private final List<BusOrderDetailEntity> doings = new ArrayList<>();
  private final List<BusOrderDetailEntity> dones = new ArrayList<>();
  /**
   * The rows as shown: a String for a header, a BusOrderDetailEntity for an order.
   */
  private final List<Object> rows = new ArrayList<>();
  private OnItemClickListener listener;

  public TicketRecordAdapter(Context context) {
    this.context = context;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces both groups; a null list counts as empty.
   */
  public void setOrders(List<BusOrderDetailEntity> doingOrders, List<BusOrderDetailEntity> doneOrders) {
    doings.clear();
    dones.clear();
    addOrders(doingOrders, doneOrders);
  }

  /**
   * Appends a later page to both groups.
   */
  public void addOrders(List<BusOrderDetailEntity> doingOrders, List<BusOrderDetailEntity> doneOrders) {
    if (doingOrders != null) {
      doings.addAll(doingOrders);
    }
    if (doneOrders != null) {
      dones.addAll(doneOrders);
    }
    rows.clear();
    if (!doings.isEmpty()) {
      rows.add("待出行");
      rows.addAll(doings);
    }
    if (!dones.isEmpty()) {
      rows.add("已完成");
      rows.addAll(dones);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

  @Override
  public int getItemViewType(int position) {
    return rows.get(position) instanceof BusOrderDetailEntity ? TYPE_ORDER : TYPE_HEADER;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layout = viewType == TYPE_ORDER ? R.layout.item_ticket_record : R.layout.item_ticket_record_header;
    return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Object row = rows.get(position);
    if (!(row instanceof BusOrderDetailEntity)) {
      holder.setText(R.id.tv_title, (String) row);
      holder.itemView.setOnClickListener(null);
      return;
    }
    BusOrderDetailEntity order = (BusOrderDetailEntity) row;
    holder.setText(R.id.tv_time, DateUtils.format(order.getDepartTime(), "yyyy-MM-dd HH:mm"));
    holder.setText(R.id.tv_status, statusText(order.getStatus()));
    holder.setText(R.id.tv_origin_city, order.getOriginCity() + " " + order.getOriginStation());
    holder.setText(R.id.tv_dest_city, order.getDestCity() + " " + order.getDestStation());
    holder.setText(R.id.tv_seat, order.getPassSeat() + "人");
    holder.setText(R.id.tv_price, "￥" + order.getPrice());
    // position is the one the list hands in, so a wrapping adapter's header rows do not shift it.
    holder.itemView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemClick(position, order);
      }
    });
  }

  /**
   * The states the ticket detail screen knows: 2000 paid, 3000 departed, 9000 refunded.
   */
  private static String statusText(int status) {
    switch (status) {
      case 2000:
        return "待出行";
      case 3000:
        return "已发车";
      case 9000:
        return "已退票";
      default:
        return "";
    }
  }
}
