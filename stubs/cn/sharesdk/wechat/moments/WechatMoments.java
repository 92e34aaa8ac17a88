/*
 * Stand-in for the share SDK's WechatMoments platform (the share SDK is served by no registry): only its
 * name, which ShareSDK.getPlatform takes to pick the target.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = WechatMoments.class.getSimpleName();
}
