/*
 * Shared constants: a date format, the request-type labels sent in usage logs, two size labels, an
 * alarm interval and a request code.
 */
package com.briratia.bata.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    /**
     * One shared formatter, fixed to English so its output does not follow the device locale;
     * SimpleDateFormat keeps internal state, so use from several threads at once needs outside
     * synchronization.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Request-type values placed in MLog records by insertUserLogs; LoginActivity sends LOG_LOGIN
     * after a successful sign-in.
     */
    public static final String LOG_LOGIN = "LoginForm";
    public static final String LOG_FEEDBACK = "FeedBackForm";
    public static final String LOG_COUPONS_DETAILS = "GetAvailableCouponDetails";
    public static final String LOG_EMP_CODE = "EmpCode";
    public static final String LOG_DELIVERED = "Delivered";
    public static final String LOG_MODULE_STOCK = "ModuleStockManager";
    public static final String LOG_MODULE_STORE = "ModuleStorePromoter";
    public static final String LOG_SESSION_DETAILS = "SessionDetails";
    public static final String LOG_BEST_SELLER_DETAILS = "BestSellerDetails";
    public static final String LOG_CART_DETAILS = "CartDetails";
    public static final String LOG_PINCODE_VALIDATE = "PincodeValidate";
    public static final String LOG_PUSH_ORDER = "pushOrder";
    public static final String LOG_NOT_FOUND = "NotFound";
    public static final String LOG_ADD_TO_CART = "AddToCart";
    public static final String LOG_ADD_SESSION = "AddSession";
    public static final String LOG_SEARCH = "SearchForm";
    public static final String LOG_REGISTER_MEMBER = "RegisterMember";
    public static final String LOG_UPDATE_KEY = "UpdateKey";
    public static final String SINGLE_SIZE = "Single Size";
    public static final String ALL_SIZE = "All Size";

    /**
     * 60 * 1000 gives 60000, one minute when read as milliseconds.
     */
    public static final int INTERVAL_ALARM = (60 * 1000);
    public static final int REQUEST_CODE_FEEDBACK = 1001;
}
