/*
 * Shares a link through ShareSDK to one of four platforms chosen by the type string. Each call
 * initialises the SDK and, when the account config has both an app id and a secret, registers them
 * for WeChat and WeChat Moments. It then fills the share parameters, resolves the platform and
 * starts the share. A listener shows a toast on success, failure or cancellation.
 */
package dranonor.travel.passenger.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.utils.ToastUtils;

public class ShareHelper {
    public static void share(Context context,String title,String content,String url,String imageUrl,String type){
        ShareSDK.initSDK(context);

        // The config is fetched again on each access, and if either value is empty this call
        // registers no WeChat settings.
        if (AccountManager.getInstance().getConfig() != null && !TextUtils.isEmpty(AccountManager.getInstance().getConfig().getAppId()) && !TextUtils.isEmpty(AccountManager.getInstance().getConfig().getAppSecret())){
            //微信
            HashMap<String, Object> hashMap= new HashMap<>();
            // Id and SortId are 4 and 1 here and 5 and 2 for Moments below; the other keys are the
            // same in both entries.
            hashMap.put("Id","4");
            hashMap.put("SortId","1");
            hashMap.put("AppId", AccountManager.getInstance().getConfig().getAppId());
            hashMap.put("AppSecret",AccountManager.getInstance().getConfig().getAppSecret());
            hashMap.put("BypassApproval","false");
            hashMap.put("Enable","true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME,hashMap);
            //微信朋友圈
            HashMap<String, Object> wxMoment = new HashMap<>();
            wxMoment.put("Id","5");
            wxMoment.put("SortId","2");
            wxMoment.put("AppId",AccountManager.getInstance().getConfig().getAppId());
            wxMoment.put("AppSecret",AccountManager.getInstance().getConfig().getAppSecret());
            wxMoment.put("BypassApproval","false");
            wxMoment.put("Enable","true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME,wxMoment);
        }

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        // titleUrl carries the link for QQ and QZone, which get no setUrl call below.
        shareParams.setTitleUrl(url);
        shareParams.setText(content);
        shareParams.setImageUrl(imageUrl);

        Platform platform = null;

        // "1" is WeChat chat, "2" is Moments, "3" is QQ and "4" is QZone. Any other value leaves
        // platform null, so the method returns without sharing or showing a toast.
        switch (type){
            case "1":
                // Both WeChat cases set share type 4 and also pass the link through setUrl.
                shareParams.setShareType(4);
                shareParams.setUrl(url);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case "2":
                shareParams.setShareType(4);
                shareParams.setUrl(url);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case "3":
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case "4":
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
        }

        if (platform == null){
            return;
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.getInstance().show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.getInstance().show("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.getInstance().show("取消分享");
            }
        });

        platform.share(shareParams);

    }
}
