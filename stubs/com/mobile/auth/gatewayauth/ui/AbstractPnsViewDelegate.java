/*
 * Stand-in for the one-tap phone-number login SDK's AbstractPnsViewDelegate (the SDK is served by
 * no registry): binds a custom layout of the auth page once it is created. The stand-in never
 * shows the page, so onViewCreated is never called and there is no view to search: findViewById
 * finds nothing.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
