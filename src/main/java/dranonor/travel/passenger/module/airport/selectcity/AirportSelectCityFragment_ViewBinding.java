/*
 * Connects AirportSelectCityFragment's view fields and cancel button to its layout. The
 * constructor finds each required view by id and casts it, failing with an IllegalStateException
 * if one is missing, and routes cancel clicks to target.onClick through a debouncing listener.
 * unbind clears the fields, the listener and the fragment reference, and a second unbind throws.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.util.ortlistview.SideBar;

public class AirportSelectCityFragment_ViewBinding<T extends AirportSelectCityFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View cancelView;

    public AirportSelectCityFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.et_city = Utils.findRequiredViewAsType(view, R.id.et_city, "field 'et_city'", EditText.class);
        target.list_view = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'list_view'", ListView.class);
        target.sidrbar = Utils.findRequiredViewAsType(view, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(view, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.llCityHead = Utils.findRequiredViewAsType(view, R.id.ll_city_head, "field 'llCityHead'", LinearLayout.class);
        // From here on, view refers to the cancel button, not the root.
        view = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables on the
        // next frame, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_city = null;
        target.list_view = null;
        target.sidrbar = null;
        target.tv_empty = null;
        target.tv_title = null;
        target.ll_bg = null;
        target.llCityHead = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
