package dranonor.travel.passenger.module.home.scrolllayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the home panel's list. The booking panel is the list's header; the adapter itself is
 * given no service rows, so the list shows the header alone.
 */
public class HomeServiceAdapter extends BaseAdapter {

    private final Context context;

    public HomeServiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }
}
