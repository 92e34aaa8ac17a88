/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout is served by no
 * registry): told when the user taps a tab that was not selected (onTabSelect) or the selected
 * one again (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
