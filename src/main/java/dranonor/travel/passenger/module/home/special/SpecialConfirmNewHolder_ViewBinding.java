/*
 * Connects SpecialConfirmNewHolder to its layout: the constructor finds each required view in the
 * source tree, casts it into the holder's field and gives the eight clickable views a
 * DebouncingOnClickListener that forwards to the holder's onClick. It keeps its own reference to
 * each clickable view so unbind() can detach the listeners and clear both its references and the
 * holder's view fields. unbind() may run only once; a second call throws.
 */
package dranonor.travel.passenger.module.home.special;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SpecialConfirmNewHolder_ViewBinding<T extends SpecialConfirmNewHolder> implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeat unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener from this view; the same holds for the
     * other View fields below.
     */
    private View viewCallTaxi;

    private View viewCost;

    private View viewNowCar;

    private View viewForOther;

    private View viewNowDriver;

    private View viewConfirmLocate;

    private View viewSafeCenter;

    private View viewPrice;

    /**
     * Utils.findRequiredView throws if an id is missing from the layout, so a layout without any
     * of these ids fails at bind time rather than on a later null access.
     */
    public SpecialConfirmNewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi' and method 'onClick'");
        target.mTvCallTaxi = Utils.castView(view, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
        viewCallTaxi = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // on top of the holder's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
        target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
        viewCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_car, "field 'mTvNowCar' and method 'onClick'");
        target.mTvNowCar = Utils.castView(view, R.id.tv_now_car, "field 'mTvNowCar'", TextView.class);
        viewNowCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_for_other, "field 'mTvForOther' and method 'onClick'");
        target.mTvForOther = Utils.castView(view, R.id.tv_for_other, "field 'mTvForOther'", TextView.class);
        viewForOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_driver, "field 'tv_now_driver' and method 'onClick'");
        target.tv_now_driver = Utils.castView(view, R.id.tv_now_driver, "field 'tv_now_driver'", TextView.class);
        viewNowDriver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The flipper is only looked up and typed; it gets no click listener, so unbind() just
        // clears its field.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
        // These three views have no field in the holder and are bound only for clicks; their ids
        // must still appear in the holder's @OnClick list to reach a switch case.
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "method 'onClick'");
        viewConfirmLocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
        viewSafeCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_price, "method 'onClick'");
        viewPrice = view;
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
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCallTaxi = null;
        target.mTvCost = null;
        target.mTvNowCar = null;
        target.mTvForOther = null;
        target.tv_now_driver = null;
        target.mViewFlipper = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // holder through the anonymous listeners.
        viewCallTaxi.setOnClickListener(null);
        viewCallTaxi = null;
        viewCost.setOnClickListener(null);
        viewCost = null;
        viewNowCar.setOnClickListener(null);
        viewNowCar = null;
        viewForOther.setOnClickListener(null);
        viewForOther = null;
        viewNowDriver.setOnClickListener(null);
        viewNowDriver = null;
        viewConfirmLocate.setOnClickListener(null);
        viewConfirmLocate = null;
        viewSafeCenter.setOnClickListener(null);
        viewSafeCenter = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;

        this.target = null;
    }
}
