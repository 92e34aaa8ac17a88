/*
 * List adapter that shows upcoming orders followed by past orders. Each row displays the route,
 * departure time, trip type and a status derived from the order's status codes. setOrders and
 * appendOrders keep the two source lists and concatenate them into allOrders. The view-type logic
 * then uses the size of the upcoming list to place header layouts at the start of each section.
 * Tapping a row opens the order detail screen for that order's uuid.
 */
package dranonor.travel.passenger.module.menu.route.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import dranonor.travel.adapter.AdapterConfig;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class RouteAdapter extends RefreshAdapter<OrderVO> {
	private static final int TYPE_ITEM = 0X65;// 正常布局
	private static final int TYPE_HEADER_FIRST = 0X66;// 图层布局首个
	private static final int TYPE_HEADER_LAST = 0X67;// 图层布局最后一个
	/**
	 * Upcoming orders followed by history orders, rebuilt on every setOrders call. Its indices are
	 * what getItemViewType receives.
	 */
	private List<OrderVO> allOrders = new ArrayList<>();
	private List<OrderVO> upcomingOrders = new ArrayList<>();
	private List<OrderVO> historyOrders= new ArrayList<>();

	public RouteAdapter(Context context) {
		super(context, new ArrayList<>(), null);
	}

	@Override
	public void convert(ViewHolder holder, int layoutId, int position, OrderVO o) {
		holder.setText(R.id.tv_start, o.getOriginTitle());
		holder.setText(R.id.tv_end, o.getDestTitle());
		// getDeparTime is treated as epoch milliseconds.
		holder.setText(R.id.tv_time, DateUtils.format(new Date(o.getDeparTime()), "yyyy-MM-dd HH:mm"));
		// The type label is followed by one of two fixed texts, chosen by whether getTypeTime()
		// equals 1.
		holder.setText(R.id.tv_type, o.getLabel() + "·" + (o.getTypeTime() == 1 ? "实时" : "预约"));
		// typeSelf 1 hides tv_others and 2 shows it. A null or any other value leaves its
		// visibility unchanged.
		if(o != null && o.getTypeSelf() != null) {
			if(o.getTypeSelf() == 1) {
				holder.setVisibility(R.id.tv_others, View.GONE);
			}else if (o.getTypeSelf() == 2) {
				holder.setVisibility(R.id.tv_others, View.VISIBLE);
			}
		}
		// Main status 10 and 20 are decided by sub status. Among those, only 20100 and 20200 to
		// 20500 show a status text; other sub statuses clear it. A main status not listed here
		// sets nothing.
		switch (o.getMainStatus()) {
			case 10:
			case 20:
				switch (o.getSubStatus()) {
					case 20100:
						holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
						holder.setText(R.id.tv_status, context.getString(R.string.to_go));
						holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_orange_1r);
						break;
					case 20200:
					case 20300:
					case 20400:
					case 20500:
						holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
						holder.setText(R.id.tv_status, context.getString(R.string.order_ongoing));
						holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_orange_1r);
						break;
					default:
						holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
						holder.setText(R.id.tv_status, "");
						holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_orange_1r);
						break;
				}
				break;
			case 30:
				holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
				holder.setText(R.id.tv_status, context.getString(R.string.order_to_pay));
				holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_gray_1r);
				break;
			case 40:
				holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
				holder.setText(R.id.tv_status, context.getString(R.string.order_completed));
				holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_gray_1r);
				break;
			// Cancelled or closed orders always get the gray line. Pay status 200 shows the to-pay
			// text, and otherwise sub status 90301 shows closed while anything else shows
			// canceled. For example, pay status 100 with sub status 90301 shows closed.
			case 90:

				holder.setBackgroundRes(R.id.tv_line_status, R.drawable.shape_gray_1r);
				if (o.getPayStatus() == 200) {
					holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
					holder.setText(R.id.tv_status, context.getString(R.string.order_to_pay));
				}else {
					holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, R.color.trip_text));
					holder.setText(R.id.tv_status, context.getString(o.getSubStatus() == 90301 ? R.string.closed : R.string.order_canceled));
				}
				break;
		}
		// The listener captures this row's order, so a click opens the detail for the order that
		// was bound here.
		holder.setOnClickListener(R.id.ll_route, v -> onItemClick(o, v));
	}

	@SensorsDataInstrumented
	private void onItemClick(OrderVO order, View v) {
		OrderDetailActivity.start(getContext(), order.getUuid());
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**在设置订单列表的时候合并所有订单用于标记位置
	 * @param upcomingOrders 将来行程
	 * @param historyOrders 过往行程
	 */
	public void setOrders(List<OrderVO> upcomingOrders, List<OrderVO> historyOrders) {
		// allOrders is cleared and refilled in place, so positions from 0 to upcoming size minus
		// one are upcoming orders and the rest are history.
		allOrders.clear();
		// The passed lists are stored by reference, not copied, so appendOrders later adds into
		// these same caller lists.
		this.upcomingOrders = upcomingOrders;
		this.historyOrders = historyOrders;
		allOrders.addAll(upcomingOrders);
		allOrders.addAll(historyOrders);
		setData(allOrders);
	}

	/**添加到已有订单列表
	 * @param upcomingOrders 将来行程
	 * @param historyOrders 过往行程
	 */
	public void appendOrders(List<OrderVO> upcomingOrders, List<OrderVO> historyOrders) {
		// Neither argument may be null, since addAll then throws NullPointerException. Before any
		// setOrders call, items go into the initial empty lists.
		this.upcomingOrders.addAll(upcomingOrders);
		this.historyOrders.addAll(historyOrders);
		setOrders(this.upcomingOrders, this.historyOrders);
	}

	@Override
	protected AdapterConfig<OrderVO> createMultiTypeSupport() {
		return new AdapterConfig<OrderVO>() {
			@Override
			public int getItemViewType(int position, OrderVO orderVO) {
				// Example with 3 upcoming and 2 history orders: position 0 gets TYPE_HEADER_FIRST,
				// position 3 (the first history order) gets TYPE_HEADER_LAST, and the rest get
				// TYPE_ITEM. With no upcoming orders, position 0 equals the size 0 and becomes
				// TYPE_HEADER_LAST.
				if (!upcomingOrders.isEmpty() && position == 0){
					return TYPE_HEADER_FIRST;
				}
				if (position == upcomingOrders.size()){
					return TYPE_HEADER_LAST;
				}
				return TYPE_ITEM;
			}

			@Override
			public int getLayoutId(int viewType) {
				// Both header types use the same header layout, and convert binds the same view
				// ids whatever the layout.
				if (viewType == TYPE_HEADER_FIRST || viewType == TYPE_HEADER_LAST){
					return R.layout.item_route_header;
				}
				return R.layout.item_route;
			}
		};
	}
}
