/*
 * Response shape for notifications: an error flag and the list of items. The flag is a boxed
 * Boolean, so it reads null when never set, not false.
 */
package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

public class NotificationsResponse {

  private Boolean error;
  private ArrayList<NotificationItem> notificationItem;

  public Boolean getError() {
    return error;
  }

  public void setError(Boolean error) {
    this.error = error;
  }

  public ArrayList<NotificationItem> getNotificationItem() {
    return notificationItem;
  }

  public void setNotificationItem(ArrayList<NotificationItem> notificationItem) {
    this.notificationItem = notificationItem;
  }

}
