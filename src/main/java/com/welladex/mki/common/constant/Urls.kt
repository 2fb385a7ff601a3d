/*
 * Holds the network addresses the app talks to: base server URLs, integer codes that choose among
 * them, two logo links, and a long list of API paths relative to a base. A base is chosen from the
 * current mode in Var through server, from a stored URL through getMainServer, or from a numeric
 * code through getServerFromKode, and an endpoint path is then appended to it. Every base ends in
 * a slash and every path begins with api/v1/ with no leading slash, so plain concatenation gives a
 * well-formed URL. Everything lives in one object, so the values are shared across the process and
 * need no setup.
 */
package com.welladex.mki.common.constant

object Urls {
    // Server Config
    const val SERVER_FAZWEB = "http://cabang.penyedia-a.example/"
    /**
     * Each base keeps its trailing slash because the relative paths below are appended directly to
     * it. SERVER_ERPRO_DEV and SERVER_TESTING share a host and differ only by port, so the port is
     * the only thing that tells them apart.
     */
    const val SERVER_ERPRO_DEV = "http://203.0.113.17/"
    const val SERVER_ERPRO_PROD = "http://203.0.113.19:1811/"
    const val SERVER_NGOOYAK = "http://203.0.113.120:20018/"
    const val SERVER_TESTING = "http://203.0.113.17:8008/"
    const val SERVER_LOCAL = "http://192.168.100.16:802/"
    private const val SERVER_ERPRO_BORNEO = "http://203.0.113.19:1811/"
    private const val SERVER_FAZWEB_BANJARMASIN = "http://cabang.penyedia-a.example/"
    private const val SERVER_NGOOYAK_BATAM = "http://203.0.113.120:20018/"
    private const val SERVER_TESTING_MKI = "http://203.0.113.17:8008/"

    /**
     * A custom getter, so Var.mode is read on every access and a mode change takes effect on the
     * next read with no caching. For example, when Var.mode equals Var.mode_borneo the result is
     * SERVER_ERPRO_PROD. Any mode not listed falls through to SERVER_ERPRO_DEV, the same result as
     * mode_erpro.
     */
    val server: String get() = when {
        Var.mode == Var.mode_erpro -> SERVER_ERPRO_DEV
        Var.mode == Var.mode_fazweb -> SERVER_FAZWEB
        Var.mode == Var.mode_ngooyak -> SERVER_NGOOYAK
        Var.mode == Var.mode_borneo -> SERVER_ERPRO_PROD
        else -> SERVER_ERPRO_DEV
    }

    /**
     * Maps a stored URL back to its canonical base. Matching is by substring for two hosts, so a
     * full request URL such as SERVER_FAZWEB plus GET_PROF still reduces to SERVER_FAZWEB. The
     * third branch needs an exact match. Any other string, including an empty one or
     * SERVER_ERPRO_PROD, comes back unchanged.
     */
    fun getMainServer(url: String): String {
        return when {
            // Branches are tried in order and the first match wins, so a URL containing both
            // substrings would resolve to SERVER_FAZWEB.
            url.contains("penyedia-a.example") -> SERVER_FAZWEB
            url.contains("203.0.113.120") -> SERVER_NGOOYAK
            url == SERVER_ERPRO_DEV -> SERVER_ERPRO_DEV
            else -> url
        }
    }

    /**
     * Turns a company code into a base URL. For example, 820 gives SERVER_TESTING and 931 gives
     * SERVER_LOCAL. Any other integer returns an empty string, so a caller that concatenates
     * without checking gets a bare relative path. The codes are plain vals, not constants, so the
     * when compares them by equality at runtime.
     */
    fun getServerFromKode(kode: Int): String {
        return when (kode) {
            kode_server_ngooyak -> SERVER_NGOOYAK
            kode_server_fazweb -> SERVER_FAZWEB
            kode_server_erpro_dev -> SERVER_ERPRO_DEV
            kode_server_erpro_prod -> SERVER_ERPRO_PROD
            kode_server_testing_mki -> SERVER_TESTING
            kode_server_local -> SERVER_LOCAL
            else -> ""
        }
    }

