/*
 * Loads the address history from TravelRepositoryImpl and passes it to the view. refreshView
 * subscribes through RxSchedulers, turns the returned list into one AddressVO with
 * AddressVO.createFrom and passes it to showAddress. Errors go to BasePresenter.handleError with
 * the network error string, and the subscription is kept in the inherited container.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.RxSchedulers;

public class ChangeaddressPresenter extends BasePresenter implements ChangeaddressContract.Presenter {

    private ChangeaddressContract.View2 view;
    private TravelRepositoryImpl repository;

    @Inject
    public ChangeaddressPresenter(ChangeaddressContract.View2 view, TravelRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void refreshView() {

        // Each call starts a new request and adds another subscription beside any that are still
        // running.
        subscriptions.add(repository.getAddressHistory()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> onAddressesLoaded(list), error -> onLoadError(error)));

    }

    private void onAddressesLoaded(ArrayList addressVOS) {
        view.showAddress(AddressVO.createFrom(addressVOS));
    }


    private void onLoadError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }


}
