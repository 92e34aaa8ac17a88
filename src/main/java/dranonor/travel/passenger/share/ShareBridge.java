/*
 * Lets JavaScript in a web page start a share through shareAwards, which forwards to ShareHelper
 * using a statically stored context. init must be called before sharing, and after release
 * ShareHelper receives null as its context.
 */
package dranonor.travel.passenger.share;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.socks.library.KLog;

/**
 * 分享桥
 *
 */
public class ShareBridge {

    private static Context appContext;

    public static void init(Context context){
        appContext = context;
    }

    // args: title, content, url, imageUrl, type
    @JavascriptInterface
    public static void shareAwards(String ...args){
        // Fewer than five arguments throws ArrayIndexOutOfBoundsException, and any extra arguments
        // are ignored.
        String title = args[0];
        String content = args[1];
        String url = args[2];
        String imageUrl = args[3];
        String type = args[4];
        KLog.e(imageUrl);
        ShareHelper.share(appContext,title,content,url,imageUrl,type);
    }


    public static void release(){
        appContext = null;
    }

}
