/*
 * Shows per-technician totals of incoming SPK as a sorted list and opens that technician's request
 * list when a row is tapped. Row data and the filter arrive as JSON strings in the arguments, are
 * parsed into `lists` and `filterPermintaan`, and are parsed again in onAttach. onFragmentCreated
 * builds the RecyclerView and adapter, then updateData sorts `lists` and copies it into the
 * adapter. setNewDatas can replace the rows later but redraws only once a view exists, and
 * updateData needs `adapter` to be set first.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.databinding.FragmentPermintaanMasukPerteknisiBinding
import com.welladex.mki.presentation.pantau_permintaan.adapter.PermintaanPerTeknisiAdapter
import com.welladex.mki.presentation.pantau_permintaan.data.FilterPermintaan
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkFilter
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkMasuk

import com.google.gson.reflect.TypeToken

import java.util.Locale

class PermintaanMasukPerTeknisiFragment : BaseFragment() {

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
         * Holds every request-type key above, with SEMUA first; the stored string of PENGADUAN is
         * "gangguan", not its own name.
         */
        val JENIS_PERMINTAAN = arrayOf(
            SEMUA,PEMASANGAN, UBAH_PAKET, MUTASI, RECONNECT, PEMUTUSAN, PENGADUAN, MIGRASI)

        val OPSI_BULAN_NAME = listOf(
            "Semua Bulan",
            "Januari",
            "Februari",
            "Maret",
            "April",
            "Mei",
            "Juni",
            "Juli",
            "Agustus",
            "September",
            "Oktober",
            "November",
            "Desember"
        )

        /**
         * Parallel to OPSI_BULAN_NAME by index, with 13 entries each: index 0 pairs "Semua Bulan"
         * with 0, and index 1 pairs "Januari" with 1.
         */
        val OPSI_BULAN_VALUE = listOf(0,1,2,3,4,5,6,7,8,9,10,11,12)
        val EXTRA_DATA = "EXTRA_DATA"
        val EXTRA_FILTER = "EXTRA_FILTER"

        @JvmStatic
        fun newInstance(extraData: String, extraFilter: String) =
            PermintaanMasukPerTeknisiFragment().apply {
                // The raw JSON is kept in the arguments so that onAttach can parse it again, and
                // the same JSON is also parsed right away below.
                arguments = Bundle().apply {
                    putString(EXTRA_DATA, extraData)
                    putString(EXTRA_FILTER, extraFilter)
                }

                // The anonymous TypeToken subclass captures List<AgregatSpkMasuk>, which a plain
                // class literal cannot carry because generic types are erased.
                val type = object : TypeToken<List<AgregatSpkMasuk>>() {}.type
                val new = gson.fromJson<List<AgregatSpkMasuk>>(extraData, type)
                filterPermintaan = gson.fromJson(extraFilter, AgregatSpkFilter::class.java)
                setNewDatas(new)
            }
    }

    private var _binding: FragmentPermintaanMasukPerteknisiBinding? = null

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in setRecycleView; updateData reads it and throws
     * UninitializedPropertyAccessException if it runs earlier.
     */
    lateinit var adapter: PermintaanPerTeknisiAdapter
    var isSearchMode = false
    /**
     * The same ArrayList instance is reused: it is refilled in place, kept sorted by updateData
     * and mirrored into adapter.lists.
     */
    var lists = arrayListOf<AgregatSpkMasuk>()

    /**
     * Supplies tahun and bulan for navigation, and a tap writes the chosen pegawai into it.
     */
    var filterPermintaan = AgregatSpkFilter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentPermintaanMasukPerteknisiBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If EXTRA_DATA is absent, whatever rows were set earlier stay in place.
        arguments?.getString(EXTRA_DATA)?.let {
            val type = object : TypeToken<List<AgregatSpkMasuk>>() {}.type
            val new = gson.fromJson<List<AgregatSpkMasuk>>(it, type)
            setNewDatas(new)
        }

        arguments?.getString(EXTRA_FILTER)?.let {
            filterPermintaan = gson.fromJson(it, AgregatSpkFilter::class.java)
        }

    }


    override fun onFragmentCreated() {
        setRecycleView()
    }

    /**
     * Before the view exists, the rows just wait in `lists` until setRecycleView calls updateData.
     */
    fun setNewDatas(newDatas : List<AgregatSpkMasuk>){

        newDatas.forEach { println("lol setNewDatas pegawai_id: " + it.pegawai_id) }

        lists.clear()
        lists.addAll(newDatas)
        if (view != null) {
            updateData()
        }
    }

    /**
     * This causes no redraw; the new filter is read only on the next row tap.
     */
    fun setNewFilterPermintaan(newFilterPermintaan : AgregatSpkFilter){

        filterPermintaan = newFilterPermintaan

    }

    private fun setRecycleView() {
        val context = activity

        adapter = PermintaanPerTeknisiAdapter(context!!)
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = mLayoutManager

        // On tap, the row is taken from adapter.lists at the tapped position. Its pegawai id and
        // name, plus tahun and bulan from the current filter, go into a FilterPermintaan that is
        // passed on as JSON.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(getContext()!!, binding.recycleView,  object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                val item = adapter.lists[position]

                filterPermintaan.pegawai_id = item.pegawai_id
                filterPermintaan.pegawai_nama = item.pegawai_nama


                val listPermintaanTeknisi = FilterPermintaan()

                listPermintaanTeknisi.teknisi_id = item.pegawai_id
                listPermintaanTeknisi.teknisi_nama = item.pegawai_nama
                listPermintaanTeknisi.tahun = filterPermintaan.tahun
                listPermintaanTeknisi.bulan = filterPermintaan.bulan

                println("lol listPermintaanTeknisi pegawai_id: " + item.pegawai_id)
                println("lol listPermintaanTeknisi pegawai_nama: " + item.pegawai_nama)
                println("lol listPermintaanTeknisi tahun: " + filterPermintaan.tahun)
                println("lol listPermintaanTeknisi bulan: " + filterPermintaan.bulan)

                println("lol listPermintaanTeknisi json: " + gson.toJson(listPermintaanTeknisi))

                navigate.listPermintaanTeknisi(activity!!, gson.toJson(listPermintaanTeknisi))
            }

            override fun onLongClick(view: View, position: Int) {

            }

        }));

        // Shows any rows collected before the view was created.
        updateData()

    }

    private fun updateData() {

        // Most accepted SPK first, then highest nominal
        val sorted = ArrayList(lists)
            .sortedWith(compareByDescending<AgregatSpkMasuk> { it.spk_diterima }.thenByDescending { it.nominal } )

        lists.clear()
        lists.addAll(sorted)

        adapter.lists.clear()
        adapter.lists.addAll(lists)
        adapter.notifyDataSetChanged()

        // The header takes the label of the first row after sorting, uppercased in the default
        // locale; an empty list leaves the previous text.
        if (lists.size > 0){

            var label = lists[0].label
            binding.tvJenisPermintaan.text = label.uppercase(Locale.getDefault())

        }

        adapter.notifyDataSetChanged()
    }

    override fun getViewId(): Int {
        return R.layout.fragment_permintaan_masuk_perteknisi
    }

}
