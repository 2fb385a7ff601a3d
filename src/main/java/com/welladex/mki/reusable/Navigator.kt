/*
 * Builds and launches the app's screens. Each target screen's Intent comes from that screen's own
 * getCallingIntent, and Navigator only forwards the arguments. The methods come in two shapes.
 * Builders return the Intent for the caller to launch, usually through goto or gotoForResult.
 * Launchers build the Intent and start it in one call, returning nothing. Launching goes through
 * the three try/catch wrappers at the top, so a missing target activity is printed instead of
 * crashing the caller. The class has no fields, so any instance behaves the same and calls may
 * come in any order.
 */
package com.welladex.mki.reusable

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import com.welladex.mki.presentation.admin_billing.view.AdminBillingMainActivity
import com.welladex.mki.presentation.admin_billing.view.SetoranDetailActivity
import com.welladex.mki.presentation.admin_billing.view.SetoranListActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanEditActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanListActivity
import com.welladex.mki.presentation.admin_permintaan.view.AdminPermintaanMainActivity
import com.welladex.mki.presentation.auth.view.SigninActivity
import com.welladex.mki.presentation.closing.view.ClosingMainActivity
import com.welladex.mki.presentation.dashboard.view.MainDashboardActivity
import com.welladex.mki.presentation.inventory.view.BarangBawaanByTanggalActivity
import com.welladex.mki.presentation.inventory.view.InventoryActivity
import com.welladex.mki.presentation.inventory.view.InventoryBarangBawaanActivity
import com.welladex.mki.presentation.inventory.view.InventoryDibawaActivity
import com.welladex.mki.presentation.inventory.view.InventoryDrafMaterialKeluarActivity
import com.welladex.mki.presentation.inventory.view.InventoryPemakaianBarangActivity
import com.welladex.mki.presentation.inventory.view.InventoryPermintaanBarangActivity
import com.welladex.mki.presentation.inventory.view.RiwayatPemakaianBarangActivity
import com.welladex.mki.presentation.inventory.view.RiwayatPermintaanBarangActivity
import com.welladex.mki.presentation.laporan.view.LaporanActivity
import com.welladex.mki.presentation.maintainer.view.LIstTagihanPelangganActivity
import com.welladex.mki.presentation.maintainer.view.TagihanEditActivity
import com.welladex.mki.presentation.pantau_permintaan.view.ListPermintaanTeknisiActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PantauPermintaan2MainActivity
import com.welladex.mki.presentation.pantau_permintaan.view.PermintaanMasukPerTeknisiActivity
import com.welladex.mki.presentation.pelanggan.view.PelangganDetailActivity
import com.welladex.mki.presentation.permintaan.view.PermintaanMainActivity
import com.welladex.mki.presentation.permintaan.view.permintaan.PengaduanActivity
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanKoneksiActivity
import com.welladex.mki.presentation.permintaan.view.permintaan.PermintaanPemasanganActivity
import com.welladex.mki.presentation.permintaan.view.permintaan_riwayat.PermintaanHistoryListActivity
import com.welladex.mki.presentation.permintaan.view.riwayat_permintaan_pelanggan.view.RiwayatPermintaanPelangganActivity
import com.welladex.mki.presentation.perusahaan.view.EditPerusahaanActivity
import com.welladex.mki.presentation.profile.view.ProfileDetailActivity
import com.welladex.mki.presentation.profile.view.UbahPasswordActivity
import com.welladex.mki.presentation.ranking_cabang.RangkingCabangActivity
import com.welladex.mki.presentation.reusable.catatan.view.CatatanPickerActivity
import com.welladex.mki.presentation.reusable.list_pelanggan.view.ListPelangganActivity
import com.welladex.mki.presentation.reusable.odc.view.PickOdcActivity
import com.welladex.mki.presentation.reusable.odp.view.PickOdpActivity
import com.welladex.mki.presentation.reusable.pick_lokasi.view.NewPilihLokasiActivity
import com.welladex.mki.presentation.reusable.search_bluetooth.view.SearchPairedDeviceActivity
import com.welladex.mki.presentation.reusable.search_cluster.view.SearchClusterActivity
import com.welladex.mki.presentation.reusable.search_load_pegawai.view.SearchLoadPegawaiActivity
import com.welladex.mki.presentation.reusable.search_master_barang.view.SearchMasterBarangActivity
import com.welladex.mki.presentation.reusable.search_pegawai.view.CariPegawaiActivity
import com.welladex.mki.presentation.reusable.web_view.WebViewActivity
import com.welladex.mki.presentation.spk.view.JenisStbOnuActivity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.spk.view.SpkMainActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
import com.welladex.mki.presentation.tagihan.view.kasir.TagihanKasirMainActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.DetailPelunasanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.DetailTagihanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.ListPelunasanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.ListTagihanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.UnduhTagihanOfflineActivity
import com.welladex.mki.presentation.tagihan.view.peta_pelanggan.PetaPelangganActivity
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.presentation.target.view.AgregatIuranMainActivity
import com.welladex.mki.presentation.target.view.TargetDetailActivity
import com.welladex.mki.presentation.target.view.TargetMainActivity
import com.welladex.mki.presentation.validasi_voucher.view.ValidasiVoucherDetailActivity
import com.welladex.mki.presentation.validasi_voucher.view.ValidasiVoucherMainActivity

