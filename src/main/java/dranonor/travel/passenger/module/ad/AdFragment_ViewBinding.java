/*
 * Binds the adImg field of an AdFragment to its view by id and clears it again on unbind; a second
 * unbind throws because target is already null.
 */
package dranonor.travel.passenger.module.ad;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class AdFragment_ViewBinding<T extends AdFragment> implements Unbinder {
    protected T target;



    public AdFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.adImg = Utils.findRequiredViewAsType(source, R.id.adImg, "field 'adImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adImg = null;

        this.target = null;
    }
}