    /**
     * The codes must stay distinct. getServerFromKode and getUrlLogoFromKode take the first branch
     * that matches, so if two codes were equal, the later branch could never be reached.
     */
    val kode_server_ngooyak = 486
    val kode_server_fazweb = 597
    val kode_server_erpro_dev = 608
    val kode_server_erpro_prod = 719
    val kode_server_testing_mki = 820
    val kode_server_local = 931

    /**
     * Holds five of the six codes and leaves out kode_server_testing_mki. Every entry has a branch
     * in getServerFromKode, so none of them maps to the empty string. An Array is mutable, so any
     * caller can overwrite its elements.
     */
    val availableKodePerusahaan = arrayOf(
        kode_server_ngooyak,
        kode_server_fazweb,
        kode_server_erpro_dev,
        kode_server_erpro_prod,
        kode_server_local
    )

    // Logo URLs
    val logo_url_fazweb = "https://drive.google.com/uc?id=LOGO_FILE_ID_A"
    /**
     * Both logo links are complete URLs and are used as they are, never joined to a server base.
     */
    val logo_url_erpro = "https://drive.google.com/uc?id=LOGO_FILE_ID_B"

    /**
     * Only kode_server_fazweb selects logo_url_fazweb. Every other integer, including codes not in
     * availableKodePerusahaan, gets logo_url_erpro, so this lookup never returns an empty string.
     */
    fun getUrlLogoFromKode(kode: Int): String {
        return when (kode) {
            kode_server_fazweb -> logo_url_fazweb
            else -> logo_url_erpro
        }
    }

    // API Endpoints
    const val SERVER_API = "api/v1/"
    const val GET_PROF = "${SERVER_API}pegawai/profil"
    const val UPDATE_PROF = "${SERVER_API}pegawai/profil/update"
    const val UPDATE_TOKEN_FIREBASE = "${SERVER_API}pegawai/profil/firebase-token/update"
    /**
     * Declared with val rather than const val. Only the const entries are compile-time constants
     * usable as annotation arguments; this one is an ordinary property read at runtime, although
     * its value is fixed.
     */
    val profil_kirim_laporan = "${SERVER_API}pegawai/profil/kirim-laporan"
    const val UPLOAD_IMAGE = "${SERVER_API}pegawai/upload-image"
    const val GETCABANG = "${SERVER_API}pegawai/profil/get-cabang"
    const val UPDATECABANG = "${SERVER_API}pegawai/profil/update-cabang"
    const val LOGIN_BYPASS = "${SERVER_API}pegawai/autentikasi/login-bypass"
    const val LOGIN = "${SERVER_API}pegawai/autentikasi/login"
    const val DATA_USER = "${SERVER_API}pegawai/autentikasi/data-pegawai"
    const val DATA_CABANG = "${SERVER_API}pegawai/autentikasi/cabang"
    const val LOGOUT = "${SERVER_API}pegawai/autentikasi/logout"
    const val GANTIPASS = "${SERVER_API}pegawai/profil/password/update"
    const val LIST_PEGAWAI = "${SERVER_API}pegawai/koordinator/list-pegawai"
    val pembayaranTagihanKolektif = "${SERVER_API}pegawai/kolektor/pembayaran-tagihan-kolektif"
    const val LIST_PEGAWAI_NOTOKEN = "${SERVER_API}pegawai/autentikasi/pegawai-all"

    /**
     * The update, own-position and team-position endpoints share the pegawai/profil/posisi prefix
     * and differ only in the last segment.
     */
    const val UPDATE_MY_LOCATION = "${SERVER_API}pegawai/profil/posisi/update"
    const val GET_MY_LOCATION = "${SERVER_API}pegawai/profil/posisi"
    const val GET_TEAM_LOCATION = "${SERVER_API}pegawai/profil/posisi/tim"

