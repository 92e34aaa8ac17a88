/*
 * Hosts the message detail fragment. start packs an activity-center entity into the launching
 * intent, and onCreate hands that entity to a new fragment placed in fragment_container.
 * onAttachFragment keeps the field pointing at whichever detail fragment gets attached.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;

public class MessageDetailActivity extends BaseActivity {
    MessageDetailFragment fragment;

    public static void start(Context context, ActivityCenterEntity activityCenterEntity) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The entity travels as a Serializable extra under the fragment's key and is read back
        // with getSerializableExtra in onCreate.
        intent.putExtra(MessageDetailFragment.KEY_MESSAGE_ENTITY, activityCenterEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // When the activity is recreated, super.onCreate restores the earlier fragment and
        // onAttachFragment sets this field, so the check stops a second copy from being added.
        if (fragment == null) {
            ActivityCenterEntity activityCenterEntity = (ActivityCenterEntity) getIntent().getSerializableExtra(MessageDetailFragment.KEY_MESSAGE_ENTITY);
            fragment = MessageDetailFragment.newInstance(activityCenterEntity);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MessageDetailFragment)
            this.fragment = (MessageDetailFragment) fragment;
    }
}
