/*
 * Base for fragments that shares three things: a check for whether the fragment is added, a
 * shortcut that starts LoginNewActivity, and a click debounce kept per fragment instance.
 */
package dranonor.travel.passenger.common;

import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;

public abstract class BaseFragment extends SupportFragment {

    private long lastClickTime;

    public boolean isFragmentAdded(){
        return isAdded();
    }

    public void goToLogin() {
        LoginNewActivity.start(getContext());
    }

    // true when called again within 400 ms of the previous call
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timer = time-lastClickTime;
        // This field is updated on every call, fast ones included, so taps 300 ms apart keep
        // returning true. The first call compares against 0, so it returns false.
        lastClickTime = System.currentTimeMillis();
        if (Math.abs(timer) <= 400) {
            return true;
        }
        return false;
    }
}
