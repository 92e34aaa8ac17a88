/*
 * Shows the cancel details for one order and routes its buttons. onAttach builds the injector,
 * receives the presenter and hands it the order id and sub-status from the arguments. onResume
 * starts the presenter's fetch, onPause stops it, and the presenter calls back into showInfo. The
 * arguments written by newInstance are the only source of the car type, order id and sub-status,
 * so the fragment has to be created through it.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.vo.CancelVO;
import dranonor.travel.passenger.util.account.AccountManager;

public class CancelFragment extends BaseFragment implements CancelContract.CancelView {
    private CarType carType;
  @Inject
  CancelPresenterImpl presenterImpl;
    private String orderUuid;
    @BindView(R.id.img_delay) ImageView imgDelay;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_desc) TextView tvDesc;

    public static CancelFragment newInstance(CarType carType, String orderUuid, int subStatus) {
      Bundle args = new Bundle();
      args.putSerializable("CAR_TYPE", carType);
      args.putString("KEY_ORDER_UUID", orderUuid);
      args.putInt("KEY_SUBSTATUS", subStatus);
      CancelFragment fragment = new CancelFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel, container, false);
        ButterKnife.bind(this, rootView);
        // onClick switches on this value, so it is read from the same arguments that onAttach uses
        // for the order id.
        carType = (CarType) getArguments().get("CAR_TYPE");
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      // Injection happens in onAttach, which runs before onCreateView and onResume, so the
      // presenter exists and holds the order before subscribe is called.
      DaggerCancelComponent.builder().setAppComponent(Application.initLogging())
          .setCancelModule(new CancelModule(this))
          .build().inject(this);
      orderUuid = (String)this.getArguments().get("KEY_ORDER_UUID");
      this.presenterImpl.setOrderInfo(orderUuid,
          this.getArguments().getInt("KEY_SUBSTATUS", -1));
    }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume starts a fresh fetch of the cancel info and the matching pause releases it, so
    // coming back to the screen reloads the details.
    this.presenterImpl.subscribe();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.presenterImpl.unsubscribe();
  }

  @Override
  public void showInfo(CancelVO vo) {

      // The null check comes first so doubleValue is never called on a missing fare. A null or
      // zero total fare selects the first icon; any other fare selects the second.
      if (vo.getTotalFare() == null || vo.getTotalFare().doubleValue() == 0) {
          imgDelay.setImageResource(R.drawable.quxiaodingdan_icon_wuze);
       } else {
           imgDelay.setImageResource(R.drawable.quxiaodingdan_icon_youze);
      }
      this.tvMoney.setText(vo.getDescription());
      this.tvDesc.setText(vo.getDetails());
  }

  @Override
  public void close() {
    getActivity().finish();
  }

  @OnClick({R.id.tv_btn_cancel, R.id.tv_btn_submit, R.id.tv_cancel_rules})
  @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_rules://取消规则
                // Only FAST_CAR opens the rules page; every other car type leaves this click with
                // no action.
                switch (carType) {
                    case FAST_CAR:
                        // Without a loaded account config no page opens. Otherwise the configured
                        // rule address gets the order id and isDriver=1 appended as query
                        // parameters.
                        if (AccountManager.getInstance().getConfig() != null) {
                            H5Activity.startWithType(getContext(), AgreementType.CANCEL_RULE, AccountManager.getInstance().getConfig().getCancelRuleUrl() + "?orderUuid=" + orderUuid + "&isDriver=1");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_btn_cancel:
                getActivity().finish();
                break;
            case R.id.tv_btn_submit:
                break;
        }
        // Tracking runs after every branch, including the one that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
