/*
 * Data holder for one catalogue item as Gson reads it. It holds the base product fields, the *1
 * and *2 copies of sizes and text, region and colour flags, and sync fields. Every value is a
 * String, sizes and flags included, so any comparison is textual unless the caller parses the
 * value. Most fields have setters; galleryImage, applicationId and the sync fields have getters
 * only and are filled just from JSON. With a default Gson, toJson leaves out null fields, so a key
 * that was missing or null is absent from the JSON ProductDetail reads back, rather than present
 * as null. No serialVersionUID is declared, so Java derives one from the class shape, and adding
 * or removing a field changes it.
 */
package com.pelteren.supremefurniture.model;

import java.io.Serializable;

/**
 * One product, one product-application map row or one gallery image. Field names are the JSON
 * keys, and ProductDetail reads them back by name from gson.toJson of this object, so they must
 * not be renamed. Serializable so it can travel as the "detail_object" extra.
 */
public class Products implements Serializable {

    /**
     * The id is a string, so "07" and "7" do not match. Use equals when comparing ids.
     */
    private String productId;
    /**
     * catId and catName sit beside maincatId and maincatName, so each product carries two category
     * levels, each with its own id and name.
     */
    private String catId;
    private String catName;
    private String name;
    private String colour;
    /**
     * Text fields keep the server's text as is. Nothing here trims them or turns null into an
     * empty string.
     */
    private String description;
    private String description1;
    private String productImage;
    private String tiltFrontImage;
    private String conceptImage;
    /**
     * galleryImage has no setter, so a gallery row built in code rather than parsed keeps it null.
     */
    private String galleryImage;
    /**
     * Sizes are text, not numbers. As strings "100" sorts before "90", so parse before any numeric
     * comparison. Integer.parseInt and Double.parseDouble throw on empty or non-numeric text and
     * on null.
     */
    private String height;
    private String height1;
    private String height2;
    /**
     * The widths follow the same String rule as the heights, and a missing key leaves null.
     */
    private String width;
    private String width1;
    private String width2;
    /**
     * The depths follow the same rule. Note that diameter and topSize are also separate strings,
     * not derived from these.
     */
    private String depth;
    private String depth1;
    private String depth2;
    /**
     * Region flags: "1" means sold there; the *1 flags are the second product of an isCombine
     * "1" listing.
     */
    private String northRegion;
    /**
     * For every region flag, only the exact text "1" means sold there. "1".equals(flag) is false
     * for null, "0" or any other value, and it cannot throw on null.
     */
    private String southRegion;
    private String eastRegion;
    private String westRegion;
    private String northRegion1;
    private String southRegion1;
    private String eastRegion1;
    private String westRegion1;
    /**
     * The colours arrive as one string, not a list. Any splitting into separate colours is the
     * caller's job.
     */
    private String availableColours;
    private String availableColours1;
    /**
     * "1": two products ("X with Y"), "2": three products, anything else: one.
     */
    private String isCombine;
    /**
     * A String flag, not a boolean, so it must be compared as text.
     */
    private String newArrivalStatus;
    private String diameter;
    /**
     * maincatId is independent of catId. Filtering by one says nothing about the other.
     */
    private String maincatId;
    private String maincatName;
    private String topSize;
    /**
     * There is no setter, so only JSON can fill it. A Products built by hand always has a null
     * applicationId.
     */
    private String applicationId;
    /**
     * The sync fields are read-only here, as in Categories and Distributor. They survive the
     * gson.toJson round trip only when they are non-null.
     */
    private String status;
    private String updated_date;
    private String date_added;
    private String is_updated;
    private String last_modified;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getTiltFrontImage() {
        return tiltFrontImage;
    }

    public void setTiltFrontImage(String tiltFrontImage) {
        this.tiltFrontImage = tiltFrontImage;
    }

    public String getConceptImage() {
        return conceptImage;
    }

    public void setConceptImage(String conceptImage) {
        this.conceptImage = conceptImage;
    }

    public String getGalleryImage() {
        return galleryImage;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight1() {
        return height1;
    }

    public void setHeight1(String height1) {
        this.height1 = height1;
    }

    public String getHeight2() {
        return height2;
    }

    public void setHeight2(String height2) {
        this.height2 = height2;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth1() {
        return width1;
    }

    public void setWidth1(String width1) {
        this.width1 = width1;
    }

    public String getWidth2() {
        return width2;
    }

    public void setWidth2(String width2) {
        this.width2 = width2;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getDepth1() {
        return depth1;
    }

    public void setDepth1(String depth1) {
        this.depth1 = depth1;
    }

    public String getDepth2() {
        return depth2;
    }

    public void setDepth2(String depth2) {
        this.depth2 = depth2;
    }

    public String getNorthRegion() {
        return northRegion;
    }

    public void setNorthRegion(String northRegion) {
        this.northRegion = northRegion;
    }

    public String getSouthRegion() {
        return southRegion;
    }

    public void setSouthRegion(String southRegion) {
        this.southRegion = southRegion;
    }

    public String getEastRegion() {
        return eastRegion;
    }

    public void setEastRegion(String eastRegion) {
        this.eastRegion = eastRegion;
    }

    public String getWestRegion() {
        return westRegion;
    }

    public void setWestRegion(String westRegion) {
        this.westRegion = westRegion;
    }

    public String getNorthRegion1() {
        return northRegion1;
    }

    public void setNorthRegion1(String northRegion1) {
        this.northRegion1 = northRegion1;
    }

    public String getSouthRegion1() {
        return southRegion1;
    }

    public void setSouthRegion1(String southRegion1) {
        this.southRegion1 = southRegion1;
    }

    public String getEastRegion1() {
        return eastRegion1;
    }

    public void setEastRegion1(String eastRegion1) {
        this.eastRegion1 = eastRegion1;
    }

    public String getWestRegion1() {
        return westRegion1;
    }

    public void setWestRegion1(String westRegion1) {
        this.westRegion1 = westRegion1;
    }

    public String getAvailableColours() {
        return availableColours;
    }

    public void setAvailableColours(String availableColours) {
        this.availableColours = availableColours;
    }

    public String getAvailableColours1() {
        return availableColours1;
    }

    public void setAvailableColours1(String availableColours1) {
        this.availableColours1 = availableColours1;
    }

    public String getIsCombine() {
        return isCombine;
    }

    /**
     * Accepts any string. By the isCombine rule above, anything other than "1" or "2", null
     * included, means a single product.
     */
    public void setIsCombine(String isCombine) {
        this.isCombine = isCombine;
    }

    public String getNewArrivalStatus() {
        return newArrivalStatus;
    }

    public void setNewArrivalStatus(String newArrivalStatus) {
        this.newArrivalStatus = newArrivalStatus;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }

    public String getMaincatId() {
        return maincatId;
    }

    public void setMaincatId(String maincatId) {
        this.maincatId = maincatId;
    }

    public String getMaincatName() {
        return maincatName;
    }

    public void setMaincatName(String maincatName) {
        this.maincatName = maincatName;
    }

    public String getTopSize() {
        return topSize;
    }

    public void setTopSize(String topSize) {
        this.topSize = topSize;
    }

    public String getApplicationId() {
        return applicationId;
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
