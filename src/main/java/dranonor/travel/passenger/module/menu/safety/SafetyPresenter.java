/*
 * Loads the safety center data and drives the share flow for a View2. Every request is an Rx
 * stream from AccountRepository or OrderRepository, run on the RxSchedulers schedulers and added
 * to the inherited subscriptions. Contacts flow from loadUrgentPassengers to
 * showEmergencyContacts. Sharing first fetches home orders, and only when the first one has status
 * 2 does it fetch that order by uuid, convert it to an OrderVO and call showShareDialog; otherwise
 * it shows a toast.
 */
package dranonor.travel.passenger.module.menu.safety;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.base.BaseApplication;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;

import rx.Observer;

/**
 * 安全中心Presenter
 */
public class SafetyPresenter extends BasePresenter implements SafetyContract.Presenter {

    private final SafetyContract.View2 view;
    private final AccountRepository userRepository;
    private final OrderRepository orderRepository;

    /**
     * The view and both repositories arrive through the constructor; base fields are set
     * afterwards by the members injector.
     */
    @Inject
    public SafetyPresenter(SafetyContract.View2 view, AccountRepository userRepository, OrderRepository orderRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When onStart is called, contacts load in addition to any explicit loadEmergencyContacts
        // call.
        loadEmergencyContacts();
    }

    /**
     * 从服务器加载紧急联系人信息
     */
    @Override
    public void loadEmergencyContacts() {
        subscriptions.add(userRepository.loadUrgentPassengers()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer(){

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the item is cast to
                        // PassUrgentListEntity, and its list goes straight to the view, where null
                        // or empty shows as not set.
                        handleContacts((PassUrgentListEntity) o);
                    }

                    public void handleContacts(PassUrgentListEntity list){
                        view.showEmergencyContacts(list.getPassUrgentList());
                    }
                }));
    }

    private void loadOrder(String orderUuid){
        subscriptions.add(orderRepository.fetchOrder(orderUuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showOrder,
                        SafetyPresenter::handleError));
    }


    /**
     * 将订单转换为VO并通知界面显示分享对话框
     */
    private void showOrder(OrderEntity entity) {
        OrderVO vo = OrderVO.createFrom(entity);
        view.showShareDialog(vo);
    }

    private static void handleError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void shareOngoingOrder() {
        subscriptions.add(orderRepository
                .fetchHomeOrders()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showProgress)
                .doOnTerminate(this::hideProgress)
                .subscribe(new Observer(){

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleOrders((List<HomeOrderEntity>) o);
                    }

                    private void handleOrders(List<HomeOrderEntity> list){
                        // Only the first entry is checked. Example: a list whose first order has
                        // status 2 leads to loadOrder with that order's uuid, while a null list,
                        // an empty list, a null first entry or any other status leads to the
                        // toast.
                        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getStatus() == 2) {//存在进行中的订单,加载该订单用于分享
                            loadOrder(list.get(0).getOrderUuid());
                        } else{ //没有进行中的订单
                            ToastUtils.getInstance().show(BaseApplication.context.getResources().getString(R.string.safety_has_not_ongoing_order));
                        }
                    }
                }));
    }

    private void showProgress(){
        view.showLoadingView(true);
    }

    private void hideProgress(){
        view.hideLoadingView();
    }
}
