/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of a
 * DataResponse envelope around a model type, except one raw-body call. Every method takes its
 * endpoint address at call time through @Url, so the base URL set on the Retrofit builder only
 * serves to resolve relative addresses. GET methods carry their input in a string query map, and
 * POST methods in a caller-built RequestBody that Retrofit sends as given. The request runs when
 * the Observable is subscribed. Three methods add a No-Retry header that RetryInterceptor reads
 * and strips, so a failed send of those is not repeated.
 */
package com.welladex.mki.api

import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.presentation.admin_billing.data.SetoranDetail
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import com.welladex.mki.presentation.admin_permintaan.data.WrapperListPermintaan
import com.welladex.mki.presentation.admin_permintaan.data.WrapperTotalPermintaan
import com.welladex.mki.presentation.auth.data.Cabang
import com.welladex.mki.presentation.auth.data.Mitra
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.auth.data.Session
import com.welladex.mki.presentation.closing.data.ClosingKolektorList
import com.welladex.mki.presentation.closing.data.ClosingKolektorListWrapper
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanDetail
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanList
import com.welladex.mki.presentation.dashboard.data.response.DashboardInfo
import com.welladex.mki.presentation.dashboard.data.response.DashboardPerformanceWrapper
import com.welladex.mki.presentation.inventory.data.KategoriPemakaian
import com.welladex.mki.presentation.inventory.data.response.DrafMaterialKeluar
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanWrapper
import com.welladex.mki.presentation.inventory.data.response.PbTeknikWrapper
import com.welladex.mki.presentation.laporan.data.LaporanJumlahAktifKembali
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMigrasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMutasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPelanggan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemasangan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemutusan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPengaduan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahUbahPaket
import com.welladex.mki.presentation.laporan.data.LaporanNominalPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanNominalSpk
import com.welladex.mki.presentation.maintainer.data.WrapperListTagihan
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperListPermintaanTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasukPerTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkWrapper
import com.welladex.mki.presentation.permintaan.data.KategoriPemutusan
import com.welladex.mki.presentation.permintaan.data.KategoriPengaduan
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.profile.data.Profile
import com.welladex.mki.presentation.ranking_cabang.data.SummaryCabang
import com.welladex.mki.presentation.reusable.search_load_pegawai.data.LoadPegawai
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpkGangguan
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.presentation.tagihan.data.PetaPelangganWrapper
import com.welladex.mki.presentation.tagihan.data.ResponseCekAngsuran
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.TagihanPerPermintaan
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.RiwayatTagihanWrapper
import com.welladex.mki.presentation.target.data.DetailTargetWrapper
import com.welladex.mki.presentation.target.data.InfoTargetKolektorWrapper
import com.welladex.mki.presentation.target.data.InfoTargetWrapper
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranWrapper
import com.welladex.mki.reusable.data.Catatan
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.AppVersion
import com.welladex.mki.reusable.model.Image
import com.welladex.mki.reusable.model.pelanggan.Cluster
import com.welladex.mki.reusable.model.pelanggan.Paket
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit creates the implementation at runtime. The generic type in each return value is what
 * the converter parses the reply into, so the url passed in must point at an endpoint whose data
 * has that shape.
 */
interface BaseApi {
    /**
     * Has the same request shape as getListAngsuran, which also yields List<Tagihan>; only the url
     * passed in decides which data comes back.
     */
    @POST
    fun getListTagihan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Tagihan>>>

    /**
     * Same request shape as getListTagihan, but each element is parsed as TagihanList, so pointing
     * it at an endpoint meant for getListTagihan would bind fields against the wrong model.
     */
    @POST
    fun getListTagihanList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<TagihanList>>>

