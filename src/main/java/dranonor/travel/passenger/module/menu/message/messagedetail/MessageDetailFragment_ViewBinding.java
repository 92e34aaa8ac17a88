/*
 * Looks up the three text views of the detail layout by id and assigns them to the fragment's
 * fields, then clears them on unbind.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class MessageDetailFragment_ViewBinding<T extends MessageDetailFragment> implements Unbinder {
    protected T target;

    public MessageDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming
        // the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;

        this.target = null;
    }
}
