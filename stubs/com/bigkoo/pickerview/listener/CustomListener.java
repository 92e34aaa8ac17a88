/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview is served by no
 * registry): given the view inflated from a picker's custom layout, to bind its buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
