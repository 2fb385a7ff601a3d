/*
 * Shows vouchers filtered by approval status and reloads them whenever the filter changes or the
 * screen resumes. The filter dialog sets statusApprove and calls setStatus, which goes through
 * getData to request the list from the shared view model, sending statusApprove as the
 * status_approve payload entry. The vouchers observer then copies each successful result into both
 * the activity's own list and the adapter's list, and switches between the list and the info text.
 * Tapping a row that is not yet approved opens the detail screen with that voucher serialized to
 * JSON.
 */
package com.welladex.mki.presentation.validasi_voucher.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityValidasiVoucherMainBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.ReusableViewModel

class ValidasiVoucherMainActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent =
            Intent(activity, ValidasiVoucherMainActivity::class.java)
    }

    private lateinit var binding: ActivityValidasiVoucherMainBinding

    private val viewModel: ReusableViewModel by lazy {
        ViewModelProviders
                .of(this, getInjector(this).reusableVM())
                .get(ReusableViewModel::class.java)
    }
    lateinit var adapter: VoucherAdapter
    /**
     * Filter code sent to the server: 1 is approved, 2 is rejected and 3 is the "Semua" (all)
     * choice; getData labels any value other than 0 to 2 as "Semua".
     */
    private var statusApprove = 0   //0: belum disetujui
    /**
     * The activity's own copy of the last fetched vouchers, used as the total in the count text;
     * adapter.lists holds the rows actually displayed.
     */
    private val lists: ArrayList<Voucher> = ArrayList()

    override fun getView(): Int = R.layout.activity_validasi_voucher_main

    override fun onCreatex() {
        binding = ActivityValidasiVoucherMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Validasi Voucher"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.llFilterStatus.setOnClickListener { showDialogFilter() }

        viewModel.vouchers.observe(this, Observer { result ->
            when (result?.status) {
                Status.LOADING -> startLoading()
                Status.SUCCESS -> {
                    // Both lists are cleared before adding, so each fetch replaces the shown rows
                    // instead of appending to them.
                    val list: ArrayList<Voucher> = result.data as ArrayList<Voucher>

                    lists.clear()
                    adapter.lists.clear()

                    lists.addAll(list)
                    adapter.lists.addAll(list)

                    adapter.notifyDataSetChanged()

                    finishLoading()
                }
                Status.ERROR -> {
                    finishLoading()
                    Tools().handleError(this, result)
                }
                else -> {}
            }
        })

        // The adapter is created here, before setStatus issues the first fetch, because the
        // SUCCESS branch and finishLoading both read the lateinit adapter.
        setRecycleView()

        // Starts the first load with the "not yet approved" filter, which matches statusApprove's
        // initial 0.
        setStatus("Belum Disetujui")
    }

    /**
     * Rewrites the status label from statusApprove, so it overrides the text that setStatus has
     * just set.
     */
    fun getData() {
        when (statusApprove) {
            0 -> binding.tvStatus.text = "Belum Disetujui"
            1 -> binding.tvStatus.text = "Sudah Disetujui"
            2 -> binding.tvStatus.text = "Ditolak"
            else -> binding.tvStatus.text = "Semua"
        }

        viewModel.getVouchers(Payload(url = Urls.VOUCHER_APPROVAL,
            payloads = arrayListOf<PayloadEntry>(
                PayloadEntry("status_approve", statusApprove.toString())
            )))
    }

    /**
     * Runs every time the activity resumes, including when the detail screen closes, with the
     * current status_approve filter.
     */
    override fun onResume() {
        super.onResume()

        viewModel.getVouchers(Payload(url = Urls.VOUCHER_APPROVAL,
        payloads = arrayListOf<PayloadEntry>(
            PayloadEntry("status_approve", statusApprove.toString())
        )))
    }

    private fun setRecycleView() {
        adapter = VoucherAdapter(this)

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        val llm = LinearLayoutManager(this)
        binding.recycleView.layoutManager = llm

        // A tap only acts on rows whose is_approve is 0, so approved or rejected vouchers cannot
        // be opened.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener{
            override fun onClick(view: View, position: Int) {
                val item = adapter.lists[position]
                if(item.is_approve==0)
                    navigate.validasiVoucherDetail(this@ValidasiVoucherMainActivity, gson.toJson(adapter.lists[position]))
            }
            override fun onLongClick(view: View, position: Int) {}
        }))
    }

    override fun startLoading() {
        super.startLoading()

        binding.recycleView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfoPencarian.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        println("xxx adapter.lists.size: " + adapter.lists.size)
        // With rows, the list and count line are shown; with none, the list is hidden and tvInfo
        // says nothing was found.
        if (adapter.lists.size > 0) {

            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
            binding.tvInfoPencarian.visibility = View.VISIBLE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfoPencarian.visibility = View.GONE

            binding.tvInfo.text = "Data tidak ditemukan"
        }

        // This runs in both branches and always makes tvInfoPencarian visible again, including
        // after the empty branch has hidden it.
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged(){
        // Count text, for example 3 shown of 10 fetched gives "3 dari 10 data voucher
        // ditampilkan"; when both sizes are equal, only the total is shown.
        var info = "${adapter.lists.size} dari ${lists.size.toCurrency()} data voucher ditampilkan"

        if (adapter.lists.size == lists.size)
            info = "${lists.size.toCurrency()} data voucher ditampilkan"

        binding.tvInfoPencarian.text = info
        binding.tvInfoPencarian.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()

        println("xxx notifyDataSetChanged adapter.lists.size:  ${adapter.lists.size}")
        println("xxx notifyDataSetChanged itemCount:  ${adapter.itemCount}")
    }

    fun showDialogFilter(){
        val list = arrayListOf<String>()
        list.add("Belum Disetujui")
        list.add("Sudah Disetujui")
        list.add("Ditolak")
        list.add("Semua")

        MaterialDialog(this).show {
            title(text = "Pilih Status Voucher")

            // The selected text is mapped back to a code, for example "Ditolak" gives 2 and
            // "Semua" gives 3, and setStatus then reloads with that code.
            listItemsSingleChoice(items = list, selection = { _, index, text ->
                when(text){
                    "Belum Disetujui" -> statusApprove = 0
                    "Sudah Disetujui" -> statusApprove = 1
                    "Ditolak" -> statusApprove = 2
                    "Semua" -> statusApprove = 3
                }

                println("showDialogFilter text: ${text}")
                setStatus(text.toString())
            })

            positiveButton(text = "Pilih")
            negativeButton(text = "Kembali")

            // The dialog can only be closed with its two buttons.
            cancelable(false)
        }
    }

    fun setStatus(text: String){
        binding.tvStatus.text = text
        getData()
    }
}
