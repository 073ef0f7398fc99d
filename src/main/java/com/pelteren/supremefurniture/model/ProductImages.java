/*
 * Holds the image names for one product, keyed by productId. There are two extra images, a concept
 * image and five views (tilt front, side, tilt back, back and stack), plus status and timestamp
 * fields. Every value, dates and flags included, is kept as a String. Each setter stores its
 * argument as given with no checks, so null and empty values pass through unchanged.
 */
package com.pelteren.supremefurniture.model;

public class ProductImages {

    /**
     * Links these images to a product; nothing here requires it to be set or unique.
     */
    private String productId;
    private String extraImage1;
    private String extraImage2;
    private String conceptImage;
    private String tiltFrontImage;
    private String sideImage;
    private String tiltBackImage;
    private String backImage;
    private String stackImage;
    /**
     * Status and is_updated are raw strings, so any checks against them compare text, not booleans
     * or numbers.
     */
    private String status;
    /**
     * The date fields stay unparsed text; sorting them as strings matches time order only if the
     * source uses one fixed, zero-padded format.
     */
    private String updated_date;
    private String date_added;
    private String is_updated;
    private String last_modified;

    public String getExtraImage1() {
        return extraImage1;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExtraImage1(String extraImage1) {
        this.extraImage1 = extraImage1;
    }

    public String getExtraImage2() {
        return extraImage2;
    }

    public void setExtraImage2(String extraImage2) {
        this.extraImage2 = extraImage2;
    }

    public String getConceptImage() {
        return conceptImage;
    }

    public void setConceptImage(String conceptImage) {
        this.conceptImage = conceptImage;
    }

    public String getTiltFrontImage() {
        return tiltFrontImage;
    }

    public void setTiltFrontImage(String tiltFrontImage) {
        this.tiltFrontImage = tiltFrontImage;
    }

    public String getSideImage() {
        return sideImage;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public String getTiltBackImage() {
        return tiltBackImage;
    }

    public void setTiltBackImage(String tiltBackImage) {
        this.tiltBackImage = tiltBackImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getStackImage() {
        return stackImage;
    }

    public void setStackImage(String stackImage) {
        this.stackImage = stackImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * These accessors keep the underscored names, so bean tools that derive property names from
     * getters see updated_date, date_added, is_updated and last_modified.
     */
    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(String is_updated) {
        this.is_updated = is_updated;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }
}
