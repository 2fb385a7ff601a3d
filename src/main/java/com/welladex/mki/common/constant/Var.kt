/*
 * Holds the app's fixed settings and the lookups that turn numeric server codes into Indonesian
 * labels, icons, guide URLs and option lists. Most lookups are when tables or index reads into the
 * arrays declared next to them, so an id and its position in a label array must stay in step.
 * Unknown or null codes fall back to "-" or a default icon instead of throwing.
 */
package com.welladex.mki.common.constant

import android.os.Environment
import android.util.Patterns
import com.welladex.mki.R
import java.io.File

object Var {

    // Server
    const val mode_erpro = 1
    const val mode_fazweb = 2
    const val mode_ngooyak = 3
    const val mode_borneo = 4
    /**
     * A fixed val, so code that compares against mode always takes the mode_erpro path.
     */
    val mode = mode_erpro

    val theme = R.style.main
    const val google_map_key = "MAPS_API_KEY_PLACEHOLDER"
    const val url_panduan = "https://central.example/panduan/"

    // Penyimpanan data offline
    val directory_offline: File
        get() = File(Environment.getExternalStorageDirectory(), "offline")

    // Karakter di luar BMP (emoji) diganti "?" sebelum dikirim
    val regexPattern = Regex("[^\\u0000-\\uFFFF]")

    // Role
    val KOLEKTOR_ROLE_NAME = RoleManager.KOLEKTOR_ROLE_NAME
    val TEKNISI_ROLE_NAME = RoleManager.TEKNISI_ROLE_NAME
    val KASIR_ROLE_NAME = RoleManager.KASIR_ROLE_NAME
    val BRANCH_MANAGER_ROLE_NAME = RoleManager.BRANCH_MANAGER_ROLE_NAME
    val KOORDINATOR_KOLEKTOR_ROLE_NAME = RoleManager.KOORDINATOR_KOLEKTOR_ROLE_NAME
    val ADMIN_BILLING = RoleManager.ADMIN_BILLING
    const val ADMIN_CS_ROLE_NAME = "admin-cs"
    const val ADMIN_TEKNIK_ROLE_NAME = "admin-teknik"

    // Teks
    const val DEFAULT_TITLE = "Info"
    const val INFO_EMPTY = "Data tidak ditemukan"
    const val INFO_LOADING = "Memuat data..."
    const val INFO_LOADING_SHORT = "Memuat..."

    /**
     * The JVM getter is renamed because the property's default getter would have the same JVM
     * signature as the explicit getMonthFull() below.
     */
    @get:JvmName("monthFullArray")
    val monthFull = arrayOf(
        "Januari", "Februari", "Maret", "April", "Mei", "Juni",
        "Juli", "Agustus", "September", "Oktober", "November", "Desember"
    )

