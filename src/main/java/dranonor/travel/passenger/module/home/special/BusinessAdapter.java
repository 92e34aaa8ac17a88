/*
 * Binds each BusinessVo into one row of the item_home_confirm layout, starting from the empty list
 * passed to BaseAdapter2, which getData() later returns. The constructor injects a HomeUIManager
 * before any row is bound, and convert reads that shared object on every bind, so row text
 * reflects its state at bind time, not the BusinessVo alone. For five item types a repository
 * value replaces the name written first. A final size-and-position table then decides whether the
 * row's divider shows.
 */
package dranonor.travel.passenger.module.home.special;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.module.vo.BusinessVo;
import dranonor.travel.utils.DateUtils;

public class BusinessAdapter extends BaseAdapter2<BusinessVo> {
    /**
     * Package-private so BusinessAdapterInjector can assign it; it stays null until the
     * constructor's inject call has run.
     */
    @Inject
    HomeUIManager repository;

    public BusinessAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_home_confirm);
        // Must stay in the constructor, because convert dereferences repository for the five
        // special types and would throw if a bind came before injection.
        Application.initLogging().inject(this);
    }

    @Override
    public void convert(ViewHolder viewHolder, int viewType, int position, BusinessVo businessVo) {
        if (businessVo.getImage() != null) {
            viewHolder.setImage(R.id.img_item, businessVo.getImage());
            viewHolder.setVisibility(R.id.img_item, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.img_item, View.GONE);
        }
        // The name is the default text, and the switch below may overwrite the same tv_item view,
        // so this line must come first.
        viewHolder.setText(R.id.tv_item, businessVo.getName());
        switch (businessVo.getType()) {
            case BOOK_TIME:
                viewHolder.setText(R.id.tv_item, DateUtils.format(this.repository.getExpireTime()));
                break;
            case SCHEDULER_FARE:
                // With getCarType() equal to 0 only the fixed label shows; with 15 the text
                // becomes the label followed by 15元.
                viewHolder.setText(R.id.tv_item, "调度费" + (this.repository.getCarType() == 0 ? "" : this.repository.getCarType() + "元"));
                break;
            case CHANGE_PASSENGER:
                viewHolder.setText(R.id.tv_item, this.repository.getPassenger() == null ? "换乘车人" : this.repository.getPassenger().getName());
                break;
            case REMARK:
                // The text depends only on whether getFlightOrderNo() is null, not on its content.
                viewHolder.setText(R.id.tv_item, this.repository.getFlightOrderNo() == null ? "留言" : "已留言");
                break;
            case CAR_TYPE:
                viewHolder.setText(R.id.tv_item, this.repository.getCityName());
                viewHolder.setImage(R.id.img_item, this.repository.getAdultCount());
                break;
            default:
                break;
        }
        // Divider visibility depends on the item count and the item's position
        int size = getData().size();
        // Sizes 1 to 6 each fix which positions keep the divider: size 2 shows it at position 0
        // only, 3 at 0 and 1, 4 at 0 and 2, 5 at 0, 2 and 3, and 6 at every even position; 8 is
        // View.GONE and 0 is View.VISIBLE.
        switch (size) {
            case 1:
                viewHolder.setVisibility(R.id.line, View.GONE);
                break;
            case 2:
                viewHolder.setVisibility(R.id.line, position != 0 ? 8 : 0);
                break;
            case 3:
                viewHolder.setVisibility(R.id.line, position != 0 && position != 1 ? 8 : 0);
                break;
            case 4:
                viewHolder.setVisibility(R.id.line, position != 0 && position != 2 ? 8 : 0);
                break;
            case 5:
                viewHolder.setVisibility(R.id.line, position != 0 && position != 2 && position != 3 ? 8 : 0);
                break;
            case 6:
                viewHolder.setVisibility(R.id.line, position % 2 != 0 ? 8 : 0);
                break;
            // Above six items the divider keeps whatever visibility the recycled view last had.
            default:
                break;
        }
    }
}
