/*
 * Bundles six response objects into one value: two Category results and four Product results,
 * whose types match the six Observable endpoints in RestAPI, so one instance can carry one result
 * from each. Every field is public and also has a getter and setter, so callers can read or
 * replace any part either way. The constructor stores the references it is given, with no checks.
 */
package com.pelteren.supremefurniture.model;

public class CombinedObservableData {

  /**
   * Applications, product images, the product-application map and the distributor list reuse the
   * Category and Product wrapper types rather than types of their own.
   */
  public Category categories;
  public Category applications;
  public Product products;
  public Product productImages;
  public Product productApplicationMap;
  public Product distributor;

  public CombinedObservableData(Category categories,
                                Category applications,
                                Product products,
                                Product productImages,
                                Product productApplicationMap,
                                Product distributor) {
    this.categories = categories;
    this.applications = applications;
    this.products = products;
    this.productImages = productImages;
    this.productApplicationMap = productApplicationMap;
    this.distributor = distributor;
  }

  public Product getDistributor() {
    return distributor;
  }

  public void setDistributor(Product distributor) {
    this.distributor = distributor;
  }

  public Category getCategories() {
    return categories;
  }

  public void setCategories(Category categories) {
    this.categories = categories;
  }

  public Category getApplications() {
    return applications;
  }

  public void setApplications(Category applications) {
    this.applications = applications;
  }

  public Product getProducts() {
    return products;
  }

  public void setProducts(Product products) {
    this.products = products;
  }

  public Product getProductImages() {
    return productImages;
  }

  public void setProductImages(Product productImages) {
    this.productImages = productImages;
  }

  public Product getProductApplicationMap() {
    return productApplicationMap;
  }

  public void setProductApplicationMap(Product productApplicationMap) {
    this.productApplicationMap = productApplicationMap;
  }
}
