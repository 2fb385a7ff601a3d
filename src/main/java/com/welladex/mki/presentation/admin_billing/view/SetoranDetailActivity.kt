/*
 * Shows one deposit (setoran) that arrives as JSON in the intent, loads its detail rows from the
 * server and lets the user accept it. onActivityCreated parses the extra into closingIuranList,
 * fills the header, builds the list and requests details. observeVM then handles two results:
 * setoranDetails fills the list, and terimaSetoran drives the accept button and a success dialog
 * that closes the screen. A non-zero kolektor_id selects the collector URLs; otherwise the
 * technician URLs and teknisi_id are used.
 */
package com.welladex.mki.presentation.admin_billing.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityClosingIuranDetailBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.admin_billing.AdminBillingViewModel
import com.welladex.mki.presentation.admin_billing.adapter.SetoranDetailAdapter
import com.welladex.mki.presentation.admin_billing.data.SetoranDetail
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import com.scwang.smartrefresh.header.WaterDropHeader

class SetoranDetailActivity : BaseActivity() {

    lateinit var adapter: SetoranDetailAdapter
    private lateinit var binding: ActivityClosingIuranDetailBinding
    private val viewModel: AdminBillingViewModel by lazy {
        ViewModelProviders.of(this, injector.adminBillingVM()).get(AdminBillingViewModel::class.java)
    }
    /**
     * Holds every row from the last successful load, while adapter.lists holds what is displayed;
     * notifyDataSetChanged compares the two sizes.
     */
    private var lists = arrayListOf<SetoranDetail>()
    /**
     * Replaced in onActivityCreated by the parsed extra; the header, both requests and titleButton
     * all read its ids, date and total.
     */
    var closingIuranList: SetoranList = SetoranList()

    override fun getView() = R.layout.activity_closing_iuran_detail

    override fun onCreatex() {
        binding = ActivityClosingIuranDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must come first because setData and getData read closingIuranList; setRecycleView
        // creates the adapter that the SUCCESS branch and finishLoading use.
        closingIuranList = gson.fromJson(intent.getStringExtra(EXTRA_DATA), SetoranList::class.java)
        setData()
        setRecycleView()
        getData()

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener { getData() }

        // The acceptance request is sent only after the user confirms the dialog, which names the
        // employee and the formatted total.
        binding.btnTerimaSetoran.setOnClickListener {
            createDialog("Konfirmasi", "Apakah anda yakin untuk menerima setoran iuran dari ${closingIuranList.pegawai} sejumlah ${toCurrencyRupiah(closingIuranList.total_nominal)} ?", {
                it.dismiss()
                closing()
            })
        }
    }

    fun setData() {
        // The title depends on teknisi_id, while the request URLs depend on kolektor_id.
        if (closingIuranList.teknisi_id != 0) {
            title = "Setoran Spk Detail"
        } else {
            title = "Setoran Iuran Detail"
        }

        // tanggal is split on '-', so a value like "yyyy-MM-dd HH:mm" yields three parts; the day
        // is the third part up to the first space.
        val list = closingIuranList.tanggal.split("-")
        if (list.size > 2) {
            val list_hari = list[2].split(" ")
            if (list_hari.isNotEmpty()) {
                binding.tvTanggal.text = list_hari[0]
            }
        }

        if (list.size > 1) {
            // The month part becomes a zero-based index, so "04" reads monthShort[3]; an index
            // outside monthShort shows "-----".
            binding.tvBulan.text = try { Var.monthShort[list[1].toInt() - 1] } catch (e: ArrayIndexOutOfBoundsException) { "-----" }
        }

        binding.tvPegawaiNama.text = closingIuranList.pegawai
        binding.tvTotal.text = toCurrencyRupiah(closingIuranList.total_nominal)
        binding.tvJumlahPembayaran.text = toCurrency(closingIuranList.jumlah_pembayaran)

        binding.btnTerimaSetoran.text = titleButton
    }

    /**
     * Sends tanggal plus either kolektor_id or teknisi_id; the rows come back through the
     * setoranDetails observer, and pull-to-refresh calls this again.
     */
    fun getData() {
        val payload = Payload()
        payload.payloads.add(PayloadEntry("tanggal", closingIuranList.tanggal))
        if (closingIuranList.kolektor_id != 0) {
            payload.payloads.add(PayloadEntry("kolektor_id", "${closingIuranList.kolektor_id}"))
            payload.url = Urls.billing_detail_closing_kolektor
        } else {
            payload.payloads.add(PayloadEntry("teknisi_id", "${closingIuranList.teknisi_id}"))
            payload.url = Urls.billing_detail_closing_teknisi
        }
        viewModel.getSetoranDetails(payload)
    }

