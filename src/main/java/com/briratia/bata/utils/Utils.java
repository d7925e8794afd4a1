/*
 * Static helpers used across screens. They read a device identifier through MediaDrm, name the
 * device's SDK level, check connectivity, show the out-of-stock and logout dialogs, schedule and
 * cancel a repeating auto-logout broadcast, build a cart order from session values, and start the
 * barcode scanner. The logout dialog and addToCart read and clear state through SessionManager.
 * The alarm setter and canceller build matching PendingIntents, with the same receiver and request
 * code 0, so the cancel finds the alarm that was set.
 */
package com.briratia.bata.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.CapturePortraitActivity;
import com.briratia.bata.autologout.AlarmReceiver;
import com.briratia.bata.cart.CartModel;
import com.briratia.bata.feedback.FeedbackActivity;
import com.briratia.bata.model.Cart;
import com.google.zxing.integration.android.IntentIntegrator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

public class Utils {

    /**
     * Holds the same string as SessionManager.EANNO.
     */
    public static final  String EANNO = "com.briratia.bata.EANNO";

    public static final String KEY_TYPE_ORDER = "type_order";
    public static final String KEY_SIZE = "Size";
    public static final String KEY_PIN_CODE = "pin_code";
    public static final String KEY_STATE_NAME = "state_name";
    public static final String KEY_STATE_CODE = "state_code";


    /**
     * Opens MediaDrm for the given scheme UUID and reads its device-unique-id property. The bytes
     * are returned in Arrays.toString form, such as "[12, -3, 40]". Any exception, for example
     * when the scheme is not supported, makes the method return null.
     */
    @SuppressLint("HardwareIds")
    public static  String getUniqueID() {

        UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
        try {
            MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] widevineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            return  Arrays.toString(widevineId);
        } catch (Exception e) {
        }

        return null;
    }

    /** The name of the Build.VERSION_CODES constant that holds this device's SDK level. */
    public static String getOsName() {
        // Returns the name of the first static field whose int value equals SDK_INT, in getFields
        // order. It returns "" when no field matches, such as when the device's level is newer
        // than the constants this code was built against.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reports connected when either mobile or Wi-Fi is CONNECTED or CONNECTING; every other
     * combination of states returns false.
     */
    public static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without one of the radios, such as a Wi-Fi-only tablet, has no network info for it.
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;

        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    public static void  stockNotExistsDialog(Dialog dialog, Activity context, final String mSearchString, final String sizeType) {
        // The dialog is shown first, and then its window is stretched to full width, anchored at
        // the bottom and set not to dim what lies behind it.
        dialog.setContentView(R.layout.layout_dialog_feedback);
        dialog.setTitle("Out of Stock");
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        TextView txtNotFoundtext = dialog.findViewById(R.id.txtNotFoundtext);
        TextView txtNotFound = dialog.findViewById(R.id.txtNotFound);
        Button btnFeedback = dialog.findViewById(R.id.btnFeedback);

        // Both fonts are loaded from assets on every call.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Light.otf");
        Typeface medium = Typeface.createFromAsset(context.getAssets(), "fonts/GothamRnd-Medium.otf");

        btnFeedback.setTypeface(medium);
        txtNotFoundtext.setTypeface(regular);
        txtNotFound.setTypeface(medium);
        txtNotFound.setText("Out of Stock");


        // The click opens FeedbackActivity with the search string and size type; it does not
        // dismiss the dialog.
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.openActivity(context, mSearchString, sizeType);
            }
        });


    }

    /**
     * The dialog is non-cancelable, so only its two buttons close it. Logout clears all
     * preferences, opens LoginActivity2 and finishes the current activity.
     */
    public static void showLogoutDialog(final Activity context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Do you want to Logout?");

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Logout",
                        (dialog, id) -> new SessionManager(context).logout(context, LoginActivity2.class))
                .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /////AUTO_LOGOUT
    public static void setAutoLogoutAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and this intent must match cancelAutoLogoutAlarm for the cancel to find
        // this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), Constants.INTERVAL_ALARM, pendingIntent);
        Log.e("UTILs", "Set Alarm");
    }

    public static void cancelAutoLogoutAlarm(Context context) {
        // Builds a PendingIntent equal to the one made in setAutoLogoutAlarm, so cancel removes
        // that repeating alarm.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
        Log.e("UTILs", "Alarm Canceled");
    }
    /////AUTO_LOGOUT

    public static void addToCart(SessionManager sessionManager, CartModel cartModel, Activity context, String ean_no) {
        Log.d("UTILS", "ADD TO CART");
        Cart cartOrder = new Cart();
        cartOrder.setUserName(sessionManager.getUserName());
        cartOrder.setShopNo(sessionManager.getUserProfile().getShopNo());
        cartOrder.setCustomerMobile(sessionManager.getPrefSessionMobileNo());
        cartOrder.setSmCode(sessionManager.getEmpCode());
        cartOrder.setSessionId(sessionManager.getPrefSessionId());

        // A non-empty stored bar code wins; otherwise ean_no is used as the barcode.
        if (sessionManager.getPrefBarCode() != null && !sessionManager.getPrefBarCode().isEmpty() && !(sessionManager.getPrefBarCode().length() == 0)) {
            cartOrder.setBarcode(sessionManager.getPrefBarCode());
        } else {
            cartOrder.setBarcode(ean_no);
        }

        // Only the first ten characters are kept, so "1234567890123" becomes "1234567890". A null
        // ean_no throws here.
        if(ean_no.length() > 10){
            cartOrder.setEanNo(ean_no.substring(0,10));
        }else {
            cartOrder.setEanNo(ean_no);
        }
        cartModel.addToCartAPI(context.getResources().getString(R.string.strAddToCartAPI), sessionManager.getAccessToken(), cartOrder);

    }

    /**
     * Uses ZXing's IntentIntegrator with camera 0, unlocked orientation and the portrait capture
     * activity, and asks for the barcode image to be saved. The result comes back to the
     * activity's onActivityResult. Any exception is printed and swallowed.
     */
    public static void callScan(Activity activity ){
        try {
            IntentIntegrator integrator = new IntentIntegrator(activity);
            integrator.setPrompt("Scan a BarCode ");
            integrator.setOrientationLocked(false);
            integrator.setCameraId(0);
            integrator.setCaptureActivity(CapturePortraitActivity.class);
            integrator.setBarcodeImageEnabled(true);
            integrator.initiateScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
