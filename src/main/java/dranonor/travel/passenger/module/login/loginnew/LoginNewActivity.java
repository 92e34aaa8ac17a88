package dranonor.travel.passenger.module.login.loginnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

/**
 * Host of the one-tap login screen (LoginFragment2); the fragment falls back to LoginActivity
 * and finishes this activity when one-tap login is not available.
 */
public class LoginNewActivity extends BaseActivity {

    private LoginFragment2 loginFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A fragment restored during super.onCreate has already been kept by onAttachFragment.
        if (loginFragment == null) {
            loginFragment = LoginFragment2.newInstance();
            replaceFragment(R.id.fragment_container, loginFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment2) {
            loginFragment = (LoginFragment2) fragment;
        }
    }
}
