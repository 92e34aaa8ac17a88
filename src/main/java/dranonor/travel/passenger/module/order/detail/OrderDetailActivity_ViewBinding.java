/*
 * Binds the two FrameLayout containers of OrderDetailActivity from the given root view and clears
 * them again on unbind.
 */
package dranonor.travel.passenger.module.order.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of another type makes
        // findRequiredViewAsType throw, with the field name in the message.
        target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flMapContainer = null;
        target.fragmentContainer = null;

        this.target = null;
    }
}
