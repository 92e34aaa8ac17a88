/*
 * Butter Knife binding for SelectAddressFragment, located by ButterKnife.bind from the target
 * class. The constructor looks up every @BindView field in the inflated view, failing if one is
 * missing or of the wrong type, and attaches click listeners on lay_home and lay_company that call
 * target.onClick. unbind reverses all of this and may run only once.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SelectAddressFragment_ViewBinding<T extends SelectAddressFragment> implements Unbinder {

    protected T target;
    /**
     * Kept so unbind can detach the listener; the fragment has no field for this view.
     */
    private View homeView;
    private View companyView;

    public SelectAddressFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mAddressInputView = Utils.findRequiredViewAsType(source, R.id.address_input_view, "field 'mAddressInputView'", AddressInputView.class);
        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mLayCommon = Utils.findRequiredView(source, R.id.lay_common, "field 'mLayCommon'");
        target.mDividerBelowCommon = Utils.findRequiredView(source, R.id.divider_below_common, "field 'mDividerBelowCommon'");
        target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRvAddressList'", RecyclerView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tvNoHistory'", TextView.class);
        target.tv_home_address = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tv_home_address'", TextView.class);
        target.tv_company_address = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tv_company_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_home, "method 'onClick'");
        homeView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_company, "method 'onClick'");
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mAddressInputView = null;
        target.mTvHome = null;
        target.mTvCompany = null;
        target.mLayCommon = null;
        target.mDividerBelowCommon = null;
        target.mRvAddressList = null;
        target.tv_empty = null;
        target.tvNoHistory = null;
        target.tv_home_address = null;
        target.tv_company_address = null;

        // Detaching the listeners drops their reference to target, so the views no longer call
        // into the fragment.
        homeView.setOnClickListener(null);
        homeView = null;
        companyView.setOnClickListener(null);
        companyView = null;

        this.target = null;
    }
}
