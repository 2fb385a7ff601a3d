/*
 * Covers the bill of a service request (SPK) for a new installation, reached from the SPK detail
 * screen. The total shown must combine package price, administration fee, extra charges, the
 * customer's deposit and a voucher. Every test signs in as a teknisi in setUp, then stores its own
 * SPK and deposit through the helper before any screen opens. The first test checks what the
 * server books and that Bayar Iuran moves on to the monthly bill. The second checks that pausing
 * and resuming keeps the applied voucher in the total.
 */
package com.welladex.mki.tagihan

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonParser
import com.welladex.mki.R
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.detail.TagihanPermintaanDetailActivity
import com.welladex.mki.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Store
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TagihanPermintaanTest {
    private val d = AppDriver()

    @Before
    fun setUp() {
        d.start()
        d.signInAs("teknisi")
    }

    @After
    fun tearDown() = d.stop()

    /**
     * New installation of TV Digital (150.000 + 30.000 administration) done yesterday by my team,
     * 100.000 deposited: its SPK [noSpk] stored, then its bill opened from the SPK detail.
     */
    private fun bukaTagihanPasangBaru(noSpk: String): Pair<Long, TagihanPermintaanDetailActivity> {
        // The SPK belongs to customer 8, branch 1, package 2 and technician group 1, with work
        // dated yesterday and not yet paid. insert returns the stored row, including the id it was
        // given.
        val spk = d.store.insert("permintaan", JsonParser.parseString("""{"no_spk": "$noSpk", "jenis_spk_id": 1,
            "pelanggan_id": 8, "cabang_id": 1, "paket_id": 2, "kelompok_teknisi_id": "1", "status_pengerjaan_id": 6,
            "tanggal_pengerjaan": "${LocalDate.now().minusDays(1)}", "is_approve": 1, "status_pembayaran": 0, "biaya": 0}""").asJsonObject)
        val id = Store.asLong(spk, "id")
        // The deposit is tied to the SPK by permintaan_id and, as the sums below show, is added to
        // the bill's total.
        d.store.insert("deposit_pelanggan", JsonParser.parseString("""{"permintaan_id": $id, "pelanggan_id": 8, "nominal": 100000}""").asJsonObject)
        // The Long id from the store is passed as an Int extra, with SPK type 1 matching the
        // inserted row.
        val detail = d.launch(SpkDetailActivity::class.java, Intent(d.app, SpkDetailActivity::class.java)
            .putExtra(SpkDetailActivity.EXTRA_SPK_ID, id.toInt()).putExtra(SpkDetailActivity.EXTRA_JENIS_SPK_ID, 1))
        d.waitUntil("detail") { noSpk in d.texts() }
        d.click(detail.findViewById<View>(R.id.btnTagihan)!!)
        val bill = d.follow(detail, TagihanPermintaanDetailActivity::class.java)
        // Both the bill rows and the bank button must be present before a test starts clicking.
        d.waitUntil("tagihan") { bill.adapter.lists.isNotEmpty() && "PILIH BANK PEMBAYARAN" in d.texts() }
        return id to bill
    }

    @Test
    fun extraChargeVoucherAndDepositMakeTheStoredTotalThenBayarIuranOpensMonthlyBill() {
        val (id, bill) = bukaTagihanPasangBaru("SPK-UJI-PB")

        d.click("PILIH BANK PEMBAYARAN")
        d.click("Bank Negara Indonesia")
        d.click("Biaya Tambahan")
        // The extra-charge dialog is the latest window, and its first EditText takes the amount.
        d.views(d.windows().last()).filterIsInstance<EditText>().first().setText("25000")
        d.click("TAMBAHKAN")
        fun voucher(kode: String) {
            d.voucher(bill.findViewById<View>(R.id.btnTambahVoucher)!!, kode, "promo pasang")
            d.waitUntil("voucher") { "HAPUS VOUCHER" in d.texts() }
        }
        voucher("TVDISKON")
        // 150.000 + 30.000 + 25.000 extra + 100.000 deposit - 20.000 voucher
        assertEquals(285000.0.toCurrencyRupiah(), bill.findViewById<TextView>(R.id.tvBiayaTotal)!!.text.toString())
        // A percent voucher: this screen takes a voucher's nominal only (HEMAT10's is 0), and the server books the same.
        d.click(bill.findViewById<View>(R.id.btnTambahVoucher)!!)
        voucher("HEMAT10")
        // 305.000 is 285.000 plus the 20.000 of TVDISKON. So the earlier voucher no longer lowers
        // the total, and HEMAT10 lowers it by nothing.
        assertEquals(305000.0.toCurrencyRupiah(), bill.findViewById<TextView>(R.id.tvBiayaTotal)!!.text.toString())
        d.click("Bayar Lunas")
        d.click("IYA")
        d.waitUntil("lunas") { "Sukses" in d.texts() }

        val bayar = d.store.first("pembayaran", "permintaan_id", id)!!
        assertEquals(305000.0, Store.asDouble(bayar, "total_bayar"), 0.0)
        // The chosen bank is booked as master_bank_id 2 and HEMAT10 as voucher_id 1, both read
        // back as strings.
        assertEquals(listOf("2", "1"), listOf(Store.asString(bayar, "master_bank_id"), Store.asString(bayar, "voucher_id")))
        val bulan = LocalDate.now()
        // A monthly bill for the same customer, due this month, gives Bayar Iuran a bill to show.
        d.store.insert("tagihan", JsonParser.parseString("""{"kode": "100006-UJI", "pelanggan_id": 8, "paket_id": 2, "total": 80000,
            "bulan_tagihan": ${bulan.monthValue}, "tahun_tagihan": ${bulan.year}, "lunas": 0, "tanggal_jatuh_tempo": "${bulan.withDayOfMonth(10)}"}""").asJsonObject)
        d.click("Bayar Iuran")
        val bulanan = d.follow(bill, TagihanBulananDetailActivity::class.java)
        d.waitUntil("tagihan bulanan") { bulanan.adapter.lists.isNotEmpty() }
        assertEquals("100006-UJI", bulanan.adapter.lists[0].kode)
    }

    @Test
    fun voucherStaysAppliedAfterTheScreenPausesAndResumes() {
        val (_, bill) = bukaTagihanPasangBaru("SPK-UJI-RS")
        d.voucher(bill.findViewById<View>(R.id.btnTambahVoucher)!!, "TVDISKON", "promo pasang")
        d.waitUntil("voucher") { "HAPUS VOUCHER" in d.texts() }

        // Pausing and resuming (e.g. back from the share chooser) reloads the tagihan, whose unpaid potongan is 0.
        val before = bill.tagihanPerPermintaan
        // Pause and resume are called directly through the instrumentation, with no other activity
        // shown in between.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(bill); callActivityOnResume(bill) }
        // This is a reference comparison: the wait ends once the field holds a new object, meaning
        // the tagihan was loaded again.
        d.waitUntil("tagihan dimuat ulang") { bill.tagihanPerPermintaan !== before }
        // 150.000 + 30.000 + 100.000 deposit - 20.000 voucher, the voucher still shown as applied
        assertEquals(260000.0.toCurrencyRupiah(), bill.findViewById<TextView>(R.id.tvBiayaTotal)!!.text.toString())
        assertEquals("HAPUS VOUCHER", bill.findViewById<TextView>(R.id.btnTambahVoucher)!!.text.toString())
    }
}
