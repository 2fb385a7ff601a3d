/*
 * Wires the app's object graph through chained providers. Builder takes the AppModule, and
 * AppComponentImpl then creates one provider per binding in dependency order. The public methods
 * hand out ViewModel factories, the Context, or a repository built from those providers. Only the
 * Context, OkHttpClient and BaseApi providers are wrapped in DoubleCheck, so those three are
 * created once per component and shared. The session, preference, interceptor, repository and
 * ViewModel providers are not cached here. Every repository wired below receives the shared
 * BaseApi, and all but AuthRepository also take a UserSession and a PreferenceProvider built over
 * the one cached Context.
 */
package com.welladex.mki.di;

import android.content.Context;

import com.welladex.mki.api.BaseApi;
import com.welladex.mki.api.BaseInterceptor;
import com.welladex.mki.api.BaseInterceptor_Factory;
import com.welladex.mki.data.provider.PreferenceProvider;
import com.welladex.mki.data.provider.PreferenceProvider_Factory;
import com.welladex.mki.presentation.admin_billing.AdminBillingRepository;
import com.welladex.mki.presentation.admin_billing.AdminBillingRepository_Factory;
import com.welladex.mki.presentation.admin_billing.AdminBillingViewModel;
import com.welladex.mki.presentation.admin_billing.AdminBillingViewModel_Factory;
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanRepository;
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanRepository_Factory;
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel;
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel_Factory;
import com.welladex.mki.presentation.auth.AuthRepository;
import com.welladex.mki.presentation.auth.AuthRepository_Factory;
import com.welladex.mki.presentation.auth.AuthViewModel;
import com.welladex.mki.presentation.auth.AuthViewModel_Factory;
import com.welladex.mki.presentation.auth.UserSession;
import com.welladex.mki.presentation.auth.UserSession_Factory;
import com.welladex.mki.presentation.dashboard.DashboardViewModel;
import com.welladex.mki.presentation.dashboard.DashboardViewModel_Factory;
import com.welladex.mki.presentation.inventory.InventoryRepository;
import com.welladex.mki.presentation.inventory.InventoryRepository_Factory;
import com.welladex.mki.presentation.inventory.InventoryViewModel;
import com.welladex.mki.presentation.inventory.InventoryViewModel_Factory;
import com.welladex.mki.presentation.laporan.LaporanRepository;
import com.welladex.mki.presentation.laporan.LaporanRepository_Factory;
import com.welladex.mki.presentation.laporan.LaporanViewModel;
import com.welladex.mki.presentation.laporan.LaporanViewModel_Factory;
import com.welladex.mki.presentation.maintainer.MaintainerRepository;
import com.welladex.mki.presentation.maintainer.MaintainerRepository_Factory;
import com.welladex.mki.presentation.maintainer.MaintainerViewModel;
import com.welladex.mki.presentation.maintainer.MaintainerViewModel_Factory;
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanRepository;
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanRepository_Factory;
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel;
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel_Factory;
import com.welladex.mki.presentation.permintaan.PermintaanRepository;
import com.welladex.mki.presentation.permintaan.PermintaanRepository_Factory;
import com.welladex.mki.presentation.permintaan.PermintaanViewModel;
import com.welladex.mki.presentation.permintaan.PermintaanViewModel_Factory;
import com.welladex.mki.presentation.perusahaan.PerusahaanRepository;
import com.welladex.mki.presentation.perusahaan.PerusahaanRepository_Factory;
import com.welladex.mki.presentation.perusahaan.PerusahaanViewModel;
import com.welladex.mki.presentation.perusahaan.PerusahaanViewModel_Factory;
import com.welladex.mki.presentation.profile.PegawaiRepository;
import com.welladex.mki.presentation.profile.PegawaiRepository_Factory;
import com.welladex.mki.presentation.profile.PegawaiViewModel;
import com.welladex.mki.presentation.profile.PegawaiViewModel_Factory;
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangRepository;
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangRepository_Factory;
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangViewModel;
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangViewModel_Factory;
import com.welladex.mki.presentation.reusable.search_paket.CariPaketRepository;
import com.welladex.mki.presentation.reusable.search_paket.CariPaketRepository_Factory;
import com.welladex.mki.presentation.reusable.search_paket.CariPaketViewModel;
import com.welladex.mki.presentation.reusable.search_paket.CariPaketViewModel_Factory;
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganRepository;
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganRepository_Factory;
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel;
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel_Factory;
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahRepository;
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahRepository_Factory;
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahViewModel;
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahViewModel_Factory;
import com.welladex.mki.presentation.spk.SpkRepository;
import com.welladex.mki.presentation.spk.SpkRepository_Factory;
import com.welladex.mki.presentation.spk.SpkViewModel;
import com.welladex.mki.presentation.spk.SpkViewModel_Factory;
import com.welladex.mki.presentation.tagihan.TagihanRepository;
import com.welladex.mki.presentation.tagihan.TagihanRepository_Factory;
import com.welladex.mki.presentation.tagihan.TagihanViewModel;
import com.welladex.mki.presentation.tagihan.TagihanViewModel_Factory;
import com.welladex.mki.presentation.target.TargetRepository;
import com.welladex.mki.presentation.target.TargetRepository_Factory;
import com.welladex.mki.presentation.target.TargetViewModel;
import com.welladex.mki.presentation.target.TargetViewModel_Factory;
import com.welladex.mki.reusable.ReusableRepository;
import com.welladex.mki.reusable.ReusableRepository_Factory;
import com.welladex.mki.reusable.ReusableViewModel;
import com.welladex.mki.reusable.ReusableViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds no state, and its private constructor leaves builder as the only entry point.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new Builder. Components built from separate builders share none of their
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again replaces the earlier
     * module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if appModule was never set. Each build
     * creates a new AppComponentImpl with its own cached Context, OkHttpClient and BaseApi.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Keeps one provider field per binding. The constructor fills these fields once, and the
   * accessor methods only read them afterwards.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Wrapped in DoubleCheck in initialize, so the module's provideApplicationContext runs at most
     * once per component. Every dependent sees that same Context.
     */
    Provider<Context> provideApplicationContextProvider;

    /**
     * Not cached: each get builds a new UserSession around the shared Context.
     */
    Provider<UserSession> userSessionProvider;

    Provider<PreferenceProvider> preferenceProviderProvider;

    Provider<BaseInterceptor> baseInterceptorProvider;

    /**
     * Cached by DoubleCheck and created lazily on the first get. That first get is the moment a
     * BaseInterceptor is resolved for it.
     */
    Provider<OkHttpClient> provideOkhttpClientProvider;

    /**
     * Cached by DoubleCheck on top of the cached client. All repositories of one component
     * therefore go through a single BaseApi and a single OkHttpClient.
     */
    Provider<BaseApi> provideBaseApiProvider;

    Provider<AuthRepository> authRepositoryProvider;

    Provider<AuthViewModel> authViewModelProvider;

    Provider<DashboardViewModel> dashboardViewModelProvider;

    Provider<SpkRepository> spkRepositoryProvider;

    Provider<ReusableRepository> reusableRepositoryProvider;

    Provider<InventoryRepository> inventoryRepositoryProvider;

    Provider<SpkViewModel> spkViewModelProvider;

    Provider<MasterWilayahRepository> masterWilayahRepositoryProvider;

    Provider<MasterWilayahViewModel> masterWilayahViewModelProvider;

    Provider<PermintaanRepository> permintaanRepositoryProvider;

    Provider<PermintaanViewModel> permintaanViewModelProvider;

    Provider<CariPaketRepository> cariPaketRepositoryProvider;

    Provider<CariPaketViewModel> cariPaketViewModelProvider;

    Provider<SearchPelangganRepository> searchPelangganRepositoryProvider;

    Provider<SearchPelangganViewModel> searchPelangganViewModelProvider;

    Provider<InventoryViewModel> inventoryViewModelProvider;

    Provider<TagihanRepository> tagihanRepositoryProvider;

    Provider<TagihanViewModel> tagihanViewModelProvider;

    Provider<PegawaiRepository> pegawaiRepositoryProvider;

    Provider<PegawaiViewModel> pegawaiViewModelProvider;

    Provider<ReusableViewModel> reusableViewModelProvider;

    Provider<TargetRepository> targetRepositoryProvider;

    Provider<TargetViewModel> targetViewModelProvider;

    Provider<PantauPermintaanRepository> pantauPermintaanRepositoryProvider;

    Provider<PantauPermintaanViewModel> pantauPermintaanViewModelProvider;

    Provider<MaintainerRepository> maintainerRepositoryProvider;

    Provider<MaintainerViewModel> maintainerViewModelProvider;

    Provider<AdminPermintaanRepository> adminPermintaanRepositoryProvider;

    Provider<AdminPermintaanViewModel> adminPermintaanViewModelProvider;

    Provider<LaporanRepository> laporanRepositoryProvider;

    Provider<LaporanViewModel> laporanViewModelProvider;

    Provider<RangkingCabangRepository> rangkingCabangRepositoryProvider;

    Provider<RangkingCabangViewModel> rangkingCabangViewModelProvider;

    Provider<PerusahaanRepository> perusahaanRepositoryProvider;

    Provider<PerusahaanViewModel> perusahaanViewModelProvider;

    Provider<AdminBillingRepository> adminBillingRepositoryProvider;

    Provider<AdminBillingViewModel> adminBillingViewModelProvider;

    /**
     * initialize must run before initialize2, because the second half reads fields the first half
     * sets. Examples are pegawaiRepositoryProvider, reusableRepositoryProvider and
     * tagihanRepositoryProvider.
     */
    AppComponentImpl(AppModule appModuleParam) {
      initialize(appModuleParam);
      initialize2(appModuleParam);
    }

    /**
     * Builds a UserSession directly from the cached Context instead of going through
     * userSessionProvider. Only reusableRepository calls it.
     */
    UserSession userSession() {
      return new UserSession(provideApplicationContextProvider.get());
    }

    /**
     * Like userSession, it returns a new PreferenceProvider on every call, over the single cached
     * Context.
     */
    PreferenceProvider preferenceProvider() {
      return new PreferenceProvider(provideApplicationContextProvider.get());
    }

    /**
     * Each create call receives the value a provider field holds at that moment. A field must
     * therefore be assigned before any line that passes it; moving a line above its dependency
     * would hand null to that factory. No app object is constructed here; instances appear only
     * when get is called later.
     */
    private void initialize(final AppModule appModuleParam) {
      // Context is the root of the graph. Assigning it first lets the session, preference and
      // interceptor providers below all share it.
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
      this.userSessionProvider = UserSession_Factory.create(provideApplicationContextProvider);
      this.preferenceProviderProvider = PreferenceProvider_Factory.create(provideApplicationContextProvider);
      // Takes the uncached preference provider and the cached Context. Because the interceptor
      // provider is uncached as well, it is resolved again whenever a new client is built.
      this.baseInterceptorProvider = BaseInterceptor_Factory.create(preferenceProviderProvider, provideApplicationContextProvider);
      // Example of the lazy chain: the first provideBaseApiProvider.get calls this client
      // provider, which calls baseInterceptorProvider.get, which in turn draws on the preference
      // provider and the cached Context. Later gets return the cached client without repeating any
      // of this.
      this.provideOkhttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkhttpClientFactory.create(appModuleParam, baseInterceptorProvider));
      this.provideBaseApiProvider = DoubleCheck.provider(AppModule_ProvideBaseApiFactory.create(appModuleParam, provideOkhttpClientProvider));
      // Unlike the other repositories, this one takes no UserSession, only the BaseApi and the
      // preference provider.
      this.authRepositoryProvider = AuthRepository_Factory.create(provideBaseApiProvider, preferenceProviderProvider);
      // AuthViewModel draws on three providers. Only the BaseApi beneath its repository is cached,
      // so its session and preference objects are not shared with other ViewModels through this
      // wiring.
      this.authViewModelProvider = AuthViewModel_Factory.create(authRepositoryProvider, userSessionProvider, preferenceProviderProvider);
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(userSessionProvider);
      this.spkRepositoryProvider = SpkRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.reusableRepositoryProvider = ReusableRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.inventoryRepositoryProvider = InventoryRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      // SpkViewModel depends on three repository providers. The reusable and inventory ones are
      // also passed to other ViewModels below, but since they are uncached, those ViewModels share
      // the wiring, not the instances.
      this.spkViewModelProvider = SpkViewModel_Factory.create(spkRepositoryProvider, reusableRepositoryProvider, inventoryRepositoryProvider);
      this.masterWilayahRepositoryProvider = MasterWilayahRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.masterWilayahViewModelProvider = MasterWilayahViewModel_Factory.create(masterWilayahRepositoryProvider);
      this.permintaanRepositoryProvider = PermintaanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      // Reuses reusableRepositoryProvider, so that field must stay assigned above both this line
      // and the Spk ViewModel line.
      this.permintaanViewModelProvider = PermintaanViewModel_Factory.create(permintaanRepositoryProvider, reusableRepositoryProvider);
      this.cariPaketRepositoryProvider = CariPaketRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.cariPaketViewModelProvider = CariPaketViewModel_Factory.create(cariPaketRepositoryProvider);
      this.searchPelangganRepositoryProvider = SearchPelangganRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.searchPelangganViewModelProvider = SearchPelangganViewModel_Factory.create(searchPelangganRepositoryProvider, userSessionProvider);
      // Uses the Spk repository provider alongside its own inventory one, and both must already be
      // set.
      this.inventoryViewModelProvider = InventoryViewModel_Factory.create(spkRepositoryProvider, inventoryRepositoryProvider);
      this.tagihanRepositoryProvider = TagihanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      // Depends on searchPelangganRepositoryProvider, which is why that repository provider is
      // created above this line.
      this.tagihanViewModelProvider = TagihanViewModel_Factory.create(tagihanRepositoryProvider, searchPelangganRepositoryProvider);
      // Final assignment of the first half. pegawaiViewModelProvider, which consumes it, is set at
      // the top of initialize2.
      this.pegawaiRepositoryProvider = PegawaiRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
    }

    /**
     * Continues the same dependency-ordered assignment and relies on fields already filled by
     * initialize.
     */
    private void initialize2(final AppModule appModuleParam) {
      this.pegawaiViewModelProvider = PegawaiViewModel_Factory.create(pegawaiRepositoryProvider, userSessionProvider);
      // Combines the reusable and tagihan repository providers, both assigned in initialize.
      this.reusableViewModelProvider = ReusableViewModel_Factory.create(reusableRepositoryProvider, tagihanRepositoryProvider);
      this.targetRepositoryProvider = TargetRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.targetViewModelProvider = TargetViewModel_Factory.create(targetRepositoryProvider, userSessionProvider);
      this.pantauPermintaanRepositoryProvider = PantauPermintaanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      // Needs reusableRepositoryProvider from initialize, plus its own repository provider and the
      // session provider.
      this.pantauPermintaanViewModelProvider = PantauPermintaanViewModel_Factory.create(pantauPermintaanRepositoryProvider, reusableRepositoryProvider, userSessionProvider);
      this.maintainerRepositoryProvider = MaintainerRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.maintainerViewModelProvider = MaintainerViewModel_Factory.create(maintainerRepositoryProvider);
      this.adminPermintaanRepositoryProvider = AdminPermintaanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.adminPermintaanViewModelProvider = AdminPermintaanViewModel_Factory.create(adminPermintaanRepositoryProvider);
      this.laporanRepositoryProvider = LaporanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.laporanViewModelProvider = LaporanViewModel_Factory.create(laporanRepositoryProvider);
      this.rangkingCabangRepositoryProvider = RangkingCabangRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.rangkingCabangViewModelProvider = RangkingCabangViewModel_Factory.create(rangkingCabangRepositoryProvider);
      this.perusahaanRepositoryProvider = PerusahaanRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      this.perusahaanViewModelProvider = PerusahaanViewModel_Factory.create(perusahaanRepositoryProvider);
      this.adminBillingRepositoryProvider = AdminBillingRepository_Factory.create(provideBaseApiProvider, userSessionProvider, preferenceProviderProvider);
      // After this line every provider field is non-null, which the accessor methods below depend
      // on.
      this.adminBillingViewModelProvider = AdminBillingViewModel_Factory.create(adminBillingRepositoryProvider);
    }

    /**
     * Returns the single cached Context, so repeated calls yield the same object.
     */
    @Override
    public Context applicationContext() {
      return provideApplicationContextProvider.get();
    }

    /**
     * Each accessor returns a new AppViewModelFactory wrapping the stored provider. The call hands
     * over the provider, not a ViewModel, so building the ViewModel is left to that factory.
     */
    @Override
    public AppViewModelFactory<AuthViewModel> authVM() {
      return new AppViewModelFactory<AuthViewModel>(authViewModelProvider);
    }

    /**
     * This ViewModel's provider needs only the session provider. Resolving it never touches the
     * OkHttpClient or BaseApi chain.
     */
    @Override
    public AppViewModelFactory<DashboardViewModel> dashboardVM() {
      return new AppViewModelFactory<DashboardViewModel>(dashboardViewModelProvider);
    }

    @Override
    public AppViewModelFactory<SpkViewModel> spkVM() {
      return new AppViewModelFactory<SpkViewModel>(spkViewModelProvider);
    }

    @Override
    public AppViewModelFactory<MasterWilayahViewModel> masterWilayahVM() {
      return new AppViewModelFactory<MasterWilayahViewModel>(masterWilayahViewModelProvider);
    }

    @Override
    public AppViewModelFactory<PermintaanViewModel> permintaanVM() {
      return new AppViewModelFactory<PermintaanViewModel>(permintaanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<CariPaketViewModel> cariPaketVM() {
      return new AppViewModelFactory<CariPaketViewModel>(cariPaketViewModelProvider);
    }

    @Override
    public AppViewModelFactory<SearchPelangganViewModel> searchPelangganVM() {
      return new AppViewModelFactory<SearchPelangganViewModel>(searchPelangganViewModelProvider);
    }

    @Override
    public AppViewModelFactory<InventoryViewModel> inventoryVM() {
      return new AppViewModelFactory<InventoryViewModel>(inventoryViewModelProvider);
    }

    @Override
    public AppViewModelFactory<TagihanViewModel> tagihanVM() {
      return new AppViewModelFactory<TagihanViewModel>(tagihanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<PegawaiViewModel> pegawaiVM() {
      return new AppViewModelFactory<PegawaiViewModel>(pegawaiViewModelProvider);
    }

    @Override
    public AppViewModelFactory<ReusableViewModel> reusableVM() {
      // The provider behind this factory combines the reusable and tagihan repository providers
      // set in initialize2.
      return new AppViewModelFactory<ReusableViewModel>(reusableViewModelProvider);
    }

    @Override
    public AppViewModelFactory<TargetViewModel> targetVM() {
      return new AppViewModelFactory<TargetViewModel>(targetViewModelProvider);
    }

    @Override
    public AppViewModelFactory<PantauPermintaanViewModel> pantauPermintaanVM() {
      return new AppViewModelFactory<PantauPermintaanViewModel>(pantauPermintaanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<MaintainerViewModel> maintainerVM() {
      return new AppViewModelFactory<MaintainerViewModel>(maintainerViewModelProvider);
    }

    @Override
    public AppViewModelFactory<AdminPermintaanViewModel> adminPermintaanVM() {
      return new AppViewModelFactory<AdminPermintaanViewModel>(adminPermintaanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<LaporanViewModel> laporanVM() {
      return new AppViewModelFactory<LaporanViewModel>(laporanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<RangkingCabangViewModel> rangkingCabangVM() {
      return new AppViewModelFactory<RangkingCabangViewModel>(rangkingCabangViewModelProvider);
    }

    @Override
    public AppViewModelFactory<PerusahaanViewModel> perusahaanVM() {
      return new AppViewModelFactory<PerusahaanViewModel>(perusahaanViewModelProvider);
    }

    @Override
    public AppViewModelFactory<AdminBillingViewModel> adminBillingVM() {
      // Like the other accessors, this creates a new factory object on each call but reuses the
      // provider field assigned in initialize2.
      return new AppViewModelFactory<AdminBillingViewModel>(adminBillingViewModelProvider);
    }

    /**
     * Builds a ReusableRepository directly rather than through reusableRepositoryProvider. It uses
     * the cached BaseApi, a new UserSession and a new PreferenceProvider, so each call returns a
     * separate repository.
     */
    @Override
    public ReusableRepository reusableRepository() {
      return new ReusableRepository(provideBaseApiProvider.get(), userSession(), preferenceProvider());
    }
  }
}
