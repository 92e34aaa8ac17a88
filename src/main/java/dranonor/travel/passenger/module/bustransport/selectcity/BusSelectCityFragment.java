/*
 * Lists the cities passed in by the activity and reports the tapped one through the event bus.
 * newInstance stores the address type and city list as arguments. onCreateView binds the views,
 * reads both values back, then initViews fills the adapter and picks the title. A tap arrives
 * through the adapter listener's onClick at onItemClick, which posts an EventMessage chosen by the
 * address type and then finishes the hosting activity.
 */
package dranonor.travel.passenger.module.bustransport.selectcity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.widget.HeadView;

/**
 * 选择城市
 */
public class BusSelectCityFragment extends BaseFragment implements OnItemClickListener {

  @Inject
  AMapManager repository;
  AddressType addressType;
  List<BusCityEntity> openCities;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.head_view)
  HeadView headView;

  public BusSelectCityFragment() {
    // Required empty public constructor
  }


  public static BusSelectCityFragment newInstance(AddressType addressType,
      List<BusCityEntity> openCities) {
    Bundle args = new Bundle();
    args.putSerializable("ADDRESS_TYPE", addressType);
    args.putSerializable("KEY_OPEN_CITIES", (Serializable) openCities);
    BusSelectCityFragment fragment = new BusSelectCityFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The adapter hands over its item as Object; the cast holds because this adapter is only filled
   * with BusCityEntity items.
   */
  @Override
  public void onClick(int position, View view, Object data) {
    onItemClick(position, view, (BusCityEntity) data);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_bus_select_city, container, false);
    ButterKnife.bind(this, rootView);
    // Arguments must have been set through newInstance; a fragment made with the bare constructor
    // has none, and this line throws NullPointerException.
    addressType = (AddressType) getArguments().getSerializable("ADDRESS_TYPE");
    openCities = (List<BusCityEntity>) getArguments().getSerializable("KEY_OPEN_CITIES");
    initViews();
    return rootView;
  }

  /**
   * 初始化控件
   */
  private void initViews() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    BusCityAdapter adapter = new BusCityAdapter(getContext());
    // The footer is inflated against the list for layout params but not attached (false); the
    // adapter then shows it as a footer row.
    View footer = LayoutInflater.from(getContext())
        .inflate(R.layout.item_bus_open_city_footer, recyclerView, false);
    recyclerView.setAdapter(adapter);
    adapter.addFooterView(footer);
    adapter.setOnItemClickListener(this);
    // A null list leaves the adapter with the empty list from its constructor.
    if (openCities != null) {
      adapter.setData(openCities);
    }

    // A null address type (the context-only start) or any other value leaves the title unchanged.
    if (addressType != null) {
      switch (addressType) {
        case ORIGIN_CITY:
          headView.setTitle("选择出发城市");

          break;
        case DEST_CITY:
          headView.setTitle("选择目的城市");
          break;
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  /**
   * Posts code 7000 for ORIGIN_CITY and 7001 for DEST_CITY, with the tapped city as the payload.
   * For any other non-null type nothing is posted, but the activity is still finished.
   */
  public void onItemClick(int position, View view, BusCityEntity city) {
    // Publish the chosen city on the event bus
    switch (addressType) {
      case ORIGIN_CITY:
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(7000, city));
        break;
      case DEST_CITY:
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(7001, city));
        break;
    }
    getActivity().finish();
  }
}
