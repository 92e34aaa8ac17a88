/*
 * Connects the layout's views to CardDetailActivity's fields and routes taps on tv_next to
 * onClick. unbind reverses all of this.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.SideTextView;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity>
        implements Unbinder
{
    protected T target;
    private View nextView;

    /**
     * Every lookup is required. A missing id or a view of the wrong type throws during
     * construction, and the message names the field.
     */
    public CardDetailActivity_ViewBinding(final T target, View view)
    {
        this.target = target;
        target.mHeadView = Utils.findRequiredViewAsType(view, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mImgLogo = Utils.findRequiredViewAsType(view, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
        target.mTvBank = Utils.findRequiredViewAsType(view, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvCard = Utils.findRequiredViewAsType(view, R.id.tv_card, "field 'mTvCard'", SideTextView.class);
        target.mTvLimit = Utils.findRequiredViewAsType(view, R.id.tv_limit, "field 'mTvLimit'", SideTextView.class);
        // tv_next is looked up once as a plain View. It is then cast into mTvNext and also kept in
        // nextView, so unbind can remove its listener.
        view = Utils.findRequiredView(view, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        this.nextView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap does not
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one clears target at the end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mHeadView = null;
        target.mImgLogo = null;
        target.mTvBank = null;
        target.mTvCard = null;
        target.mTvLimit = null;
        target.mTvNext = null;
        // Clearing the listener stops the view from holding a reference to the activity.
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        this.target = null;
    }
}
