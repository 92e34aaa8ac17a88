/*
 * Stand-in for the share SDK's QZone platform (the share SDK is served by no registry): only its
 * name, which ShareSDK.getPlatform takes to pick the target.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = QZone.class.getSimpleName();
}
