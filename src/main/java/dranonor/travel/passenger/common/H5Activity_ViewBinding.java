/*
 * Binds H5Activity's headView from the given source view and fails at construction if
 * R.id.head_view is missing or is not a HeadView. unbind clears the field and the target
 * reference, and a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
    protected T target;

    public H5Activity_ViewBinding(T target, View source) {
        this.target = target;
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.headView = null;

        this.target = null;
    }
}
