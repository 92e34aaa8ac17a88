/*
 * Shows a searchable, letter-indexed city list and turns the chosen city into the next step for
 * the requested AddressType. onAttach builds the injection graph. onCreateView reads the
 * AddressType argument, and setupView asks the presenter for open cities, for all cities, or for
 * loadAllCities2. The presenter answers through the show callbacks, which rebuild cityList with
 * pinyin sort letters, sort it and install a new CityListAdapter. Typing then filters cityList,
 * and the side bar jumps to a letter section. A picked city either opens SelectAddressActivity or
 * goes to presenter.onCitySelected; onAirportSelected and onBusinessCitySelected post an
 * AddressSelectedEvent on EventBus and close the activity.
 */
package dranonor.travel.passenger.module.address.selectcity;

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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.event.AddressSelectedEvent;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.util.ortlistview.CityComparator;
import dranonor.travel.passenger.util.ortlistview.CityListAdapter;
import dranonor.travel.passenger.util.ortlistview.PinyinHelper;
import dranonor.travel.passenger.util.ortlistview.SideBar;

/**
 * 选择城市列表
 */
public class SelectCityFragment extends BaseFragment
        implements SelectCityContract.SelectCityView, CityListAdapter.OnCityClickListener {

    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.ll_city_head)
    LinearLayout llCityHead;
    @BindView(R.id.et_city)
    EditText et_city;


    CityListAdapter cityAdapter;
    /**
     * The full list last delivered by the presenter, which filterCities searches. Each show
     * callback replaces it with a new list object.
     */
    List<CityEntity> cityList = new ArrayList<>();
    private PinyinHelper pinyinHelper;
    private CityComparator cityComparator;
    AddressType addressType;
    String defaultCity;


    /**
     * Set in onAttach, which the platform runs before onCreateView, so setupView can rely on both
     * injected fields.
     */
    @Inject
    SelectCityPresenter presenter;
    @Inject
    AMapManager locationHolder;


    /**
     * The AddressType travels in the arguments Bundle under ADDRESS_TYPE, which onCreateView reads
     * back.
     */
    public static SelectCityFragment newInstance(AddressType addressType) {

        Bundle args = new Bundle();
        args.putSerializable("ADDRESS_TYPE", addressType);
        SelectCityFragment fragment = new SelectCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_city, container, false);
        ButterKnife.bind(this, rootView);
        // Must be read before setupView, because its switch and sortCities both depend on it.
        addressType = (AddressType) getArguments().getSerializable("ADDRESS_TYPE");
        setupView();
        return rootView;
    }

    private void setupView() {

        pinyinHelper = PinyinHelper.getInstance();

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.city_header, list_view, false);
        TextView tv_city = (TextView) headView.findViewById(R.id.tv_city);
        // The location is read only once, at setup; the label does not change if a location
        // arrives later.
        tv_city.setText("当前定位城市: " +
                (locationHolder.getLastLocation() == null ? "暂未获取" : locationHolder.getLastLocation().getCity()));
        tv_city.setOnClickListener(v -> onCurrentCityClick(v));

        // The header occupies list row 0, so scrollToSection shifts adapter positions by
        // getHeaderViewsCount().
        list_view.addHeaderView(headView);

        cityComparator = new CityComparator();

        sidrbar.setOnTouchingLetterChangedListener(s -> {
            scrollToSection(s);
        });

        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // ORIGIN and AIRPORT_CITY_ORIGIN load only open cities and set the "not yet open" empty
        // text. AIRPORT_CITY_DEST uses loadAllCities2. The other listed types load all cities. A
        // type not listed here loads nothing.
        switch (addressType) {
            case ORIGIN:
                // 加载已开通的城市
                tv_empty.setText("当前城市暂未开通");
                presenter.loadOpenCities();
                break;
            case DESTINATION:
                // 加载所有的城市
                presenter.loadAllCities();
                break;
            case COMPANY:
                // 加载所有的城市
                presenter.loadAllCities();
                break;
            case HOME:
                // 加载所有的城市
                presenter.loadAllCities();
                break;
            case AIRPORT_CITY_ORIGIN:
                // 出发地
                tv_empty.setText("当前城市暂未开通");
                presenter.loadOpenCities();
                break;
            case AIRPORT_CITY_DEST_PICK:
                presenter.loadAllCities();
                break;
            case AIRPORT_CITY_DEST:
                presenter.loadAllCities2();
                break;
        }
    }


    @SensorsDataInstrumented
    private void onCurrentCityClick(View view) {
        // 尚未获取定位时忽略点击
        if (locationHolder.getLastLocation() != null) {
            switch (addressType) {
                case AIRPORT_CITY_ORIGIN:
                    CityEntity entity = new CityEntity();
                    entity.setCityName(locationHolder.getLastLocation().getCity());
                    entity.setAdcode(locationHolder.getLastLocation().getAdCode());
                    presenter.selectCity(entity);
                    break;
                default:
                    SelectAddressActivity.start(getContext(), addressType,
                            locationHolder.getLastLocation().getCity(),
                            locationHolder.getLastLocation().getAdCode());
                    getActivity().finish();
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Moves the list to the section for the side-bar letter, using only the first character of s.
     * It does nothing before an adapter exists, or when the adapter returns -1 for that letter.
     */
    private void scrollToSection(String s) {
        if (TextUtils.isEmpty(s) || cityAdapter == null) {
            return;
        }
        char firstChar = s.charAt(0);
        int position = cityAdapter.getPositionForSection(firstChar);

        if (position != -1) {
            // ListView positions include the header row; for example, a section starting at
            // adapter position 5 with one header selects row 6.
            list_view.setSelection(position + list_view.getHeaderViewsCount());
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCities(String filterStr) {
        List<CityEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = cityList;
        } else {
            filterDateList.clear();
            for (int i = 0; i < cityList.size(); i++) {
                String cityName = cityList.get(i).getCityName();
                if (cityName.indexOf(filterStr.toString()) != -1 ||
                        pinyinHelper.toPinyin(cityName).startsWith(filterStr.toString())) {
                    filterDateList.add(cityList.get(i));
                }
            }
        }

        sortCities(filterDateList);
        if (cityAdapter != null) {
            cityAdapter.setCities(filterDateList);
        }

        // Each filter pass hides the side bar and shows the list state; the next block switches to
        // the empty state when nothing matched.
        tv_empty.setVisibility(View.GONE);
        sidrbar.setVisibility(View.GONE);
        ll_bg.setBackgroundColor(getResources().getColor(R.color.white));

        if (filterDateList.size() <= 0) {
            tv_empty.setVisibility(View.VISIBLE);
            sidrbar.setVisibility(View.GONE);
            ll_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    @OnClick({R.id.tv_cancel})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerSelectCityComponent.builder()
                .appComponent(Application.initLogging())
                .selectCityModule(new SelectCityModule(this))
                .build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's onStart and onDestroy are tied to resume and pause, so both can run many
        // times during the fragment's life.
        this.presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onDestroy();
    }

    @Override
    public void showCities(List<CityEntity> filterDateList) {
        if (filterDateList != null && filterDateList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            sidrbar.setVisibility(View.GONE);

            // Clears the old list object before replacing the reference, which also empties an
            // adapter still holding that object.
            cityList.clear();
            cityList = buildCityEntries(filterDateList);

            sortCities(cityList);

            CityEntity entity = new CityEntity();
            entity.setCityName(getResources().getString(R.string.other_city_open));
            entity.setSortLetters("z");
            cityList.add(entity);

            cityAdapter = new CityListAdapter(getContext(), cityList);
            cityAdapter.setOnCityClickListener(this);
            this.list_view.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
            ll_bg.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            sidrbar.setVisibility(View.GONE);
            ll_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    private void sortCities(List<CityEntity> filterDateList) {
        // 根据a-z进行排序
        if (addressType == AddressType.ORIGIN) {
            return;
        }
        Collections.sort(filterDateList, cityComparator);
    }

    @Override
    public void showDestinationCities(List<CityEntity> data) {
        cityList.clear();
        cityList = buildCityEntries(data);
        sortCities(cityList);

        cityAdapter = new CityListAdapter(getContext(), cityList);
        cityAdapter.setOnCityClickListener(this);
        this.list_view.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAirportCities(List<CityAirportEntity> data) {
        List<CityEntity> filterDateList = new ArrayList<>();
        for (CityAirportEntity entity : data) {
            CityEntity entity1 = new CityEntity();
            entity1.setCityName(entity.getCity());
            filterDateList.add(entity1);
        }

        if (filterDateList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            sidrbar.setVisibility(View.GONE);

            cityList.clear();
            cityList = buildCityEntries(filterDateList);

            sortCities(cityList);
            cityAdapter = new CityListAdapter(getContext(), cityList);
            cityAdapter.setOnCityClickListener(this);
            this.list_view.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            sidrbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAirportSelected(CityEntity currentCity, List<CityAirportEntity> filterDateList) {
        ArrayList<AirportEntity> airports = new ArrayList<>();

        for (int i = 0; i < filterDateList.size(); ++i) {
            CityAirportEntity entity = filterDateList.get(i);
            AirportEntity airport = new AirportEntity();
            airport.setUuid(entity.getUuid());
            airport.setCity(entity.getCity());
            airport.setName("");
            airport.setAddress(entity.getName());
            airport.setLat(entity.getLat());
            airport.setLng(entity.getLng());
            airport.setAdcode(entity.getAirportCode());
            airports.add(airport);

            // 通过配置的航站楼来拆分机场
            String terminal = entity.getTerminal();
            if (terminal != null) {
                String[] details = terminal.split(",");
                for (int k = 0; k < details.length; ++k) {
                    AirportEntity childAirport = new AirportEntity();
                    childAirport.setUuid(entity.getUuid());
                    childAirport.setCity(entity.getCity());
                    childAirport.setName(" " + details[k]);
                    childAirport.setAddress(entity.getName() + " " + details[k]);
                    childAirport.setLat(entity.getLat());
                    childAirport.setLng(entity.getLng());
                    airports.add(childAirport);
                }


            }
        }

        EventBus.getDefault().post(new AddressSelectedEvent(100, currentCity, airports));
        getActivity().finish();
    }

    @Override
    public void onBusinessCitySelected(BusinessEntity businessCity, CityEntity currentCity, ArrayList<AirportEntity> airports) {
        EventBus.getDefault().post(new AddressSelectedEvent(100, businessCity, currentCity, airports));
        getActivity().finish();
    }

    /**
     * Copies adcode and name into new entities and takes the sort letter from the first pinyin
     * character. A letter A–Z becomes that letter in upper case, for example pinyin "beijing"
     * gives "B"; any other character gives "#". The code assumes toPinyin returns at least one
     * character, since substring(0, 1) needs one.
     */
    private List<CityEntity> buildCityEntries(List<CityEntity> filterDateList) {
        List<CityEntity> listCity = new ArrayList<>();
        for (int i = 0; i < filterDateList.size(); i++){
            CityEntity entity = new CityEntity();
            entity.setAdcode(filterDateList.get(i).getAdcode());
            entity.setCityName(filterDateList.get(i).getCityName());
            //汉字转换成拼音
            String pinyin = pinyinHelper.toPinyin(filterDateList.get(i).getCityName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                entity.setSortLetters(sortString.toUpperCase());
            }else{
                entity.setSortLetters("#");
            }

            listCity.add(entity);
        }
        return listCity;
    }

    @Override
    public void onCityPicked(CityEntity city) {
        switch (addressType) {
            case AIRPORT_CITY_DEST:
                presenter.onCitySelected(city);
                break;
            default:
                SelectAddressActivity.start(getContext(), addressType, city.getCityName(), city.getAdcode());
                getActivity().finish();
                break;
        }
    }


}
