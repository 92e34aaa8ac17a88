/*
 * Shows a searchable, letter-indexed list of cities for airport selection. onAttach injects the
 * presenter and AMapManager. onCreateView binds the views, reads the AddressType argument and sets
 * up a header row with the last known city, the side bar and the search box, then calls
 * presenter.showCityNotOpen for the two airport types. The presenter fills the list through
 * showCities, and the search box narrows it through filterCities. A tap on the header or on a row
 * goes to presenter.selectCity, and finishWithResult posts an AddressSelectedEvent and closes the
 * activity.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.event.AddressSelectedEvent;
import dranonor.travel.passenger.util.ortlistview.CityComparator;
import dranonor.travel.passenger.util.ortlistview.CityListAdapter;
import dranonor.travel.passenger.util.ortlistview.PinyinHelper;
import dranonor.travel.passenger.util.ortlistview.SideBar;

/**
 * 选择城市界面
 */
public class AirportSelectCityFragment extends BaseFragment implements AirportSelectCityContract.CityView, CityListAdapter.OnCityClickListener {

    /**
     * Set in onCreateView. The switches in this class act only for AIRPORT_CITY_ORIGIN and
     * AIRPORT_CITY_DEST, and a null value makes them throw a NullPointerException.
     */
    AddressType addressType;
    String defaultCity;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.ll_city_head)
    LinearLayout llCityHead;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The full list shown before filtering, ending with the extra row added in showCities;
     * filterCities searches it.
     */
    List<CityEntity> cityList = new ArrayList<>();
    /**
     * Null until the first non-empty showCities, which is why scrollToLetter and filterCities
     * check it.
     */
    CityListAdapter adapter;
    private PinyinHelper pinyinHelper;
    private CityComparator cityComparator;

    @Inject
    AirportSelectCityPresenter presenter;
    @Inject
    AMapManager locationRepository;

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static AirportSelectCityFragment newInstance(AddressType addressType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ADDRESS_TYPE", addressType);
        AirportSelectCityFragment fragment = new AirportSelectCityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_city, container, false);
        rootView = root;
        ButterKnife.bind(this, root);

        addressType = (AddressType) getArguments().getSerializable("ADDRESS_TYPE");
        setupViews();
        return root;
    }

    private void setupViews() {

        // 拼音帮助类
        pinyinHelper = PinyinHelper.getInstance();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.city_header, list_view, false);
        TextView cityText = (TextView) headerView.findViewById(R.id.tv_city);
        // getLastLocation() is read twice; when it is null, placeholder text is shown instead of a
        // city name.
        cityText.setText("当前城市: " + (locationRepository.getLastLocation() == null ? "暂未获取" : locationRepository.getLastLocation().getCity()));
        cityText.setOnClickListener(this::onHeaderClick);
        // The header is added before showCities calls setAdapter, which older Android versions
        // require. It also shifts list positions by one, which scrollToLetter accounts for.
        list_view.addHeaderView(headerView);

        cityComparator = new CityComparator();

        sidrbar.setOnTouchingLetterChangedListener(this::scrollToLetter);

        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both airport types show the same empty text and make the same presenter call; other
        // types do neither.
        switch (addressType) {
            case AIRPORT_CITY_ORIGIN:
                tv_empty.setText("当前城市暂未开通");
                presenter.showCityNotOpen();
                break;
            case AIRPORT_CITY_DEST:
                tv_empty.setText("当前城市暂未开通");
                presenter.showCityNotOpen();
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Closes the host activity; the click is tracked afterwards in either case.
        if (v.getId() == R.id.tv_cancel) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHeaderClick(View v) {
        switch (addressType) {
            case AIRPORT_CITY_ORIGIN:
            case AIRPORT_CITY_DEST://点击现在城市时的城市名字
                // With no known location the tap selects nothing, though it is still tracked
                // below.
                if (locationRepository.getLastLocation() == null) {
                    break;
                }
                CityEntity entity = new CityEntity();
                entity.setCityName(locationRepository.getLastLocation().getCity());
                entity.setAdcode(locationRepository.getLastLocation().getAdCode());
                presenter.selectCity(entity);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void scrollToLetter(String s) {
        if (!TextUtils.isEmpty(s) && adapter != null) {
            // For example, with one header, a letter whose section starts at adapter position 3
            // selects list row 4. A result of -1 means no city has that letter, so nothing
            // scrolls.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_view.setSelection(position + list_view.getHeaderViewsCount());
            }
        }
    }

    /**
     * A city matches when the filter occurs anywhere in its name or begins its pinyin from
     * PinyinHelper, case-sensitively, so the extra row is searched like any city. An empty filter
     * reuses cityList itself, so sortCities then reorders the full list in place.
     */
    private void filterCities(String filter) {
        List<CityEntity> tempCitys = new ArrayList<>();

        if (TextUtils.isEmpty(filter)) {
            tempCitys = cityList;
        } else {
            tempCitys.clear();
            for (int i = 0; i < cityList.size(); i++) {
                String cityName = cityList.get(i).getCityName();
                if (cityName.indexOf(filter.toString()) != -1 || pinyinHelper.getPinyin(cityName).startsWith(filter.toString())) {
                    tempCitys.add(cityList.get(i));
                }
            }
        }

        sortCities(tempCitys);
        if (adapter != null) {
            adapter.setCities(tempCitys);
        }

        // Every call first resets to the non-empty look with the side bar hidden, then switches to
        // the empty text and a transparent background when nothing matched.
        tv_empty.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        sidrbar.setVisibility(View.GONE);
        ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
        if (tempCitys.size() <= 0) {
            tv_empty.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            sidrbar.setVisibility(View.GONE);
            ll_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach so that presenter and locationRepository are ready before
        // onCreateView. The AppComponent is whatever Application.initLogging() returns.
        DaggerAirportSelectCityComponent.builder().appComponent(Application.initLogging()).selectCityModule(new AirportSelectCityModule(this)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.onStart runs on each resume and presenter.onDestroy on each pause, so one
        // fragment may start and tear down its presenter many times.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void showCities(List<CityEntity> city) {
        // A null or empty list shows the empty state and leaves cityList and the adapter as they
        // were.
        if (city != null && city.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            sidrbar.setVisibility(View.GONE);

            cityList.clear();

            // The copies get sort letters but keep the presenter's order.
            cityList = toSortedCityList(city);

            //下面加一个其他城市开通
            CityEntity cityEntity = new CityEntity();
            cityEntity.setCityName(getResources().getString(R.string.other_city_open));
            // The lowercase 'z' differs from the uppercase letters and '#' that toSortedCityList
            // gives to real cities.
            cityEntity.setSortLetters("z");
            cityList.add(cityEntity);

            // A new adapter is built each time and shows the full cityList, so text still in the
            // search box does not match what is shown until the next edit.
            adapter = new CityListAdapter(getContext(), cityList);
            adapter.setOnCityClickListener(this);

            list_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            sidrbar.setVisibility(View.GONE);
            ll_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void finishWithResult(BusinessEntity curBusiness, CityEntity currentCity, ArrayList<AirportEntity> airAddresses) {
        // The event goes to the default EventBus for whatever subscriber handles it, and the
        // activity then closes.
        AddressSelectedEvent e = new AddressSelectedEvent(
                100, curBusiness, currentCity, airAddresses);
        org.greenrobot.eventbus.EventBus.getDefault().post(e);
        getActivity().finish();
    }

    /**
     * 如果是城市列表搜索之后的列表，进行排序
     */
    private void sortCities(List<CityEntity> tempCitys) {
        // Every type other than ORIGIN is sorted in place with CityComparator, so the caller's
        // list itself is reordered.
        if (addressType == AddressType.ORIGIN)//出发地城市不进行排序
            return;
        Collections.sort(tempCitys, cityComparator);
    }

    /**
     * 未搜索的城市列表
     */
    private List<CityEntity> toSortedCityList(List<CityEntity> city) {
        // Copies only the adcode and name, and picks a sort letter from the first pinyin
        // character. For example, pinyin starting with 'b' gives 'B', and one starting with a
        // digit gives '#'. getPinyin must return at least one character, since substring(0, 1)
        // throws StringIndexOutOfBoundsException otherwise.
        List<CityEntity> cities = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) {
            CityEntity entity = new CityEntity();
            entity.setAdcode(city.get(i).getAdcode());
            entity.setCityName(city.get(i).getCityName());
            String pinyin = pinyinHelper.getPinyin(city.get(i).getCityName()).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                entity.setSortLetters(pinyin.toUpperCase());
            } else {
                entity.setSortLetters("#");
            }
            cities.add(entity);
        }
        return cities;
    }

    /**
     * Called by CityListAdapter for a tapped row; only the airport types forward it to the
     * presenter.
     */
    @Override
    public void onCityPicked(CityEntity city) {
        switch (addressType) {
            case AIRPORT_CITY_ORIGIN:
            case AIRPORT_CITY_DEST:
                presenter.selectCity(city);
                break;
        }
    }

}
