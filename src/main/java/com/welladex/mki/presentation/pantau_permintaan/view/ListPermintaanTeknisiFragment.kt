/*
 * Shows a list of SpkEntity records, received as a JSON string, sorted by most recent update,
 * under a heading that names the request type. newInstance and onAttach both parse that JSON and
 * pass it to setNewDatas, which replaces the shared `lists`. The view is only touched once it
 * exists: onFragmentCreated builds the adapter in setRecycleView, which then calls updateData to
 * copy `lists` into the adapter and switch between the list and the empty message. Tapping a row
 * opens the SPK detail screen for that row.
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
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.databinding.FragmentListPermintaanTeknisiBinding
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasukPerTeknisi
import com.welladex.mki.presentation.spk.adapter.SpkAdapter
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.presentation.spk.view.SpkDetailActivity
import com.welladex.mki.presentation.target.data.FilterTarget
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Locale

class ListPermintaanTeknisiFragment : BaseFragment() {

    private var _binding: FragmentListPermintaanTeknisiBinding? = null
    /**
     * Throws when read before onCreateView has set _binding, which is why the methods that reach
     * the views check view != null first.
     */
    private val binding get() = _binding!!

    lateinit var adapter: SpkAdapter
    var currentMonth = 0
    var currentYear = 2019
    var filterTarget = FilterTarget()
    val tahunStart = 2019
    /**
     * Filled in onFragmentCreated with one entry per year, from tahunStart up to and including the
     * current year.
     */
    private var tahunAvailable = arrayListOf<Int>()
    var isSearchMode = false
    var wrapperPermintaanMasukPerTeknisi = WrapperPermintaanMasukPerTeknisi()
    var lists = arrayListOf<SpkEntity>()

    companion object {

        @JvmStatic
        fun newInstance(extraData: String, extraJenisPermintaan : String): ListPermintaanTeknisiFragment {
            val fragment = ListPermintaanTeknisiFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DATA, extraData)
            bundle.putString(EXTRA_JENIS_PERMINTAAN, extraJenisPermintaan)

            val arrWrapper = object : TypeToken<List<SpkEntity>>() {}.type
            // The list is parsed here, before the fragment has a view, so setNewDatas only stores
            // it and nothing is drawn yet.
            var datas: MutableList<SpkEntity> = fragment.gson.fromJson(extraData, arrWrapper)
            fragment.setNewDatas(datas)

            // Set after setNewDatas because that call resets jenisPermintaan to its default of
            // "-".
            fragment.jenisPermintaan = extraJenisPermintaan

            fragment.arguments = bundle
            return fragment
        }

        val SEMUA = "semua"
        val PEMASANGAN = "pemasangan"
        val UBAH_PAKET = "ubah_paket"
        val MUTASI = "mutasi"
        val RECONNECT = "reconnect"
        val PEMUTUSAN = "pemutusan"
        val PENGADUAN = "gangguan"
        val MIGRASI = "migrasi"
        val JENIS_PERMINTAAN = arrayOf(SEMUA, PEMASANGAN, UBAH_PAKET, MUTASI, RECONNECT, PEMUTUSAN, PENGADUAN, MIGRASI)
        val OPSI_BULAN_NAME = listOf("Semua Bulan", "Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")
        // Matches OPSI_BULAN_NAME by index, so 0 pairs with "Semua Bulan" and 1 to 12 pair with
        // the months.
        val OPSI_BULAN_VALUE = listOf(0,1,2,3,4,5,6,7,8,9,10,11,12)
        val EXTRA_DATA = "EXTRA_DATA"
        val EXTRA_JENIS_PERMINTAAN = "EXTRA_JENIS_PERMINTAAN"
    }

    private var jenisPermintaan = "Semua"

    override fun getViewId(): Int {
        return R.layout.fragment_list_permintaan_teknisi
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentListPermintaanTeknisiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentCreated() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // Counts from 0 to currentYear minus tahunStart inclusive, so if the current year equals
        // tahunStart, only tahunStart is added.
        for(tahun in 0..(currentYear- tahunStart)){
            tahunAvailable.add(tahunStart+tahun)
        }

        setRecycleView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The JSON is read again from arguments, so the list is rebuilt whenever the fragment
        // attaches, not only when newInstance creates it.
        arguments?.getString(ListPermintaanTeknisiFragment.EXTRA_DATA)?.let {
            val arrWrapper = object : TypeToken<List<SpkEntity>>() {}.type
            var datas: MutableList<SpkEntity> = gson.fromJson(it, arrWrapper)
            setNewDatas(datas)
        }
        // Must run after the setNewDatas call above, which overwrote jenisPermintaan with "-".
        arguments?.getString(ListPermintaanTeknisiFragment.EXTRA_JENIS_PERMINTAAN)?.let {
            this.jenisPermintaan = it
            if(view != null){
                binding.tvJenisPermintaan.text = jenisPermintaan.uppercase(Locale.getDefault())
            }
        }
    }

    /**
     * A caller that passes no request type gets "-" as the heading.
     */
    fun setNewDatas(newDatas : MutableList<SpkEntity>, newJenisPermintaan : String = "-"){
        this.lists.clear()
        this.lists.addAll(newDatas)
        this.jenisPermintaan = newJenisPermintaan
        // Without a view, only the data is stored, and setRecycleView shows it later through
        // updateData.
        if(view != null){
            (updateData())
        }
    }

    private fun setRecycleView() {
        adapter = SpkAdapter(activity!!)
        binding.recycleView.layoutManager = LinearLayoutManager(activity!!)
        binding.recycleView.adapter = adapter

        val layoutManager = LinearLayoutManager(activity!!)
        binding.recycleView.layoutManager = layoutManager

        // The tapped position indexes adapter.lists, and both ids must be non-null, or the !!
        // throws.
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(context!!, binding.recycleView, object : RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                var spkId = adapter.lists[position].id!!
                var jenisSpkId = adapter.lists[position].jenisSpkId!!
                System.out.println("lol navigate to SpkDetail spkId: $spkId , jenisSpkId: $jenisSpkId , from: aktif")
                navigate.goto(activity!!, SpkDetailActivity.getCallingIntent(activity!!, spkId, jenisSpkId, "aktif"))
            }

            override fun onLongClick(view: View, position: Int) {
            }
        }))
        updateData()
    }

    private fun updateData(){
        if (view != null){
            // newest update first; entries without an update time sort as oldest
            var sorted = ArrayList(lists).sortedByDescending { replaceEmpty(it.updatedAt, "1994-03-12 02:02:02").toTimeStampLong() }
            // Writing the sorted copy back keeps `lists` in the same order as the rows on screen.
            lists.clear()
            lists.addAll(sorted)
            adapter.lists.clear()
            adapter.lists.addAll(lists)
            binding.tvJenisPermintaan.text = jenisPermintaan.uppercase(Locale.getDefault())
            datasetChanged()
        }
    }

    private fun datasetChanged(){

        // With rows, the list and a count line are shown, with the number formatted by toCurrency;
        // with none, tvLoading shows Var.INFO_EMPTY instead.
        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvLoading.visibility = View.GONE
            binding.tvInfoPencarian.text = toCurrency(adapter.lists.size) + " spk ditampilkan"
            binding.tvInfoPencarian.visibility = View.VISIBLE
        } else {
            binding.recycleView.visibility = View.GONE
            binding.tvLoading.visibility = View.VISIBLE
            binding.tvLoading.text = Var.INFO_EMPTY
            binding.tvInfoPencarian.visibility = View.GONE
        }

        // A full refresh is used because updateData replaces the adapter's whole list.
        adapter.notifyDataSetChanged()
    }



}
