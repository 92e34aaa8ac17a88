/*
 * Fills each row of the business pop-up list from a BusinessEntity: convert picks the row's icon
 * from the entity's business id and writes its label into the item_pop_business layout that was
 * passed to BaseAdapter2.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;

import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;

/**
 * @Description 业务弹框适配器
 */

public class BusinessAdapter extends BaseAdapter2<BusinessEntity> {
    public BusinessAdapter(Context context, List<BusinessEntity> data) {
        super(context, data, R.layout.item_pop_business);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, BusinessEntity model) {
        // A String switch matches with equals, so ids must match exactly, and a null id throws
        // NullPointerException here.
        switch (model.getEntBusiUuid()) {
            case "ENTBUSINESS100000000000000000001":
                holder.setImageResource(R.id.iv_business, R.drawable.car_kuaiche);
                break;
            case "ENTBUSINESS100000000000000000002":
                holder.setImageResource(R.id.iv_business, R.drawable.car_haoche);
                break;
            case "ENTBUSINESS100000000000000000003":
                holder.setImageResource(R.id.iv_business, R.drawable.car_jsongji);
                break;
            case "ENTBUSINESS100000000000000000004":
                holder.setImageResource(R.id.iv_business, R.drawable.car_chengjizhuanxian);
                break;
            case "ENTBUSINESS100000000000000000005":
                holder.setImageResource(R.id.iv_business, R.drawable.car_chuzuche);
                break;
            // Any id outside the five listed cases reuses the first case's icon, so every row gets
            // an image.
            default:
                holder.setImageResource(R.id.iv_business, R.drawable.car_kuaiche);
                break;
        }
        holder.setText(R.id.tv_business, model.getLabel());
    }
}
