/*
 * Binds the fragment's five view fields to views in the inflated layout and routes clicks on the
 * submit button to onClick; unbind reverses both. The required-view lookups throw if an id is
 * missing, so the layout must contain every id referenced here. btnAdviceView is kept so that
 * unbind can clear the click listener after the fields are nulled.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
    protected T target;

    private View btnAdviceView;

    public FeedbackFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_advice, "field 'btnAdvice' and method 'onClick'");
        target.btnAdvice = Utils.castView(view, R.id.btn_advice, "field 'btnAdvice'", TextView.class);
        btnAdviceView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAdvice = null;
        target.btnAdvice = null;
        target.tvCount = null;
        target.head_view = null;
        target.recyclerView = null;

        btnAdviceView.setOnClickListener(null);
        btnAdviceView = null;

        this.target = null;
    }
}
