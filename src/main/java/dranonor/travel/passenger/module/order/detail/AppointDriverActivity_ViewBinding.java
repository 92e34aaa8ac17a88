/*
 * Butter Knife binding for AppointDriverActivity: the constructor looks up four required views in
 * source and assigns them to the activity's fields, and unbind() clears them.
 */
package dranonor.travel.passenger.module.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.view.refreshview.ExRefreshView;

public class AppointDriverActivity_ViewBinding<T extends AppointDriverActivity> implements Unbinder {
    protected T target;

    public AppointDriverActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted name is used in that
        // error.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_driver, "field 'refreshView'", ExRefreshView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tv_driver_appoint_notice = Utils.findRequiredViewAsType(source, R.id.tv_driver_appoint_notice, "field 'tv_driver_appoint_notice'", TextView.class);
        target.tv_no_appint = Utils.findRequiredViewAsType(source, R.id.tv_no_appint, "field 'tv_no_appint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind(), a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshView = null;
        target.llEmpty = null;
        target.tv_driver_appoint_notice = null;
        target.tv_no_appint = null;

        this.target = null;
    }
}
