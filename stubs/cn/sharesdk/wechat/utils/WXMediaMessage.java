/*
 * Stand-in for the share SDK's WXMediaMessage (the share SDK is served by no registry): a message
 * from WeChat, holding its media object.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;
}
