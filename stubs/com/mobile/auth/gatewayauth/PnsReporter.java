/*
 * Stand-in for the one-tap phone-number login SDK's reporter (the SDK is served by no registry):
 * it only keeps whether SDK logging is on; the stand-in has nothing to log.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }
}
