/*
 * Watches connectivity: building a monitor registers a broadcast receiver on the given context for
 * connectivity changes. Each such broadcast posts a ConnectivityEvent with the current connected
 * state to the default EventBus, and isConnected answers the same question on demand.
 */
package dranonor.travel.passenger.data.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import javax.inject.Inject;

import dranonor.travel.passenger.event.ConnectivityEvent;
import dranonor.travel.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkMonitor {

    private Context context;
    private BroadcastReceiver receiver;

    @Inject
    NetworkMonitor(Context context) {
        this.context = context;
        this.receiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected(context);
    }

    /**
     * Static nested class, so it holds no reference to the monitor and uses the context passed to
     * onReceive.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter already limits deliveries to this action; the check keeps any other
            // intent that reaches the receiver from posting an event.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean isConnected = NetworkUtils.isConnected(context);
                EventBus.getDefault().post(new ConnectivityEvent(999, isConnected));
            }
        }
    }
}
