/*
 * Address picker whose layout and behaviour follow the AddressType given to newInstance. Origin
 * and destination types show home and company shortcuts and load lists for the current city. HOME,
 * COMPANY and the NO_COMMON types hide the shortcuts and run a single initial search. onAttach
 * injects the fragment and passes the default city to the presenter, onResume asks the presenter
 * for initial data, and onPause stops it; the presenter answers through the View2 methods below.
 * Typing runs searches, and tapping a row, a sub-location or an already set shortcut saves it
 * through saveAddressForType. The host must be a SelectAddressActivity, whose fromType decides
 * what cancel and returnSelectedAddress do.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.module.address.selectcity.SelectCityActivity;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.utils.AppUtils;

public class SelectAddressFragment extends BaseFragment implements SelectAddressContract.View2 {

    @BindView(R.id.address_input_view)
    AddressInputView mAddressInputView;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.lay_common)
    View mLayCommon;
    @BindView(R.id.divider_below_common)
    View mDividerBelowCommon;
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;
    @BindView(R.id.tv_home_address)
    TextView tv_home_address;
    @BindView(R.id.tv_company_address)
    TextView tv_company_address;

    @Inject
    SelectAddressPresenter presenter;
    @Inject
    AccountRepository userRepository;
    @Inject
    AppUtils session;
    // 自动搜索和刷新列表的标志量
    private boolean refreshAndSearchInitFlag = true;

    /**
     * True until the user first types; from then on an empty list means no search match, so
     * showHistory shows tv_empty instead of the no-history hint.
     */
    private boolean showNoHistoryHint = true;

    /**
     * Host activity, read for fromType on cancel and when returning a selection.
     */
    private SelectAddressActivity activity;


    private AddressType addressType;
    private AddressAdapter adapter;
    /**
     * Last value from showHomeAddress; null means the shortcut is unset, and tapping it opens the
     * setup flow instead of saving.
     */
    private AddressVO homeAddress;
    /**
     * Last value from showCompanyAddress; null has the same meaning as for homeAddress.
     */
    private AddressVO companyAddress;

    /**
     * The bundle keys must match the getSerializable reads in onCreateView and onAttach; the two
     * strings are stored as Serializable and cast back on read.
     */
    public static SelectAddressFragment newInstance(AddressType addressType, String cityName, String adcode) {
        Bundle bundle = new Bundle();
        SelectAddressFragment fragment = new SelectAddressFragment();
        bundle.putSerializable("ADDRESS_TYPE", addressType);
        bundle.putSerializable("DEFAULT_CITY", cityName);
        bundle.putSerializable("ADCODE", adcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_address, container, false);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (SelectAddressActivity)getActivity();
        ButterKnife.bind(this, rootView);
        // Must be read before setupViews, which switches on it; a missing argument makes that
        // switch throw NullPointerException.
        addressType = (AddressType)getArguments().getSerializable("ADDRESS_TYPE");
        setupViews();
        // Runs after setupViews because it uses the adapter created there and may hide the common
        // row that setupViews just made visible.
        bindListeners();
        return rootView;
    }

   

    private void setupViews() {

        adapter = new AddressAdapter(getContext());
        mRvAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvAddressList.setAdapter(adapter);
        mRvAddressList.setNestedScrollingEnabled(false);

        // A type not listed in this switch leaves the common row and input view as inflated.
        switch (addressType) {
            case ORIGIN:
            case AIRPORT_CITY_ORIGIN:
                configureOriginMode(true);
                break;
            case DESTINATION:
            case AIRPORT_CITY_DEST:
            case AIRPORT_CITY_DEST_PICK:
                configureDestinationMode(true);
                break;
            case HOME:
                configureHomeMode();
                break;
            case COMPANY:
                configureCompanyMode();
                break;
            case ORIGIN_NO_COMMON:
                configureOriginMode(false);
                break;
            case DEST_NO_COMMON:
                configureDestinationMode(false);
                break;
        }

    }

    /**
     * The divider and the common row both follow the flag. bindListeners still hides the row
     * when there is no token.
     */
    private void configureOriginMode(boolean showCommonAddresses) {
        mLayCommon.setVisibility(showCommonAddresses ? View.VISIBLE : View.GONE);
        mDividerBelowCommon.setVisibility(showCommonAddresses ? View.VISIBLE : View.GONE);
        mAddressInputView.setHint(R.string.hint_origin_address);
        mAddressInputView.setImgIcon(R.drawable.dra_address_dest_flag_yellow);
    }

    private void configureDestinationMode(boolean showCommonAddresses) {
        mLayCommon.setVisibility(showCommonAddresses ? View.VISIBLE : View.GONE);
        mDividerBelowCommon.setVisibility(showCommonAddresses ? View.VISIBLE : View.GONE);
        mAddressInputView.setHint(R.string.hint_dest_address);
        mAddressInputView.setImgIcon(R.drawable.dra_address_dest_flag_yellow);
    }

    /**
     * Home and company modes hide the shortcuts, since the user is choosing one of those
     * addresses.
     */
    private void configureHomeMode() {
        mLayCommon.setVisibility(View.GONE);
        mDividerBelowCommon.setVisibility(View.GONE);
        mAddressInputView.setHint(R.string.hint_home_address);
        mAddressInputView.setImgIcon(R.drawable.home_icon);
    }

    private void configureCompanyMode() {
        mLayCommon.setVisibility(View.GONE);
        mDividerBelowCommon.setVisibility(View.GONE);
        mAddressInputView.setHint(R.string.hint_company_address);
        mAddressInputView.setImgIcon(R.drawable.office_icon);
    }

    private void bindListeners() {
        mAddressInputView.setOnActionListener(new AddressInputView.ActionListener() {
            @Override
            public void onCityClick() {
               // The city picker receives the current type.
               SelectCityActivity.startWithType(getContext(), addressType);
            }

            @Override
            public void onInputChanged(String text) {
                // Clearing the flag first means an empty result from this search shows tv_empty
                // instead of the no-history hint.
                showNoHistoryHint = false;
                presenter.searchAddress(text, mAddressInputView.getCity(), addressType);
            }

            // When this screen was opened from ORIGIN or DESTINATION, cancel starts that screen
            // again instead of finishing. Any other fromType finishes the host activity.
            @Override
            public void onCancel() {
                if(activity.fromType != null){
                    switch (activity.fromType){
                        case ORIGIN:
                            SelectAddressActivity.start(activity,AddressType.ORIGIN);
                            break;
                        case DESTINATION:
                            SelectAddressActivity.start(activity, AddressType.DESTINATION);
                            break;
                        default:
                            getActivity().finish();
                            break;
                    }
                }else {
                    getActivity().finish();
                }
            }

           
            @Override
            public void onClear() {

                // Clearing the text reloads the city lists for origin and destination types. The
                // other types share refreshAndSearchInitFlag with showAddress, so only the first
                // of the two to run starts the null-keyword search. For example, after showAddress
                // has searched for HOME, clearing the input does nothing.
                switch (addressType) {
                    case ORIGIN:
                    case AIRPORT_CITY_ORIGIN:
                        presenter.loadOriginAddresses(mAddressInputView.getCity());
                        break;
                    case DESTINATION:
                    case AIRPORT_CITY_DEST:
                    case AIRPORT_CITY_DEST_PICK:
                        presenter.loadDestinationAddresses(mAddressInputView.getCity());
                        break;
                    case HOME:
                    case COMPANY:
                    case ORIGIN_NO_COMMON:
                    case DEST_NO_COMMON:
                        if (refreshAndSearchInitFlag) {
                            refreshAndSearchInitFlag = false;
                            presenter.searchAddress(null, mAddressInputView.getCity(), addressType);
                        }
                        break;
                }
            }
        });
        // Rows and sub-locations are both saved for this screen's own type.
        adapter.setItemClickListener((position, view, vo) -> onAddressItemClick(position, view, vo));
        adapter.setChildClickListener((vo) -> onSubAddressClick(vo));
        // 没有登陆放不显示
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(session))) {
            mLayCommon.setVisibility(View.GONE);
        }
    }

    private void onAddressItemClick(int position, View view, AddressVO vo) {
        presenter.saveAddressForType(addressType, vo);
    }

    private void onSubAddressClick(AddressVO vo) {
        presenter.saveAddressForType(addressType, vo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must finish before presenter is used on the next lines.
        DaggerSelectAddressComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new SelectAddressModule(this))
                .build()
                .injectFragment(this);
        String defaultCity = (String)getArguments().getSerializable("DEFAULT_CITY");
        String defaultAdcode = (String)getArguments().getSerializable("ADCODE");
        // Runs in onAttach, before views exist; the calls that write to views are left to
        // onResume.
        presenter.setDefaultCity(defaultCity, defaultAdcode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shortcuts and city are refreshed after returning from the
        // setup or login screens opened by onClick.
        presenter.loadInitialData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the load in onResume so each visible period starts and stops presenter work
        // once.
        presenter.onStop();
    }

   

    @Override
    public void showLoadingView2(boolean isLoading) {
        mAddressInputView.showLoading();
    }

    @Override
    public void hideLoadingView() {
        mAddressInputView.hideLoading();
    }



    /**
     * An unset shortcut opens this screen in HOME or COMPANY mode, passing the current type as the
     * source. When logged out it opens LoginNewActivity instead. A shortcut that is already set
     * is saved directly for the current type.
     */
    @OnClick({R.id.lay_company, R.id.lay_home})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_home:
                if (homeAddress == null) {
                    if(userRepository.isLoggedIn()){
                        SelectAddressActivity.start(getContext(), AddressType.HOME, addressType);
                    }else {
                        LoginNewActivity.start(getContext());
                    }
                } else {
                    presenter.saveAddressForType(addressType, homeAddress);
                }
                break;
            case R.id.lay_company:
                if (companyAddress == null) {
                    if(userRepository.isLoggedIn()){
                        SelectAddressActivity.start(getContext(), AddressType.COMPANY, addressType);
                    }else {
                        LoginNewActivity.start(getContext());
                    }

                } else {
                    presenter.saveAddressForType(addressType, companyAddress);
                }
                break;
        }
        // Runs after the switch, so every click on either shortcut is reported whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showHistory(List<AddressVO> list) {
        // With an empty or null list the hint depends on showNoHistoryHint. Before any typing
        // tvNoHistory is shown; after typing tv_empty is shown.
        if (list != null && list.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.GONE);
        } else {
            if (showNoHistoryHint) {
                tv_empty.setVisibility(View.GONE);
                tvNoHistory.setVisibility(View.VISIBLE);
            } else {
                tvNoHistory.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
        }
        adapter.setData(list);
    }

    @Override
    public void showHomeAddress(AddressVO vo) {
        this.homeAddress = vo;
        // The label's selected state marks whether a home address exists; a null vo only clears
        // that state and leaves the address text as it was.
        mTvHome.setSelected(vo != null);
        // 显示地址
        if (vo != null) {
            // A saved address with an empty title shows the not_set string.
            tv_home_address.setText(TextUtils.isEmpty(vo.getTitle()) ? getContext().getResources().getString(R.string.not_set) : vo.getTitle());
        }
    }

    @Override
    public void showCompanyAddress(AddressVO vo) {
        companyAddress = vo;
        // Same rules as showHomeAddress, applied to the company shortcut.
        mTvCompany.setSelected(vo != null);
        // 显示地址
        if (vo != null) {
            tv_company_address.setText(TextUtils.isEmpty(vo.getTitle()) ? getContext().getResources().getString(R.string.not_set) : vo.getTitle());
        }
    }

    @Override
    public AddressType getAddressType() {
        return addressType;
    }

    @Override
    public void returnSelectedAddress(AddressVO vo) {
        // Only a DESTINATION fromType saves the selection before closing; every path finishes the
        // activity.
        if(activity.fromType != null){
            switch (activity.fromType){
                case DESTINATION:
                    presenter.saveSelectedAddress(vo);
                    break;
            }
        }
        getActivity().finish();
    }

    @Override
    public void showSetAddressError() {
        showToast("设置地址失败，请重新尝试");
    }

    @Override
    public void showAddress(String address, boolean fromUser) {
        // The city is set before loading, and the grouping of types matches onClear, including the
        // one-time search guarded by refreshAndSearchInitFlag.
        mAddressInputView.setCity(address, fromUser);
        switch (addressType) {
            case ORIGIN:
            case AIRPORT_CITY_ORIGIN:
                presenter.loadOriginAddresses(address);
                break;
            case DESTINATION:
            case AIRPORT_CITY_DEST:
            case AIRPORT_CITY_DEST_PICK:
                presenter.loadDestinationAddresses(address);
                break;
            case HOME:
            case COMPANY:
            case ORIGIN_NO_COMMON:
            case DEST_NO_COMMON:
                if (refreshAndSearchInitFlag) {
                    refreshAndSearchInitFlag = false;
                    presenter.searchAddress(null, address, addressType);
                }
                break;
        }
    }

    @Override
    public void showEmptyHistory() {

        // Shows only the hint; tv_empty and the adapter's current rows are left unchanged.
        tvNoHistory.setVisibility(View.VISIBLE);
    }

    // 传入业务和机场列表
    public void onBusinessSelected(BusinessEntity businessEntity, ArrayList<AirportEntity> airportEntitys){
        // Passes the business and airport list on to the presenter unchanged.
        presenter.setAirportContext(businessEntity, airportEntitys);
    }

}
