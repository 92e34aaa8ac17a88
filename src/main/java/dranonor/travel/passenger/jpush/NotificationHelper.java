/*
 * Builds and posts a local notification from push bundle data. showNotification derives an id from
 * the clock. buildNotification reads the title and message from the bundle and wraps the caller's
 * intent in a PendingIntent keyed by that id. postNotification makes sure the channel exists on
 * Android O and later, then posts under the same id. Exceptions anywhere in this chain are caught
 * and logged, not thrown to the caller.
 */
package dranonor.travel.passenger.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.socks.library.KLog;

import dranonor.travel.passenger.R;

/**
 * 通知相关工具类
 *
 */

public class NotificationHelper {
    public static final String CHANNEL_ID = "notify";
    public static final String CHANNEL_NAME = "通知";


    /**
     * 显示通知
     */
    public static void showNotification(Context context, Bundle bundle, Intent intent) {
        try {

            int notifyId = getNotifyId2();
            postNotification(context, buildNotification(context,intent,bundle,notifyId), notifyId);
        } catch (Exception e) {
            KLog.e("NotifyUtils --- 出现异常！");
        }
    }

    /**
     * Using notifyId as the request code keeps each notification's PendingIntent separate.
     * FLAG_UPDATE_CURRENT then refreshes only the entry with the same id, instead of all pending
     * notifications sharing one intent.
     */
    private static Notification buildNotification(Context context, Intent intent, Bundle bundle, int notifyId) {

        // 打开通知Activity

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notifyId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);


        String title = bundle.getString("cn.jpush.android.TITLE");
        String content = bundle.getString("cn.jpush.android.MESSAGE");

        long currentTimeMillis = System.currentTimeMillis();

        // The title falls back to the app name when the bundle has none or an empty one, and the
        // message text also serves as the ticker.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(currentTimeMillis)
                .setTicker(content)
                .setContentTitle(title != null && !title.isEmpty() ? title : context.getString(R.string.app_name))
                .setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) //自动取消
                .setDefaults(Notification.DEFAULT_SOUND);

        Notification notification = builder.build();
        // This assignment replaces whatever flags build() produced with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Vibration is added on top of the sound default set on the builder.
        notification.defaults |= Notification.DEFAULT_VIBRATE; // 添加震动---需要加上震动权限

        return notification;
    }


    /**
     * 获取通知Id（当前毫秒时间戳的后8位）
     */
    private static int getNotifyId2() {
        // A 13-digit value such as 1234567890123 keeps its last eight digits, giving id 67890123,
        // which fits in an int. Ids repeat every 100,000,000 ms, and two notifications posted in
        // the same millisecond share an id, so the later one replaces the earlier.
        String time = String.valueOf(System.currentTimeMillis());
        try {
            int i = time.length() - 8;
            time = time.substring(i);
            KLog.e("NotifyUtils --- getNotifyId()： id=" + time);

            return Integer.parseInt(time);

        }catch (Exception e){
            // Reached when the string has fewer than eight digits, since substring is then given a
            // negative index.
            return 0;
        }
    }

    /**
     * 发布通知信息
     */
    private static void postNotification(Context context, Notification notification, int notifyId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
            // The channel is created only when absent, so the vibration pattern and light colour
            // apply only at first creation; later calls reuse the registered channel.
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 100, 200});
                channel.setLightColor(Color.RED);
                notificationManager.createNotificationChannel(channel);
            }
        }
        notificationManager.notify(notifyId, notification);
    }



}
