/*
 * Supplies the app-level objects for AppComponent: the Context handed in at construction, one
 * AppUtils helper built on it, and six Retrofit API services. Each service method asks Dagger for
 * the AppUtils helper. It then passes that helper, the stored context, a base URL from ApiUrls and
 * the flag false to RetrofitUtil.getService. All of these bindings are @Singleton, so each service
 * interface is built once per component.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

import dranonor.travel.network.RetrofitUtil;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.passenger.api.FileDownloadApi;
import dranonor.travel.passenger.api.OrderApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.api.TripOrderApi;
import dranonor.travel.utils.AppUtils;

/**
 * APP 级依赖注入
 */
@dagger.Module
public class AppModule {
    /**
     * Kept for the module's whole life and used directly by every service method, rather than
     * through the Context binding.
     */
    private Context context;


    public AppModule(Context context) {
        this.context = context;
    }

    @dagger.Provides
    @javax.inject.Singleton
    public Context getContext() {
        return context;
    }

    @dagger.Provides
    @javax.inject.Singleton
    public AppUtils provideHelper(Context context) {
        // Built from the Context binding, which is the same object that getContext returns.
        return new AppUtils(context);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public FileDownloadApi provideUserService(AppUtils helper) {
        // The base URL is the only thing that differs between the service methods. FileDownloadApi
        // uses getBaseUrl, and each of the others below uses its own ApiUrls getter.
        return RetrofitUtil.getService(context, FileDownloadApi.class, ApiUrls.getBaseUrl(), helper,
                false);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public CommonApi provideOrderService(AppUtils helper) {
        return RetrofitUtil.getService(context, CommonApi.class, ApiUrls.getPassApiUrl(), helper,
                false);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public BusRouteApi provideCarService(AppUtils helper) {
        return RetrofitUtil.getService(context, BusRouteApi.class, ApiUrls.getPassApiRootUrl(),
                helper, false);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public TripOrderApi providePriceService(AppUtils helper) {
        return RetrofitUtil.getService(context, TripOrderApi.class, ApiUrls.getTokenOrderUrl(),
                helper, false);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public PassengerApi providePaymentService(AppUtils helper) {
        return RetrofitUtil.getService(context, PassengerApi.class, ApiUrls.getPassServiceUrl(),
                helper, false);
    }

    @dagger.Provides
    @javax.inject.Singleton
    public OrderApi provideLocationService(AppUtils helper) {
        return RetrofitUtil.getService(context, OrderApi.class, ApiUrls.getTokenOrderServiceUrl(),
                helper, false);
    }

}
