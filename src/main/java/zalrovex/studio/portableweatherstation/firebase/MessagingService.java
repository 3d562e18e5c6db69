/*
 * Handles Firebase Cloud Messaging pushes. A message with a data payload enqueues a one-off
 * MyWorker job through WorkManager, and a message with a notification part is posted as a system
 * notification that opens MainActivity when tapped. The two checks in onMessageReceived are
 * independent, so one message can do both. A refreshed registration token is logged and then
 * passed to uploadToken.
 */
package zalrovex.studio.portableweatherstation.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import zalrovex.studio.portableweatherstation.R;
import zalrovex.studio.portableweatherstation.views.MainActivity;
import zalrovex.studio.portableweatherstation.workers.MyWorker;

import logging.Logger;

import androidx.work.WorkManager;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Each call builds a fresh one-time request with no constraints and no input data, so every
     * data message enqueues its own separate run of MyWorker and the payload itself never reaches
     * the worker.
     */
    private void scheduleWork() {
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(myWorkRequest).enqueue();
    }

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity in the task come forward, finishing the
        // activities above it, instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 0 means every
        // notification posted here uses the same pending intent identity.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_uvi)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before notify on Oreo and later, or the notification is not
            // shown; creating it again with the same id on each message does not add a second
            // channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 0 means a newer message replaces a notification that is still showing
        // rather than stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.log("From: %s", remoteMessage.getFrom());

        // A message may carry data, a notification part, both, or neither; with neither, only the
        // sender is logged.
        if (remoteMessage.getData().size() > 0) {
            Logger.log("Message data payload: %s", remoteMessage.getData());
            scheduleWork();
        }

        if (remoteMessage.getNotification() != null) {
            Logger.log("Message Notification Body: %s", remoteMessage.getNotification().getBody());
            // Title and body are passed through as received, so either may be null and the
            // notification then shows no text in that slot.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.log("Refreshed token received");
        uploadToken(token);
    }

    private void uploadToken(String token) {
        // Add custom implementation, as needed.
    }
}
