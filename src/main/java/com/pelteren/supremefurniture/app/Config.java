package com.pelteren.supremefurniture.app;

public class Config {

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String DISTRIBUTOR_TOKEN_COMPLETE = "distributorTokenComplete";
    public static final String USER_TOKEN_COMPLETE = "userTokenComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Kept distinct from NOTIFICATION_ID so a big-image notification does not replace a plain one
     * in the tray.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String SHARED_PREF = "ah_firebase";

    /**
     * Key under which the device token is stored in the SHARED_PREF file.
     */
    public static final String DEVICE_TOKEN = "token";

    /**
     * Push type codes compared against the type sent with a notification; changing a value breaks
     * matching with the sender.
     */
    public static final int PUSH_TYPE_NEW_ARRIVALS = 1;
    public static final int PUSH_TYPE_NEWS = 2;
    public static final int PUSH_TYPE_ORDER = 3;}
