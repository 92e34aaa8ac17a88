/*
 * Fetches the data for the need-help screen and pushes the results into the view. loadTags,
 * loadComment and submit each start an Rx chain composed with RxSchedulers.ioMain(). Each chain
 * adds its subscription to the inherited subscriptions and reports failures through handleError
 * with the network-error string. The view, tag repository and order repository come in through the
 * constructor, and member injection afterwards supplies the rest.
 */
package dranonor.travel.passenger.module.order.needhelp;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.CommentEntity;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.utils.RxSchedulers;

public class NeedHelpPresenter extends BasePresenter implements NeedHelpContract.Presenter {

    private NeedHelpContract.View2 view;
    private FeedbackRepository tagRepository;
    private OrderRepository commentRepository;

    @Inject
    public NeedHelpPresenter(NeedHelpContract.View2 view, FeedbackRepository tagRepository, OrderRepository commentRepository) {
        this.view = view;
        this.tagRepository = tagRepository;
        this.commentRepository = commentRepository;
    }

    /**
     * Left empty, even though the fragment calls it on every resume before loadComment.
     */
    @Override
    public void start() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadTags() {
        // flatMapIterable splits the list, map converts each item through TagVO.createFrom, and
        // toList gathers the results back into one list. An empty source yields an empty list. The
        // loading indicator appears on subscribe and is hidden after either success or error.
        subscriptions.add(tagRepository.getTagList()
                .flatMapIterable(data -> data)
                .map(TagVO::createFrom)
                .toList()
                .compose(RxSchedulers.ioMain())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onTagsLoaded, this::onTagsError));
    }

    @Override
    public void loadComment(String orderUuid) {
        // Shows no loading indicator, and the id is passed through unchanged, including null.
        subscriptions.add(commentRepository.fetchComment(orderUuid)
                .compose(RxSchedulers.ioMain())
                .subscribe(this::onCommentLoaded, this::onLoadError));
    }

    private void showLoading() {
        view.showLoading(true);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void onTagsLoaded(List<TagVO> data) {
        view.showTags(data);
    }

    private void onCommentLoaded(CommentEntity data) {
        view.showComment(data);
    }

    private void onTagsError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    private void onLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void submit(String orderUuid, String tagName, String remark) {

        // The string that fetchOrderStatus emits is ignored by onSubmitted, and only the inputs
        // decide what is shown.
        subscriptions.add(commentRepository.fetchOrderStatus(orderUuid, tagName, remark)
                .compose(RxSchedulers.ioMain())
                .subscribe(s -> onSubmitted(tagName, remark, s), throwable -> this.onSubmitError(throwable)));
    }

    private void onSubmitted(String tagName, String remark, String s) {
        // Shows the tag name, falling back to the remark only when the tag is empty. For example,
        // submit(id, "Late", "") shows "Late", while submit(id, "", "note") shows "note".
        view.showSubmitted(TextUtils.isEmpty(tagName) ? remark : tagName);
    }

    private void onSubmitError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }
}
