/*
 * Binds ChangeaddressFragment to its inflated layout. The constructor looks up both text views and
 * both clickable rows, throwing if any id is missing, and routes clicks on the rows to
 * target.onClick. unbind clears the fields and listeners and may run only once.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class ChangeaddressFragment_ViewBinding<T extends ChangeaddressFragment> implements Unbinder {
    protected T target;

    private View viewHome;

    private View viewCompany;

    public ChangeaddressFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
        viewHome = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        viewCompany = view;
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHome = null;
        target.tvCompany = null;

        viewHome.setOnClickListener(null);
        viewHome = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;

        this.target = null;
    }
}
