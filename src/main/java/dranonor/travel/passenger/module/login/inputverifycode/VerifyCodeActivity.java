/*
 * Hosts the verify-code screen: start passes the phone number as the PARAMS extra, and onCreate
 * hands it to a single VerifyCodeFragment.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class VerifyCodeActivity extends BaseActivity {
    private VerifyCodeFragment fragment;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("PARAMS", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // When the activity is recreated, the framework reattaches the saved fragment during
        // super.onCreate and onAttachFragment stores it, so this check keeps a second copy from
        // being added.
        if (fragment == null) {
            fragment = VerifyCodeFragment.newInstance(getIntent().getStringExtra
                    ("PARAMS"));
            addFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof VerifyCodeFragment) {
            this.fragment = (VerifyCodeFragment) fragment;
        }
    }
}
