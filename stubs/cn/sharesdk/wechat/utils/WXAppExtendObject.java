/*
 * Stand-in for the share SDK's WXAppExtendObject (the share SDK is served by no registry): the
 * media object of a WeChat message that carries app data in extInfo.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
