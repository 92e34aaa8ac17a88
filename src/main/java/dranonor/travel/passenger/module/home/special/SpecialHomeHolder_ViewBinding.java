/*
 * Connects the home holder's header, scroll layout, list and content container to views in its
 * layout, and releases them on unbind.
 */
package dranonor.travel.passenger.module.home.special;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.home.scrolllayout.ContentListView;
import dranonor.travel.passenger.module.home.scrolllayout.ScrollLayout;
import dranonor.travel.passenger.widget.HeadView;

public class SpecialHomeHolder_ViewBinding<T extends SpecialHomeHolder> implements Unbinder {
    protected T target;

    public SpecialHomeHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has a different
        // view type, so layout changes must keep these four ids and types.
        target.headDown = Utils.findRequiredViewAsType(source, R.id.head_down, "field 'headDown'", HeadView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ContentListView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headDown = null;
        target.mScrollLayout = null;
        target.listView = null;
        target.ll_content = null;

        this.target = null;
    }
}
