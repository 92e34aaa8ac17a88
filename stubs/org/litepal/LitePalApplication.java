/*
 * Stand-in for LitePal's LitePalApplication (the LitePal ORM is served by no registry here).
 * An ordinary Application that keeps itself as the process-wide context, so that getContext()
 * works anywhere and DataSupport can open its database without being handed a Context.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        // Kept from construction on: the base context is attached right after, before any caller
        // can reach getContext().
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
