/*
 * Handles broadcasts from the push service by matching the intent action against fixed action
 * strings and reacting to each one. Registration, notification arrival, rich push and connection
 * changes are only logged. A custom message becomes a local notification through
 * NotificationHelper, and tapping it opens the home screen. A tapped push notification goes to
 * handleNotificationOpened, which reads the JSON extra to choose between the home screen and the
 * message list. Any other action is logged as unhandled.
 */
package dranonor.travel.passenger.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;

import javax.inject.Inject;

import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.module.menu.message.MessageActivity;
import dranonor.travel.passenger.util.NavigationUtils;
import dranonor.travel.utils.AppUtils;

/**
 * 自定义接收器
 *
 */

public class MyReceiver extends BroadcastReceiver {

    /**
     * Set by MyReceiverMembersInjector, which is why the field is package-private and not private.
     */
    @Inject
    AppUtils helper;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each action string is compared with the constant on the left, so a null action matches
        // nothing and falls through to the final else branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            KLog.e("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            KLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            String extra = bundle.getString("cn.jpush.android.EXTRA");

            // The notification's title and text come from this same bundle, and tapping it
            // launches the home intent.
            NotificationHelper.showNotification(context,bundle, NavigationUtils.getHomeIntent(context));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            KLog.e("extras:", bundle.getString("cn.jpush.android.EXTRA"));
            KLog.e("[MyReceiver] 接收到推送下来的通知的ID: "
                    + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            KLog.e("[MyReceiver] 用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            KLog.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            KLog.d("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            KLog.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理通知消息
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA"); //JSON格式
        // A missing or empty payload falls back to the home screen.
        if (TextUtils.isEmpty(extra)){
            context.startActivity(NavigationUtils.getHomeIntent(context));
            return;
        }
        //根据消息跳转到不同的页面
        ActivityCenterEntity centerEntity = JSON.parseObject(extra, ActivityCenterEntity.class);
        // Only a parsed entity with a non-zero type opens the message list. A payload whose type
        // is 0, or one that parses to null, goes to the home screen instead.
        if (centerEntity == null || centerEntity.getType() == 0){
            context.startActivity(NavigationUtils.getHomeIntent(context));
            return;
        }

        Intent i = new Intent(context, MessageActivity.class);
        // Needed because the launch comes from a receiver's context rather than from an Activity,
        // and Android refuses such a start without a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);

    }


    // 拼接所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and the connection flag are stored as int and boolean, so they are
        // read with matching getters; getString on them would return null. Each entry becomes one
        // line that starts with a newline.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
