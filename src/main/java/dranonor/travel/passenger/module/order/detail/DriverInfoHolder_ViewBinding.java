/*
 * Butter Knife binding for DriverInfoHolder. The constructor assigns six required views to the
 * holder's fields. It also attaches a debouncing click listener to ll_driver_detail that forwards
 * to the holder's onClick. unbind() nulls the fields and detaches that listener. After unbind()
 * the binding holds no references, so the holder and its views can be collected.
 */
package dranonor.travel.passenger.module.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dranonor.travel.passenger.R;

public class DriverInfoHolder_ViewBinding<T extends DriverInfoHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the listener it set.
     */
    private View clickView;

    public DriverInfoHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvOngoingDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_ongoing_driver_img, "field 'mIvOngoingDriverImg'", CircleImageView.class);
        target.mTvDriverInfoName = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_name, "field 'mTvDriverInfoName'", TextView.class);
        target.mTvDriverInfoScore = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_score, "field 'mTvDriverInfoScore'", TextView.class);
        target.mTvDriverInfoOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_order_count, "field 'mTvDriverInfoOrderCount'", TextView.class);
        target.mTvDriverInfoCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_number, "field 'mTvDriverInfoCarNumber'", TextView.class);
        target.mTvDriverInfoCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_brand, "field 'mTvDriverInfoCarBrand'", TextView.class);
        // The quoted text names the bound method in the error thrown if ll_driver_detail is
        // missing.
        clickView = Utils.findRequiredView(source, R.id.ll_driver_detail, "method 'onClick'");
        // The debouncing listener ignores further clicks until clicks are re-enabled on the next
        // main-thread pass, so a double tap reaches onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls through the final target captured at construction, not the field that
                // unbind() clears.
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvOngoingDriverImg = null;
        target.mTvDriverInfoName = null;
        target.mTvDriverInfoScore = null;
        target.mTvDriverInfoOrderCount = null;
        target.mTvDriverInfoCarNumber = null;
        target.mTvDriverInfoCarBrand = null;

        // Detaches the listener so the view no longer calls into the holder.
        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
