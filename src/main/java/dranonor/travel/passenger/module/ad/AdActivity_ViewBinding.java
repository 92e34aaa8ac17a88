/*
 * Connects an AdActivity to its inflated views. The constructor looks up the pager and indicator
 * by id into the activity's fields, and gives the close button and the background debounced click
 * listeners that both call onViewClicked. unbind reverses all of this and can succeed only once
 * per instance.
 */
package dranonor.travel.passenger.module.ad;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

import me.relex.circleindicator.CircleIndicator;

public class AdActivity_ViewBinding<T extends AdActivity> implements Unbinder {
    protected T target;

    private View adCloseView;
    private View rlBgView;

    public AdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has a different type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ad_close, "method 'onViewClicked'");
        adCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
        rlBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.indicator = null;

        // Listeners are removed before the views are dropped, so these views stop calling back
        // into the activity.
        adCloseView.setOnClickListener(null);
        adCloseView = null;
        rlBgView.setOnClickListener(null);
        rlBgView = null;

        this.target = null;
    }
}