    // Koordinator
    const val TARGET_INFO = "${SERVER_API}pegawai/kolektor/info-target"
    /**
     * These coordinator figures sit under the pegawai/kolektor segment, the same as the collector
     * endpoints further down, even though they appear under a separate heading here.
     */
    const val TARGET_INFO_ALL = "${SERVER_API}pegawai/kolektor/info-target-all"
    const val AGREGAT_IURAN = "${SERVER_API}pegawai/kolektor/agregat-iuran-total"
    const val AGREGAT_IURAN_TOTAL_ALL = "${SERVER_API}pegawai/kolektor/agregat-iuran-total-all"
    const val AGREGAT_IURAN_HARIAN = "${SERVER_API}pegawai/kolektor/agregat-iuran-harian"
    const val TARGET_DETAIL = "${SERVER_API}pegawai/kolektor/detail-target"
    const val TARGET_REALISASI_PERTAHUN = "${SERVER_API}pegawai/kolektor/realisasi-pertahun"

    // Teknisi
    const val GET_DATAVOUCHER = "${SERVER_API}pegawai/teknisi/teknisi/data-voucher"
    /**
     * Most technician paths repeat the segment as teknisi/teknisi. Paths are joined verbatim, so
     * the doubled segment is part of the request path as sent.
     */
    const val AGREGAT_SPK_TOTAL = "${SERVER_API}pegawai/teknisi/teknisi/agregat-spk-total"
    const val AGREGAT_SPK_TOTAL_ALL = "${SERVER_API}pegawai/teknisi/teknisi/agregat-spk-total-all"
    const val BARANG_BAWAAN = "${SERVER_API}pegawai/teknisi/teknisi/barang-bawaan-by-tanggal"
    const val TAGIHAN_PERMINTAAN = "${SERVER_API}pegawai/teknisi/teknisi/tagihan-permintaan"
    const val DRAF_BARANG_KELUAR = "${SERVER_API}pegawai/teknisi/teknisi/draf-barang-keluar"
    const val SIMPAN_BARANG_KELUAR = "${SERVER_API}pegawai/teknisi/teknisi/simpan-barang-keluar"
    const val PANTAU_PERMINTAAN = "${SERVER_API}pegawai/teknisi/teknisi/pantau-permintaan"
    const val PEMAKAIAN_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/pemakaian-barang"
    const val kategoriPemakaian = "${SERVER_API}pegawai/teknisi/teknisi/kategori-pemakaian"
    const val REQUEST_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/request-barangv2"
    /**
     * Unlike its neighbours, this path and the two list-spk paths carry teknisi only once.
     */
    const val DETAIL_SPK = "${SERVER_API}pegawai/teknisi/detail-spk"
    const val PERMINTAAN_MASUK_PERTEKNISI = "${SERVER_API}pegawai/teknisi/teknisi/permintaan-masuk-perteknisi"
    const val IMPLEMENTASI_GANGGUAN = "${SERVER_API}pegawai/teknisi/teknisi/implementasi-gangguan"
    const val IMPLEMENTASI_PEMASANGAN = "${SERVER_API}pegawai/teknisi/teknisi/implementasi-pemasangan-with-barang"
    const val DETAIL_CLOSING_AKTIF = "${SERVER_API}pegawai/teknisi/teknisi/detail-closing"
    const val DETAIL_HISTORY_CLOSING = "${SERVER_API}pegawai/teknisi/teknisi/history-detail-closing"
    const val HISTORY_CLOSING = "${SERVER_API}pegawai/teknisi/teknisi/history-closing"
    const val LIST_SPK_HISTORY = "${SERVER_API}pegawai/teknisi/list-spk/history"
    const val LIST_SPK_ALL = "${SERVER_API}pegawai/teknisi/list-spk/all"
    const val RESCHEDULE_SPK = "${SERVER_API}pegawai/teknisi/teknisi/reschedule-spk"
    const val LIST_PERMINTAAN_TEKNISI = "${SERVER_API}pegawai/teknisi/teknisi/list-permintaan-teknisi"
    const val AKTIF_CLOSING = "${SERVER_API}pegawai/teknisi/teknisi/closing"
    const val LIST_INVENTORY = "${SERVER_API}pegawai/teknisi/teknisi/list-inventory"
    const val PELUNASAN = "${SERVER_API}pegawai/teknisi/teknisi/pelunasan"
    const val IMPLEMENTASI_GAGAL = "${SERVER_API}pegawai/teknisi/teknisi/implementasi-gagal"
    const val RIWAYAT_PEMAKAIAN_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/riwayat-pemakaian-barang"
    const val RIWAYAT_PERMINTAAN_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/riwayat-permintaan-barang"
    const val MASTER_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/master-barang"
    const val RESCHEDULE_BARANG = "${SERVER_API}pegawai/teknisi/teknisi/reschedule-barang"
    const val data_router = "${SERVER_API}pegawai/teknisi/teknisi/data-router"
    const val data_odc = "${SERVER_API}pegawai/teknisi/teknisi/data-odc"
    const val data_odp = "${SERVER_API}pegawai/teknisi/teknisi/data-odp"
    const val data_odp_by_id = "${SERVER_API}pegawai/teknisi/teknisi/data-odp-by-id"

