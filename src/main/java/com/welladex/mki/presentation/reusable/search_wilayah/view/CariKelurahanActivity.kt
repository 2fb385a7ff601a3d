/*
 * Shows a searchable list of Kelurahan entries for the Kecamatan passed in as JSON, and returns
 * the picked entry to the caller. onActivityCreated decodes the Kecamatan, wires up the list and
 * the search box, observes MasterWilayahViewModel, and then requests the list by the Kecamatan id.
 * A successful load fills two lists: listsFull keeps every entry, and lists is what the adapter
 * shows. Each edit in the search box rebuilds lists from listsFull. Tapping a row puts that row's
 * item, as JSON, into the result and closes the screen.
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
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityCariWilayahBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.reusable.search_wilayah.MasterWilayahViewModel
import com.welladex.mki.presentation.reusable.search_wilayah.adapter.KelurahanAdapter
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import java.util.Locale

class CariKelurahanActivity : BaseActivity() {

    companion object {
        /**
         * Extra name under which the chosen Kelurahan is returned as JSON in the result intent.
         */
        val KEY_KELURAHAN = "KEY_KELURAHAN"
        /**
         * Extra name the caller must set with the Kecamatan as JSON, because onActivityCreated
         * decodes it from the launching intent.
         */
        val KEY_KECAMATAN = "KEY_KECAMATAN"

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, CariKelurahanActivity::class.java)
        }
    }

    private lateinit var binding: ActivityCariWilayahBinding

    /**
     * Assigned once in onActivityCreated, and its id is the only request parameter.
     */
    lateinit var kecamatan: Kecamatan

    /**
     * Built on first access, which happens when onActivityCreated registers the observer.
     */
    private val viewModel: MasterWilayahViewModel by lazy {
        ViewModelProviders.of(this,
            getInjector().masterWilayahVM()
        ).get(MasterWilayahViewModel::class.java)
    }

    /**
     * The other methods here all read binding, so they rely on this having run first.
     */
    override fun onCreatex() {
        binding = ActivityCariWilayahBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int = R.layout.activity_cari_wilayah

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Cari Kelurahan"

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This must come before the payload is built further down, which reads kecamatan.id.
        kecamatan = gson.fromJson(intent.getStringExtra(KEY_KECAMATAN), Kecamatan::class.java)

        // The adapter is created here, before the text watcher and observer that call
        // notifyDataSetChanged on it.
        setRecycleView()

        binding.etQuery.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // The match is case-insensitive because both sides are lowercased with the default
                // locale. For example, with listsFull holding "Sukamaju", "Sukasari" and
                // "Cibeunying", the query "SUKA" leaves two entries, and clearing the box restores
                // all three.
                lists.clear()

                if (s.toString() == "") {
                    lists.addAll(listsFull)
                } else {
                    for (n in listsFull) {
                        if (n.nama.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))) {
                            lists.add(n)
                        }
                    }
                }

                // The adapter holds this same lists object, so editing it in place and notifying
                // is enough to redraw.
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.apply {
            listsKelurahan.observe(this@CariKelurahanActivity, { status ->
                status?.let {
                    when (status.status) {
                        Status.LOADING -> {
                            startLoading()
                        }

                        Status.ERROR -> {
                            finishLoading()
                            Tools().handleError(this@CariKelurahanActivity, status)
                        }

                        // The new data replaces both lists, and any text already in the search box
                        // is not reapplied to it.
                        Status.SUCCESS -> {
                            lists.clear()
                            lists.addAll(status.data!!)
                            // keep the full list so the search filter can restore it
                            listsFull.clear()
                            listsFull.addAll(status.data!!)
                            adapter.notifyDataSetChanged()

                            finishLoading()
                        }
                    }
                }
            })
        }

        // A POST with a single kecamatan_id entry.
        val body = Payload(
            Method.POST, arrayListOf(
                PayloadEntry(
                    key = "kecamatan_id",
                    value = kecamatan.id
                )
            )
        )
        viewModel.getListKelurahan(body)
    }

    /**
     * inialisasi recycle view, adapter yang akan digunakan,
     * mengatur berdasa tipe layout, menambahkan adapter pada recycle view.
     */
    lateinit var adapter: KelurahanAdapter
    /**
     * Shared with the adapter, so it is only ever cleared and refilled, never reassigned.
     */
    private var lists: ArrayList<Kelurahan> = ArrayList()
    /**
     * Unfiltered copy of the last successful load, used as the source for every filter pass.
     */
    private var listsFull = ArrayList<Kelurahan>()

    private fun setRecycleView() {

        adapter = KelurahanAdapter(this, lists)
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        //view click listener pada recycle view
        val mLayoutManager = LinearLayoutManager(this)
        binding.recycleView.layoutManager = mLayoutManager

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(
                this,
                binding.recycleView,
                object : RecyclerViewClickListener {
                    override fun onClick(view: View, position: Int) {

                        val data = Intent().apply {
                            // The position indexes the filtered list, so the returned item is the
                            // row the user actually saw.
                            this.putExtra(KEY_KELURAHAN, gson.toJson(lists[position]))
                        }
                        this@CariKelurahanActivity.setResult(Activity.RESULT_OK, data)
                        this@CariKelurahanActivity.finish()
                    }

                    override fun onLongClick(view: View, position: Int) {}
                }
            )
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow acts as back, and no result is set on this path.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun startLoading() {
        super.startLoading()

        // Typing is blocked while a fetch runs, so the filter never works on a half-loaded list.
        binding.etQuery.isEnabled = false

        binding.tvInfo.text = "Mohon Tunggu...\n Sedang mengambil data"
        binding.tvInfo.visibility = View.VISIBLE

        binding.recycleView.visibility = View.GONE
    }

    override fun finishLoading() {
        super.finishLoading()

        // Undoes every change startLoading made to the views.
        binding.etQuery.isEnabled = true

        binding.tvInfo.visibility = View.GONE

        binding.recycleView.visibility = View.VISIBLE
    }
}
