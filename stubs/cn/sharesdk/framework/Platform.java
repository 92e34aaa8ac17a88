/*
 * Stand-in for the share SDK's Platform (the share SDK is served by no registry and no chat or QQ
 * client is installed here, so nothing can be shared). share() reports onError to the listener at
 * once: for the WeChat targets with a WechatClientNotExistException, for QQ and QZone with a
 * QQClientNotExistException (the errors of a phone without that client), for any other platform
 * with an IllegalStateException. onComplete is never called.
 */
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** Action code passed to the listener for a share. */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        Throwable error;
        if (Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
            error = new WechatClientNotExistException();
        } else if (QQ.NAME.equals(name) || QZone.NAME.equals(name)) {
            error = new QQClientNotExistException();
        } else {
            error = new IllegalStateException("no share service for " + name);
        }
        listener.onError(this, ACTION_SHARE, error);
    }

    /** What is to be shared; the stand-in keeps it and sends it nowhere. */
    public static class ShareParams {

        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String site;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    private static class WechatClientNotExistException extends Exception {
        WechatClientNotExistException() {
            super("WeChat client is not installed");
        }
    }

    private static class QQClientNotExistException extends Exception {
        QQClientNotExistException() {
            super("QQ client is not installed");
        }
    }
}
