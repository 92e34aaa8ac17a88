/*
 * Feeds a ListView of CityEntity rows grouped by sort letter. A row shows its letter header only
 * when it is the first row carrying that letter. One placeholder entry, whose name equals the
 * other_city_open string, is drawn greyed, without a header and not clickable. Other rows forward
 * taps to the registered OnCityClickListener and the analytics click tracker.
 */
package dranonor.travel.passenger.util.ortlistview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.CityEntity;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityEntity> cities = null;
    private Context context;
    private OnCityClickListener clickListener;

    public CityListAdapter(Context mContext, List<CityEntity> cityList) {
        this.context = mContext;
        this.cities = cityList;
    }

    /**
     * Replaces the list reference (the adapter does not copy it) and asks the ListView to redraw.
     */
    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * ListView数据设置
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item, null);
            holder.cityNameView = (TextView) view.findViewById(R.id.tv_city);
            holder.catalogView = (TextView) view.findViewById(R.id.tv_catalog);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The placeholder row is recognised by comparing its name with a string resource; its
        // listener is cleared so a recycled view cannot keep an earlier city's click handler.
        if (cities.get(position).getCityName().equals(context.getResources().getString(R.string.other_city_open))) {
            holder.catalogView.setVisibility(View.GONE);
            holder.cityNameView.setText(context.getResources().getString(R.string.other_city_open));
            holder.cityNameView.setTextColor(ContextCompat.getColor(context, R.color.text_aid_minor));
            holder.cityNameView.setOnClickListener(null);
            holder.cityNameView.setClickable(false);
        } else {
            int section = getSectionForPosition(position);
            // A header appears only on the first row of a section. For example, with sort letters
            // A, A, B: row 1 has section 65 ('A'), getPositionForSection(65) returns 0, so row 1
            // hides its header.
            if (position == getPositionForSection(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(cities.get(position).getSortLetters());
            } else {
                holder.catalogView.setVisibility(View.GONE);
            }
            holder.cityNameView.setText(cities.get(position).getCityName());
            // The click is rebound on every bind so a recycled view always reports the position it
            // now shows.
            holder.cityNameView.setOnClickListener(v -> onCityClicked(position, v));
            holder.cityNameView.setTextColor(ContextCompat.getColor(context, R.color.text_primary));

        }
        return view;
    }

    @SensorsDataInstrumented
    private void onCityClicked(int position, View v) {
        // The listener is optional; the tracking call runs whether or not one is set.
        if (clickListener != null)
            clickListener.onCityPicked(cities.get(position));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static final class ViewHolder {
        TextView cityNameView;
        TextView catalogView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; the index relies only on the two position lookups below.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code of the first sort letter, such as 65 for "A".
        return cities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first sort character equals the section
        // code; returns -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the upper-cased first character of the trimmed name when it is A–Z, otherwise "#".
     */
    private String firstLetterOf(String cityName) {
        String str = cityName.trim().substring(0, 1).toUpperCase();
        if (str.matches("[A-Z]")) {
            return str;
        }
        return "#";
    }

    public interface OnCityClickListener {
        void onCityPicked(CityEntity cityEntity);
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        clickListener = listener;
    }
}
