/*
 * Downloads an invoice picture and writes it into the device's image collection. savePicture
 * starts the download through DownloadRepository and applies the RxSchedulers transform. It then
 * maps the response body to an observable that creates a new gallery entry and streams the body
 * into it while emitting progress values. Progress is logged and errors are printed; nothing is
 * reported back to the view.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import javax.inject.Inject;

import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.file.DownloadRepository;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

public class InvoiceDetailPresenter extends BasePresenter implements InvoiceDetailContract.InvoiceDetailPresenterContract {
    private final InvoiceDetailContract.InvoiceDetailViewContract view;
    private final DownloadRepository repository;

    @Inject
    public InvoiceDetailPresenter(InvoiceDetailContract.InvoiceDetailViewContract view,
                                  DownloadRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void savePicture(Context context,String pictureUrl, String fileName) {
        // Each call starts its own download and, once the body arrives, inserts a new gallery row,
        // so repeated calls with the same file name each insert another row.
        repository.download(pictureUrl)
            .compose(RxSchedulers.io())

        .flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                // The raw flatMap types require this cast; the upstream must emit ResponseBody
                // objects.
                return createProgressObservable((ResponseBody) o);
            }

            public Observable<Integer> createProgressObservable(final ResponseBody body) {
                return Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        emitProgress((Subscriber<? super Integer>) o);
                    }

                    // Runs only when the inner observable is subscribed, so the gallery row is
                    // inserted after the response body is available, not when savePicture is
                    // called.
                    public void emitProgress(Subscriber<? super Integer> subscriber) {
                        // 1 获取存储图片的 Uri
                        Uri imageUri = insertImageToGallery(context, fileName);

                        // 2 从服务器获取数据流写入 Uri
                        RxSchedulers.writeBody(context, body, imageUri, subscriber);
                    }
                });
            }
        })

            .subscribe(integer -> { // 下载进度
                // Values emitted by writeBody are only logged; the view is not updated.
                logProgress((Integer) integer);
            }, error -> { // 下载失败
                // A failure anywhere in the chain, from the download to writing the body, ends
                // here and is printed.
                logError((Throwable) error);
            });
    }

    private static void logProgress(Integer progress) {
        Logger.info("Test", "progress: " + progress);
    }

    private static void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Creates an empty image row named fileName in the external image collection and returns its
     * content Uri; the caller then writes the bytes to it.
     */
    public static Uri insertImageToGallery(Context context,String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        //3.插入图片
        Uri uri  = null;
        //android 10 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // VOLUME_EXTERNAL_PRIMARY exists only from API 29, so older devices fall back to the
            // fixed external content Uri.
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        // ContentResolver.insert returns null when the row cannot be created, and that value is
        // passed back as is.
        return context.getContentResolver().insert(uri, values);
    }
}