    // Layanan
    const val GET_PAKET = "${SERVER_API}pegawai/layanan/layanan/daftar-paket"
    const val kategori_pemutusan = "${SERVER_API}pegawai/layanan/kategori-pemutusan/kategori"
    const val sub_kategori_pemutusan = "${SERVER_API}pegawai/layanan/kategori-pemutusan/sub-kategori"
    const val sub_kategori_pemutusan_by_id = "${SERVER_API}pegawai/layanan/kategori-pemutusan/sub-kategori-by-id"
    /**
     * The three pengaduan constants resolve to kategori-gangguan paths, not to a path named after
     * pengaduan.
     */
    const val kategori_pengaduan = "${SERVER_API}pegawai/layanan/kategori-gangguan/kategori"
    const val sub_kategori_pengaduan = "${SERVER_API}pegawai/layanan/kategori-gangguan/sub-kategori"
    const val sub_kategori_pengaduan_by_id = "${SERVER_API}pegawai/layanan/kategori-gangguan/sub-kategori-by-id"
    /**
     * PERMINTAAN and GANGGUAN both end in store, so each is distinguished only by its middle
     * segment.
     */
    const val PERMINTAAN = "${SERVER_API}pegawai/layanan/permintaan/store"
    const val UPDATE_PERMINTAAN = "${SERVER_API}pegawai/layanan/permintaan/update-permintaan"
    const val LIST_PERMINTAAN = "${SERVER_API}pegawai/layanan/permintaan/list-permintaan"
    const val LIST_PERMINTAAN_HISTORY = "${SERVER_API}pegawai/layanan/history-permintaan"
    const val LIST_PERMINTAAN_PELANGGAN_HISTORY = "${SERVER_API}pegawai/layanan/history-permintaan-by-pelanggan-id"
    const val DETAIL_PERMINTAAN = "${SERVER_API}pegawai/layanan/permintaan/detail-permintaan"
    const val LIST_LOAD_PEGAWAI = "${SERVER_API}pegawai/layanan/permintaan/list-load-pegawai"
    const val INPUT_ANGSURAN = "${SERVER_API}pegawai/layanan/permintaan/input-angsuran"
    const val LAYANAN_SEARCH_PELANGGAN = "${SERVER_API}pegawai/layanan/search-pelanggan"
    const val TOTAL_PERMINTAAN = "${SERVER_API}pegawai/layanan/permintaan/total-permintaan"
    const val GANGGUAN = "${SERVER_API}pegawai/layanan/gangguan/store"