    // Read detail pegawai
    @GET
    fun dataPegawai(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<Session>>

    /**
     * Declares its data as Any, so no model class constrains the reply. It has no No-Retry header,
     * so an I/O failure lets RetryInterceptor send it again.
     */
    @POST
    fun updateTokenFirebase(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Any>>

    // List summary cabang
    @GET
    fun getSummaryCabang(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<SummaryCabang>>

    /**
     * Each map entry becomes one query parameter, URL-encoded by Retrofit, and an empty map sends
     * the url with no added parameters. The reply is one Mitra, not a list.
     */
    @GET
    fun getMitra(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<Mitra>>


    // List riwayat tagihan
    @POST
    fun getRiwayatTagihanWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<RiwayatTagihanWrapper>>

    /**
     * The Laporan calls from here share this form: a GET, filters in the query map, and one report
     * object back. Values are Strings, so the caller must format numbers and dates in the form the
     * endpoint expects.
     */
    @GET
    fun getLaporanNominalSpk(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanNominalSpk>>

    /**
     * Differs from getLaporanJumlahPembayaranTagihan only in result type. These are separate
     * endpoints, and swapping the url between them would parse one report into the other's model.
     */
    @GET
    fun getLaporanNominalPembayaranTagihan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanNominalPembayaranTagihan>>

    /**
     * A Map holds one value per key, so a filter that needs the same parameter name twice cannot
     * be expressed through this map.
     */
    @GET
    fun getLaporanJumlahPembayaranTagihan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahPembayaranTagihan>>

    /**
     * GET requests carry no body, so all input for this report must fit in the query string.
     */
    @GET
    fun getLaporanJumlahAktifKembali(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahAktifKembali>>

    /**
     * Parses into LaporanJumlahPemutusan. One query map can be reused across the Laporan calls,
     * since none of them adds fixed parameters of its own.
     */
    @GET
    fun getLaporanJumlahPemutusan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahPemutusan>>

    /**
     * Like the other GETs, it has no retry opt-out, so RetryInterceptor may repeat it after an I/O
     * failure.
     */
    @GET
    fun getLaporanJumlahMutasi(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahMutasi>>


    @GET
    fun getLaporanJumlahUbahPaket(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahUbahPaket>>

    @GET
    fun getLaporanJumlahPengaduan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahPengaduan>>

    @GET
    fun getLaporanJumlahPemasangan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahPemasangan>>

    @GET
    fun getLaporanJumlahMigrasi(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahMigrasi>>

    @GET
    fun getLaporanJumlahPelanggan(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Observable<DataResponse<LaporanJumlahPelanggan>>

    /**
     * Sent without No-Retry, so if an I/O failure happens after the server got the body,
     * RetryInterceptor POSTs it again. Only the calls marked with that header are sent once.
     */
    @POST
    fun cekAngsuran(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ResponseCekAngsuran>>

    // List petapelanggan wrapper
    @POST
    fun getPetaPelangganWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<PetaPelangganWrapper>>

    // List performa dashboard
    @POST
    fun getPerformanceInfo(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<DashboardPerformanceWrapper>>

    // List voucher
    @POST
    fun getListVoucher(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Voucher>>>

    // List voucher
    @POST
    fun postListVoucher(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Voucher>>>

    /**
     * Returns one TagihanPerPermintaan object, not a list, so an endpoint answering with an array
     * would not parse into it.
     */
    @POST
    fun getTagihanPerPermintaan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<TagihanPerPermintaan>>

    /**
     * Parses a list of SpkEntity. Any filter or paging lives entirely in the caller-built body,
     * since the signature adds nothing.
     */
    @POST
    fun getListSpk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<SpkEntity>>>

    // List tagihan
    @POST
    fun getListAngsuran(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Tagihan>>>

    // Read tagihan
    @POST
    fun getTagihan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Tagihan>>

    /**
     * The No-Retry header keeps RetryInterceptor from resending this POST after an I/O failure,
     * which could otherwise submit the same input twice if the first send reached the server. The
     * header is removed before the request goes on down the chain.
     */
    @Headers("No-Retry: true")
    @POST
    fun inputAngsuran(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Any>>

    @POST
    fun getWrapperListPermintaanTeknisi(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperListPermintaanTeknisi>>

    @POST
    fun getWrapperPermintaanMasuk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperPermintaanMasuk>>


    // List wrapper permintaan masuk
    @POST
    fun getWrapperPermintaanMasukPerTeknisi(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperPermintaanMasukPerTeknisi>>

    /**
     * The postList calls from here return java.util.ArrayList rather than List, so the caller
     * receives a mutable list it can add to or sort in place.
     */
    @POST
    fun postListCatatan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Catatan>>>

    @POST
    fun postListKategoriPengaduan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<KategoriPengaduan>>>

    @POST
    fun postListKategoriPemutusan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<KategoriPemutusan>>>

    @POST
    fun postListMasterBank(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<MasterBank>>>

    @POST
    fun postListSetting(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Setting>>>

    /**
     * Returns one Pelanggan per call, whereas getListPelanggan takes the same kind of body and
     * returns a list.
     */
    @POST
    fun getPelanggan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Pelanggan>>

    /**
     * Router, Odc and Odp lists come from three separate calls with the same shape, and each needs
     * its own url.
     */
    @POST
    fun postListRouter(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Router>>>

    @POST
    fun postListOdc(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Odc>>>

    @POST
    fun postListOdp(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<Odp>>>

    /**
     * Parses a List<Barang>. The Barang-related calls below (getBarangSpk, getListBarangBawaan,
     * getListBarangSpk) each bind a different model.
     */
    @POST
    fun getListBarang(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Barang>>>

    /**
     * Returns a single BarangSpk, while getListBarangSpk returns a list of the same type.
     */
    @POST
    fun getBarangSpk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<BarangSpk>>

    /**
     * Takes no query map or body, so any filter must already be part of the url string.
     */
    @GET
    fun getListAppVersion(
        @Url url: String
    ): Observable<DataResponse<List<AppVersion>>>

    /**
     * Marked No-Retry, so an upload that fails is not sent again by RetryInterceptor. The caller
     * builds the body, and the reply parses as one Image.
     */
    @Headers("No-Retry: true")
    @POST
    fun uploadImage(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Image>>

    /**
     * The three target calls differ only in model: DetailTargetWrapper, InfoTargetKolektorWrapper
     * and InfoTargetWrapper.
     */
    @POST
    fun getDetailTargetWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<DetailTargetWrapper>>


    @POST
    fun getInfoTargetKolektorWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<InfoTargetKolektorWrapper>>

    @POST
    fun getInfoTargetWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<InfoTargetWrapper>>

    /**
     * A generic write: any url, any body, data typed Any, and No-Retry. It suits calls whose reply
     * content is not needed and which the interceptor must not send twice.
     */
    @Headers("No-Retry: true")
    @POST
    fun postOnly(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Any>>


    @POST
    fun getRealisasiPertahun(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<RealisasiPertahunWrapper>>

    /**
     * Returns one Cabang from a POST, while getListCabang fetches a list by GET with no input
     * beyond the url.
     */
    @POST
    fun getCabang(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Cabang>>

    @GET
    fun getListCabang(
        @Url url: String
    ): Observable<DataResponse<List<Cabang>>>

    // Download file
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<DataResponse<ResponseBody>>

    /**
     * The only method without the DataResponse envelope. The raw OkHttp ResponseBody reaches the
     * caller, who must read it and close it, or the connection is not released.
     */
    @POST
    fun getResponseBody(@Url url: String, @Body requestBody: RequestBody): Observable<ResponseBody>

    /**
     * Wraps the data as an org.json JSONObject instead of a model, so the call site looks up
     * fields by key and no model class checks that they are present.
     */
    @POST
    fun getJSONObject(@Url url: String, @Body requestBody: RequestBody): Observable<DataResponse<JSONObject>>

    /**
     * GET counterpart of getListPegawai. It gives the same List<Pegawai> result, but the endpoint
     * gets no body, so input must be in the url.
     */
    @GET
    fun getListPegawaiGET(
        @Url url: String
    ): Observable<DataResponse<List<Pegawai>>>

    @POST
    fun getListPegawai(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Pegawai>>>


    @POST
    fun getDashboardInfo(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<DashboardInfo>>


    @POST
    fun getProfile(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Profile>>

    //Update profile
    @POST
    fun updateProfile(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Any>>

    //Login
    @POST
    fun login(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<Session>>

    //get List Pelanggan
    @POST
    fun getListPelanggan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Pelanggan>>>

    @POST
    fun getListPaket(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Paket>>>

    //get List Cluster
    @POST
    fun getListCluster(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Cluster>>>

    @POST
    fun getListKategoriPemakaian(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<KategoriPemakaian>>>

    /**
     * Returns a list of closing entries. getListClosingPermintaanDetail takes the same kind of
     * body but parses ClosingPermintaanDetail items.
     */
    @POST
    fun getListClosingPermintaan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<ClosingPermintaanList>>>

    @POST
    fun getListClosingPermintaanDetail(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<ClosingPermintaanDetail>>>


    //get List Wrapper Permintaan
    @POST
    fun getWrapperListPermintaan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperListPermintaan>>

    @POST
    fun getWrapperTotalPermintaan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperTotalPermintaan>>

    @POST
    fun getWrapperAgregatIuran(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<AgregatIuranWrapper>>

    //get Agregat Wrapper Permintaan
    @POST
    fun getWrapperAgregatSpk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<AgregatSpkWrapper>>

    //get List Wrapper Tagihan
    @POST
    fun getWrapperTagihan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<WrapperListTagihan>>

    //get List Kecamatan
    @POST
    fun getListKecamatan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Kecamatan>>>

    //get List Kelurahan
    @POST
    fun getListKelurahan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<Kelurahan>>>

    //get Detail SPK
    @POST
    fun getDetailSpk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<DetailSpk>>

    //get Detail SPK
    @POST
    fun getDetailSpkGangguan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<DetailSpkGangguan>>

    /**
     * Yields a list of PbTeknikWrapper objects, so the wrappers arrive as array elements rather
     * than as one wrapper around a list.
     */
    @POST
    fun getListPbTeknikWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<PbTeknikWrapper>>>

    //get List Barang
    @POST
    fun getListBarangBawaan(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<BarangBawaan>>>

    //get List Barang
    @POST
    fun getListBarangSpk(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<BarangSpk>>>

    //get List Loadpegawai
    @POST
    fun getListLoadPegawai(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<LoadPegawai>>>


    //get List Waiting for closing
    @POST
    fun getListClosingKolektorList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<ClosingKolektorList>>>

    /**
     * Despite the List in its name, parses a single ClosingKolektorList, the element type that
     * getListClosingKolektorList returns in a list.
     */
    @POST
    fun getClosingKolektorList(
        @Url url: String,
        @Body body: RequestBody
    ): Observable<DataResponse<ClosingKolektorList>>

    //get List Waiting for closing
    @POST
    fun getListClosingListKolektorWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ClosingKolektorListWrapper>>


    //get List DrafMaterialKeluar
    @POST
    fun getListDrafMaterialKeluar(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<DrafMaterialKeluar>>>

    /**
     * A list of ImplementasiPermintaanWrapper, with the same shape as getListPbTeknikWrapper.
     */
    @POST
    fun getListImplementasiPermintaanWrapper(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<List<ImplementasiPermintaanWrapper>>>

    //Getclosing list of the day
    @POST
    fun postListClosingIuranList(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<SetoranList>>>

    /**
     * Detail counterpart of postListClosingIuranList, returning a mutable ArrayList of
     * SetoranDetail.
     */
    @POST
    fun postListClosingIuranDetail(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Observable<DataResponse<ArrayList<SetoranDetail>>>
}
