/*
 * Fills the injected fields of a NowVersionActivity from three providers, first the base
 * activity's fields and then apiService. injectMembers calls get on each provider at injection
 * time, so each inject stores whatever the providers return at that moment. The static
 * injectApiService sets only apiService.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class NowVersionActivityMembersInjector implements MembersInjector<NowVersionActivity> {
  private final javax.inject.Provider<LogUploadPresenter> configProvider;

  private final javax.inject.Provider<AppUtils> utilsProvider;

  private final javax.inject.Provider<AccountRepository> apiServiceProvider;

  public NowVersionActivityMembersInjector(
      javax.inject.Provider<LogUploadPresenter> configProvider,
      javax.inject.Provider<AppUtils> utilsProvider,
      javax.inject.Provider<AccountRepository> apiServiceProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException in injectMembers.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NowVersionActivity> create(
      javax.inject.Provider<LogUploadPresenter> configProvider,
      javax.inject.Provider<AppUtils> utilsProvider,
      javax.inject.Provider<AccountRepository> apiServiceProvider) {
    return new NowVersionActivityMembersInjector(configProvider, utilsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(NowVersionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository receives the LogUploadPresenter from configProvider.
    // BaseActivityMembersInjector then fills the BaseActivity fields from utilsProvider before
    // apiService is set.
    instance.dataRepository = configProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(NowVersionActivity instance,
      javax.inject.Provider<AccountRepository> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
