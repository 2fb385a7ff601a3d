/*
 * Shows one voucher that arrives as JSON and lets the user approve or reject it. getCallingIntent
 * packs the JSON under EXTRA_DATA. onActivityCreated parses it, fills the views through setData
 * and wires both buttons. After a confirmation dialog, each button records its choice in status
 * and posts voucher_id and status through ReusableViewModel. The postOnly observer then toggles
 * the loading text and buttons, and on success it reads status to pick its message before leaving
 * the screen.
 */
package com.welladex.mki.presentation.validasi_voucher.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.welladex.mki.R
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityValidasiVoucherDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.ReusableViewModel

class ValidasiVoucherDetailActivity : BaseActivity() {

    companion object {

        /**
         * Key under which getCallingIntent stores the voucher JSON and onActivityCreated reads it
         * back.
         */
        val EXTRA_DATA = "EXTRA_DATA"

        @JvmStatic
        fun getCallingIntent(activity: Activity,
                             dataJson: String
        ): Intent {
            val intent = Intent(activity, ValidasiVoucherDetailActivity::class.java)
            intent.putExtra(EXTRA_DATA, dataJson)
            return intent

        }
    }

    /**
     * Built lazily on first use and scoped to this activity through ViewModelProviders with the
     * injected factory.
     */
    private val viewModel: ReusableViewModel by lazy {
        ViewModelProviders.of(this, getInjector().reusableVM())
            .get(ReusableViewModel::class.java)
    }

    private lateinit var binding: ActivityValidasiVoucherDetailBinding
    var voucher : Voucher = Voucher()
    /**
     * Holds the last decision sent: 0 for reject, 1 for approve, and -1 until a button is
     * confirmed. The success branch reads it to choose its message.
     */
    var status = -1

    override fun getView(): Int {
        return R.layout.activity_validasi_voucher_detail
    }

    override fun onCreatex() {
        binding = ActivityValidasiVoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The extra must hold a Voucher serialized as JSON, as passed to getCallingIntent.
        voucher = gson.fromJson(intent.getStringExtra(EXTRA_DATA), Voucher::class.java)

        title = "Voucher ${voucher.kode}"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setData()

        binding.btnTolak.setOnClickListener{
            createDialogWithBackButton("Tolak Voucher", "Apakah anda yakin akan MENOLAK pembuatan voucher ini?", {
                println("xxx sudah ditolak")
                // Set before posting so the success observer can tell which action finished.
                status = 0
                val payload = Payload()
                payload.payloads.add(PayloadEntry("voucher_id",voucher.id.toString()))
                // Rejection is sent as status "0", and approval below sends "1", both to the same
                // URL.
                payload.payloads.add(PayloadEntry("status", "0"))
                payload.url = Urls.VOUCHER_APPROVAL_SUBMIT
                viewModel.postOnly(payload)
            }, "TOLAK")
        }

        binding.btnApprove.setOnClickListener{
            createDialogWithBackButton("Setujui Voucher", "Apakah anda yakin akan MENSETUJUI pembuatan voucher ini?", {
                println("xxx sudah disetujui")
                status = 1
                val payload = Payload()
                payload.payloads.add(PayloadEntry("voucher_id",voucher.id.toString()))
                payload.payloads.add(PayloadEntry("status", "1"))
                payload.url = Urls.VOUCHER_APPROVAL_SUBMIT
                viewModel.postOnly(payload)
            }, "SETUJUI")
        }

        viewModel.postOnly.observe(this) {
            // Null values are ignored.
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> {
                    binding.tvLoading.visibility = View.VISIBLE
                    // The buttons stay hidden while a request is in flight, so no second decision
                    // can be posted.
                    binding.llButtons.visibility = View.GONE
                }
                Status.ERROR -> {
                    binding.tvLoading.visibility = View.GONE
                    // On failure the buttons come back so the user can try again.
                    binding.llButtons.visibility = View.VISIBLE
                    createDialog("Gagal", "Terjadi Kesalahan")
                }
                Status.SUCCESS -> {
                    binding.tvLoading.visibility = View.GONE
                    binding.llButtons.visibility = View.VISIBLE

                    // Any status other than 0, including the initial -1, yields the approval text.
                    val statusMessage = if (status == 0) "Voucher berhasil ditolak" else "Voucher berhasil disetujui"
                    createDialog("Berhasil", statusMessage, {
                        // Dismisses the dialog, then leaves this screen through back navigation.
                        it.dismiss()
                        onBackPressed()
                    })
                }
            }
        }
    }

    fun setData(){

        // Only is_approve equal to 1 counts as approved; any other value shows the pending label.
        if (voucher.is_approve == 1) {
            binding.tvStatus.text = "Disetujui"
        } else {
            binding.tvStatus.text = "Belum disetujui"
        }

        // isOnline follows the same rule: 1 means online and anything else means offline.
        if (voucher.isOnline == 1) {
            binding.tvKeterangan.text = "Untuk Online"
        } else {
            binding.tvKeterangan.text = "Untuk Offline"
        }

        binding.tvKode.text = voucher.kode
        binding.tvNominal.text = toCurrency(voucher.nominal)
        binding.tvBerlakuDari.text = voucher.berlakuDari
        binding.tvBerlakuSampai.text = voucher.berlaku_sampai
        binding.tvLimit.text = voucher.limit.toString()
        binding.tvCreatedAt.text = voucher.createdAt

        // A null creator shows "-"; otherwise the name goes through replaceEmpty with "-" as its
        // fallback argument.
        if (voucher.admin_creator != null) {
            binding.tvAdminCreatorName.text = replaceEmpty(voucher.admin_creator!!.namaLengkap, "-")
        } else {
            binding.tvAdminCreatorName.text = "-"
        }

        if (voucher.admin_approval != null) {
            binding.tvAdminApprovalName.text = replaceEmpty(voucher.admin_approval!!.namaLengkap, "-")
        } else {
            binding.tvAdminApprovalName.text = "-"
        }
    }
}
