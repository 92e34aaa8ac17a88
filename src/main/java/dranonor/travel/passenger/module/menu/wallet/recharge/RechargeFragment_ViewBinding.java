/*
 * Binds RechargeFragment's view fields to views found by id in the inflated layout and sends the
 * pay button's clicks to onViewClicked; unbind reverses this. The findRequired and castView calls
 * throw if an id is missing or has the wrong type, quoting the field name. The button view is kept
 * so unbind can remove its listener.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class RechargeFragment_ViewBinding<T extends RechargeFragment> implements Unbinder {
    protected T target;

    private View view2131362635;

    public RechargeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.payRecyclerView, "field 'payRecyclerView'", RecyclerView.class);
        // Looked up once and used both for the tvBtnPay field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
        target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
        view2131362635 = view;
        // DebouncingOnClickListener ignores further taps until the main thread has run the
        // re-enable it posts after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
        target.llInputMoney = Utils.findRequiredViewAsType(source, R.id.ll_input_money, "field 'llInputMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editMoney = null;
        target.recyclerView = null;
        target.payRecyclerView = null;
        target.tvBtnPay = null;
        target.mTvBalance = null;
        target.headView = null;
        target.llInputMoney = null;

        // Removing the listener drops its hold on the fragment, which the anonymous listener
        // captured.
        view2131362635.setOnClickListener(null);
        view2131362635 = null;

        this.target = null;
    }
}
