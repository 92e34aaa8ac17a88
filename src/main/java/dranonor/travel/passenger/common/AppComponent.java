/*
 * Declares the app-wide Dagger graph built from AppModule and scoped @Singleton. The inject
 * methods fill the @Inject fields of the application, the socket service, several activities, two
 * managers, two adapters and a dialog. The provision methods let code that is not injected pull
 * shared objects out of the same graph, such as the Context, repositories, managers and AppUtils.
 * Scoped bindings are created once per component instance, so objects are shared only among code
 * that uses one component.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.network.NetworkMonitor;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.data.file.DownloadRepository;
import dranonor.travel.passenger.module.airport.AirportAdapter;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.passenger.ChangePassengerDialog;
import dranonor.travel.passenger.module.home.special.BusinessAdapter;
import dranonor.travel.passenger.module.launch.LaunchActivity;
import dranonor.travel.passenger.module.login.protocol.ProtocolActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.user.UserInfoActivity;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.utils.AppUtils;

//module
@dagger.Component(
        modules = AppModule.class
)
@javax.inject.Singleton
public interface AppComponent {
    //Application
    void inject(Application application);
    //service
    void inject(SocketService service);
    //activity
    void inject(LaunchActivity activity);
    /**
     * Injecting through the BaseActivity type fills only the fields declared on BaseActivity and
     * its supertypes. A subclass needs its own inject method, as MainActivity has, to get its own
     * fields filled.
     */
    void inject(BaseActivity activity);
    void inject(MainActivity activity);
    void inject(UserInfoActivity activity);
    void inject(OneBtnAlarmActivity activity);
    void inject(ProtocolActivity activity);

    void inject(SysConfigManager sysConfigManager);
    void inject(AccountManager accountManager);

    //adapter
    void inject(AirportAdapter adapter);
    void inject(BusinessAdapter adapter);

    //dialog
    void inject(ChangePassengerDialog changePassengerDialog);

    /**
     * Returns the same Context object that AppModule was constructed with.
     */
    Context getContext();

    //datasource
    AccountRepository getAccountRepository();
    TravelRepositoryImpl getVehicleRepository();

    /**
     * Each accessor hands out the graph's binding for its return type. Dagger picks the object by
     * that type, and the method name plays no part in what is returned.
     */
    BusDataSourceProxy getCarRepository();
    OrderRepository getUserRepository();
    AMapManager getOrderRepository();
    LogUploadPresenter getPaymentRepository();
    HomeUIManager getPriceRepository();
    RouteManager getNoticeRepository();
    FeedbackRepository getSafetyRepository();
    WalletRepository getMapRepository();
    InfoRepositoryImpl getLocationRepository();
    NetworkMonitor getSettingsRepository();
    DownloadRepository getTripRepository();

    /**
     * Returns the single AppUtils instance that AppModule passes to every Retrofit service it
     * builds.
     */
    AppUtils getHelper();

    /**
     * Returns whatever BusinessManager binding the graph holds, with no qualifier.
     */
    BusinessManager getAppConfig();

    /**
     * Exposes the UserLocationParams binding so that non-injected code can read it.
     */
    UserLocationParams getLocationParams();

}
