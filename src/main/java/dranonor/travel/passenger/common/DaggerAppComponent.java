/*
 * Builds and holds the app's object graph from one AppModule. Builder.build requires the module
 * and then runs initialize. That method creates one provider per dependency, in an order where
 * each factory receives only fields already assigned. Most providers are wrapped by
 * DoubleCheck.provider, so one component yields a single instance of each. Getters hand out values
 * from these providers. Each inject method passes its target to the matching MembersInjector,
 * which draws field values from the shared providers when it runs.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.api.FileDownloadApi;
import dranonor.travel.passenger.api.OrderApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.api.TripOrderApi;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.car.BusinessManagerFactory;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.car.SysConfigManager_MembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.account.AccountRepositoryFactory;
import dranonor.travel.passenger.data.account.local.UserLocalSource;
import dranonor.travel.passenger.data.account.local.UserLocalSourceFactory;
import dranonor.travel.passenger.data.repository2.PassengerRepositoryFactory;
import dranonor.travel.passenger.data.repository2.PassengerRepositoryImpl;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.bus.BusDataSourceProxyFactory;
import dranonor.travel.passenger.data.bus.BusRemoteDataSource;
import dranonor.travel.passenger.data.bus.BusRemoteDataSourceFactory;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepositoryFactory;
import dranonor.travel.passenger.data.file.DownloadRepository;
import dranonor.travel.passenger.data.file.DownloadRepositoryFactory;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.home.HomeUIManagerFactory;
import dranonor.travel.passenger.data.info.InfoRepositoryFactory;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.info.local.StubDataSource;
import dranonor.travel.passenger.data.info.local.StubDataSourceFactory;
import dranonor.travel.passenger.data.info.local.StubDataSourceMembersInjector;
import dranonor.travel.passenger.data.info.remote.RemoteDataSource;
import dranonor.travel.passenger.data.info.remote.RemoteDataSourceFactory;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.logupload.LogUploadPresenterFactory;
import dranonor.travel.passenger.data.logupload.LogUploadPresenterMembersInjector;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.map.AMapManagerFactory;
import dranonor.travel.passenger.data.map.AMapManagerMembersInjector;
import dranonor.travel.passenger.data.network.NetworkMonitor;
import dranonor.travel.passenger.data.network.NetworkMonitorFactory;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.order.OrderRepositoryFactory;
import dranonor.travel.passenger.data.order.local.MemoryOrderRepository;
import dranonor.travel.passenger.data.order.local.MemoryOrderRepositoryFactory;
import dranonor.travel.passenger.data.order.remote.RemoteOrderRepository;
import dranonor.travel.passenger.data.order.remote.RemoteOrderRepositoryFactory;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.passenger.data.params.UserLocationParams_Factory;
import dranonor.travel.passenger.data.params.UserLocationParams_MembersInjector;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl_Factory;
import dranonor.travel.passenger.data.local.AddressLocalSource;
import dranonor.travel.passenger.data.local.AddressLocalSourceFactory;
import dranonor.travel.passenger.data.local.AddressLocalSourceMembersInjector;
import dranonor.travel.passenger.data.remote.AddressRemoteSource;
import dranonor.travel.passenger.data.remote.AddressRemoteSourceFactory;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.passenger.data.route.RouteManagerFactory;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.passenger.data.wallet.WalletRepositoryFactory;
import dranonor.travel.passenger.module.airport.AirportAdapter;
import dranonor.travel.passenger.module.airport.AirportAdapter_MembersInjector;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.MainActivityInjector;
import dranonor.travel.passenger.module.home.passenger.ChangePassengerDialog;
import dranonor.travel.passenger.module.home.passenger.ChangePassengerDialogMembersInjector;
import dranonor.travel.passenger.module.home.special.BusinessAdapter;
import dranonor.travel.passenger.module.home.special.BusinessAdapterInjector;
import dranonor.travel.passenger.module.launch.LaunchActivity;
import dranonor.travel.passenger.module.launch.LaunchActivityMembersInjector;
import dranonor.travel.passenger.module.login.protocol.ProtocolActivity;
import dranonor.travel.passenger.module.login.protocol.ProtocolActivityMembersInjector;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity_MembersInjector;
import dranonor.travel.passenger.module.user.UserInfoActivity;
import dranonor.travel.passenger.module.user.UserInfoActivity_MembersInjector;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.service.socket.SocketServiceMembersInjector;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.AccountManagerMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Cached Context provider from AppModule. appCache, couponRepository, paymentApi,
     * busRepository and deviceService are built on it.
     */
    private Provider<Context> context;
    /**
     * Cached AppUtils provider. Every factory and injector handed this field receives the same
     * AppUtils instance for the life of the component.
     */
    private Provider<AppUtils> appCache;
    private Provider<UserLocalSource> loginApi;
    private Provider<CommonApi> passengerEntity;
    private Provider<PassengerApi> tripEntity;
    /**
     * Used only to build the orderApi provider, which takes it as a constructor argument.
     */
    private MembersInjector<StubDataSource> orderApiMembersInjector;
    private Provider<StubDataSource> orderApi;
    private Provider<RemoteDataSource> orderCache;
    private Provider<InfoRepositoryImpl> orderRepository;
    private Provider<BusinessManager> locationTracker;
    private MembersInjector<AMapManager> couponApiMembersInjector;
    private Provider<AMapManager> couponRepository;
    private MembersInjector<UserLocationParams> userLocationParamsMembersInjector;
    private Provider<UserLocationParams> userLocationParams;
    /**
     * Assigned without a DoubleCheck wrapper, so whatever PassengerRepositoryFactory yields on
     * each get() is not cached by this class.
     */
    private Provider<PassengerRepositoryImpl> paymentApi;
    private Provider<AccountRepository> paymentRepository;
    private MembersInjector<AddressLocalSource> invoiceApiMembersInjector;
    private Provider<AddressLocalSource> invoiceApi;
    private Provider<AddressRemoteSource> invoiceCache;
    private Provider<TravelRepositoryImpl> invoiceRepository;
    private Provider<BusRouteApi> adApi;
    private Provider<BusRemoteDataSource> adRepository;
    private Provider<BusDataSourceProxy> adService;
    /**
     * Backed by a factory with no inputs; DoubleCheck keeps the first MemoryOrderRepository it
     * yields.
     */
    private Provider<MemoryOrderRepository> profileApi;
    private Provider<TripOrderApi> vehicleApi;
    private Provider<OrderApi> vehicleRepository;
    private Provider<RemoteOrderRepository> profileRepository;
    private Provider<OrderRepository> profileService;
    private MembersInjector<LogUploadPresenter> userApiMembersInjector;
    private Provider<LogUploadPresenter> userRepository;
    private Provider<HomeUIManager> busRepository;
    private Provider<RouteManager> tripRepository;
    private Provider<FeedbackRepository> vehicleService;
    private Provider<WalletRepository> airportRepository;
    private Provider<NetworkMonitor> deviceService;
    private Provider<FileDownloadApi> redeemApi;
    private Provider<DownloadRepository> redeemRepository;
    /**
     * These MembersInjector fields hold providers rather than values. The values are drawn only
     * when an inject method runs, so scoped dependencies are shared across every injected target.
     */
    private MembersInjector<AccountManager> activityInjector;
    private MembersInjector<SysConfigManager> eventSubscriberInjector;
    private MembersInjector<LaunchActivity> launchPresenter;
    private MembersInjector<Application> applicationInjector;
    private MembersInjector<MainActivity> homePresenter;
    private MembersInjector<SocketService> socketInjector;
    private MembersInjector<BusinessAdapter> specialInjector;
    private MembersInjector<AirportAdapter> airportInjector;
    private MembersInjector<BaseActivity> baseActivityInjector;
    private MembersInjector<UserInfoActivity> userInfoInjector;
    private MembersInjector<OneBtnAlarmActivity> alarmInjector;
    private MembersInjector<ProtocolActivity> protocolInjector;
    private MembersInjector<ChangePassengerDialog> passengerDialogInjector;

    /**
     * Private: instances come only from Builder.build, which has already checked that appModule is
     * set.
     */
    private DaggerAppComponent(Builder builder) {  
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {  
        return new Builder();
    }

    /**
     * Order matters because each create call captures the field's current value. For example,
     * swapping the first two assignments would pass a null context into AppCacheFactory.create.
     * With assertions off that null is stored, and the first appCache.get() throws a
     * NullPointerException.
     */
    private void initialize(final Builder builder) {  
        // DoubleCheck calls the wrapped factory on the first get() and returns that same Context
        // afterwards.
        this.context = dagger.internal.DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        // Uses the context field assigned just above.
        this.appCache = dagger.internal.DoubleCheck.provider(AppCacheFactory.create(builder.appModule, context));
        // Stored without the DoubleCheck.provider wrapper that most fields use, like paymentApi and
        // deviceService; later factories receive exactly what each field holds.
        this.loginApi = UserLocalSourceFactory.create(appCache);
        // CommonApi from the module. orderCache, paymentApi, invoiceCache and vehicleService all
        // receive this one provider.
        this.passengerEntity = dagger.internal.DoubleCheck.provider(AppModule_ProvideOrderServiceFactory.create(builder.appModule, appCache));
        // PassengerApi from module.providePaymentService, via TripEntityFactory. paymentApi,
        // profileRepository, userRepository and airportRepository depend on it.
        this.tripEntity = dagger.internal.DoubleCheck.provider(TripEntityFactory.create(builder.appModule, appCache));
        // Created before orderApi because StubDataSourceFactory takes this injector as an
        // argument.
        this.orderApiMembersInjector = StubDataSourceMembersInjector.create(appCache);
        this.orderApi = dagger.internal.DoubleCheck.provider(StubDataSourceFactory.create(orderApiMembersInjector));
        this.orderCache = dagger.internal.DoubleCheck.provider(RemoteDataSourceFactory.create(passengerEntity));
        // Needs both orderApi and orderCache, so it must stay after the two lines above.
        this.orderRepository = dagger.internal.DoubleCheck.provider(InfoRepositoryFactory.create(orderApi, orderCache));
        // Depends on appCache and orderRepository, both already assigned.
        this.locationTracker = dagger.internal.DoubleCheck.provider(BusinessManagerFactory.create(appCache, orderRepository));
        this.couponApiMembersInjector = AMapManagerMembersInjector.create(appCache);
        // AMapManager provider built from its members injector and the context.
        // userLocationParams, invoiceRepository and several activity injectors depend on it.
        this.couponRepository = dagger.internal.DoubleCheck.provider(AMapManagerFactory.create(couponApiMembersInjector, context));
        this.userLocationParamsMembersInjector = UserLocationParams_MembersInjector.create(couponRepository);
        // The injector and the factory both receive couponRepository, so it must be assigned
        // before these two lines.
        this.userLocationParams = dagger.internal.DoubleCheck.provider(UserLocationParams_Factory.create(userLocationParamsMembersInjector, couponRepository));
        // Takes five providers: passengerEntity, tripEntity, locationTracker, context and
        // userLocationParams. Every one must be set above this line.
        this.paymentApi = PassengerRepositoryFactory.create(passengerEntity, tripEntity, locationTracker, context, userLocationParams);
        // Combines the unwrapped loginApi and paymentApi providers with appCache. The resulting
        // AccountRepository is cached.
        this.paymentRepository = dagger.internal.DoubleCheck.provider(AccountRepositoryFactory.create(loginApi, paymentApi, appCache));
        this.invoiceApiMembersInjector = AddressLocalSourceMembersInjector.create(appCache);
        this.invoiceApi = dagger.internal.DoubleCheck.provider(AddressLocalSourceFactory.create(invoiceApiMembersInjector, appCache));
        this.invoiceCache = dagger.internal.DoubleCheck.provider(AddressRemoteSourceFactory.create(passengerEntity));
        // Joins the local and remote address sources with couponRepository.
        this.invoiceRepository = dagger.internal.DoubleCheck.provider(TravelRepositoryImpl_Factory.create(invoiceApi, invoiceCache, couponRepository));
        // BusRouteApi from module.provideCarService; its only use here is adRepository.
        this.adApi = dagger.internal.DoubleCheck.provider(AppModule_ProvideCarServiceFactory.create(builder.appModule, appCache));
        this.adRepository = dagger.internal.DoubleCheck.provider(BusRemoteDataSourceFactory.create(adApi, userLocationParams));
        this.adService = dagger.internal.DoubleCheck.provider(BusDataSourceProxyFactory.create(adRepository));
        // getInstance takes no arguments, unlike the other factories, which receive the providers
        // they need.
        this.profileApi = dagger.internal.DoubleCheck.provider(MemoryOrderRepositoryFactory.getInstance());
        // TripOrderApi from module.providePriceService, via PassengerEntityFactory.
        this.vehicleApi = dagger.internal.DoubleCheck.provider(PassengerEntityFactory.create(builder.appModule, appCache));
        this.vehicleRepository = dagger.internal.DoubleCheck.provider(AppModule_ProvideLocationServiceFactory.create(builder.appModule, appCache));
        // Needs vehicleApi, tripEntity, vehicleRepository, userLocationParams and appCache, so it
        // comes after all of them.
        this.profileRepository = dagger.internal.DoubleCheck.provider(RemoteOrderRepositoryFactory.create(vehicleApi, tripEntity, vehicleRepository, userLocationParams, appCache));
        // Combines the in-memory profileApi, the remote profileRepository and paymentRepository
        // into one cached OrderRepository.
        this.profileService = dagger.internal.DoubleCheck.provider(OrderRepositoryFactory.create(profileApi, profileRepository, paymentRepository));
        this.userApiMembersInjector = LogUploadPresenterMembersInjector.create(appCache);
        // The LogUploadPresenter injector is built first and passed in with tripEntity.
        this.userRepository = dagger.internal.DoubleCheck.provider(LogUploadPresenterFactory.create(userApiMembersInjector, tripEntity));
        this.busRepository = dagger.internal.DoubleCheck.provider(HomeUIManagerFactory.create(context, invoiceRepository, profileService));
        this.tripRepository = dagger.internal.DoubleCheck.provider(RouteManagerFactory.getInstance());
        this.vehicleService = dagger.internal.DoubleCheck.provider(FeedbackRepositoryFactory.create(passengerEntity));
        this.airportRepository = dagger.internal.DoubleCheck.provider(WalletRepositoryFactory.create(tripEntity, locationTracker, userLocationParams));
        // Left unwrapped like loginApi.
        this.deviceService = NetworkMonitorFactory.create(context);
        // FileDownloadApi from module.provideUserService, via ConfigEntityFactory.
        // redeemRepository is its only consumer here.
        this.redeemApi = dagger.internal.DoubleCheck.provider(ConfigEntityFactory.create(builder.appModule, appCache));
        this.redeemRepository = dagger.internal.DoubleCheck.provider(DownloadRepositoryFactory.create(appCache, redeemApi));
        this.activityInjector = AccountManagerMembersInjector.create(appCache);
        this.eventSubscriberInjector = SysConfigManager_MembersInjector.create(appCache);
        // Each injector below is created after every provider it takes, so none of them captures a
        // null field.
        this.launchPresenter = LaunchActivityMembersInjector.create(userRepository, appCache, orderRepository, paymentRepository, locationTracker);
        this.applicationInjector = ApplicationMembersInjector.create(appCache);
        // MainActivity gets eight dependencies, all scoped providers assigned above.
        this.homePresenter = MainActivityInjector.create(userRepository, appCache, busRepository,
                profileService, paymentRepository, invoiceRepository, locationTracker, couponRepository);
        this.socketInjector = SocketServiceMembersInjector.create(paymentRepository, profileService,
                appCache);
        this.specialInjector = BusinessAdapterInjector.create(busRepository);
        this.airportInjector = AirportAdapter_MembersInjector.create(busRepository);
        // This passes both providers, so inject(BaseActivity) sets dataRepository as well as
        // prefs.
        this.baseActivityInjector = BaseActivityMembersInjector.create(userRepository, appCache);
        this.userInfoInjector = UserInfoActivity_MembersInjector.create(userRepository,
                appCache, paymentRepository);
        this.alarmInjector = OneBtnAlarmActivity_MembersInjector.create(userRepository, appCache, couponRepository, paymentRepository, profileService);
        this.protocolInjector = ProtocolActivityMembersInjector.create(userRepository, appCache);
        this.passengerDialogInjector = ChangePassengerDialogMembersInjector.create(paymentRepository, appCache);
    }

    /**
     * Each getter returns its provider's get(). For a scoped provider, two calls to
     * getAccountRepository return the same AccountRepository.
     */
    @Override
    public Context getContext() {
        return context.get();
    }

    @Override
    public AccountRepository getAccountRepository() {
        return paymentRepository.get();
    }

    @Override
    public TravelRepositoryImpl getVehicleRepository() {
        return invoiceRepository.get();
    }

    @Override
    public BusDataSourceProxy getCarRepository() {
        return adService.get();
    }

    @Override
    public OrderRepository getUserRepository() {
        return profileService.get();
    }

    @Override
    public AMapManager getOrderRepository() {
        return couponRepository.get();
    }

    @Override
    public LogUploadPresenter getPaymentRepository() {
        return userRepository.get();
    }

    @Override
    public HomeUIManager getPriceRepository() {
        return busRepository.get();
    }

    @Override
    public RouteManager getNoticeRepository() {
        return tripRepository.get();
    }

    @Override
    public FeedbackRepository getSafetyRepository() {
        return vehicleService.get();
    }

    @Override
    public WalletRepository getMapRepository() {
        return airportRepository.get();
    }

    @Override
    public InfoRepositoryImpl getLocationRepository() {
        return orderRepository.get();
    }

    /**
     * The deviceService field is not read here.
     */
    @Override
    public NetworkMonitor getSettingsRepository() {
        // Each call passes context.get() to NetworkMonitorFactory.newNetworkMonitor; nothing in
        // this class keeps the result.
        return NetworkMonitorFactory.newNetworkMonitor(context.get());
    }

    @Override
    public DownloadRepository getTripRepository() {
        return redeemRepository.get();
    }

    @Override
    public AppUtils getHelper() {
        return appCache.get();
    }

    @Override
    public BusinessManager getAppConfig() {
        return locationTracker.get();
    }

    @Override
    public UserLocationParams getLocationParams() {
        return userLocationParams.get();
    }

    /**
     * Each inject method forwards its argument unchanged. A null target makes the instance
     * injectors shown in this package throw a NullPointerException.
     */
    @Override
    public void inject(AccountManager helper) {
        activityInjector.injectMembers(helper);
    }

    @Override
    public void inject(SysConfigManager eventSubscriber) {
        eventSubscriberInjector.injectMembers(eventSubscriber);
    }

    @Override
    public void inject(LaunchActivity instance) {
        launchPresenter.injectMembers(instance);
    }

    @Override
    public void inject(Application instance) {
        applicationInjector.injectMembers(instance);
    }

    @Override
    public void inject(MainActivity instance) {
        homePresenter.injectMembers(instance);
    }

    @Override
    public void inject(SocketService instance) {
        socketInjector.injectMembers(instance);
    }

    @Override
    public void inject(BusinessAdapter instance) {
        specialInjector.injectMembers(instance);
    }

    @Override
    public void inject(AirportAdapter instance) {
        airportInjector.injectMembers(instance);
    }

    @Override
    public void inject(BaseActivity instance) {
        baseActivityInjector.injectMembers(instance);
    }

    @Override
    public void inject(UserInfoActivity instance) {
        userInfoInjector.injectMembers(instance);
    }

    @Override
    public void inject(OneBtnAlarmActivity instance) {
        alarmInjector.injectMembers(instance);
    }

    @Override
    public void inject(ProtocolActivity instance) {
        protocolInjector.injectMembers(instance);
    }

    @Override
    public void inject(ChangePassengerDialog instance) {
        passengerDialogInjector.injectMembers(instance);
    }

    /**
     * Collects the single AppModule a component needs.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Each call creates a separate component whose DoubleCheck providers start empty, so two
         * builds share no instances.
         */
        public AppComponent build() {
            // Fails fast with the module's canonical class name when appModule was never set.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Rejects a null module right away with a NullPointerException, so build() only sees
            // null when this setter was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
