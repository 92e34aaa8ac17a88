/*
 * Hosts the message list screen: start launches it, and onCreate puts one MessageFragment into the
 * fragment container. The activity keeps that fragment in a field, which onAttachFragment also
 * fills, so a fragment the system restores is reused instead of added again.
 */
package dranonor.travel.passenger.module.menu.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class MessageActivity extends BaseActivity {

    static public void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }

    MessageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // When the activity is recreated, the restored fragment is attached during super.onCreate,
        // so onAttachFragment has already set the field and this check stops a second copy being
        // added.
        if (fragment == null) {
            fragment = MessageFragment.newInstance();

            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.fragment_container, fragment);
            t.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof MessageFragment) {
            this.fragment = (MessageFragment) fragment;
        }
    }


}
