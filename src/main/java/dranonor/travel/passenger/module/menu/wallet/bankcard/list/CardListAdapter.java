/*
 * Turns each BankCardVO into a row of item_card_list, starting from an empty list.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.utils.StringUtils;

public class CardListAdapter extends BaseAdapter2<BankCardVO> {

    public CardListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_card_list);
    }

    @Override
    public void convert(ViewHolder holder, int layoutId, int position, BankCardVO vo) {
        ImageView logo = (ImageView) holder.getView(R.id.img_logo);
        // The logo is loaded from the card's URL, and xingyongka_moren is shown if loading fails.
        Glide.with(logo.getContext()).load(vo.getBankLogoUrl()).error(R.drawable.xingyongka_moren).into(logo);
        // The row is marked selected only when the card type converts to 1. Any other value sets
        // it to unselected, which matters because rows are reused for other cards.
        holder.getView(R.id.lay_item).setSelected(StringUtils.toInt(Integer.valueOf(vo.getCardType())) == 1);
        holder.setText(R.id.tv_bank, vo.getBankName())
                .setText(R.id.tv_card, vo.getDisplayCardNum());
    }
}
