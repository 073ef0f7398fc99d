/*
 * Gson model of the banner response. @SerializedName ties each field to a fixed JSON key, so the
 * Java names can change freely. @Expose marks all three fields for a Gson built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.pelteren.supremefurniture.model.HomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper for the home-page banners. A code other than 200 means no banners.
 */
public class BannerResponse {

    /**
     * This is an Integer, so it is null when the key is missing, and unboxing null throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("bannerData")
    @Expose
    private ArrayList<BannerData> bannerData;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BannerData> getBannerData() {
        return bannerData;
    }
}
