/*
 * Shows one customer's details. The id arrives in the launching intent, and a POST request with
 * that id goes through TagihanViewModel. The observed pelanggan result then fills the info rows,
 * package widget, attachment grid, VA list and signature image. The pelanggan field is the shared
 * state: it starts as an empty Pelanggan holding only the id, is replaced whole on each successful
 * response, and is read again by the click handlers when they fire.
 */
package com.welladex.mki.presentation.pelanggan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.customView.GridSpacingItemDecoration
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.copyText
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityPelangganDetailBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.FilterTagihan
import com.welladex.mki.presentation.tagihan.view.tagihan.RiwayatPelunasanTagihanActivity
import com.welladex.mki.reusable.Navigator
import com.welladex.mki.reusable.adapter.GambarAdapter
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.util.Calendar

class PelangganDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityPelangganDetailBinding
    /**
     * Holds only the id until the first successful response replaces it; the button handlers read
     * it at click time, so they see whichever object is current.
     */
    var pelanggan = Pelanggan()
    /**
     * Built lazily on first access with the injector's factory, so the same instance serves both
     * the request in getDetailPelanggan and the observer in observeVM.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            getInjector(this).tagihanVM() as ViewModelProvider.Factory
        ).get(TagihanViewModel::class.java)
    }

    lateinit var adapter : GambarAdapter
    /**
     * Created once in setVaAdapter; setDetailPelanggan only swaps its list, so setVaAdapter must
     * have run before any success result is handled.
     */
    lateinit var vaAdapter: VAAdapter

    override fun getView(): Int = R.layout.activity_pelanggan_detail

    /**
     * Every binding access elsewhere depends on this inflation having run first, since binding is
     * lateinit.
     */
    override fun onCreatex() {
        binding = ActivityPelangganDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Sends the id as a single pelanggan_id entry; the result arrives through viewModel.pelanggan
     * and is handled in observeVM, not returned here.
     */
    fun getDetailPelanggan(){
        viewModel.getDetailPelanggan(
            Payload(Method.POST, ArrayList(listOf(
                PayloadEntry("pelanggan_id", pelanggan.id.toString())
            )))
        )
    }

    /**
     * Redraws from the current pelanggan after a successful load; most text goes through
     * replaceEmpty, while card numbers and the ODP name come from Pelanggan's own helpers.
     */
    fun setDetailPelanggan(){

        binding.infoTanggaljatuhtempo.setInfo("Jatuh Tempo", replaceEmpty(pelanggan.tanggal_jatuh_tempo))
        binding.infoNopelanggan.setInfo("No.Pelanggan", replaceEmpty(pelanggan.noPelanggan))
        binding.infoNama.setInfo("Nama", replaceEmpty(pelanggan.nama))
        binding.infoHp.setInfo("Nomor hp", replaceEmpty(pelanggan.hp))
        binding.infoTelpon.setInfo("Telepon", replaceEmpty(pelanggan.telp))
        binding.infoCardnumber.setInfo("Card number", pelanggan.getCardNumbers())
        binding.infoTanggaldaftar.setInfo("Tanggal daftar", replaceEmpty(pelanggan.tanggalDaftar))
        binding.infoTanggalputus.setInfo("Tanggal putus", replaceEmpty(pelanggan.tanggalPutus))
        binding.infoEmail.setInfo("Email", replaceEmpty(pelanggan.email))
        binding.infoNode.setInfo("Node", replaceEmpty(pelanggan.clusterNama))
        binding.infoKolektor.setInfo("Kolektor", replaceEmpty(pelanggan.kolektorNama))
        binding.infoAlamatPemasangan.setInfo("Alamat Pemasangan", replaceEmpty(pelanggan.alamat))
        binding.infoAlamatPenagihan.setInfo("Alamat Penagihan", replaceEmpty(pelanggan.alamatPenagihan))
        binding.infoOdp.setInfo("ODP", pelanggan.getOdpNama())
        binding.infoUpdatedat.setInfo("Terakhir diupdate", replaceEmpty(pelanggan.updatedAt))
        binding.infoStatusstring.setInfo("Status", replaceEmpty(pelanggan.statusString))

        // paket is asserted non-null, so a response without a package throws here, before the
        // lists and signature are filled.
        binding.widgetPaket.setDataPaket(pelanggan.paket!!)

        // The attachment grid gets a fresh adapter over the new lampiran list, whereas the VA list
        // keeps its adapter and only has its list reassigned.
        adapter = GambarAdapter(
            this,
            pelanggan.lampiran,
            preferenceProvider.server
        )
        binding.rvLampiran.adapter = adapter
        adapter.notifyDataSetChanged()

        vaAdapter.lists = pelanggan.va_pelanggan
        vaAdapter.notifyDataSetChanged()
        // Exactly one of the empty-state text and the VA list is visible; with zero entries only
        // the text shows.
        if(pelanggan.va_pelanggan.size > 0){
            binding.tvVaEmpty.visibility = View.GONE
            binding.rvVa.visibility = View.VISIBLE
        }else{
            binding.tvVaEmpty.visibility = View.VISIBLE
            binding.rvVa.visibility = View.GONE
        }

        // An empty signature path is replaced with "-", so Glide still receives a load call using
        // requestOptions.
        Glide.with(this)
            .applyDefaultRequestOptions(requestOptions)
            .load(replaceEmpty(pelanggan.tandaTanganPath, "-"))
            .into(binding.ivTandatangan)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        title = "Detail Pelanggan"

        // A missing extra yields id 0, which is still sent in the request.
        pelanggan.id = intent.getIntExtra(EXTRA_PELANGGAN_ID, 0)

        // The request goes out before the two lists are set up below; they start from the
        // still-empty pelanggan and are refreshed in setDetailPelanggan.
        getDetailPelanggan()

        binding.btnRiwayatPembayaran.setOnClickListener {
            Navigator().apply {
                goto(
                    this@PelangganDetailActivity,
                    RiwayatPelunasanTagihanActivity.getCallingIntent(
                        this@PelangganDetailActivity,
                        Gson().toJson(
                            FilterTagihan().apply {
                                // Limits the payment history filter to the current calendar year
                                // as text, printing the value as a side effect.
                                tahuns.add("${Calendar.getInstance().get(Calendar.YEAR)}".also { print("tahun: $it") })
                                // pelangganId is asserted non-null here, and both it and the name
                                // are taken at click time, so after a load they come from the
                                // server's object.
                                pelangganId = pelanggan.id!!
                                pelangganNama = replaceEmpty(pelanggan.nama, "-")
                                statusLunas = 3
                            }
                        )
                    )
                )
            }
        }

        binding.btnRiwayatPermintaan.setOnClickListener {
            Navigator().apply {
                // The id is asserted non-null when the button is tapped, not when the listener is
                // attached.
                goto(this@PelangganDetailActivity, riwayatPermintaanPelanggan(this@PelangganDetailActivity, pelanggan.id!!))
            }
        }

        setLampiranAdapter()
        setVaAdapter()
    }

    /**
     * Lays attachments out in a three-column grid; each call adds another spacing decoration to
     * the RecyclerView, and onActivityCreated calls it once.
     */
    fun setLampiranAdapter(){
        adapter = GambarAdapter(
            this,
            pelanggan.lampiran,
            preferenceProvider.server
        )
        binding.rvLampiran.layoutManager = GridLayoutManager(this, 3)
        binding.rvLampiran.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                this,
                4,
                true
            )
        )
        binding.rvLampiran.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Row taps are handled by a touch listener on the RecyclerView rather than inside the adapter.
     */
    fun setVaAdapter(){
        vaAdapter = VAAdapter(this)
        vaAdapter.lists = pelanggan.va_pelanggan
        binding.rvVa.layoutManager = LinearLayoutManager(this)
        binding.rvVa.adapter  = vaAdapter
        binding.rvVa.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.rvVa, object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                // Reads the tapped row from vaAdapter.lists at tap time; bank and number are both
                // asserted non-null, and for example bank BCA with number 123 gives the label
                // "Nomor VA BCA (123)".
                copyText(
                    vaAdapter.lists[position].va_number!!,
                    this@PelangganDetailActivity,
                    "Nomor VA ${vaAdapter.lists[position].va_bank!!} (${vaAdapter.lists[position].va_number!!})"
                )
            }
            override fun onLongClick(view: View, position: Int) { }
        }))
        vaAdapter.notifyDataSetChanged()
    }

    /**
     * LOADING shows the loader; ERROR hides it and passes the resource to Tools().handleError;
     * SUCCESS swaps in the new pelanggan, hides the loader and redraws.
     */
    override fun observeVM() {
        super.observeVM()

        viewModel.pelanggan.observe(this, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        startLoading()
                    }

                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this@PelangganDetailActivity, resource)
                    }

                    Status.SUCCESS -> {
                        // data is asserted non-null on SUCCESS, and the whole object, id included,
                        // replaces the previous one.
                        pelanggan = resource.data!!
                        println("pelanggan va_pelanggan: ${pelanggan.va_pelanggan}")

                        finishLoading()
                        setDetailPelanggan()
                    }
                }
            }
        })
    }

    companion object {
        val EXTRA_PELANGGAN_ID = "EXTRA_PELANGGAN_ID"
        /**
         * Puts the id under EXTRA_PELANGGAN_ID, the same key onActivityCreated reads back.
         */
        @JvmStatic fun getCallingIntent(activity: Activity, pelangganId: Int): Intent =
            Intent(activity, PelangganDetailActivity::class.java)
                .putExtra(EXTRA_PELANGGAN_ID, pelangganId)
    }
}