    @get:JvmName("monthShortArray")
    val monthShort = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des"
    )

    fun getMonthFull() = monthFull

    fun getMonthShort() = monthShort

    // Bulan 0 = semua bulan
    val OPSI_BULAN_NAME = listOf("Semua Bulan") + monthFull
    /**
     * Pairs with OPSI_BULAN_NAME by index: 13 entries each, with value 0 for "Semua Bulan", 1 for
     * "Januari" and so on up to 12 for "Desember".
     */
    val OPSI_BULAN_VALUE = (0..12).toList()

    // Cabang yang menarik biaya admin pada pembayaran di kasir
    val cabangKasirWithBiayaAdmin = listOf(1)

    // Jenis permintaan (jenis_spk_id)
    const val PERMINTAAN_PEMASANGAN_ID = 1
    const val PERMINTAAN_UBAHPAKET_ID = 2
    const val PERMINTAAN_MUTASI_ID = 3
    const val PERMINTAAN_RECONNECT_ID = 4
    const val PERMINTAAN_PEMUTUSAN_ID = 5
    const val PERMINTAAN_PENGADUAN_ID = 6
    const val PERMINTAAN_MIGRASI_ID = 7

    fun getNamaJenisPermintaan(id: Int?): String {
        return when (id) {
            PERMINTAAN_PEMASANGAN_ID -> "Pasang Baru"
            PERMINTAAN_UBAHPAKET_ID -> "Ubah Paket"
            PERMINTAAN_MUTASI_ID -> "Mutasi"
            PERMINTAAN_RECONNECT_ID -> "Pengaktifan Kembali"
            PERMINTAAN_PEMUTUSAN_ID -> "Pemutusan"
            PERMINTAAN_PENGADUAN_ID -> "Pengaduan"
            PERMINTAAN_MIGRASI_ID -> "Migrasi"
            else -> "-"
        }
    }

    /**
     * Substring match on the lowercased name, checked top to bottom so the first hit wins. "Ubah
     * Paket" gives the ubahpaket icon and "Pengaktifan Kembali" matches "aktif". A name matching
     * none, such as "Pasang Baru", falls to the default.
     */
    fun getIconJenisSpk(jenis: String): Int {
        val nama = jenis.lowercase()
        return when {
            nama.contains("ubah") -> R.drawable.menu_ubahpaket
            nama.contains("mutasi") -> R.drawable.menu_mutasi
            nama.contains("aktif") || nama.contains("reconnect") -> R.drawable.menu_aktifkembali
            nama.contains("putus") -> R.drawable.menu_pemutusan
            nama.contains("aduan") || nama.contains("gangguan") -> R.drawable.menu_pengaduan
            nama.contains("migrasi") -> R.drawable.menu_migrasi
            else -> R.drawable.menu_pasangbaru
        }
    }

    /**
     * url_panduan already ends with a slash, so id 3 gives url_panduan + "permintaan/3".
     */
    fun getPanduanPermintaan(jenisPermintaanId: Int) = "${url_panduan}permintaan/$jenisPermintaanId"

    fun getPanduanSpk(jenisSpkId: Int) = "${url_panduan}spk/$jenisSpkId"

    /**
     * Only the complaint type (6) gets the gangguan URL; every other id, unknown ones included,
     * gets the pemasangan one.
     */
    fun getUrlImplementasi(jenisSpkId: Int): String {
        return if (jenisSpkId == PERMINTAAN_PENGADUAN_ID) Urls.IMPLEMENTASI_GANGGUAN else Urls.IMPLEMENTASI_PEMASANGAN
    }

    /**
     * Disconnection has no categories and complaints have two. Any other id yields one entry named
     * after its type: 2 gives ["Ubah Paket"], and an unknown id gives ["-"].
     */
    fun getListKategoriPemakaianBarangBySpk(jenisSpkId: Int): Array<String> {
        return when (jenisSpkId) {
            PERMINTAAN_PEMUTUSAN_ID -> arrayOf()
            PERMINTAAN_PENGADUAN_ID -> arrayOf("Perbaikan", "Penggantian")
            else -> arrayOf(getNamaJenisPermintaan(jenisSpkId))
        }
    }

    // Status pengerjaan (status_pengerjaan_id)
    const val STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS = 1
    const val STATUS_SPK_DISETUJUI_ADMIN_CS = 2
    const val STATUS_SPK_MENUNGGU_ADMIN_TEKNIK = 3
    const val STATUS_SPK_MENUNGGU_TEKNISI = 5
    const val STATUS_SPK_SUDAH_IMPLEMENTASI = 6
    const val STATUS_SPK_GAGAL_IMPLEMENTASI = 7
    const val STATUS_SPK_DIHAPUS_ADMIN_CS = 9

    // Indeks = status_pengerjaan_id, 0 = semua status
    val OPSI_STATUS_PENGERJAAN_NAME = arrayOf(
        "Semua Status",
        "Menunggu CS",
        "Disetujui Adm. CS",
        "Menunggu Adm. Teknik",
        "Menunggu Persetujuan Supervisor",
        "Menunggu Teknisi",
        "Implementasi Berhasil",
        "Implementasi Gagal",
        "Menunggu Pengerjaan",
        "Ditolak Adm. CS"
    )
    /**
     * Each value equals its own index, 0 to 9, so the value sent for a picked label is its status
     * id.
     */
    val OPSI_STATUS_PENGERJAAN_VALUE = OPSI_STATUS_PENGERJAAN_NAME.indices.toList()

    // Status 1 yang sudah disetujui CS menunggu Admin Teknik
    fun getStatusPengerjaanNama(id: Int?, isApprove: Int? = 0): String {
        // Id 1 with isApprove 1 shows "Menunggu Adm. Teknik" (index 3) instead of "Menunggu CS".
        // With the default isApprove 0, it shows "Menunggu CS".
        if (id == STATUS_SPK_BELUM_DISETUJUI_ADMIN_CS && isApprove == 1) {
            return OPSI_STATUS_PENGERJAAN_NAME[STATUS_SPK_MENUNGGU_ADMIN_TEKNIK]
        }
        // 0 is the "all statuses" filter entry, not a real status, so it prints "-" as null does.
        // Ids above 9 also end in "-" through getOrElse.
        if (id == null || id <= 0) return "-"
        return OPSI_STATUS_PENGERJAAN_NAME.getOrElse(id) { "-" }
    }

    fun getStatusPembayaran(statusPembayaran: Int?): String {
        return when (statusPembayaran) {
            0 -> "Belum Lunas"
            1 -> "Lunas"
            else -> "-"
        }
    }

    /**
     * Unlike getStatusPembayaran, text other than "0" or "1" comes back unchanged rather than as
     * "-".
     */
    fun getStatusLunas(lunas: String): String {
        return when (lunas) {
            "0" -> "Belum Lunas"
            "1" -> "Lunas"
            else -> lunas
        }
    }

    // Penggunaan STB (is_stb); nilai = indeks OPSI_TIPE_PENGGUNAAN_STB
    const val PERMINTAAN_NON_STB = 0
    const val PERMINTAAN_PEMASANGAN_STB = 1
    const val PERMINTAAN_PENGGANTIAN_STB = 2
    const val PERMINTAAN_PENARIKAN_STB = 3

    val OPSI_TIPE_PENGGUNAAN_STB = listOf("Tanpa STB", "Pemasangan STB", "Penggantian STB", "Penarikan STB")

    val OPSI_JENIS_UBAH_PAKET = listOf("Tanpa Perubahan STB", "Tambah STB", "Ganti STB", "Tarik STB")
    val OPSI_JENIS_UBAH_PAKET_VALUE = listOf(
        PERMINTAAN_NON_STB,
        PERMINTAAN_PEMASANGAN_STB,
        PERMINTAAN_PENGGANTIAN_STB,
        PERMINTAAN_PENARIKAN_STB
    )

    /**
     * indexOf gives -1 for an unknown code, and getOrElse turns that into "-". isStb 2 finds index
     * 2 and gives "Ganti STB".
     */
    fun getJenisUbahPaket(isStb: Int): String {
        return OPSI_JENIS_UBAH_PAKET.getOrElse(OPSI_JENIS_UBAH_PAKET_VALUE.indexOf(isStb)) { "-" }
    }

    /**
     * matches() needs the whole string to fit the pattern, so surrounding spaces make it fail.
     */
    fun isValidMail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidMobile(phone: String) = Patterns.PHONE.matcher(phone).matches()
}
