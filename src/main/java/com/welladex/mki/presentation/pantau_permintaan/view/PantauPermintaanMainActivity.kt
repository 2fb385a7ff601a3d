/*
 * Shows a monthly summary of incoming requests for one request category at a time, plus a
 * swipeable card stack of the individual items. Setup sets the month and year from the device
 * calendar, wires the arrow buttons and calls getData, which sends those values to the view model.
 * observeVM reacts to the resulting resource: on SUCCESS it stores the wrapper, fills the summary
 * for the category selected by currentJenisPermintaanPosition, reloads the adapter and configures
 * the card stack. The month arrows and category arrows only change state and then re-request data
 * or redraw the summary. Swiping near the end of the stack appends the same items again through
 * paginate.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPantauPermintaanMainBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.pantau_permintaan.PantauPermintaanViewModel
import com.welladex.mki.presentation.pantau_permintaan.adapter.KontenPermintaanMasukAdapter
import com.welladex.mki.presentation.pantau_permintaan.data.PermintaanMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasuk
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.github.mikephil.charting.data.Entry
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.util.Calendar
import java.util.Locale

class PantauPermintaanMainActivity : BaseActivity(), CardStackListener {

    private lateinit var binding: ActivityPantauPermintaanMainBinding

    /**
     * Index into JENIS_PERMINTAAN for the category shown in the summary; getData resets it to 0,
     * so each newly loaded month opens on the first entry.
     */
    var currentJenisPermintaanPosition = 0

    var wrapperPermintaanMasuk = WrapperPermintaanMasuk()

    /**
     * Created on first access using the view-model factory from the injector, so the same instance
     * is reused for the lifetime of this activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, injector.pantauPermintaanVM())
            .get(PantauPermintaanViewModel::class.java)
    }

    /**
     * Holds a 1-based month (1 to 12), which startLoading uses as currentMonth - 1 to index the
     * month-name array; currentYear's starting value is replaced during setup.
     */
    var currentMonth = 1
    var currentYear = 2019

    /**
     * This activity is passed as the listener, so the stack's swipe and appear callbacks arrive in
     * the CardStackListener overrides below.
     */
    private val manager by lazy { CardStackLayoutManager(this, this) }
    private val adapter by lazy { KontenPermintaanMasukAdapter(this) }

    companion object {
        val SEMUA = "semua"
        val PEMASANGAN = "pemasangan"
        val UBAH_PAKET = "ubah_paket"
        val MUTASI = "mutasi"
        val RECONNECT = "reconnect"
        val PEMUTUSAN = "pemutusan"
        val PENGADUAN = "gangguan"
        val MIGRASI = "migrasi"

        /**
         * Array order sets the cycling order of the category arrows, and each value must equal a
         * PermintaanMasuk.name for getPermintaanMasukByName to find it.
         */
        val JENIS_PERMINTAAN = arrayOf(
            SEMUA,
            PEMASANGAN,
            UBAH_PAKET,
            MUTASI,
            RECONNECT,
            PEMUTUSAN,
            PENGADUAN,
            MIGRASI
        )

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, PantauPermintaanMainActivity::class.java)
        }
    }

    override fun onCreatex() {
        // binding is lateinit, so any view access before this assignment throws
        // UninitializedPropertyAccessException.
        binding = ActivityPantauPermintaanMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    var chartValues = ArrayList<Entry>()
    var currentYearChart = 2019
    var realisasiPertahunWrapper = RealisasiPertahunWrapper()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Var.getMonthShort()
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        this.setTitle("Permintaan Masuk")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Steps back from the month in the last response's filter, not from currentMonth, wrapping
        // the year: bulan 1, tahun 2024 becomes month 12 of 2023.
        binding.ivPrevious.setOnClickListener {
            if (wrapperPermintaanMasuk.filter.bulan > 1) {
                currentMonth = wrapperPermintaanMasuk.filter.bulan - 1
                currentYear = wrapperPermintaanMasuk.filter.tahun
            } else {
                currentMonth = 12
                currentYear = wrapperPermintaanMasuk.filter.tahun - 1
            }

            getData()
        }

        binding.ivNext.setOnClickListener {
            // Mirror of the previous-month handler: bulan 12, tahun 2023 becomes month 1 of 2024;
            // other months simply add one.
            if (wrapperPermintaanMasuk.filter.bulan < 12) {
                currentMonth = wrapperPermintaanMasuk.filter.bulan + 1
                currentYear = wrapperPermintaanMasuk.filter.tahun
            } else {
                currentMonth = 1
                currentYear = wrapperPermintaanMasuk.filter.tahun + 1
            }

            getData()
        }

        binding.ivNextJenis.setOnClickListener {
            // Wraps around the eight categories: from index 7 it returns to 0, and only the
            // summary is redrawn from the already loaded wrapper, with no new request.
            if (currentJenisPermintaanPosition < JENIS_PERMINTAAN.size - 1) {
                currentJenisPermintaanPosition++
            } else {
                currentJenisPermintaanPosition = 0
            }

            this.setWrapperPermintaanMasuk(JENIS_PERMINTAAN[currentJenisPermintaanPosition])
        }

        binding.ivPreviousJenis.setOnClickListener {
            // From index 0 it wraps to the last index, 7.
            if (currentJenisPermintaanPosition > 0) {
                currentJenisPermintaanPosition--
            } else {
                currentJenisPermintaanPosition = JENIS_PERMINTAAN.size - 1
            }

            this.setWrapperPermintaanMasuk(JENIS_PERMINTAAN[currentJenisPermintaanPosition])
        }

        // Calendar.MONTH is zero-based, so January (0) is stored as 1.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        this.getData()
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        println("lol onCardDisappeared position: $position")
    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {
        println("lol onCardDragging")
    }

    /**
     * The test is equality, so paginate runs only when the top card reaches exactly five before
     * the end: with 10 items, when topPosition is 5.
     */
    override fun onCardSwiped(direction: Direction?) {
        println("lol onCardSwiped direction: ${direction?.name}")

        // Append more cards when five remain in the stack
        if (manager.topPosition == adapter.itemCount - 5) {
            paginate()
        }

    }

    override fun onCardCanceled() {
        println("lol onCardCanceled")
    }

    override fun onCardAppeared(view: View?, position: Int) {
        println("lol onCardAppeared position: $position")
    }

    override fun onCardRewound() {
        println("lol onCardRewound")
    }

    override fun getView(): Int {
        return R.layout.activity_pantau_permintaan_main
    }

    private fun paginate() {
        // old refers to the adapter's own list, so the diff must be calculated before the clear
        // below empties it; new is a separate list holding old followed by the wrapper's items.
        val old = adapter.lists
        val new = old.plus(wrapperPermintaanMasuk.permintaanMasuk)
        val callback = PermintaanMasukDiffCallback(old, new)
        val result = DiffUtil.calculateDiff(callback)
        adapter.lists.clear()
        adapter.lists.addAll(new)
        result.dispatchUpdatesTo(adapter)
    }

    private fun initializeCsv() {
        // Called on every successful load, so the manager settings and adapter are reapplied each
        // time; the stack shows two cards and accepts only horizontal swipes.
        manager.setStackFrom(StackFrom.Left)
        manager.setVisibleCount(2)

        manager.setTranslationInterval(2.0f)
        manager.setScaleInterval(0.95f)
        manager.setSwipeThreshold(0.1f)
        manager.setMaxDegree(20.0f)
        manager.setDirections(Direction.HORIZONTAL)
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(false)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
        binding.csvKonten.layoutManager = manager
        binding.csvKonten.adapter = adapter
    }

    override fun startLoading() {
        super.startLoading()

        // Assumes currentMonth is in 1 to 12; the month name and year are shown in italic while
        // the request is in flight.
        val month = Var.getMonthFull()[currentMonth - 1]
        val year = currentYear
        binding.tvBulanTahun.text = "$month $year"
        binding.tvBulanTahun.setTypeface(null, Typeface.ITALIC)

        binding.llKontenPermintaanMasuk.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.csvKonten.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        binding.llKontenPermintaanMasuk.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
        binding.csvKonten.visibility = View.VISIBLE
    }

    fun getData() {
        // A new month always starts from the first category, so the SUCCESS handler shows that
        // category's summary.
        currentJenisPermintaanPosition = 0
        val payloadEntries= ArrayList<PayloadEntry>()
        // Sends the month, year and a lihat_pengerjaan_cabang flag of "1" as entries of a POST
        // payload.
        payloadEntries.add(PayloadEntry("bulan", currentMonth.toString()))
        payloadEntries.add(PayloadEntry("tahun", currentYear.toString()))
        payloadEntries.add(PayloadEntry("lihat_pengerjaan_cabang", "1"))

        viewModel.getWrapperPermintaanMasuk(Payload(Method.POST, payloadEntries))
    }

    override fun observeVM() {
        super.observeVM()

        // Observes with this activity as lifecycle owner, so updates arrive only while it is at
        // least started.
        viewModel.wrapperPermintaanMasuk.observe(this, Observer { resource ->
            resource?.let {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        // On error the loading text is hidden and the reload button is shown;
                        // Tools.handleError handles reporting the failure.
                        binding.llKontenPermintaanMasuk.visibility = View.GONE
                        binding.tvLoading.visibility = View.GONE

                        binding.btnReloadPermintaanMasuk.visibility = View.VISIBLE

                        val tools = Tools()
                        tools.handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        // The !! makes a SUCCESS resource with null data throw a
                        // NullPointerException.
                        wrapperPermintaanMasuk = it.data!!
                        setWrapperPermintaanMasuk(JENIS_PERMINTAAN[currentJenisPermintaanPosition])

                        binding.tvTahun.setTypeface(null, Typeface.NORMAL);

                        // The adapter's list is refilled in place and fully redrawn, replacing any
                        // items appended by paginate.
                        adapter.lists.clear()
                        adapter.lists.addAll(wrapperPermintaanMasuk.permintaanMasuk)
                        adapter.notifyDataSetChanged()

                        initializeCsv()
                        finishLoading()
                    }
                }
            }
        })
    }

    fun setWrapperPermintaanMasuk(name: String) {
        val permintaanMasuk = getPermintaanMasukByName(name)

        binding.tvJenisPermintaan.text = permintaanMasuk.label.uppercase(Locale.getDefault())
        // Rounds implementasi_berhasil divided by semua as a percentage: 37 of 120 gives 30.83,
        // shown as "31%"; with both at 0 the division gives NaN, which rounds to 0.
        val prosentase =
            (Math.round((permintaanMasuk.implementasi_berhasil / permintaanMasuk.semua.toDouble()) * 100.toDouble())).toString() + "%"
        binding.tvProsentasePermintaanMasuk.text = prosentase
        binding.tvTotalSemua.text = permintaanMasuk.semua.toCurrency()
        binding.tvTotalImplementasiBerhasil.text = permintaanMasuk.implementasi_berhasil.toCurrency()
        binding.tvTotalImplementasiGagal.text = permintaanMasuk.implementasi_gagal.toCurrency()
        binding.tvTotalBelumDikerjakan.text = permintaanMasuk.menunggu_pengerjaan.toCurrency()
        binding.tvTotalMenungguCS.text = permintaanMasuk.menunggu_disetujui_cs.toCurrency()
        binding.tvTotalMenungguAdminTeknik.text =
            permintaanMasuk.menunggu_jadwal_admin_teknik.toCurrency()

    }

    /**
     * Returns the first entry whose name matches; when none matches, a newly constructed
     * PermintaanMasuk is returned in place of null.
     */
    fun getPermintaanMasukByName(name: String): PermintaanMasuk {
        for (permintaanMasuk in wrapperPermintaanMasuk.permintaanMasuk) {
            if (permintaanMasuk.name == name) {
                return permintaanMasuk
            }
        }

        return PermintaanMasuk()
    }
}