    /**
     * Same payload shape as getData but posted to the closing URLs; the outcome is handled by the
     * terimaSetoran observer.
     */
    fun closing() {
        val payload = Payload()
        payload.payloads.add(PayloadEntry("tanggal", closingIuranList.tanggal))
        if (closingIuranList.kolektor_id != 0) {
            payload.payloads.add(PayloadEntry("kolektor_id", "${closingIuranList.kolektor_id}"))
            payload.url = Urls.billing_closing_kolektor
        } else {
            payload.payloads.add(PayloadEntry("teknisi_id", "${closingIuranList.teknisi_id}"))
            payload.url = Urls.billing_closing_teknisi
        }
        viewModel.prosesTerimaSetoran(payload)
    }

    override fun observeVM() {
        super.observeVM()

        // LOADING hides the list, ERROR stops the spinner and reports the error, and SUCCESS
        // replaces the rows.
        viewModel.setoranDetails.observe(this, { resource ->
            resource?.let { response ->
                when (response.status) {
                    Status.LOADING -> startLoading()

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, response)
                    }

                    Status.SUCCESS -> {
                        // Assumes the SUCCESS resource always carries a non-null list of
                        // SetoranDetail.
                        val list = response.data!! as ArrayList<SetoranDetail>
                        // Both lists are cleared and refilled with the same data, so after a load
                        // their sizes match and the count text shows a single number.
                        lists.clear()
                        adapter.lists.clear()
                        lists.addAll(list)
                        adapter.lists.addAll(list)
                        finishLoading()
                    }
                }
            }
        })

        viewModel.terimaSetoran.observe(this, { resource ->
            resource?.let { response ->
                when (response.status) {
                    Status.LOADING -> {
                        // The button is disabled while the request runs so it cannot be submitted
                        // twice; ERROR re-enables it and restores the amount label.
                        binding.btnTerimaSetoran.isEnabled = false
                        binding.btnTerimaSetoran.text = Var.INFO_LOADING_SHORT
                    }

                    Status.ERROR -> {
                        binding.btnTerimaSetoran.isEnabled = true
                        binding.btnTerimaSetoran.text = titleButton
                        Tools().handleError(this, response)
                    }

                    Status.SUCCESS -> {
                        // On success the button is hidden and dismissing the dialog finishes the
                        // activity.
                        binding.btnTerimaSetoran.visibility = View.GONE
                        createDialog("Berhasil", "Proses terima setoran telah berhasil", {
                            it.dismiss()
                            finish()
                        })
                    }
                }
            }
        })
    }

    /**
     * Computed on each read, so it always shows the current total_nominal.
     */
    val titleButton: String
        get() = "TERIMA SETORAN - ${toCurrencyRupiah(closingIuranList.total_nominal)}"

    private fun setRecycleView() {
        adapter = SetoranDetailAdapter(this)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val manager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = manager
    }

    /**
     * Swaps the list for the loading message until finishLoading decides what to show.
     */
    override fun startLoading() {
        super.startLoading()
        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }
    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()
        // An empty result shows the empty message and also hides the total.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
            binding.tvTotal.visibility = View.GONE
        }
        notifyDataSetChanged()
    }
    fun notifyDataSetChanged() {
        // With 3 rows in both lists the text is "3 data ditampilkan"; with 2 shown of 3 it is "2
        // dari 3 data ditampilkan".
        binding.tvInfoPencarian.text = when (adapter.lists.size == lists.size) {
            true -> {
                "${toCurrency(lists.size)} data ditampilkan"
            }
            false -> {
                "${adapter.lists.size} dari ${toCurrency(lists.size)} data ditampilkan"
            }
        }
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** value untuk passing extra value**/
        val EXTRA_DATA = "EXTRA_DATA"

        /** Get the Intent to call this activity from the given [Activity], carrying the data as JSON.**/
        @JvmStatic
        fun getCallingIntent(activity: Activity, dataJson: String): Intent {
            // The JSON is stored under EXTRA_DATA, which onActivityCreated parses as a
            // SetoranList.
            val intent = Intent(activity, SetoranDetailActivity::class.java)
            intent.putExtra(EXTRA_DATA, dataJson)
            return intent
        }
    }


}
