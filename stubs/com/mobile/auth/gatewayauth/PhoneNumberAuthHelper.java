/*
 * Stand-in for the one-tap phone-number login SDK's PhoneNumberAuthHelper (the SDK is served by no
 * registry, and there is no SIM card or carrier gateway here). checkEnvAvailable and getLoginToken
 * answer at once, through the listener in place, with onTokenFailed and a TokenRet JSON whose code
 * is 600007 ("no SIM card detected"): the environment cannot log in by phone number, so the app
 * falls back to its SMS-code login. No token is ever given and no auth page is ever shown, so
 * quitLoginPage and hideLoginLoading have nothing to close; the page configuration is only kept.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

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
        reportUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    public void quitLoginPage() {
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
