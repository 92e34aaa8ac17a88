/*
 * Dagger members injector for MyReceiver. It keeps the AppUtils provider passed to the constructor
 * or to create, and on each injectMembers call it fetches a value from that provider and stores it
 * in the receiver's helper field.
 */
package dranonor.travel.passenger.jpush;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class MyReceiverMembersInjector implements MembersInjector<MyReceiver> {
  private final Provider<AppUtils> utilsProvider;

  public MyReceiverMembersInjector(Provider<AppUtils> utilsProvider) {  
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<MyReceiver> create(
      Provider<AppUtils> utilsProvider) {
    return new MyReceiverMembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(MyReceiver instance) {
    // Null instances are rejected here, while the static injectHelper below assigns without this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = utilsProvider.get();
  }

  public static void injectHelper(MyReceiver instance, Provider<AppUtils> utilsProvider) {
    instance.helper = utilsProvider.get();
  }
}
