/*
 * Loads the grouped cancel reasons and submits the chosen one for the view. start fetches feedback
 * settings, turns the JSON object into CancelTitleVO sections and passes them sorted to
 * showReasons. submitCancel sends the order id and reason text, then shows a toast and closes the
 * view on success. Both requests show a loading view while running and hide it when they end. Both
 * send errors to handleError with a network message and are added to subscriptions from
 * BasePresenter.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.CancelTagNewVO;
import dranonor.travel.passenger.module.vo.CancelTitleVO;
import dranonor.travel.utils.RxSchedulers;
import rx.functions.Action1;

public class CancelOrderReasonPresenter extends BasePresenter implements CancelOrderReasonContract.Presenter {
    private final OrderRepository orderRepository;
    private final FeedbackRepository reasonRepository;
    private CancelOrderReasonContract.View2 view;

    @Inject
    public CancelOrderReasonPresenter(CancelOrderReasonContract.View2 view,
                                      OrderRepository orderRepository,
                                      FeedbackRepository reasonRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.reasonRepository = reasonRepository;
    }

    @Override
    public void start() {
        // Nothing is requested until the base presenter reports that it is attached.
        if (!attached) {
            return;
        }

        // Loading shows when the request is subscribed and hides after it completes or fails, so
        // an error also clears it.
        subscriptions.add(reasonRepository.getFeedbackSettings()
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object str) {
                        // Each key of the response is a section number mapped to its reason tags
                        JSONObject map = JSON.parseObject(str.toString());
                        List<CancelTitleVO> sections = new ArrayList<CancelTitleVO>();
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            // A body like {"1":[...],"3":[...]} gives two sections with keys 1 and
                            // 3; a key that isn't a whole number makes parseInt throw.
                            int key = Integer.parseInt(entry.getKey());
                            List<CancelTagNewVO> value = JSON.parseArray(entry.getValue().toString(), CancelTagNewVO.class);
                            CancelTitleVO section = new CancelTitleVO();
                            section.setKey(key);
                            section.setList(value);
                            sections.add(section);
                        }

                        // Sorting uses CancelTitleVO's own ordering, so the view doesn't depend on
                        // the map's iteration order; showReasons reads the first three entries by
                        // position.
                        Collections.sort(sections);
                        view.showReasons(sections);
                    }
                }, this::onTitlesError));

    }

    private void showLoading() {
        view.showLoadingView2(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void onTitlesError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submitCancel(String orderUuid, String reasonText) {
        subscriptions.add(orderRepository.queryOrderText(orderUuid, reasonText)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitStart)
                .doAfterTerminate(this::onSubmitEnd)
                .subscribe(this::onSubmitSuccess, this::onSubmitError));
    }

    private void onSubmitStart() {
        view.showLoadingView2(true);
    }

    private void onSubmitEnd() {
        view.hideLoadingView();
    }

    /**
     * The returned string isn't read; the toast confirms the submit and close finishes the hosting
     * activity.
     */
    private void onSubmitSuccess(String orderId) {
        view.showToast("提交成功");
        view.close();
    }

    private void onSubmitError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }
}
