/*
 * Supplies an RxJava 1 transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread; every named variant returns that same composition. writeBody separately
 * copies a response body into a content uri on the calling thread, reporting integer percentages
 * and then completion or an error to the given observer.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换: 在 io 线程执行, 回到主线程接收结果
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Used with compose(): subscribeOn moves the upstream work to the io pool, while observeOn
        // hands onNext, onError and onCompleted to the main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> io() {
        return applySchedulers();
    }

    public static <T> Observable.Transformer<T, T> transformer() {
        return applySchedulers();
    }

    /**
     * 把下载的数据写入 uri, 通过 progress 报告写入的百分比, 写完后结束; 写入失败时删除 uri 的记录
     */
    public static void writeBody(Context context, ResponseBody body, Uri uri, Observer<? super Integer> progress) {
        // contentLength is -1 when the size is unknown; the total > 0 check then skips
        // percentages, and the observer sees only the final event.
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[4096];
        try (InputStream in = body.byteStream();
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    // Multiplies before dividing so the long arithmetic keeps precision: 4096 of
                    // 8192 bytes gives 50. Several reads can report the same percentage.
                    progress.onNext((int) (written * 100 / total));
                }
            }
            out.flush();
        } catch (Exception e) {
            // Any failure, including in opening either stream, removes the uri's record before
            // onError is sent.
            context.getContentResolver().delete(uri, null, null);
            progress.onError(e);
            return;
        }
        // Runs only after both streams have been closed by the try block, so onCompleted follows a
        // fully written target.
        progress.onCompleted();
    }
}
