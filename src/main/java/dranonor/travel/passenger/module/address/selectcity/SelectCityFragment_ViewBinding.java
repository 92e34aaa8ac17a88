/*
 * Connects the fragment to its inflated layout. The constructor finds six views by id, casts them
 * into the fragment's fields, and sends clicks on tv_cancel to onClick through a debouncing
 * listener. unbind reverses this by clearing the fields and the click listener, and it can succeed
 * only once.
 */
package dranonor.travel.passenger.module.address.selectcity;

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

public class SelectCityFragment_ViewBinding<T extends SelectCityFragment> implements Unbinder {
    protected T target;

    private View cancelView;

    public SelectCityFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type; the quoted field name appears in the message.
        target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        target.llCityHead = Utils.findRequiredViewAsType(source, R.id.ll_city_head, "field 'llCityHead'", LinearLayout.class);
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap on cancel reaches
        // onClick only once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.et_city = null;
        target.list_view = null;
        target.sidrbar = null;
        target.tv_empty = null;
        target.ll_bg = null;
        target.llCityHead = null;

        cancelView.setOnClickListener(null);
        cancelView = null;


        this.target = null;
    }
}
