/*
 * Provider of CertPresenter. get delegates to get3, which builds a presenter from the view and
 * repository its providers currently return. get3 then runs the members injector on that presenter
 * before returning it, so each call yields a newly constructed presenter. create is the static
 * entry point used to build this factory.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class CertPresenter_Factory implements Factory<CertPresenter> {
   private final MembersInjector<CertPresenter> presenterProvider;
   private final Provider<CertContract.View2> viewProvider;
   private final Provider<AccountRepository> repositoryProvider;

   @Override
   public CertPresenter get() {
      return this.get3();
   }

   public CertPresenter_Factory(MembersInjector<CertPresenter> presenterProvider, Provider<CertContract.View2> viewProvider, Provider<AccountRepository> repositoryProvider) {
      // These checks run only when Java assertions are enabled; otherwise a null provider shows up
      // later, when get3 is called.
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert viewProvider != null;
      this.viewProvider = viewProvider;
      assert repositoryProvider != null;
      this.repositoryProvider = repositoryProvider;
   }

   public CertPresenter get3() {
      // Constructor arguments are resolved first and member injection second, so injected fields
      // are still unset while the CertPresenter constructor runs.
      return MembersInjectors.injectMembers(this.presenterProvider, new CertPresenter(this.viewProvider.get(), this.repositoryProvider.get()));
   }

   public static Factory<CertPresenter> create(MembersInjector<CertPresenter> presenterProvider, Provider<CertContract.View2> viewProvider, Provider<AccountRepository> repositoryProvider) {
      return new CertPresenter_Factory(presenterProvider, viewProvider, repositoryProvider);
   }
}
