/*
 * Static screen that makes the status bar transparent with light-mode icons, then shows
 * activity_private_phone_protection; it holds no state and handles no input.
 */
package dranonor.travel.passenger.module.menu.safety.privatephone;

import android.os.Bundle;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.util.StatusBarUtils;

public class PrivatePhoneProtectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this,true);
        setContentView(R.layout.activity_private_phone_protection);
    }
}
