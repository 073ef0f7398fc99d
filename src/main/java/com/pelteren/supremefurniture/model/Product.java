package com.pelteren.supremefurniture.model;

import java.util.ArrayList;

/**
 * Response wrapper shared by the product, image, product-application map, distributor, state,
 * city, gallery, enquiry and product-count requests; each fills only its own list.
 */
public class Product {

    /**
     * A Boolean object, as in NotificationsResponse; callers unbox it, so the server always sends it.
     * For checkProductCount, false means the server's product count differs (an update is there).
     */
    private Boolean error;
    /**
     * Only the list for the request made is filled. Every other list is null, not empty, so check
     * for null before iterating.
     */
    private ArrayList<Products> product;
    private ArrayList<ProductImages> productImages;
    /**
     * This holds Products rows rather than a map type; each row links a product to an
     * applicationId.
     */
    private ArrayList<Products> productApplicationMap;
    private ArrayList<Distributor> distributors;
    private ArrayList<String> state;
    private ArrayList<String> city;

    public Boolean getError() {
        return error;
    }

    public ArrayList<Products> getProduct() {
        return product;
    }

    public ArrayList<ProductImages> getProductImages() {
        return productImages;
    }

    public ArrayList<Products> getProductApplicationMap() {
        return productApplicationMap;
    }

    public ArrayList<Distributor> getDistributors() {
        return distributors;
    }

    public ArrayList<String> getState() {
        return state;
    }

    public ArrayList<String> getCity() {
        return city;
    }
}
