package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

/**
 * Response wrapper for the category and application requests. The category endpoints fill
 * category, the application endpoints fill applicationCategory; the other list stays null.
 */
public class Category {

    /**
     * A Boolean object, as in NotificationsResponse; callers unbox it, so the server always sends it.
     */
    private Boolean error;
    /**
     * Only one of the two lists is filled per response. Pick the list that matches the endpoint
     * called, and expect null from the other.
     */
    private ArrayList<Categories> category;
    private ArrayList<Categories> applicationCategory;

    public Boolean getError() {
        return error;
    }

    public ArrayList<Categories> getCategory() {
        return category;
    }

    public ArrayList<Categories> getApplicationCategory() {
        return applicationCategory;
    }
}
