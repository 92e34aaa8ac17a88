/*
 * Dagger module that passes the WalletViewContract given to its constructor to the component
 * through provideView; WalletFragment passes itself here.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.Module;
import dagger.Provides;

@Module
public class WalletModule {

    private WalletContract.WalletViewContract view;

    public WalletModule(WalletContract.WalletViewContract walletViewContract) {
        this.view = walletViewContract;
    }


    @Provides
    WalletContract.WalletViewContract provideView() {
        return view;
    }

}
