/*
 * Declares the Dagger component that joins AppModule and NetModule: each inject overload names one
 * activity or fragment type whose fields it fills, and getApplication exposes the Application
 * bound by AppModule. The Singleton scope lets scoped bindings keep one instance for the
 * component's life, which DaggerNetComponent does by wrapping each provider in DoubleCheck.
 */
package com.pelteren.supremefurniture.dagger.component;

import android.app.Application;

import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.NotificationActivity;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Activity.ProductListing;
import com.pelteren.supremefurniture.Activity.SearchActivity;
import com.pelteren.supremefurniture.Activity.SendEnquiryActivity;
import com.pelteren.supremefurniture.dagger.module.AppModule;
import com.pelteren.supremefurniture.dagger.module.NetModule;
import com.pelteren.supremefurniture.fragment.ApplicationFragment;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment;
import com.pelteren.supremefurniture.fragment.GalleryFragment;
import com.pelteren.supremefurniture.fragment.MainFragment;
import com.pelteren.supremefurniture.fragment.NewArrivals;
import com.pelteren.supremefurniture.fragment.RefreshDataFragment;
import com.pelteren.supremefurniture.fragment.SendEnquiry;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
 // The overload is picked by the argument's compile-time type, so a subclass reference with no
 // overload of its own resolves to a parent type's overload and gets only that type's fields.
 void inject(MainActivity mainActivity);
 void inject(MainFragment mainFragment);
 void inject(ProductDetail productDetail);
 void inject(ProductListing productListing);
 void inject(SearchActivity searchActivity);
 void inject(SendEnquiryActivity sendEnquiryActivity);
 void inject(ApplicationFragment applicationFragment);
 void inject(DistributorLocatorFragment distributorLocatorFragment);
 void inject(GalleryFragment galleryFragment);
 void inject(NewArrivals newArrivals);
 void inject(SendEnquiry sendEnquiry);
 void inject(RefreshDataFragment refreshDataFragment);
 void inject(NotificationActivity notificationActivity);
 // Gives callers the component's Application without needing an object to inject.
 Application getApplication();

}