import javax.inject.Inject

/**
 * Injectable through javax.inject with an empty constructor. Since the class holds no state, every
 * injected copy is interchangeable and needs no scoping to stay consistent.
 */
class Navigator @Inject constructor() {

    /**
     * Starts the screen as a plain launch with no result expected. Only ActivityNotFoundException
     * is caught, and it is just printed, so the caller learns nothing of the failure and the
     * current screen stays in front. Any other exception from startActivity, such as a
     * SecurityException, still propagates to the caller.
     */
    fun goto(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()

        }
    }

    /**
     * Launches for a result: the chosen screen's reply comes back to this same activity's
     * onActivityResult tagged with requestCode, so the caller must handle that code there. Under
     * the Android contract a negative requestCode makes this behave like a plain launch, with no
     * result delivered. As in goto, only a missing activity is swallowed.
     */
    fun gotoForResult(activity: Activity, intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()

        }
    }

    /**
     * Same body as gotoForResult, so either can be used; the launchers in this class all go
     * through gotoForResult.
     */
    fun goForResult(activity: Activity, intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()

        }
    }

    //////////////////////// Global ///////////////////////////////

    fun mainDashboard(activity: Activity): Intent {
        // Builder only: nothing is started here. The caller decides how to launch and may add
        // flags or extras to the returned Intent before handing it to goto.
        return MainDashboardActivity.getCallingIntent(activity)
    }

    fun signin(activity: Activity): Intent {
        return SigninActivity.getCallingIntent(activity)
    }

    fun signup(activity: Activity): Intent {
        return Intent()
    }


    //////////////////////// Profile ///////////////////////////////

    fun profileEdit(activity: Activity): Intent {
        // profileEdit and profileDetail open the same ProfileDetailActivity. The boolean passed,
        // true here and false in profileDetail, is the only difference between the two entry
        // points.
        return ProfileDetailActivity.getCallingIntent(activity, true)

    }

    fun profileDetail(activity: Activity): Intent {
        return ProfileDetailActivity.getCallingIntent(activity, false)
    }

    fun ubahPassword(activity: Activity): Intent {
        return UbahPasswordActivity.getCallingIntent(activity)
    }

    //////////////////////// Permintaan ///////////////////////////////


    fun permintaanMain(activity: Activity): Intent {
        return PermintaanMainActivity.getCallingIntent(activity)
    }

    fun mutasi(activity: Activity): Intent {
        // The five connection-request builders below all target PermintaanKoneksiActivity and
        // differ only in this string literal. The literal is handed over unchanged, and because it
        // is a plain String a typo in any of them is not caught at compile time.
        return PermintaanKoneksiActivity.getCallingIntent(activity, "mutasi")
    }

    fun pemutusan(activity: Activity): Intent {
        return PermintaanKoneksiActivity.getCallingIntent(activity, "pemutusan")
    }

    fun reconnect(activity: Activity): Intent {
        return PermintaanKoneksiActivity.getCallingIntent(activity, "reconnect")
    }

    fun migrasi(activity: Activity): Intent {
        return PermintaanKoneksiActivity.getCallingIntent(activity, "migrasi")
    }

    fun ubahpaket(activity: Activity): Intent {
        return PermintaanKoneksiActivity.getCallingIntent(activity, "ubahpaket")
    }

    fun pemasangan(activity: Activity): Intent {
        return PermintaanPemasanganActivity.getCallingIntent(activity)
    }

    fun pengaduan(activity: Activity): Intent {
        return PengaduanActivity.getCallingIntent(activity)
    }

    //////////////////////// SPK ///////////////////////////////

    fun spkMain(activity: Activity): Intent {
        return SpkMainActivity.getCallingIntent(activity)
    }

    /**
     * from defaults to an empty string, so callers that omit it pass "" rather than null. spkId
     * and jenisSpkId are forwarded as they are, with no range check here.
     */
    fun spkDetail(activity: Activity, spkId: Int, jenisSpkId: Int, from: String = ""): Intent {
        return SpkDetailActivity.getCallingIntent(activity, spkId, jenisSpkId, from)
    }

    //////////////////////// Riwayat Permintaan ///////////////////////////////

    fun riwayatPermintaan(activity: Activity): Intent {
        return PermintaanHistoryListActivity.getCallingIntent(activity)
    }

    //////////////////////// Inventory ///////////////////////////////

    fun inventoryBarangBawaanByTanggal(activity: Activity, tipe: String = BarangBawaanByTanggalActivity.TIPE_BARANGBAWAAN): Intent {
        // The default tipe comes from a constant on BarangBawaanByTanggalActivity itself, so
        // changing the default means changing that constant. Passing another value reuses the same
        // screen with that tipe.
        return BarangBawaanByTanggalActivity.getCallingIntent(activity, tipe)
    }

    fun inventoryBarangBawaan(activity: Activity, from: String): Intent {
        return InventoryBarangBawaanActivity.getCallingIntent(activity, from)
    }

    fun inventoryKeluarMasukBarang(activity: Activity, tipe: String = InventoryPermintaanBarangActivity.TIPE_PERMINTAAN): Intent {
        // Same pattern as above, with InventoryPermintaanBarangActivity.TIPE_PERMINTAAN as the
        // default, so callers that omit tipe get that constant rather than an empty string.
        return InventoryPermintaanBarangActivity.getCallingIntent(activity, tipe)
    }

    fun inventoryPemakaianBarang(activity: Activity): Intent {
        return InventoryPemakaianBarangActivity.getCallingIntent(activity)
    }

    fun inventory(activity: Activity): Intent {
        return InventoryActivity.getCallingIntent(activity)
    }

    //////////////////////// Tagihan ///////////////////////////////

    fun tagihan(activity: Activity, from: String = "iuran"): Intent {
        // from defaults to the literal "iuran", and any other string is forwarded untouched to
        // TagihanKolektorMainActivity.
        return TagihanKolektorMainActivity.getCallingIntent(activity, from)
    }

    fun unduhTagihanOffline(activity: Activity): Intent {
        return UnduhTagihanOfflineActivity.getCallingIntent(activity)
    }

    fun tagihanKasir(activity: Activity): Intent {
        return TagihanKasirMainActivity.getCallingIntent(activity)
    }

    fun closing(activity: Activity, tipe: String): Intent {
        return ClosingMainActivity.getCallingIntent(activity, tipe)
    }

    /**
     * pelangganId is forwarded without validation, so zero or a negative id reaches
     * TagihanBulananDetailActivity as given.
     */
    fun tagihanBulananDetail(activity: Activity, from: String, pelangganId: Int): Intent {
        return TagihanBulananDetailActivity.getCallingIntent(activity, from, pelangganId)
    }

    fun tagihanPermintaanDetail(activity: Activity, jsonPermintaan: String): Intent {
        // The permintaan travels as a JSON string. Navigator neither parses nor validates it, so a
        // malformed string is not detected at this point.
        return TagihanPermintaanDetailActivity.getCallingIntent(activity, jsonPermintaan)
    }


    fun searchPairedDevice(activity: Activity): Intent {
        return SearchPairedDeviceActivity.getCallingIntent(activity)
    }

    fun pelangganSaya(activity: Activity): Intent {
        return PetaPelangganActivity.getCallingIntent(activity)
    }

    /**
     * With no optional arguments the call passes an empty kategoriBarangNama, showStokReadyOnly 0
     * and the title "Cari Barang". searchMasterBarangForResult repeats these same defaults, so the
     * two must be changed together for both entry points to open the search the same way.
     */
    fun searchMasterBarang(activity: Activity, kategoriBarangNama: String = "", showStokReadyOnly: Int = 0, titleValue: String = "Cari Barang"): Intent {
        return SearchMasterBarangActivity.getCallingIntent(activity, kategoriBarangNama, showStokReadyOnly, titleValue)
    }

    fun riwayatPermintaanPelanggan(activity: Activity, pelangganId: Int): Intent {
        return RiwayatPermintaanPelangganActivity.getCallingIntent(activity, pelangganId)
    }

    fun riwayatPermintaanBarang(activity: Activity): Intent {
        return RiwayatPermintaanBarangActivity.getCallingIntent(activity)
    }


    //////////////////////// Target ///////////////////////////////

    fun targetMain(activity: Activity): Intent {
        return TargetMainActivity.getCallingIntent(activity)
    }

    fun agregatIuran(activity: Activity): Intent {
        return AgregatIuranMainActivity.getCallingIntent(activity)
    }


    /**
     * jsonFilter defaults to "", so TargetDetailActivity can be opened with no filter JSON at all.
     * riwayatPelunasanTagihan and pilihLokasi use the same empty-string default for their JSON
     * argument.
     */
    fun targetDetail(activity: Activity, jsonFilter: String = ""): Intent {
        return TargetDetailActivity.getCallingIntent(activity, jsonFilter)
    }

    fun riwayatPemakaianBarang(activity: Activity): Intent {
        return RiwayatPemakaianBarangActivity.getCallingIntent(activity)
    }

    fun riwayatPelunasanTagihan(activity: Activity, jsonFilter: String = ""): Intent {
        return RiwayatPelunasanTagihanActivity.getCallingIntent(activity, jsonFilter)
    }


    fun pilihLokasi(activity: Activity, jsonLokasi: String = ""): Intent {
        return NewPilihLokasiActivity.getCallingIntent(activity, jsonLokasi)
    }

    fun permintaanMasuk(activity: Activity) {
        // From here on most methods launch at once through goto or gotoForResult and return Unit.
        // Their callers cannot add flags or extras to the Intent before it is started.
        goto(activity, PantauPermintaan2MainActivity.getCallingIntent(activity))
    }

    fun permintaanMasukPerTeknisi(activity: Activity) {
        goto(activity, PermintaanMasukPerTeknisiActivity.getCallingIntent(activity))
    }

    fun listPermintaanTeknisi(activity: Activity, jsonFilter: String) {
        goto(activity, ListPermintaanTeknisiActivity.getCallingIntent(activity, jsonFilter))
    }


    fun cariPegawai(activity: Activity, requestCode: Int) {
        // CariPegawaiActivity serves two entry points. With "cari" it is started for a result
        // under requestCode. pantauPegawai passes "lihat" and uses a plain launch, so no result
        // comes back on that path.
        gotoForResult(activity, CariPegawaiActivity.getCallingIntent(activity, "cari"), requestCode)
    }

    fun pantauPegawai(activity: Activity) {
        goto(activity, CariPegawaiActivity.getCallingIntent(activity, "lihat"))
    }

    fun tagihanPelanggan(activity: Activity) {
        goto(activity, LIstTagihanPelangganActivity.getCallingIntent(activity))
    }

    fun tagihanEdit(activity: Activity, jsonTagihan: String, tipe: String, requestCode: Int) {
        // Any result from TagihanEditActivity comes back through onActivityResult under
        // requestCode. jsonTagihan and tipe are forwarded unchanged.
        gotoForResult(activity, TagihanEditActivity.getCallingIntent(activity, jsonTagihan, tipe), requestCode)
    }


    fun webView(activity: Activity, urlString: String, titleValue: String) {
        // urlString and titleValue are forwarded as given; no check is made here that the URL is
        // well formed.
        goto(activity, WebViewActivity.getCallingIntent(activity, urlString, titleValue))
    }


    fun adminPermintaan(activity: Activity, tipeUser: String, titleValue: String, jenis_permintaan_ids: String) {
        // All string arguments, including jenis_permintaan_ids, are forwarded as given, and
        // Navigator does not parse them.
        goto(activity, AdminPermintaanListActivity.getCallingIntent(activity, tipeUser, titleValue, jenis_permintaan_ids))
    }

    fun adminPermintaanMain(activity: Activity, tipeUser: String, titleValue: String) {
        goto(activity, AdminPermintaanMainActivity.getCallingIntent(activity, tipeUser, titleValue))
    }

    fun editAdminPermintaan(activity: Activity, tipeUser: String, titleValue: String, permintaanId: Int, jenisPermintaanId: Int) {
        // permintaanId and jenisPermintaanId travel together to the edit screen with a plain
        // launch. Whatever happens there is not reported back through onActivityResult, because
        // startActivity delivers no result.
        goto(activity, AdminPermintaanEditActivity.getCallingIntent(activity, tipeUser, titleValue, permintaanId, jenisPermintaanId))
    }

    fun pilihCluster(activity: Activity, requestCode: Int) {
        gotoForResult(activity, SearchClusterActivity.getCallingIntent(activity), requestCode)
    }

    fun searchLoadPegawai(activity: Activity, requestCode: Int, roles: String, pegawaisHide: String) {
        // roles and pegawaisHide are plain strings passed through unchanged, and the reply is
        // delivered under requestCode.
        gotoForResult(activity, SearchLoadPegawaiActivity.getCallingIntent(activity, roles, pegawaisHide), requestCode)
    }


    fun pilihKode(activity: Activity, keterangan: String, data: String, position: Int, requestCode: Int) {
        // keterangan, data and position are forwarded unchanged. The reply is keyed only by
        // requestCode, so a caller with several of these pickers open must tell them apart by the
        // code it chose.
        gotoForResult(activity, JenisStbOnuActivity.getCallingIntent(activity, keterangan, data, position), requestCode)
    }

    fun searchMasterBarangForResult(activity: Activity, requestCode: Int, kategoriBarangNama: String = "", showStokReadyOnly: Int = 0, titleValue: String = "Cari Barang") {
        gotoForResult(activity, SearchMasterBarangActivity.getCallingIntent(activity, kategoriBarangNama, showStokReadyOnly, titleValue), requestCode)
    }

    fun listPelangganKolektor(activity: Activity, tipe: String, kolektor_id: Int, bulan: Int) {
        // kolektor_id and bulan pass through unchecked, so 0 or an out-of-range bulan reaches
        // ListPelangganActivity as is.
        goto(activity, ListPelangganActivity.getCallingIntent(activity, tipe, kolektor_id, bulan))
    }

    fun laporanDashboard(activity: Activity) {
        goto(activity, LaporanActivity.getCallingIntent(activity))
    }

    fun rangkingCabang(activity: Activity) {
        goto(activity, RangkingCabangActivity.getCallingIntent(activity))
    }

    fun editPerusahaan(activity: Activity){
        goto(activity, EditPerusahaanActivity.getCallingIntent(activity))
    }

    fun inventoryDibawa(activity: Activity){
        goto(activity, InventoryDibawaActivity.getCallingIntent(activity))
    }

    fun inventoryDrafMaterialKeluar(activity: Activity){
        goto(activity, InventoryDrafMaterialKeluarActivity.getCallingIntent(activity))
    }

    fun setoranList(activity: Activity, tipe: String){
        goto(activity, SetoranListActivity.getCallingIntent(activity, tipe))
    }

    fun setoranDetail(activity: Activity, json: String){
        goto(activity, SetoranDetailActivity.getCallingIntent(activity, json))
    }

    fun adminBillingMain(activity: Activity){
        goto(activity, AdminBillingMainActivity.getCallingIntent(activity))
    }

    fun validasiVoucherMain(activity: Activity){
        goto(activity, ValidasiVoucherMainActivity.getCallingIntent(activity))
    }

    fun validasiVoucherDetail(activity: Activity, json: String){
        goto(activity, ValidasiVoucherDetailActivity.getCallingIntent(activity, json))
    }

    fun catatanPicker(activity: Activity, code: String, resultCode: Int){
        // The parameter is named resultCode, but it is passed as the request code. It is therefore
        // the value onActivityResult will report back as requestCode, not a result code.
        gotoForResult(activity, CatatanPickerActivity.getCallingIntent(activity, code), resultCode)
    }

    fun pickOdp(activity: Activity, requestCode: Int, odcJson: String){
        // odcJson is forwarded unchanged. pickOdp and pickOdc both report back through
        // onActivityResult under the requestCode given, so a caller that uses both needs distinct
        // codes to tell the replies apart.
        gotoForResult(activity, PickOdpActivity.getCallingIntent(activity, odcJson), requestCode)
    }

    fun pickOdc(activity: Activity, requestCode: Int){
        gotoForResult(activity, PickOdcActivity.getCallingIntent(activity), requestCode)
    }

    fun pelangganDetail(activity: Activity, pelangganId: Int){
        // A plain launch that carries only pelangganId; nothing returns to the caller when the
        // detail screen closes.
        goto(activity, PelangganDetailActivity.getCallingIntent(activity, pelangganId))
    }

    fun listTagihanOffline(activity: Activity): Intent{
        // Unlike listPelunasanOffline below, this returns the Intent instead of launching it, so
        // the caller must start it itself, for example through goto.
        return ListTagihanOfflineActivity.getCallingIntent(activity)
    }

    fun listPelunasanOffline(activity: Activity){
        goto(activity, ListPelunasanOfflineActivity.getCallingIntent(activity))
    }

    fun detailTagihanOffline(activity: Activity, jsonTagihan: String):Intent{
        // Builder paired with detailPelunasanOffline: both take a jsonTagihan string and return
        // the Intent without launching it. The caller chooses between goto and gotoForResult.
        return DetailTagihanOfflineActivity.getCallingIntent(activity, jsonTagihan)
    }

    fun detailPelunasanOffline(activity: Activity, jsonTagihan: String): Intent{
        return DetailPelunasanOfflineActivity.getCallingIntent(activity, jsonTagihan)
    }

}
