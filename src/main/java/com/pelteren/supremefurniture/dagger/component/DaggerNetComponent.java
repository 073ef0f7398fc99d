/*
 * Builds the object graph for the app from an AppModule and a NetModule: it makes providers for
 * Application, ComplexPreferences, Gson, an OkHttp Cache, OkHttpClient and Retrofit, then hands
 * those providers to one MembersInjector per screen class. Construction goes only through Builder,
 * which requires both modules before build runs initialize once. Each provider is wrapped in
 * DoubleCheck, so its module method runs at most once per component and every later get returns
 * the same instance, shared by all screens injected through this component. Each inject method
 * passes its target to the matching MembersInjector, which sets the target's fields from the
 * providers.
 */
package com.pelteren.supremefurniture.dagger.component;

import android.app.Application;

import com.pelteren.supremefurniture.Activity.MainActivity;
import com.pelteren.supremefurniture.Activity.MainActivity_MembersInjector;
import com.pelteren.supremefurniture.Activity.NotificationActivity;
import com.pelteren.supremefurniture.Activity.NotificationActivity_MembersInjector;
import com.pelteren.supremefurniture.Activity.ProductDetail;
import com.pelteren.supremefurniture.Activity.ProductDetail_MembersInjector;
import com.pelteren.supremefurniture.Activity.ProductListing;
import com.pelteren.supremefurniture.Activity.ProductListing_MembersInjector;
import com.pelteren.supremefurniture.Activity.SearchActivity;
import com.pelteren.supremefurniture.Activity.SearchActivity_MembersInjector;
import com.pelteren.supremefurniture.Activity.SendEnquiryActivity;
import com.pelteren.supremefurniture.Activity.SendEnquiryActivity_MembersInjector;
import com.pelteren.supremefurniture.dagger.module.AppModule;
import com.pelteren.supremefurniture.dagger.module.AppModule_ProvidesApplicationFactory;
import com.pelteren.supremefurniture.dagger.module.NetModule;
import com.pelteren.supremefurniture.dagger.module.NetModule_ProvideComplexPreferencesFactory;
import com.pelteren.supremefurniture.dagger.module.NetModule_ProvideGsonFactory;
import com.pelteren.supremefurniture.dagger.module.NetModule_ProvideOkHttpCacheFactory;
import com.pelteren.supremefurniture.dagger.module.NetModule_ProvideOkHttpClientFactory;
import com.pelteren.supremefurniture.dagger.module.NetModule_ProvideRetrofitFactory;
import com.pelteren.supremefurniture.fragment.ApplicationFragment;
import com.pelteren.supremefurniture.fragment.ApplicationFragment_MembersInjector;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment;
import com.pelteren.supremefurniture.fragment.DistributorLocatorFragment_MembersInjector;
import com.pelteren.supremefurniture.fragment.GalleryFragment;
import com.pelteren.supremefurniture.fragment.GalleryFragment_MembersInjector;
import com.pelteren.supremefurniture.fragment.MainFragment;
import com.pelteren.supremefurniture.fragment.MainFragment_MembersInjector;
import com.pelteren.supremefurniture.fragment.NewArrivals;
import com.pelteren.supremefurniture.fragment.NewArrivals_MembersInjector;
import com.pelteren.supremefurniture.fragment.RefreshDataFragment;
import com.pelteren.supremefurniture.fragment.RefreshDataFragment_MembersInjector;
import com.pelteren.supremefurniture.fragment.SendEnquiry;
import com.pelteren.supremefurniture.fragment.SendEnquiry_MembersInjector;
import com.pelteren.supremefurniture.utility.ComplexPreferences;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
  /**
   * Set once in initialize, which the constructor calls, and never reassigned afterwards.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<ComplexPreferences> provideComplexPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * One injector per screen type, each reading from the shared providers above rather than
   * creating its own instances.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<ProductDetail> productDetailMembersInjector;

  private MembersInjector<ProductListing> productListingMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<SendEnquiryActivity> sendEnquiryActivityMembersInjector;

  private MembersInjector<ApplicationFragment> applicationFragmentMembersInjector;

  private MembersInjector<DistributorLocatorFragment> distributorLocatorFragmentMembersInjector;

  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  private MembersInjector<NewArrivals> newArrivalsMembersInjector;

  private MembersInjector<SendEnquiry> sendEnquiryMembersInjector;

  private MembersInjector<RefreshDataFragment> refreshDataFragmentMembersInjector;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build, after both modules have been checked.
   */
  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, because each factory receives the providers it
   * needs: Application must exist before preferences and cache, and cache and Gson before client
   * and Retrofit. No module method runs here; each runs lazily on the first get.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoises with locking, so concurrent first calls still yield a single
    // Application.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));

    this.provideComplexPreferencesProvider =
        DoubleCheck.provider(
            NetModule_ProvideComplexPreferencesFactory.create(
                builder.netModule, providesApplicationProvider));

    // Gson depends on nothing but the module.
    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCacheFactory.create(builder.netModule, providesApplicationProvider));

    // The client receives the cache provider, not a cache, so creating the cache waits until the
    // client is first requested.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, provideOkHttpCacheProvider));

    // The first Retrofit get triggers creation of Gson, the client, the cache and the Application
    // in turn, each only once.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideGsonProvider, provideOkHttpClientProvider));

    // MainActivity receives both preferences and Retrofit; the argument order follows this
    // injector's create signature, which is the reverse of MainFragment's below.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideComplexPreferencesProvider, provideRetrofitProvider);

    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            provideRetrofitProvider, provideComplexPreferencesProvider);

    // ProductDetail gets the same Gson instance that Retrofit was built with.
    this.productDetailMembersInjector =
        ProductDetail_MembersInjector.create(provideRetrofitProvider, provideGsonProvider);

    // This and the remaining screens need only Retrofit.
    this.productListingMembersInjector =
        ProductListing_MembersInjector.create(provideRetrofitProvider);

    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(provideRetrofitProvider);

    this.sendEnquiryActivityMembersInjector =
        SendEnquiryActivity_MembersInjector.create(provideRetrofitProvider);

    this.applicationFragmentMembersInjector =
        ApplicationFragment_MembersInjector.create(provideRetrofitProvider);

    this.distributorLocatorFragmentMembersInjector =
        DistributorLocatorFragment_MembersInjector.create(provideRetrofitProvider);

    this.galleryFragmentMembersInjector =
        GalleryFragment_MembersInjector.create(provideRetrofitProvider);

    this.newArrivalsMembersInjector = NewArrivals_MembersInjector.create(provideRetrofitProvider);

    this.sendEnquiryMembersInjector = SendEnquiry_MembersInjector.create(provideRetrofitProvider);

    this.refreshDataFragmentMembersInjector =
        RefreshDataFragment_MembersInjector.create(provideRetrofitProvider);

    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(provideRetrofitProvider);
  }

  /**
   * injectMembers fills the target's injected fields, so it must run before the screen reads them.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(ProductDetail productDetail) {
    productDetailMembersInjector.injectMembers(productDetail);
  }

  @Override
  public void inject(ProductListing productListing) {
    productListingMembersInjector.injectMembers(productListing);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(SendEnquiryActivity sendEnquiryActivity) {
    sendEnquiryActivityMembersInjector.injectMembers(sendEnquiryActivity);
  }

  @Override
  public void inject(ApplicationFragment applicationFragment) {
    applicationFragmentMembersInjector.injectMembers(applicationFragment);
  }

  @Override
  public void inject(DistributorLocatorFragment distributorLocatorFragment) {
    distributorLocatorFragmentMembersInjector.injectMembers(distributorLocatorFragment);
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    galleryFragmentMembersInjector.injectMembers(galleryFragment);
  }

  @Override
  public void inject(NewArrivals newArrivals) {
    newArrivalsMembersInjector.injectMembers(newArrivals);
  }

  @Override
  public void inject(SendEnquiry sendEnquiry) {
    sendEnquiryMembersInjector.injectMembers(sendEnquiry);
  }

  @Override
  public void inject(RefreshDataFragment refreshDataFragment) {
    refreshDataFragmentMembersInjector.injectMembers(refreshDataFragment);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  /**
   * Returns the memoised Application, the same instance the other providers were built from.
   */
  @Override
  public Application getApplication() {
    return providesApplicationProvider.get();
  }

  /**
   * Collects the two modules; the setters can be called in any order, and calling one again
   * replaces the earlier module.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * Both checks run before construction, so a missing module fails here with an
     * IllegalStateException naming its class instead of failing later inside a provider.
     */
    public NetComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects a null module at once, so the null checks in build only catch a
      // setter that was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
