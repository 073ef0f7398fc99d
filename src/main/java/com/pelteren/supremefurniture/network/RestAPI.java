/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Most methods return Call, which the caller must run with execute or enqueue. The
 * six bulk endpoints that take lastModifiedDate return RxJava 1 Observables, which need an RxJava
 * call adapter on the Retrofit instance. GET methods send their arguments as query parameters.
 * @FormUrlEncoded POST methods send theirs as form fields in the request body.
 */
package com.pelteren.supremefurniture.network;

import com.pelteren.supremefurniture.model.Category;
import com.pelteren.supremefurniture.model.Distributor;
import com.pelteren.supremefurniture.model.HomePage.BannerResponse;
import com.pelteren.supremefurniture.model.NotificationsResponse;
import com.pelteren.supremefurniture.model.Product;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RestAPI {


    /**
     * Interface constants are implicitly public static final. The paths below have no leading
     * slash, so they append to a base URL only when it ends in a slash, as this one does.
     */
    String API_ENDPOINT = "https://catalog-host.example/api/v1/";

    @GET("getBanner")
    Call<BannerResponse> bannerImages();

    @GET("getGalleryImages")
    Call<Product> getGalleryImages();

    @GET("getNewArrivals2019")
    Call<Product> getNewArrivals();

    @GET("getDistributors")
    Call<Product> getDistributors(@Query("city") String city);

    @GET("getSearchProducts")
    Call<Product> getSearchProducts(@Query("query") String query);

    /**
     * Sends one form field, token; the reply is parsed as a Distributor.
     */
    @FormUrlEncoded
    @POST("userToken")
    Call<Distributor> sendUserToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("distToken")
    Call<Distributor> sendDistToken(@Field("distributorCode") String distCode,
                                    @Field("token") String token);

    /**
     * All three filters go out as strings, so a numeric limit must be turned into text by the
     * caller first.
     */
    @GET("getProducts")
    Call<Product> getProducts(@Query("category") String category,
                              @Query("isApplication") String isApplications,
                              @Query("limit") String limit);

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null calls the
     * endpoint with no lastModifiedDate.
     */
    @GET("getApplicationCategory2018")
    Observable<Category> getAllApplication(@Query("lastModifiedDate") String lastModifiedDate);

    @GET("getProductCategory2018")
    Observable<Category> getAllCategories(@Query("lastModifiedDate") String lastModifiedDate);

    @GET("getAllProductImages2018")
    Observable<Product> getAllProductImages(@Query("lastModifiedDate") String lastModifiedDate);

    @GET("getAllProducts2018")
    Observable<Product> getAllProducts(@Query("lastModifiedDate") String lastModifiedDate);

    @GET("getProductApplicationMap2018")
    Observable<Product> getProductApplicationMap(@Query("lastModifiedDate") String lastModifiedDate);

    @GET("getAllDistributors2019")
    Observable<Product> getAllDistributors(@Query("lastModifiedDate") String lastModifiedDate);

    /**
     * Unlike the others, the count goes out as a long, which Retrofit writes as its decimal text.
     */
    @GET("checkProductCount")
    Call<Product> checkProductCount(@Query("productCount") long productCount);

//    Category API
    @GET("getProductCategory")
    Call<Category> getCategories();

    @GET("getApplicationCategory")
    Call<Category> getApplicationCategory();

    @GET("getProductImages")
    Call<Product> getProductImages(@Query("productId") String productId);

    @GET("getState")
    Call<Product> getState();

    @GET("getCity")
    Call<Product> getCity(@Query("state") String state);

    @FormUrlEncoded
    @POST("sendEnquiry")
    Call<Product> submitEnquiry(@Field("subject") String enquiry,
                                @Field("comments") String comments,
                                @Field("name") String name,
                                @Field("emailId") String emailId,
                                @Field("companyName") String companyName,
                                @Field("designation") String designation,
                                @Field("pincode") String pincode,
                                @Field("country") String country,
                                @Field("state") String state,
                                @Field("city") String city,
                                @Field("telNo") String telNo,
                                @Field("faxNo") String faxNo,
                                @Field("mobNo") String MobNo,
                                @Field("productId") String productId,
                                @Field("isNormalEnquiry") String isNormalEnquiry,
                                @Field("userPhoneType") String userPhoneType

    );

    @GET("getNotificationItems")
    Call<NotificationsResponse> getNotificationItems();

}
