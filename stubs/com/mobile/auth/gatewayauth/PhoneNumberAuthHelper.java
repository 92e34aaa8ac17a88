/*
 * Stand-in for the one-tap phone-number login SDK's PhoneNumberAuthHelper (the SDK is served by no
 * registry, and there is no SIM card or carrier gateway here). checkEnvAvailable and getLoginToken
 * answer after the call returns, on the main Looper, through the listener in place then, with
 * onTokenFailed and a TokenRet JSON whose code is 600007 ("no SIM card detected"): the environment
 * cannot log in by phone number, so the app falls back to its SMS-code login. quitLoginPage ends
 * the login flow, so requests not answered by then get no answer. No token is ever given and no
 * auth page is ever shown, so hideLoginLoading has nothing to close; the page configuration is
 * only kept.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    /** The failure every request gets: no SIM card, so no phone number can be had. */
    private static final String ENVIRONMENT_UNAVAILABLE =
            "{\"code\":\"600007\",\"msg\":\"No SIM card detected\"}";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private final Handler answers = new Handler(Looper.getMainLooper());
    private String authSdkInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper of the process, now reporting to the given listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int authType) {
        answers.post(this::reportUnavailable);
    }

    public void getLoginToken(Context context, int timeout) {
        answers.post(this::reportUnavailable);
    }

    /** Ends the login flow: requests not answered yet get no answer. */
    public void quitLoginPage() {
        answers.removeCallbacksAndMessages(null);
    }

    public void hideLoginLoading() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Custom views are only ever added as XML configs, so there are none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    private void reportUnavailable() {
        if (listener != null) {
            listener.onTokenFailed(ENVIRONMENT_UNAVAILABLE);
        }
    }
}
