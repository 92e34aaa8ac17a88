/*
 * Butter Knife binding for EmergencyContactFragment, created by ButterKnife.bind in onCreateView
 * and released through the returned Unbinder in onDestroyView. The constructor looks up each
 * required view in the fragment's root, assigns it to the matching field, and routes clicks on the
 * time row, the add-contact label and the share switch to onViewClicked through debouncing
 * listeners. unbind nulls all eight fields, removes the three listeners and clears target, so a
 * second unbind throws.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class EmergencyContactFragment_ViewBinding<T extends EmergencyContactFragment> implements Unbinder {

    /**
     * Null after unbind, which makes a repeated unbind throw IllegalStateException.
     */
    protected T target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View viewLlSelTime;
    private View viewImgSwitch;
    private View viewTvAddContact;

    public EmergencyContactFragment_ViewBinding(final T target, View bottomView) {

        this.target = target;

        View view;
        // Views that are both fields and click sources are found once, cast to the field's type,
        // then given a listener; a missing id or a wrong type throws with the quoted description.
        view = Utils.findRequiredView(bottomView, R.id.ll_sel_time, "field 'llSelTime' and method 'onViewClicked'");
        target.llSelTime = Utils.castView(view, R.id.ll_sel_time, "field 'llSelTime'", LinearLayout.class);
        viewLlSelTime = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that only need a field are looked up and cast in one call.
        target.rvContact = Utils.findRequiredViewAsType(bottomView, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);

        view = Utils.findRequiredView(bottomView, R.id.tv_add_contact, "field 'tvAddContact' and method 'onViewClicked'");
        target.tvAddContact = Utils.castView(view, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
        viewTvAddContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTime = Utils.findRequiredViewAsType(bottomView, R.id.tv_time, "field 'tvTime'", TextView.class);

        view = Utils.findRequiredView(bottomView, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
        target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        viewImgSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTip1 = Utils.findRequiredViewAsType(bottomView, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(bottomView, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(bottomView, R.id.tv_tip3, "field 'tvTip3'", TextView.class);

    }

    @Override
    public void unbind() {

        T target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            target.llSelTime = null;
            target.rvContact = null;
            target.tvAddContact = null;
            target.tvTime = null;
            target.imgSwitch = null;
            target.tvTip1 = null;
            target.tvTip2 = null;
            target.tvTip3 = null;

            // Detaching the listeners drops the views' references to the fragment whose views are
            // being destroyed.
            viewLlSelTime.setOnClickListener(null);
            viewLlSelTime = null;
            viewImgSwitch.setOnClickListener(null);
            viewImgSwitch = null;
            viewTvAddContact.setOnClickListener(null);
            viewTvAddContact = null;


            this.target = null;
        }
    }
}
