/*
 * Stand-in for the one-tap phone-number login SDK's TokenResultListener (the SDK is served by no
 * registry): results arrive as TokenRet JSON strings. The stand-in only ever calls onTokenFailed.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