    // Laporan
    const val LAPORAN_JUMLAH_PELANGGAN = "${SERVER_API}pusat/dashboard/jumlah-pelanggan"
    /**
     * The report endpoints live under pusat/dashboard and not under pegawai, unlike most paths in
     * this object.
     */
    const val LAPORAN_JUMLAH_MIGRASI = "${SERVER_API}pusat/dashboard/jumlah-migrasi"
    const val LAPORAN_JUMLAH_PEMASANGAN = "${SERVER_API}pusat/dashboard/jumlah-pemasangan"
    const val LAPORAN_JUMLAH_MUTASI = "${SERVER_API}pusat/dashboard/jumlah-mutasi"
    const val LAPORAN_JUMLAH_PENGADUAN = "${SERVER_API}pusat/dashboard/jumlah-pengaduan"
    const val LAPORAN_JUMLAH_UBAH_PAKET = "${SERVER_API}pusat/dashboard/jumlah-ubah-paket"
    const val LAPORAN_JUMLAH_PEMUTUSAN = "${SERVER_API}pusat/dashboard/jumlah-pemutusan"
    const val LAPORAN_JUMLAH_AKTIFKEMBALI = "${SERVER_API}pusat/dashboard/jumlah-aktif-kembali"
    const val LAPORAN_JUMLAH_PEMBAYARAN_TAGIHAN = "${SERVER_API}pusat/dashboard/jumlah-pembayaran-tagihan"
    const val LAPORAN_SUMMARY_CABANG = "${SERVER_API}pusat/dashboard/summary-cabang"
    const val LAPORAN_NOMINAL_SPK = "${SERVER_API}pusat/dashboard/nominal-spk"
    const val LAPORAN_NOMINAL_PEMBAYARAN_TAGIHAN = "${SERVER_API}pusat/dashboard/nominal-pembayaran-tagihan"

    /**
     * A single sync path under pegawai/forbiddenapp, kept apart from the other groups.
     */
    const val forbiddenapp_sync = "${SERVER_API}pegawai/forbiddenapp/sync"

    // Master data
    val GET_CLUSTER = "${SERVER_API}pegawai/layanan/data-master/cluster"
    val MASTER_BANK = "${SERVER_API}pegawai/layanan/data-master/bank"
    val VOUCHER_APPROVAL = "${SERVER_API}pegawai/layanan/data-master/voucher-approval"
    val VOUCHER_APPROVAL_SUBMIT = "${SERVER_API}pegawai/layanan/data-master/voucher-approval-submit"
    val PENDAFTARAN_PELANGGAN = "${SERVER_API}pegawai/marketing/pendaftaran-pelanggan"
    /**
     * The two region lookups sit directly under api/v1/master-wilayah, outside the pegawai tree
     * that the rest of this group uses.
     */
    val GET_KECAMATAN = "${SERVER_API}master-wilayah/kecamatan"
    val GET_KELURAHAN = "${SERVER_API}master-wilayah/kelurahan"
    val catatan_get = "${SERVER_API}pegawai/layanan/catatan/get"

    // Notifikasi
    const val NOTIFIKASI = "${SERVER_API}notifikasi"

    // Kolektor
    val TAGIHAN_AKTIF = "${SERVER_API}pegawai/kolektor/tagihan-aktifv2"
    /**
     * The active and history bill paths end in a v2 suffix, which is part of the literal path.
     */
    val TAGIHAN_RIWAYAT = "${SERVER_API}pegawai/kolektor/tagihan-riwayatv2"
    val TAGIHAN_UNDUH = "${SERVER_API}pegawai/kolektor/tagihan-unduh"
    val TAGIHAN_PELANGGAN_BELUM_LUNAS = "${SERVER_API}pegawai/kolektor/get-tagihan-pelanggan-belum-lunas"
    val ANGSURAN_PELANGGAN_BELUM_LUNAS = "${SERVER_API}pegawai/kolektor/get-tagihan-angsuran-pelanggan-belum-lunas"
    val LIST_DETAIL_TAGIHAN = "${SERVER_API}pegawai/kolektor/list-detail-tagihan"
    val TAGIHAN_PEMBAYARAN = "${SERVER_API}pegawai/kolektor/pembayaran-tagihan"
    val TAGIHAN_PEMBAYARAN_ANGSURAN = "${SERVER_API}pegawai/kolektor/pembayaran-tagihan-angsuran"
    val PELANGGAN_SAYA_TERTITIK = "${SERVER_API}pegawai/kolektor/pelanggan-saya-tertitik"
    /**
     * The customer paths use the pegawai/pelanggan segment and are const. The collector entries
     * around them use pegawai/kolektor and are plain vals.
     */
    const val PELANGGAN_LIST = "${SERVER_API}pegawai/pelanggan/list-pelanggan-kolektor"
    const val PELANGGAN_GET = "${SERVER_API}pegawai/pelanggan/get"
    const val PELANGGAN_UPDATE = "${SERVER_API}pegawai/pelanggan/update"
    const val PELANGGAN_RIWAYAT_PELUNASAN = "${SERVER_API}pegawai/pelanggan/riwayat-pelunasan-tagihan"
    val CLOSING_RIWAYAT_KOLEKTOR = "${SERVER_API}pegawai/kolektor/closing-riwayat"
    val CLOSING_AKTIF_KOLEKTOR = "${SERVER_API}pegawai/kolektor/closing-aktif"
    val DETAIL_CLOSING_AKTIF_KOLEKTOR = "${SERVER_API}pegawai/kolektor/detail-closing-aktif"
    val DETAIL_CLOSING_RIWAYAT_KOLEKTOR = "${SERVER_API}pegawai/kolektor/detail-closing-riwayat"
    val CEK_TAGIHAN_ANGSURAN = "${SERVER_API}pegawai/kolektor/cek-pembayaran-angsuran"

