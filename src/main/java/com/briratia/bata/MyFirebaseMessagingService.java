/*
 * Handles incoming push messages that describe an article, keeping the local article table in step
 * and alerting the user. onMessageReceived builds an Article from the data payload. If a stock
 * manager is stored in the session, a "delivered" message marks the current employee's matching
 * rows as read and any other message is stored as a new row, and either case posts a notification.
 * Every data message is then rebroadcast as an Intent carrying the article fields. Refreshed
 * registration tokens are saved to the session.
 */
package com.briratia.bata;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.briratia.bata.room.ArticleDAO;
import com.briratia.bata.stockmanager.Article;
import com.briratia.bata.stockmanager.ArticleListActivity;
import com.briratia.bata.utils.SessionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseService";
    String CHANNEL_ID = "abc";
    /**
     * Incremented after each notification so successive ones get distinct ids and stack instead of
     * replacing each other.
     */
    int NOTIFY_ID = 0;


    NotificationManager mNotifyManager;
    NotificationCompat.Builder builder;
    SessionManager sessionManager;
    ArticleDAO dao;
    public MyFirebaseMessagingService() {
        Log.e(TAG, "**************************");
        Log.e(TAG, "MyFirebaseMessagingService()");

        // Takes the shared session manager and DAO from the application's static getters so both
        // are ready before any message arrives.
        sessionManager= MyApplication.getSessionManager();
        dao=MyApplication.getDao();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        Log.d(TAG, "From: " + from);

        String message=null;
        // Only data payloads are processed; a notification-only message is just logged below.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Article article=new Article();
            article.name = remoteMessage.getData().get("name");
            article.size = remoteMessage.getData().get("size");
            article.mrp = remoteMessage.getData().get("mrp");
            article.type = remoteMessage.getData().get("type");
            // Local receive time in 12-hour form with an AM/PM marker, for example "03:45 PM".
            article.time = new SimpleDateFormat("hh:mm aaa").format(Calendar.getInstance(). getTime());
            Log.w(TAG, "Article: " + article.toString());
            String stockManager=sessionManager.getStockManager();
            String empCode=sessionManager.getEmpCode();


            String notifyText="";
            // With no stock manager stored, nothing is saved and no notification is posted, but
            // the broadcast below still goes out.
            if(stockManager!=null && !stockManager.isEmpty()) {

                // The comparison ignores case, so "Delivered" and "DELIVERED" also take this
                // branch.
                if (article.type!=null && article.type.equalsIgnoreCase("delivered")) {
                    // Every row for this employee with the same name and size is flagged read, not
                    // only the newest.
                    List<Article>list=dao.getByEmp_name_size(empCode,article.name,article.size);
                    for(Article a:list)
                        a.setRead(true);

                    for(Article a:list)
                        dao.update(a);

                    notifyText="Delivered";
                }
                else {
                    article.setEmpCode(empCode);
                    dao.insert(article);
                    notifyText="New article searched";
                }
                message= "Article: "+article.name+"-"+article.size;
                sendNotification(message,notifyText);
            }

            // Sent for every data message regardless of the stock-manager check, with the raw
            // payload fields plus the local receive time.
            Intent intent = new Intent("bata_notification");
            intent.putExtra("name", article.name);
            intent.putExtra("size", article.size);
            intent.putExtra("mrp", article.mrp);
            intent.putExtra("time", article.time);
            intent.putExtra("type", article.type);
            sendBroadcast(intent);
        }

        if (remoteMessage.getNotification() != null) {
            Log.w(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sessionManager.setRegistrationToken(token);
    }

    /**
     * Create and show a notification that opens the article list.
     *
     * @param status notification text.
     */
    public void sendNotification(String status, String notificationTitle) {


        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setSmallIcon(R.drawable.app_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(status)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);


        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent to the article list.
        Intent intent=new Intent(this,ArticleListActivity.class);
        PendingIntent contentPendingIntent = PendingIntent.getActivity
                (this, 0,intent , PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentPendingIntent);

        // Channels are required from Android O on; re-creating one with the same id only updates
        // its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = getNotificationChannel();
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        // Post-increment: the first notification uses id 0, the next 1, and so on.
        mNotifyManager.notify(NOTIFY_ID++, builder.build());
    }


    /**
     * Returns null below Android O; sendNotification calls it only on O or later.
     */
    private NotificationChannel getNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            return channel;
        }
        return null;
    }

}
