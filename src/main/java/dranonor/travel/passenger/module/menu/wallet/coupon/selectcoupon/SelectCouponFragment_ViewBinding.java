/*
 * Finds the refresh view in a fragment's layout and assigns it to mRefreshView, then clears that
 * field again on unbind.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.view.refreshview.ExRefreshView;

public class SelectCouponFragment_ViewBinding<T extends SelectCouponFragment> implements Unbinder {

    protected T target;

    public SelectCouponFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if refresh_view is missing or is not an ExRefreshView, so a layout mismatch fails
        // at bind time rather than on first use.
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ExRefreshView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null below, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshView = null;

        this.target = null;
    }
}
