/*
 * Connects the waiting holder's views to its fields by id and routes clicks on the cancel button,
 * the locate icon and the safety-centre view to its onClick. Views that get a listener are also
 * kept here, because unbind nulls the target's fields and still has to detach those listeners.
 */
package dranonor.travel.passenger.module.home.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.WaveView;

public class SpecialWaitingHolder_ViewBinding<T extends SpecialWaitingHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View cancelOrderView;
    private View confirmLocateView;
    private View safeCenterView;

    public SpecialWaitingHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'mTvWaitingTime'", TextView.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
        target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
        target.llWait = Utils.findRequiredViewAsType(source, R.id.rl_waiting, "field 'llWait'", RelativeLayout.class);
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
        target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
        target.llWaitTime = Utils.findRequiredViewAsType(source, R.id.ll_wait_time, "field 'llWaitTime'", LinearLayout.class);
        target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The cancel button is both a field and a click source, so it is looked up once and then
        // cast to TextView.
        View view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
        target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        cancelOrderView = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // being handled, in addition to the holder's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivWaitAnim = Utils.findRequiredViewAsType(source, R.id.iv_wait_anim, "field 'ivWaitAnim'", ImageView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'ivConfirmLocate' and method 'onClick'");
        target.ivConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'ivConfirmLocate'", ImageView.class);
        confirmLocateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The safety-centre view has a click handler but no field on the holder, so only the
        // listener is attached.
        view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
        safeCenterView = view;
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
        // Unbinding twice throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvWaitingTime = null;
        target.mWaveView = null;
        target.tvMapAddress = null;
        target.llWait = null;
        target.vCenter = null;

        target.tvWaitTime = null;
        target.llWaitTime = null;
        target.tvNoResponse = null;
        target.tvTitle = null;
        target.tvCancelOrder = null;
        target.ivWaitAnim = null;
        target.mViewFlipper = null;
        target.ivConfirmLocate = null;

        // The saved view references are used here because the target's fields are already null;
        // removing the listeners stops clicks from reaching a released holder.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        confirmLocateView.setOnClickListener(null);
        confirmLocateView = null;
        safeCenterView.setOnClickListener(null);
        safeCenterView = null;

        this.target = null;
    }
}
