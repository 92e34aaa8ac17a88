/*
 * Drives the invoice-info screen. Each call starts an Rx request on the AccountRepository or
 * DownloadRepository, moves it to the main thread through RxSchedulers.mainThread, and routes the
 * result to a View2 callback or to a log. Invoice submission goes into the inherited subscriptions
 * collection. Company searches, immediate or delayed, keep their own subscription field, and each
 * new search cancels it first, so only the latest keyword can update the list. Tax info, last
 * invoice and image saving keep no handle in this class. subscribe does nothing, so data loads
 * only when the view calls a method.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;
import dranonor.travel.passenger.data.entity.TaxInfo;
import dranonor.travel.passenger.data.file.DownloadRepository;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class InvoiceInfoPresenter extends BasePresenter implements InvoiceInfoContract.Presenter {

    private final AccountRepository repository;
    /**
     * Used only by saveImage to fetch the file that is written into MediaStore.
     */
    private DownloadRepository fileDownloadRepository;

    private InvoiceInfoContract.View2 view;
    /**
     * Handle of the latest company search, immediate or delayed. unsubscribeSearch cancels it
     * before each new search and when the presenter unsubscribes.
     */
    private Subscription subscription;

    @Inject
    public InvoiceInfoPresenter(InvoiceInfoContract.View2 view, AccountRepository repository,
                                DownloadRepository fileDownloadRepository) {
        this.view = view;
        this.repository = repository;
        this.fileDownloadRepository = fileDownloadRepository;
    }

    @Override
    public void unsubscribe() {
        // The search handle is not in the inherited collection, so it is cancelled separately
        // after super.unsubscribe.
        super.unsubscribe();
        unsubscribeSearch();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void submitInvoice(HashMap<String, Object> params) {
        // view.showLoadingView2(false) runs at subscribe time, and view.hideLoadingView runs after
        // the stream ends with either a result or an error, because doAfterTerminate covers both.
        // The invoice goes to showInvoice, and a failure goes to handleError with the
        // network_error text.
        subscriptions.add(repository.createInvoice(params)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::onInvoiceSubmitted)
                .subscribe(this::showInvoiceEntity,this::showNetworkError));
    }

    private void hideLoading() {
        view.showLoadingView2(false);
    }

    private void onInvoiceSubmitted() {
        view.hideLoadingView();
    }

    private void showInvoiceEntity(InvoiceEntity invoiceEntity) {
        view.showInvoice(invoiceEntity);
    }

    private void showNetworkError(Throwable throwable) {
        super.handleError(throwable, R.string.network_error, this.view);
    }

    @Override
    public void searchCompanies(String keyword) {
        // Cancelling first means a response for an older keyword cannot arrive after this call,
        // even when this call returns early.
        unsubscribeSearch();
        // Empty input clears the list. A single character such as "a" returns without a query and
        // leaves the results already shown.
        if (keyword == null||keyword.length()==0 ){
            view.clearCompanies();
            return;
        }
        if (keyword.length()<2){
            return;
        }
        subscription = repository.loadCompanies(keyword)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::showSearchResults, InvoiceInfoPresenter::logError);
    }

    private void showSearchResults(List<CompanyInfo> companyInfos) {
        view.showCompanies(companyInfos);
    }

    /**
     * Search failures are only logged; the view gets no error callback.
     */
    private static void logError(Throwable throwable) {
        com.socks.library.KLog.e(throwable.getMessage());
    }

    @Override
    public void loadTaxInfo(String id) {
        // The subscription is not stored, so the kp code reaches the view whenever the response
        // arrives, even after a later call.
        repository.loadTaxInfo(id)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::showKpCode, InvoiceInfoPresenter::printError);
    }

    private void showKpCode(TaxInfo taxInfo) {
        view.showKpCode(taxInfo.getKpCode());
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Skips a null or finished subscription, so it can run before any search and twice in a row.
     */
    private void unsubscribeSearch() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void searchCompaniesDelayed(String keyword) {
        // Uses the same guards as searchCompanies: empty input clears the list, and fewer than two
        // characters sends no query.
        unsubscribeSearch();
        if (keyword == null||keyword.length()==0 ){
            view.clearCompanies();
            return;
        }
        if (keyword.length()<2){
            return;
        }
        // The query starts only after the 350 TimeUnit.MILLISECONDS timer fires. A newer call
        // cancels the timer and the query together through unsubscribeSearch.
        subscription = Observable.timer(350L, TimeUnit.MILLISECONDS)
                .flatMap(new rx.functions.Func1<Long, Observable<List<CompanyInfo>>>() {
                    @Override
                    public Observable<List<CompanyInfo>> call(Long tick) {
                        return query(tick);
                    }

                    // The tick value is ignored; the keyword captured from the enclosing call is
                    // what gets sent.
                    public Observable<List<CompanyInfo>> query(Long delay) {
                        return repository.loadCompanies(keyword);
                    }
                })
                .compose(RxSchedulers.mainThread())
                .subscribe(this::showDelayedResults, InvoiceInfoPresenter::printDelayedError);
    }
    private void showDelayedResults(List<CompanyInfo> companyInfos) {
        view.showCompanies(companyInfos);
    }
    private static void printDelayedError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void saveImage(Context context, String uri, String fileName) {
        // Downloads the file, then for the response body creates a MediaStore image entry named
        // fileName and streams the body into it through RxSchedulers.writeBody. The Integer values
        // that step emits are logged as progress, and errors are only printed.
        fileDownloadRepository.download(uri)
                .flatMap(new rx.functions.Func1<ResponseBody, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(ResponseBody responseBody) {
                        return toObservable(responseBody);
                    }

                    public Observable<Integer> toObservable(final ResponseBody body) {
                        return Observable.create(new Observable.OnSubscribe() {
                            @Override
                            public void call(Object o) {
                                // The raw OnSubscribe passes an untyped object, so it is cast to a
                                // Subscriber before writing.
                                writeToUri((Subscriber) o);
                            }

                            public void writeToUri(Subscriber<? super Integer> subscriber) {
                                // The entry is created only when the download emits a body, so a
                                // failed download creates no image entry.
                                Uri uri = insertImage(context, fileName);
                                RxSchedulers.writeBody(context, body, uri, subscriber);
                            }
                        });
                    }
                })
                .compose(RxSchedulers.mainThread())
                .subscribe(InvoiceInfoPresenter::logProgress, InvoiceInfoPresenter::printUploadError);
    }

    private static void logProgress(Integer progress) {
        Logger.d("Test", "progress: " + progress);
    }

    private static void printUploadError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void loadLastInvoice() {
        // Not stored or cancelled here; failures are only logged, and the view gets no error
        // callback.
        repository.loadLastInvoice()
                .compose(RxSchedulers.mainThread())
                .subscribe(this::showLastInvoiceEntity, InvoiceInfoPresenter::logLastInvoiceError);

    }
    private void showLastInvoiceEntity(InvoiceLastEntity entity) {
        view.showLastInvoice(entity);
    }
    private static void logLastInvoiceError(Throwable throwable) {
        com.socks.library.KLog.e(throwable.getMessage());
    }

    // Creates a MediaStore image entry for the file name and returns its Uri
    public static Uri insertImage(Context context, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        Uri contentUri;
        // From Android Q the primary external volume is addressed through getContentUri; earlier
        // versions use EXTERNAL_CONTENT_URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Images.Media.getContentUri( MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // Only DISPLAY_NAME goes into the values, so no MIME type or relative path is set for the
        // entry.
        return context.getContentResolver().insert(contentUri, values);
    }

}
