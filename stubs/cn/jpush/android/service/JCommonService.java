/*
 * Stand-in for the push SDK's JCommonService (the push SDK is served by no registry and there is
 * no push service here): a plain Service that allows no binding and does no work.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
