/*
 * Hosts the login screen. start launches it from any Context, and onCreate inflates the layout and
 * places a new LoginFragment into fragment_container. onAttachFragment keeps the loginFragment
 * field pointing at whichever LoginFragment gets attached.
 */
package dranonor.travel.passenger.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class LoginActivity extends BaseActivity {

    private LoginFragment loginFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Skips adding a fragment when onAttachFragment has already recorded one, so a second copy
        // is not stacked in the container.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            replaceFragment(R.id.fragment_container, loginFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            loginFragment = (LoginFragment) fragment;
        }
    }
}
