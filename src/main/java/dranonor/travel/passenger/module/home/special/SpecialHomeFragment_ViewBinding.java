/*
 * Looks up the fragment's two loading-overlay views by id when binding and nulls them on unbind.
 */
package dranonor.travel.passenger.module.home.special;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dranonor.travel.passenger.R;

public class SpecialHomeFragment_ViewBinding<T extends SpecialHomeFragment> implements Unbinder {
    protected T target;

    public SpecialHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
        target.ll_loading_view = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'll_loading_view'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loading_view = null;
        target.ll_loading_view = null;

        this.target = null;
    }
}
