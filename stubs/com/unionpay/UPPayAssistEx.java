/*
 * Stand-in for the card-network payment control's UPPayAssistEx (the payment plugin is served by
 * no registry and its payment app is not here). startPay starts nothing, so no payment screen
 * opens and no "pay_result" ever comes back: the order stays unpaid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
    }
}
