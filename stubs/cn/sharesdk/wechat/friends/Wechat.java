/*
 * Stand-in for the share SDK's Wechat platform (the share SDK is served by no registry): only its
 * name, which ShareSDK.getPlatform takes to pick the target.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();
}
