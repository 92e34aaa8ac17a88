/*
 * Sets ProtocolActivity's injected fields from two providers. dataRepository comes from the
 * LogUploadPresenter provider, the base-class fields come from BaseActivityMembersInjector using
 * the AppUtils provider, and preferences comes last. Each injection calls get() on the providers
 * again rather than keeping earlier values.
 */
package dranonor.travel.passenger.module.login.protocol;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class ProtocolActivityMembersInjector implements MembersInjector<ProtocolActivity> {
  private final Provider<LogUploadPresenter> dataProvider;

  private final Provider<AppUtils> preferencesProvider;

  public ProtocolActivityMembersInjector(Provider<LogUploadPresenter> dataProvider, Provider<AppUtils> preferencesProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider goes
    // unnoticed until its get() is called.
    assert dataProvider != null;
    this.dataProvider = dataProvider;assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;}

  public static MembersInjector<ProtocolActivity> create(Provider<LogUploadPresenter> dataProvider, Provider<AppUtils> preferencesProvider) {
    return new ProtocolActivityMembersInjector(dataProvider, preferencesProvider);}

  @Override
  public void injectMembers(ProtocolActivity instance) {
    injectActivity(instance);}

  public void injectActivity(ProtocolActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");}
    instance.dataRepository = dataProvider.get();BaseActivityMembersInjector.injectBaseActivity(instance, preferencesProvider);instance.preferences = preferencesProvider.get();}

  /**
   * Sets only preferences, for callers that inject that one field alone.
   */
  public static void injectPreferences(ProtocolActivity instance, Provider<AppUtils> preferencesProvider) {
    instance.preferences = preferencesProvider.get();}
}
