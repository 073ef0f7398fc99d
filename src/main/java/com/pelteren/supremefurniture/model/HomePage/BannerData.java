/*
 * One banner entry. Gson reads the banner_image JSON key into the field, and @Expose marks it for
 * Gson setups that only handle exposed fields.
 */
package com.pelteren.supremefurniture.model.HomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerData {

    @SerializedName("banner_image")
    @Expose
    private String banner_image;

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }
}
