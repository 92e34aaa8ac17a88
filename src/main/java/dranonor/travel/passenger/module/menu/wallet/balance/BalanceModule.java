/*
 * Supplies the view given to its constructor, here the fragment itself, as the
 * BalanceContract.View2 binding.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.Module;
import dagger.Provides;

/**对列表视图的管理模块
 *
 */
@Module
public class BalanceModule {
    private BalanceContract.View2 view;

    public BalanceModule(BalanceContract.View2 view) {
        this.view = view;
    }
    @Provides
    BalanceContract.View2 provideView() {
        return view;
    }
}
