/*
 * Checks the shared formatting helpers and constant tables with plain calls, so no Android runtime
 * is needed. Currency output groups thousands with dots. Server date strings become short
 * Indonesian month names. Status and request-type ids map to labels and endpoints. Each assertion
 * stands alone, so a failure points at a single helper.
 */
package com.welladex.mki.common

import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.DD_MMM_YYYY_HH_mm_ss
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.utils.toDateLong
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.common.utils.toViewDate
import com.welladex.mki.presentation.reusable.catatan.CatatanHelper
import org.junit.Assert.assertEquals
import org.junit.Test

class VarToolsTest {

    @Test
    fun currencyFormatting() {
        // The top-level function and the extensions on Int, Double and String must agree on dotted
        // grouping, whether the input is a number or a numeric string.
        assertEquals("150.000", toCurrency(150000))
        assertEquals("1.500.000", 1500000.0.toCurrency())
        assertEquals("0", 0.toCurrency())
        assertEquals("250.000", "250000".toCurrency())
        // The Rupiah form only puts "Rp " in front of the same grouped number.
        assertEquals("Rp 150.000", toCurrencyRupiah(150000.0))
        assertEquals("Rp 1.250", 1250.toCurrencyRupiah())
    }

    @Test
    fun dateFormatting() {
        // Without a pattern the time part is dropped, and a date-only string gives the same
        // layout; "-" passes through unchanged as the no-date placeholder.
        assertEquals("05 Mar 2024", "2024-03-05 10:11:12".toViewDate())
        assertEquals("17 Agu 2024", "2024-08-17".toViewDate())
        assertEquals("05 Mar 2024 10:11:12", "2024-03-05 10:11:12".toViewDate(DD_MMM_YYYY_HH_mm_ss))
        assertEquals("-", "-".toViewDate())
        assertEquals("05 Maret 2024", Tools().getNaturalFormatDate("2024-03-05"))
        // The year and month come back as one Int equal to year times 100 plus month, so March of
        // year Y gives Y*100+3.
        assertEquals(202403, Tools().getYearMonthFromDate("2024-03-05 10:11:12"))

        // Kode tagihan bulan berikutnya: nomor pelanggan + detik tanggal 15 bulan itu
        val tanggalTagihan = Tools().buildTimeStampString(15, 3, 2024)
        assertEquals("2024-03-15 00:00:00", tanggalTagihan)
        // Two midnights one day apart differ by 86400 seconds, and the explicit pattern must parse
        // the same way as the default one.
        assertEquals(86400L, "2024-03-16 00:00:00".toTimeStampLong() - tanggalTagihan.toTimeStampLong("yyyy-MM-dd HH:mm:ss"))
        // toTimeStampLong counts seconds while toDateLong counts milliseconds, hence the factor of
        // 1000 between them.
        assertEquals("2024-03-15".toDateLong(), tanggalTagihan.toTimeStampLong() * 1000)
        assertEquals(Tools().getTodayLong(), Tools().getDateToday().toDateLong())
    }

    @Test
    fun monthNames() {
        // The month arrays are zero-based, so month m is read at index m - 1.
        assertEquals(12, Var.monthFull.size)
        assertEquals("Maret", Var.monthFull[3 - 1])
        assertEquals("Agu", Var.monthShort[8 - 1])
        assertEquals("Desember", Var.getMonthFull()[11])
        assertEquals("Semua Bulan", Var.OPSI_BULAN_NAME[0])
        // OPSI_BULAN_NAME keeps "Semua Bulan" at index 0, and the value stored at position 3 must
        // index March's name.
        assertEquals("Maret", Var.OPSI_BULAN_NAME[Var.OPSI_BULAN_VALUE[3]])
    }

    @Test
    fun statusAndTypeNames() {
        assertEquals("Pasang Baru", Var.getNamaJenisPermintaan(Var.PERMINTAAN_PEMASANGAN_ID))
        assertEquals("Pengaduan", Var.getNamaJenisPermintaan(6))
        // The note code depends on both the request type and the SPK status: type 1 that is
        // implemented gives the install-finished code, and type 4 waiting for technical admin
        // gives the reschedule code.
        assertEquals("spk_pasang_baru_selesai", CatatanHelper.getCodeFromSpk(1, Var.STATUS_SPK_SUDAH_IMPLEMENTASI))
        assertEquals("spk_pengaktifan_kembali_reschedule", CatatanHelper.getCodeFromSpk(4, Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK))

        assertEquals("Semua Status", Var.OPSI_STATUS_PENGERJAAN_NAME[0])
        // In the two-argument form the second value moves status 1 from the CS queue to the
        // technical admin queue. The one-argument form takes a status constant and maps null to
        // "-".
        assertEquals("Menunggu CS", Var.getStatusPengerjaanNama(1, 0))
        assertEquals("Menunggu Adm. Teknik", Var.getStatusPengerjaanNama(1, 1))
        assertEquals("Menunggu Adm. Teknik", Var.getStatusPengerjaanNama(Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK))
        assertEquals("Implementasi Berhasil", Var.getStatusPengerjaanNama(6, 1))
        assertEquals("Ditolak Adm. CS", Var.getStatusPengerjaanNama(Var.STATUS_SPK_DIHAPUS_ADMIN_CS))
        assertEquals("-", Var.getStatusPengerjaanNama(null))

        assertEquals("Lunas", Var.getStatusPembayaran(1))
        assertEquals("Belum Lunas", Var.getStatusLunas("0"))
        assertEquals("Penarikan STB", Var.OPSI_TIPE_PENGGUNAAN_STB[Var.PERMINTAAN_PENARIKAN_STB])
        assertEquals("Tarik STB", Var.getJenisUbahPaket(Var.PERMINTAAN_PENARIKAN_STB))
        // Complaints use the fault implementation endpoint, while relocation shares the
        // installation endpoint.
        assertEquals(Urls.IMPLEMENTASI_GANGGUAN, Var.getUrlImplementasi(Var.PERMINTAAN_PENGADUAN_ID))
        assertEquals(Urls.IMPLEMENTASI_PEMASANGAN, Var.getUrlImplementasi(Var.PERMINTAAN_MUTASI_ID))
    }

    @Test
    fun emptyValues() {
        // replaceEmpty treats null and "" alike and defaults to "-", while defaultValue defaults
        // to "".
        assertEquals("-", replaceEmpty(null))
        assertEquals("[KOSONG]", replaceEmpty("", "[KOSONG]"))
        assertEquals("Budi", "Budi".replaceEmpty("-"))
        val jenisSpk: String? = null
        assertEquals("pemasangan", jenisSpk.defaultValue("pemasangan"))
        assertEquals("0", defaultValue("", "0"))
        assertEquals("", defaultValue(null))
    }
}
