/*
 * Data holder that Gson fills from JSON. The cat* fields carry a product category and the
 * application* fields carry an application row, and the fields a row leaves out stay null. The
 * sync fields (status, the dates, is_updated, last_modified) have getters but no setters, so only
 * deserialization can set them.
 */
package com.pelteren.supremefurniture.model;

/**
 * One product category or one application row; both lists of Category use this type. Field
 * names are the JSON keys.
 */
public class Categories {

    /**
     * Ids stay strings exactly as sent. Compare them with equals, not as numbers: "07" and "7" are
     * different ids here.
     */
    private String catId;
    private String catName;
    private String catImage;
    /**
     * Null whenever the JSON row has no such key. Gson does not put an empty string in place of a
     * missing value.
     */
    private String applicationId;
    private String applicationName;
    private String applicationImage;
    /**
     * Status, dates and is_updated keep their underscore names, as in ProductImages; is_updated
     * "0" means insert, anything else update.
     */
    private String status;
    /**
     * These sync fields have no setter, so a Categories created with new keeps them null.
     */
    private String updated_date;
    private String date_added;
    private String is_updated;
    private String last_modified;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationImage() {
        return applicationImage;
    }

    public void setApplicationImage(String applicationImage) {
        this.applicationImage = applicationImage;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public String getLast_modified() {
        return last_modified;
    }
}
