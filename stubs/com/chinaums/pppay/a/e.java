/*
 * Stand-in for the unified pay plugin (com.chinaums.pppay is served by no registry and its payment
 * apps are not here; the project names it only by its shortened name "a.e"). a(Context) gives the
 * plugin; a(f) sends the request nowhere: no payment app opens and no paid result arrives, so the
 * order stays unpaid.
 */
package com.chinaums.pppay.a;

import android.content.Context;

public class e {

    private static final e instance = new e();

    public static e a(Context context) {
        return instance;
    }

    public void a(f request) {
    }
}
