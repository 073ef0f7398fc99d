package com.pelteren.supremefurniture.model;

/**
 * One entry of the notifications list; field names are the JSON keys.
 */
public class NotificationItem {

    /**
     * There are no setters; Gson fills both fields and leaves null any key that is absent.
     */
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
