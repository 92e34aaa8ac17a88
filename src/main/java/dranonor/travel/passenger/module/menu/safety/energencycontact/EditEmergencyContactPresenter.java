/*
 * Saves an emergency contact through AccountRepository and reflects the progress in the view.
 * addContact and updateContact both call loadAutoShareByType with the mobile first, the name
 * second and the constant 1. They differ only in the id: null for a new contact, and the existing
 * id for an update. Each subscription is kept in the inherited subscriptions container and the
 * loading view is shown. On success the presenter hides the loading view, shows a toast and reruns
 * initLayoutParams.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;
import javax.inject.Inject;

public class EditEmergencyContactPresenter extends BasePresenter implements EditEmergencyContactContract.Presenter {
    private final EditEmergencyContactContract.View2 view;
    private final AccountRepository repository;

    @Inject
    public EditEmergencyContactPresenter(EditEmergencyContactContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void addContact(String name, String mobile) {
        subscriptions.add(repository.loadAutoShareByType(mobile, name, 1, null).compose(RxSchedulers.applySchedulers()).subscribe(this::onAddSuccess,
                                                                                         this::onAddError));
        view.showLoadingView(true);
    }

    private void onAddSuccess(AutoShareEntity entity) {
        view.hideLoadingView();
        ToastUtils.getInstance().showToast("添加成功");
        view.initLayoutParams();
    }

    /**
     * Each error handler hides the loading view first, then defers to the inherited handleError
     * with the network-error string resource.
     */
    private void onAddError(Throwable e) {
        view.hideLoadingView();
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void updateContact(String name, String mobile, String id) {
        subscriptions.add(repository.loadAutoShareByType(mobile, name, 1, id).compose(RxSchedulers.applySchedulers()).subscribe(this::onUpdateSuccess,
                                                                                      this::onUpdateError));
        view.showLoadingView(true);
    }

    private void onUpdateSuccess(AutoShareEntity entity) {
        view.hideLoadingView();
        ToastUtils.getInstance().showToast("修改成功");
        view.initLayoutParams();
    }

    private void onUpdateError(Throwable e) {
        view.hideLoadingView();
        handleError(e, R.string.network_error, view);
    }
}