    // Billing
    val billing_list_closing_kolektor = "${SERVER_API}pegawai/billing/list-closing-kolektor"
    /**
     * The billing paths come in two parallel sets of five, one for collectors and one for
     * technicians, with the same suffixes in the same order.
     */
    val billing_detail_closing_kolektor = "${SERVER_API}pegawai/billing/detail-closing-kolektor"
    val billing_closing_kolektor = "${SERVER_API}pegawai/billing/closing-kolektor"
    val billing_riwayat_closing_kolektor = "${SERVER_API}pegawai/billing/riwayat-closing-kolektor"
    val billing_detail_riwayat_closing_kolektor = "${SERVER_API}pegawai/billing/detail-riwayat-closing-kolektor"
    val billing_list_closing_teknisi = "${SERVER_API}pegawai/billing/list-closing-teknisi"
    val billing_detail_closing_teknisi = "${SERVER_API}pegawai/billing/detail-closing-teknisi"
    val billing_closing_teknisi = "${SERVER_API}pegawai/billing/closing-teknisi"
    val billing_riwayat_closing_teknisi = "${SERVER_API}pegawai/billing/riwayat-closing-teknisi"
    val billing_detail_riwayat_closing_teknisi = "${SERVER_API}pegawai/billing/detail-riwayat-closing-teknisi"

    // App Version
    val APP_VERSION = "http://203.0.113.120:21919/api/v1/app-version/get-all"

    // Profile
    val DASHBOARD_INFO = "${SERVER_API}pegawai/profil/dashboard-info"
    /**
     * The profile information paths share the pegawai/profil prefix with the login-area profile
     * endpoints near the top.
     */
    val PERFORMANCE_INFO = "${SERVER_API}pegawai/profil/performance-info"
    val SETTING = "${SERVER_API}pegawai/profil/setting"

    // Maintenance
    const val CREATE_TAGIHAN_PELANGGAN = "${SERVER_API}maintainer/create-tagihan-iuran"
    /**
     * The maintenance paths use the maintainer segment directly under api/v1, with no pegawai
     * prefix.
     */
    const val GET_TAGIHAN_PELANGGAN = "${SERVER_API}maintainer/get-tagihan-pelanggan"
    const val UPDATE_TAGIHAN_PELANGGAN = "${SERVER_API}maintainer/update-tagihan"
    const val DELETE_TAGIHAN_PELANGGAN = "${SERVER_API}maintainer/delete-tagihan"
    const val GENERATE_TAGIHAN_IURAN_BULAN_SELANJUTNYA = "${SERVER_API}maintainer/generate-tagihan-iuran-bulan-selanjutnya"
    /**
     * The last entry. Like the rest, it is a relative path that produces a request only after a
     * base from server, getMainServer or getServerFromKode is put in front of it.
     */
    const val SESUAIKAN_HARGA_LAYANAN_DITAGIHAN = "${SERVER_API}maintainer/sesuaikan-harga-layanan-di-tagihan"
}
