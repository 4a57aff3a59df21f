/*
 * Receives Firebase Cloud Messaging messages and turns those carrying a data map into a system
 * notification. Tapping the notification opens HomeActivity with a fresh task. The data keys type,
 * target and url, plus the notification's title and body, travel as intent extras. The channel ID
 * used by the builder must match the one created on Android O and later before notify is called.
 */
package com.garbetro.ytlike.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garbetro.ytlike.R;
import com.garbetro.ytlike.activities.home.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class FirebaseMessagingHandler extends FirebaseMessagingService {

    private final String TAG = "FMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message gives null for both parts, and then no notification is shown.
        RemoteMessage.Notification messageNotification = remoteMessage!=null?remoteMessage.getNotification():null;
        Map<String, String> data = remoteMessage!=null?remoteMessage.getData():null;

        if (data!=null)
            sendNotification(messageNotification,data);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

    }


    /**
     * Title and body are read from messageNotification; a message that carries only data has none,
     * and its title and body stay null.
     */
    private void sendNotification(RemoteMessage.Notification messageNotification,
                                  Map<String, String> data) {

        Bitmap bitmap= BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // nextInt(8000) gives 0 to 7999, so the ID falls between 1000 and 8999. The same ID also
        // serves as the PendingIntent request code, so two messages rarely overwrite each other. A
        // repeated random value replaces the earlier notification.
        int notificationId = new Random().nextInt(8000) + 1000;

        String type=data.get("type");
        String target = data.get("target");
        String body = messageNotification!=null?messageNotification.getBody():null;
        String title = messageNotification!=null?messageNotification.getTitle():null;
        String url = data.get("url");

        // Missing keys become empty strings, so the receiving activity always finds a string for
        // these three extras. Title and body can still be null.
        if (type==null)type="";
        if (url==null)url="";
        if (target==null)target="";

        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putString("target",target);
        bundle.putString("url",url);
        bundle.putString("title",title);
        bundle.putString("body",body);


        // setFlags replaces any flags the intent already had. CLEAR_TASK removes the existing task
        // when the notification is tapped.
        Intent intent=HomeActivity.createSimpleIntent(this)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtras(bundle);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for HomeActivity, so Back from the opened screen
        // follows that parent chain.
        stackBuilder.addNextIntentWithParentStack(intent);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId,PendingIntent.FLAG_ONE_SHOT);
        // "ytlike_channel" must equal the channel ID created below. Otherwise the notification has
        // no channel on Android O and later and is not shown.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "ytlike_channel")
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setContentInfo(title)
                        .setLargeIcon(bitmap)
                        .setColor(ContextCompat.getColor(this,R.color.colorPrimary))
                        .setLights(ContextCompat.getColor(this,R.color.red),1000,300)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        // A small icon is required, and a notification built without one is not displayed.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        // A failure while fetching picture_url is only printed, so the notification is still
        // posted.
        try {
            String pictureUrl=data.get("picture_url");
            if (pictureUrl!=null && !"".equals(pictureUrl)){
                URL url1 = new URL(pictureUrl);
                try (InputStream in = url1.openConnection().getInputStream()) {
                    BitmapFactory.decodeStream(in);
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager= (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from API 26. Creating the same ID again on each message
        // updates its name and description, but the importance set the first time is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel("ytlike_channel","ytlike_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("ytLove notifications");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200, 300, 400, 500, 600, 700});

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(notificationId,notificationBuilder.build());

    }
}
