/*
 * Stand-in for the share SDK's QQ platform (the share SDK is served by no registry): only its
 * name, which ShareSDK.getPlatform takes to pick the target.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = QQ.class.getSimpleName();
}
