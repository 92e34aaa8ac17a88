/*
 * A ViewHolder that looks up child views by id once and caches them. Chainable setters each fetch
 * their view through getView and change it, assuming the id exists in this row; a missing view
 * comes back null, and the setter then throws NullPointerException.
 */
package dranonor.travel.adapter.holder;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项的 ViewHolder, 按 id 缓存并设置其中的 View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * 即 itemView
     */
    public final View convertView;

    /**
     * A missing id is stored as null, so it is searched for again on each request.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong V, such as an ImageView id used by setText, fails with
        // ClassCastException where the result is assigned.
        return (V) view;
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextRes(@IdRes int viewId, @StringRes int resId) {
        TextView view = getView(viewId);
        // The int is read as a string resource id, not as a number to show.
        view.setText(resId);
        return this;
    }

    public ViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImage(@IdRes int viewId, @DrawableRes int resId) {
        return setImageResource(viewId, resId);
    }

    public ViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * visible 为 false 时 GONE
     */
    public ViewHolder setVisible(@IdRes int viewId, boolean visible) {
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolder setChecked(@IdRes int viewId, boolean checked) {
        // Cast to the Checkable interface, so any checkable widget works, for example CheckBox or
        // Switch.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
