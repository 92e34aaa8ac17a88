/*
 * Connects HomeControlsFragment's fields to the views in its layout. The constructor looks up each
 * required view in source, assigns it to the matching field, and gives the three clickable views
 * debounced listeners that forward to the fragment's onClick. unbind() reverses this: it nulls
 * every field, removes the listeners and clears target, so it can run only once.
 */
package dranonor.travel.passenger.module.home.controls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.tablayout.TabLayout;

public class HomeControlsFragment_ViewBinding<T extends HomeControlsFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here because unbind must remove their listeners after the
     * target's fields have been cleared.
     */
    private View headLeftView;
    private View businessMoreView;
    private View headRightView;

    public HomeControlsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups fail at once with the quoted field description if a view is missing or has the
        // wrong type, so the layout must contain every id used here.
        target.mTxHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTxHeadTitle'", TextView.class);
        // The clickable views are found as plain Views first, then cast for the field, so the same
        // reference can also take the listener.
        View view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mIvHeadLeft' and method 'onClick'");
        target.mIvHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mIvHeadLeft'", ImageView.class);
        headLeftView = view;
        // DebouncingOnClickListener passes clicks on to onClick, which tells the three views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_head_right, "field 'mIvHeadRight' and method 'onClick'");
        target.mIvHeadRight = Utils.castView(view, R.id.img_head_right, "field 'mIvHeadRight'", ImageView.class);
        headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.mFlRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
        target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
        target.flHeaderView = Utils.findRequiredViewAsType(source, R.id.fl_header_view, "field 'flHeaderView'", FrameLayout.class);

        target.mTlCarTypes = Utils.findRequiredViewAsType(source, R.id.tl_car_types, "field 'mTlCarTypes'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_business_more, "field 'mIvBusinessMore' and method 'onClick'");
        target.mIvBusinessMore = Utils.castView(view, R.id.iv_business_more, "field 'mIvBusinessMore'", ImageView.class);
        businessMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tvHomeNetworkErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_home_network_error_tip, "field 'tvHomeNetworkErrorTip'", TextView.class);
        target.mTvHomeADTop = Utils.findRequiredViewAsType(source, R.id.tv_home_ad_top, "field 'mTvHomeADTop'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, after target has been set to null, throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTxHeadTitle = null;
        target.mIvHeadLeft = null;
        target.mIvHeadRight = null;

        target.mFlRight = null;
        target.mIvRed = null;
        target.flHeaderView = null;

        target.mTlCarTypes = null;
        target.mIvBusinessMore = null;
        target.tvHomeNetworkErrorTip = null;
        target.mTvHomeADTop = null;

        // Listeners are detached so the views no longer call back into the fragment after
        // unbinding.
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
        businessMoreView.setOnClickListener(null);
        businessMoreView = null;

        // Clearing target marks this binding as used, which is what the check at the top of unbind
        // tests for.
        this.target = null;
    }
}
