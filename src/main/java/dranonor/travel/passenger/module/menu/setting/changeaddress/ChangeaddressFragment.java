/*
 * Shows the saved home and company addresses and lets the user pick new ones. onAttach builds a
 * DaggerChangeaddressComponent with this fragment as the view and injects the presenter. onResume
 * asks the presenter to reload, so the data is fetched again each time the screen returns to the
 * foreground, including after SelectAddressActivity; onPause forwards to the presenter.
 * ButterKnife binds the two text views and the click handler for the two rows.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.vo.AddressVO;

public class ChangeaddressFragment extends BaseFragment implements ChangeaddressContract.View2 {

    @Inject
    ChangeaddressPresenter presenter;

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    public static ChangeaddressFragment newInstance() {
        Bundle args = new Bundle();
        ChangeaddressFragment fragment = new ChangeaddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_changeaddress, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is set by the
        // time refreshView is called. Each attach builds a new component and presenter.
        DaggerChangeaddressComponent.builder().commonComponent(Application.initLogging()).module(new ChangeaddressModule(this)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void showAddress(AddressVO address) {
        // A single address always goes to the home row and uses its getAddress text, not its
        // title.
        tvHome.setText(address.getAddress());
    }

    @Override
    public void showAddresses(ArrayList<AddressVO> addresses) {
        // Types other than HOME and COMPANY are ignored. If two entries share a type, the later
        // one wins, and an empty list leaves both rows unchanged.
        for (AddressVO address : addresses) {
            if (address.getAddressType() == AddressType.HOME) {
                tvHome.setText(address.getTitle());
            } else if (address.getAddressType() == AddressType.COMPANY) {
                tvCompany.setText(address.getTitle());
            }
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_company})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any other id opens no screen but is still tracked below.
        switch (view.getId()) {
            case R.id.ll_home:
                SelectAddressActivity.start(getContext(), AddressType.HOME);
                break;
            case R.id.ll_company:
                SelectAddressActivity.start(getContext(), AddressType.COMPANY);
                break;
        }
        // Reports the click to the analytics helper after navigation has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
