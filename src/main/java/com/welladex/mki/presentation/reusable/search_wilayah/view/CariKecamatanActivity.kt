/*
 * Lets the user pick one kecamatan of the kota passed in as JSON under KEY_KOTA, then returns the
 * choice as JSON under KEY_KECAMATAN with RESULT_OK. The binding is inflated first. Next the kota
 * is parsed and the list is wired up. Then the ViewModel's kecamatan list is observed and
 * requested. Results are narrowed to that kota in listsFull and copied into lists, which the
 * adapter shows and the search box filters in place.
 */
package com.welladex.mki.presentation.reusable.search_wilayah.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityCariWilayahBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.auth.data.Kota
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahViewModel
import com.welladex.mki.presentation.reusable.search_wilayah.adapter.KecamatanAdapter
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import java.util.Locale

class CariKecamatanActivity : BaseActivity() {

    /**
     * Built lazily through the injector's factory, so the ViewModel is first fetched when the
     * observer is registered in onActivityCreated.
     */
    private val viewModel: MasterWilayahViewModel by lazy {
        ViewModelProviders.of(
            this,
            injector.masterWilayahVM()
        )[MasterWilayahViewModel::class.java]
    }
    private lateinit var binding : ActivityCariWilayahBinding
    lateinit var kota : Kota
    /**
     * This is the same list instance handed to KecamatanAdapter, so it is only cleared and
     * refilled, never reassigned; a new list would leave the adapter showing stale rows.
     */
    private var lists = arrayListOf<Kecamatan>()
    /**
     * The unfiltered source for the search box; filtering rebuilds lists from it.
     */
    private var listsFull = arrayListOf<Kecamatan>()
    lateinit var adapter: KecamatanAdapter
    /**
     * Every other method reads binding, so this inflation has to run before them.
     */
    override fun onCreatex() {
        binding = ActivityCariWilayahBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Cari Kecamatan"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.etQuery.hint = "Cari kecamatan"

        // Required extra; the SUCCESS branch filters by this kota's id.
        kota = gson.fromJson(intent.getStringExtra(KEY_KOTA),Kota::class.java)

        // The adapter must exist before the watcher and observer below, since both call
        // adapter.notifyDataSetChanged.
        setRecycleView()
        binding.etQuery.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // An empty query restores every row; otherwise it keeps rows whose name contains
                // the query, e.g. "TIM" keeps "Jatimulyo".
                lists.clear()
                if (s.toString() == ""){
                    lists.addAll(listsFull)
                }else{
                    for (item in listsFull){
                        // Both sides are lowercased with the default locale, so the match ignores
                        // case.
                        if ((item.nama.lowercase(Locale.getDefault())).contains(s.toString().lowercase(Locale.getDefault()))){
                            lists.add(item)
                        }
                    }
                }

                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })


        viewModel.listsKecamatan.observe(this){
            if (it != null) {
                when(it.status) {
                    Status.LOADING -> { startLoading() }
                    Status.SUCCESS -> {
                        // keep the full list (the kecamatan of the caller's kota) so the search
                        // filter has data to work on
                        listsFull.clear()
                        // kotaId is compared as a string against kota.id.toString(); the data!!
                        // assumes SUCCESS always carries a list.
                        listsFull.addAll(it.data!!.filter { kecamatan -> kecamatan.kotaId == kota.id.toString() })
                        lists.clear()
                        lists.addAll(listsFull)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                }
            }
        }

        // Called after the observer is attached, so the LOADING and SUCCESS updates reach it.
        viewModel.getListKecamatan()
    }

    private fun setRecycleView() {

        adapter = KecamatanAdapter(this, lists)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(this, binding.recycleView, object :
                RecyclerViewClickListener {
                override fun onClick(view: View, position: Int) {
                    val i = Intent()
                    // Position indexes lists, the filtered rows, so the returned kecamatan is the
                    // one shown at the tapped row even while a query is active.
                    i.putExtra(KEY_KECAMATAN,gson.toJson(lists[position]))
                    setResult(RESULT_OK,i)
                    finish()
                }
                override fun onLongClick(view: View, position: Int) {
                }
            })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow acts as back, leaving no result set, so the caller gets
            // RESULT_CANCELED.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun startLoading() {
        super.startLoading()
        // While loading, the search box is disabled and the list is replaced by a wait message;
        // finishLoading undoes each of these.
        binding.etQuery.isEnabled = false
        binding.tvInfo.text = "Mohon Tunggu...\n Sedang mengambil data"
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()
        binding.etQuery.isEnabled = true
        binding.tvInfo.visibility = View.GONE
        binding.recycleView.visibility = View.VISIBLE

    }

    override fun getView(): Int = R.layout.activity_cari_wilayah

    companion object {
        /**
         * The returned intent has no KEY_KOTA, so the caller must add it before starting this
         * screen.
         */
        @JvmStatic
        fun getCallingIntent(activity: Activity) = Intent(activity, CariKecamatanActivity::class.java)
        val KEY_KOTA = "KEY_KOTA"
        val KEY_KECAMATAN = "KEY_KECAMATAN"
    }
}
