/*
 * Butter Knife binding for DriverDetailActivity. The constructor looks up eight required views in
 * source, including the avatar, texts, favorite button and tag list, and assigns them to the
 * activity's fields. unbind() nulls every field and drops the target reference, so the activity
 * can no longer use the views afterwards. These field names must match those declared in the
 * activity.
 */
package dranonor.travel.passenger.module.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class DriverDetailActivity_ViewBinding<T extends DriverDetailActivity> implements Unbinder {
    protected T target;

    public DriverDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field name appears in that error.
        target.iv_driver = Utils.findRequiredViewAsType(source, R.id.iv_driver, "field 'iv_driver'", ImageView.class);
        target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
        target.tv_service_score = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tv_service_score'", TextView.class);
        target.tv_single_stroke = Utils.findRequiredViewAsType(source, R.id.tv_single_stroke, "field 'tv_single_stroke'", TextView.class);
        target.tv_days_dranonor = Utils.findRequiredViewAsType(source, R.id.tv_days_dranonor, "field 'tv_days_dranonor'", TextView.class);
        target.tv_driver_eva = Utils.findRequiredViewAsType(source, R.id.tv_driver_eva, "field 'tv_driver_eva'", TextView.class);
        target.tv_driver_collection = Utils.findRequiredViewAsType(source, R.id.tv_driver_collection, "field 'tv_driver_collection'", TextView.class);
        target.rcv_driver_eva = Utils.findRequiredViewAsType(source, R.id.rcv_driver_eva, "field 'rcv_driver_eva'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind(), so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_driver = null;
        target.tv_driver_name = null;
        target.tv_service_score = null;
        target.tv_single_stroke = null;
        target.tv_days_dranonor = null;
        target.tv_driver_eva = null;
        target.tv_driver_collection = null;
        target.rcv_driver_eva = null;

        // Dropping the reference marks this binding as spent.
        this.target = null;
    }
}
