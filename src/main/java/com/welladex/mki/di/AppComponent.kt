/*
 * Declares the app-wide Dagger graph built from AppModule, and it is how screens reach that graph.
 * Each VM method returns a ViewModelProvider factory for one screen's view model. The last two
 * methods expose the shared repository and the application Context directly. Callers get the
 * component through the injector extensions and pass the returned factory to a ViewModelProvider,
 * which then asks the factory for the model. Bindings marked @Singleton in AppModule are created
 * once per component and shared by every factory and view model it builds.
 */
package com.welladex.mki.di

import android.content.Context
import com.welladex.mki.presentation.admin_billing.AdminBillingViewModel
import com.welladex.mki.presentation.admin_permintaan.AdminPermintaanViewModel
import com.welladex.mki.presentation.auth.AuthViewModel
import com.welladex.mki.presentation.dashboard.DashboardViewModel
import com.welladex.mki.presentation.inventory.InventoryViewModel
import com.welladex.mki.presentation.laporan.LaporanViewModel
import com.welladex.mki.presentation.maintainer.MaintainerViewModel
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.perusahaan.PerusahaanViewModel
import com.welladex.mki.presentation.profile.PegawaiViewModel
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangViewModel
import com.welladex.mki.presentation.reusable.search_paket.CariPaketViewModel
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganViewModel
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahViewModel
import com.welladex.mki.presentation.spk.SpkViewModel
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.target.TargetViewModel
import com.welladex.mki.reusable.ReusableRepository
import com.welladex.mki.reusable.ReusableViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * AppViewModelFactory carries no scope, so every call to one of these methods builds a new
     * factory around the Provider Dagger wires in.
     */
    fun cariPaketVM(): AppViewModelFactory<CariPaketViewModel>

    fun authVM(): AppViewModelFactory<AuthViewModel>

    fun targetVM(): AppViewModelFactory<TargetViewModel>

    fun pegawaiVM(): AppViewModelFactory<PegawaiViewModel>

    fun spkVM(): AppViewModelFactory<SpkViewModel>

    fun dashboardVM(): AppViewModelFactory<DashboardViewModel>

    fun maintainerVM(): AppViewModelFactory<MaintainerViewModel>

    fun perusahaanVM(): AppViewModelFactory<PerusahaanViewModel>

    fun inventoryVM(): AppViewModelFactory<InventoryViewModel>

    fun pantauPermintaanVM(): AppViewModelFactory<PantauPermintaanViewModel>

    fun permintaanVM(): AppViewModelFactory<PermintaanViewModel>

    fun adminPermintaanVM(): AppViewModelFactory<AdminPermintaanViewModel>

    fun masterWilayahVM(): AppViewModelFactory<MasterWilayahViewModel>

    fun rangkingCabangVM(): AppViewModelFactory<RangkingCabangViewModel>

    fun tagihanVM(): AppViewModelFactory<TagihanViewModel>

    fun laporanVM(): AppViewModelFactory<LaporanViewModel>

    fun searchPelangganVM(): AppViewModelFactory<SearchPelangganViewModel>

    fun adminBillingVM(): AppViewModelFactory<AdminBillingViewModel>

    fun reusableVM(): AppViewModelFactory<ReusableViewModel>
    fun reusableRepository(): ReusableRepository
    fun applicationContext(): Context
}
