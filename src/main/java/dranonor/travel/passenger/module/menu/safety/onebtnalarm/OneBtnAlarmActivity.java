/*
 * Loads the passenger's home orders, joins the uuids of those with status 2 into orderUuids, then
 * requests a location and passes the last known address with those uuids to
 * contactRepository.cancelOrder. It also shows the first emergency contact's name and dials a
 * fixed number from tv_call_police. Control runs loadOrders, then collectOrderUuids, then
 * requestLocation, whose success and error callbacks both end in sendAlarm, so the send waits for
 * the order load but not for a usable fix. orderUuids is the state shared between the order load
 * and the send. Each return from a launched activity schedules another location request and send
 * 350 ms later.
 */
package dranonor.travel.passenger.module.menu.safety.onebtnalarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.socks.library.KLog;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.util.GpsChecker;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.utils.LocationEnabledChecker;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.SpanBuilder;

import rx.subscriptions.CompositeSubscription;

public class OneBtnAlarmActivity extends BaseActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, OneBtnAlarmActivity.class);
        context.startActivity(i);
    }

    @BindView(R.id.tv_my_location) TextView tvMyLocation;
    @BindView(R.id.tv_call_police) TextView tvCallPolice;
    @BindView(R.id.tv_emergency_contact) TextView tvEmergencyContact;

    /**
     * Supplies both the asynchronous location request and getLastLocation, the cached fix that
     * sendAlarm reads the address from.
     */
    @Inject AMapManager locationRepository;
    @Inject AccountRepository contactRepository;
    @Inject OrderRepository orderRepository;

    /**
     * Collects the order, contact and location subscriptions so onDestroy can drop their callbacks
     * in one call.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private OrderVO order;
    /**
     * Comma-separated uuids written by collectOrderUuids and read by sendAlarm; stays null when no
     * loaded order has status 2 or when the order load fails.
     */
    private String orderUuids;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_one_alarm);
        ButterKnife.bind(this);
        // Injection has to come before loadOrders and initLayoutParams, which call the injected
        // repositories; ButterKnife.bind must follow setContentView so the bound views exist.
        Application.initLogging().inject(this);
        loadOrders();
        initLayoutParams();
    }

    private void initLayoutParams() {
        // Load failures are only logged, leaving the contact text as laid out.
        subscriptions.add(contactRepository.loadUrgentPassengers()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((PassUrgentListEntity entity) ->
                        showEmergencyContact(entity), KLog::e));
    }

    private void showEmergencyContact(PassUrgentListEntity entity) {

        List<EmergencyContractsEntity> passUrgentList = entity.getPassUrgentList();
        // Only the first contact is shown; a null or empty list leaves tvEmergencyContact
        // unchanged.
        if (passUrgentList != null && passUrgentList.size() > 0) {
            EmergencyContractsEntity c = passUrgentList.get(0);
            tvEmergencyContact.setText(c.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code; after 350 ms on tvMyLocation's handler, the
        // runnable sends again with showLoading true, which forces the prompt check in sendAlarm.
        tvMyLocation.postDelayed(refreshRunnable, 350);
    }

    /**
     * Kept in a field so the same instance can be removed in onDestroy; it requests with
     * showMessage true and resend true.
     */
    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestLocation(true, true);
        }
    };

    private void fetchLocation(boolean showMessage) {
        requestLocation(showMessage, false);
    }

    /**
     * The resend flag passes straight through to sendAlarm as showLoading; the fix reaches
     * sendAlarm only through getLastLocation, not through the callback argument.
     */
    private void requestLocation(boolean showMessage, boolean resend) {
        subscriptions.add(locationRepository.requestLocation(showMessage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((AMapLocation e) -> {
                    onLocationReceived(resend, e);
                }, (Throwable e) -> {
                    onLocationFailed(resend, e);
                }));
    }

    private void onLocationReceived(boolean resend, AMapLocation rs) {
        sendAlarm(resend);
    }

    private void onLocationFailed(boolean resend, Throwable e) {
        // A failed fix still sends, with whatever getLastLocation holds, or the address "0" when
        // it holds nothing.
        sendAlarm(resend);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a send still pending from onActivityResult so it cannot run after the activity is
        // destroyed.
        tvMyLocation.removeCallbacks(refreshRunnable);
        subscriptions.unsubscribe();
    }


    /**
     * Shows the same red, clickable prompt in tvMyLocation as sendAlarm does, when GPS is off or
     * checkLocation returns true.
     */
    private void registerNetworkReceiver() {
        final boolean gpsEnabled = GpsChecker.isGpsEnabled(OneBtnAlarmActivity.this);
        final boolean mapEnabled = LocationEnabledChecker.checkLocation(this);

        if (!gpsEnabled || mapEnabled) {
            SpanBuilder.from("您还未开启定位权限，无法获取您的个人定位。")
                    .append("立即授权")
                    .setClickSpan(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // With GPS on, the link opens the app's settings page, otherwise the
                            // system location settings; the click is then reported to the Sensors
                            // Data tracker.
                            if (gpsEnabled) {
                                LocationEnabledChecker.openAppSettings(OneBtnAlarmActivity.this);
                            } else {
                                LocationEnabledChecker.openLocationSettings(OneBtnAlarmActivity.this);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, true)
                    .setForegroundColor(Color.RED)
                    .into(tvMyLocation);
        }
    }

    private void unregisterNetworkReceiver() {
        sendAlarm(false);

    }

    // sends the current address ("0" when unknown) together with the collected order uuids
    private void sendAlarm(boolean showLoading) {

        // The prompt check runs when no cached fix exists or when called from a resend; the prompt
        // replaces tvMyLocation's text and is overwritten below if an address is found.
        if (locationRepository == null || locationRepository.getLastLocation() == null||showLoading) {
            final boolean gpsEnabled = GpsChecker.isGpsEnabled(OneBtnAlarmActivity.this);
            final boolean mapEnabled = LocationEnabledChecker.checkLocation(this);
            if (!gpsEnabled || mapEnabled) {
                SpanBuilder.from("您还未开启定位权限，无法获取您的个人定位。")
                        .append("立即授权")
                        .setClickSpan(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (gpsEnabled) {
                                    LocationEnabledChecker.openAppSettings(OneBtnAlarmActivity.this);
                                } else {
                                    LocationEnabledChecker.openLocationSettings(OneBtnAlarmActivity.this);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, true)
                        .setForegroundColor(Color.RED)
                        .into(tvMyLocation);
            }
        }
        // Example: a cached fix with address "A Rd" sends "A Rd" and shows it; a fix with an empty
        // address, or no fix at all, sends "0" and leaves tvMyLocation showing the prompt or its
        // previous text.
        String address = "0";

        if (locationRepository != null && locationRepository.getLastLocation() != null) {
            if (TextUtils.isEmpty(locationRepository.getLastLocation().getAddress())) {
                address = "";
            }else {
                address=locationRepository.getLastLocation().getAddress();
            }
            // This second check turns the empty string set above into "0", so the address sent is
            // never empty.
            if (TextUtils.isEmpty(locationRepository.getLastLocation().getAddress())) {
                address="0";
            }else {
                tvMyLocation.setText(address);
            }
        }

        // The address and orderUuids, which may be null, go to cancelOrder; failures are only
        // logged and a result reaches onAlarmSent.
        contactRepository.cancelOrder(orderUuids,address)
                .compose(RxSchedulers.applySchedulers())
                .subscribe((String result) -> {
                    onAlarmSent(result);
                }, KLog::e);

    }

    @OnClick(R.id.tv_call_police)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_police:
                PhoneUtils.call(this, "012345678900");
                break;
        }
    }


    /**
     * Nothing is sent until this load completes, because collectOrderUuids starts the first
     * location request. On error the stack trace is printed and the location request still starts.
     */
    private void loadOrders() {
        subscriptions.add(orderRepository.fetchHomeOrders()
                .compose(RxSchedulers.applySchedulers())
                .subscribe((List<HomeOrderEntity> entityList) ->
                        this.collectOrderUuids(entityList), (Throwable e) -> {
                    e.printStackTrace();
                    // A failed order load still starts the location request, so the send goes out
                    // with orderUuids unset.
                    requestLocation(false, true);
                }));
    }

    // joins the uuids of orders with status 2, comma-separated
    private void collectOrderUuids(List<HomeOrderEntity> homeOrderEntities) {
        // A null list returns without requesting a location, so nothing is sent on this path.
        if (homeOrderEntities != null) {
            StringBuffer orderUuid = new StringBuffer("");
            for (int i = 0; i < homeOrderEntities.size(); i++) {
                if (homeOrderEntities.get(i).getStatus() == 2) {
                    orderUuid.append(homeOrderEntities.get(i).getOrderUuid() + ",");
                }

            }
            // Example: statuses 2, 1, 2 with uuids a, b, c build "a,c,", and the substring drops
            // the trailing comma to give "a,c"; with no match orderUuids keeps its previous value.
            if (!TextUtils.isEmpty(orderUuid.toString()))
                this.orderUuids = orderUuid.substring(0, orderUuid.length() - 1);
            requestLocation(false, true);
        }

    }

    private static void onAlarmSent(String result) {
    }
}
