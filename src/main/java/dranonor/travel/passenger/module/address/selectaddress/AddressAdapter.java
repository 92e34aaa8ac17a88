/*
 * Binds AddressVO items into item_select_address rows: a title, an address line and tag that are
 * hidden when empty, an icon chosen by isHistory, and a nested three-column grid of sub-locations.
 * Each row with sub-locations gets its own SubAddressAdapter. Clicks on that adapter are turned
 * into AddressVO values by AddressVO.createFrom and passed to the ChildClickListener. The host
 * registers row clicks through the inherited setItemClickListener and sub-location clicks through
 * setChildClickListener.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.SubAddressEntity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.utils.GridSpacingDecoration;
import dranonor.travel.utils.ScreenUtils;

public class AddressAdapter extends BaseAdapter2<AddressVO> {


    public AddressAdapter(Context context) {
        // Starts with an empty list; rows arrive later through the inherited setData.
        super(context, new ArrayList<AddressVO>(), R.layout.item_select_address);
    }

    @Override
    public void convert(ViewHolder holder, int _position, int viewType, AddressVO vo) {
        // 设置名称
        holder.setText(R.id.tv_title, vo.getTitle());
        // 设置地址
        if (TextUtils.isEmpty(vo.getAddress())) {
            holder.setVisibility(R.id.tv_address, View.GONE);
        } else {
            // Rows are recycled, so the address view must be made visible again here after an
            // earlier row hid it.
            holder.setVisibility(R.id.tv_address, View.VISIBLE);
            holder.setText(R.id.tv_address, vo.getAddress());
        }
        // 设置标签
        holder.setVisibility(R.id.tv_tag, !TextUtils.isEmpty(vo.getTag()) ? View.VISIBLE : View.GONE);
        // Writing "" for an empty tag keeps a recycled row from holding the previous row's tag
        // text while hidden.
        holder.setText(R.id.tv_tag, TextUtils.isEmpty(vo.getTag()) ? "" : vo.getTag());

        // 设置图标
        if (vo.isHistory()) {
            holder.setImageResource(R.id.icon, R.mipmap.ic_history_address);
        } else {
            holder.setImageResource(R.id.icon, R.mipmap.all_ic_positioning_nor);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        if(vo.getSubPois()!=null && vo.getSubPois().size()>0){
            // The grid is three cells wide; a new layout manager is set on every bind.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // convert runs again each time a recycled row is rebound, so the spacing decoration
            // (14dp converted to pixels) is added only when none exists; adding it unconditionally
            // would stack more spacing on each rebind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(3, ScreenUtils.dp2px(getContext(),14.0F),false));
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            // A fresh child adapter per bind makes the grid and its click callback refer to this
            // row's sub-locations, not to those of a row previously shown in the same view.
            SubAddressAdapter subAddressAdapter = new SubAddressAdapter(getContext());
            recyclerView.setAdapter(subAddressAdapter);
            subAddressAdapter.setData(vo.getSubPois());
            subAddressAdapter.setItemClickListener((position, view1, subAddr) -> onChildItemClick(position, view1, subAddr));
        } else {
            // Detaching the adapter drops the grid a recycled view may still hold from an earlier
            // row.
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * Ignores position and view and does nothing when no child listener has been set.
     */
    private void onChildItemClick(int position, View view, SubAddressEntity subAddr) {
        if(childClickListener!=null){
            childClickListener.ChildItemClickListener(AddressVO.createFrom(subAddr));
        }
    }

    /**
     * Set by the host; null until setChildClickListener is called.
     */
    private ChildClickListener childClickListener;

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Receives a tapped sub-location already converted to an AddressVO.
     */
    public interface ChildClickListener {
        void ChildItemClickListener(AddressVO vo);
    }

}
