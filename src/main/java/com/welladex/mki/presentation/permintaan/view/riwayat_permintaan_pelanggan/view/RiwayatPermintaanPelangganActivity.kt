/*
 * Shows one customer's request history as a searchable list. The activity reads a customer id from
 * its launching intent, posts it through the view model and observes the result to fill both the
 * full copy in `lists` and the adapter's visible list. Searching filters that full copy into the
 * adapter without a new request. finishLoading and notifyDataSetChanged then switch between the
 * list, an info text and a "shown of total" counter.
 */
package com.welladex.mki.presentation.permintaan.view.riwayat_permintaan_pelanggan.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.hideKeyboard
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ViewListBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.permintaan.PermintaanViewModel
import com.welladex.mki.presentation.spk.adapter.SpkAdapter
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class RiwayatPermintaanPelangganActivity : BaseActivity() {
  private val viewModel: PermintaanViewModel by lazy {
    ViewModelProviders.of(
      this,
      getInjector(this).permintaanVM()
    ).get(PermintaanViewModel::class.java)
  }

  private lateinit var binding: ViewListBinding
  lateinit var adapter: SpkAdapter
  /**
   * Holds the unfiltered result of the last successful load; search always filters from here,
   * while adapter.lists holds only what is visible.
   */
  var lists: ArrayList<SpkEntity> = arrayListOf()
  /**
   * Stays 0 when the intent carries no id, because 0 is the default given to getIntExtra.
   */
  var pelanggan_id = 0

  override fun getView(): Int {
    return R.layout.view_list
  }

  override fun onCreatex() {
    binding = ViewListBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    title = "Riwayat Permintaan"
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    pelanggan_id = intent.getIntExtra(EXTRA_PELANGGAN_ID, 0)

    // With no id, the dialog's callback closes the activity, and the early return skips adapter
    // setup, the observer and the request.
    if (pelanggan_id == 0) {
      createDialog("Error", "Tidak dapat memuat data riwayat permintaan pelanggan", {
        finish()
      })
      return
    }
    setRecycleView()

    viewModel.listRiwayatPermintaanPelanggan.observe(this) {
      it?.let {
        when (it.status) {
          Status.LOADING -> {
            startLoading()
          }
          Status.SUCCESS -> {
            adapter.lists.clear()
            // Throws if a SUCCESS result arrives with null data. Both lists get the same items, so
            // any filtered view is replaced by the full result.
            adapter.lists.addAll(it.data!!)
            this.lists.clear()
            this.lists.addAll(it.data)
            adapter.notifyDataSetChanged()
            finishLoading()
          }
          Status.ERROR -> {
            finishLoading()
            Tools().handleError(this, it, false)
          }
        }
      }
    }

    binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
    binding.refreshLayout.setOnRefreshListener {
      getRiwayatPermintaanPelanggan()
      // This closes the pull indicator right after the request starts, before any result arrives;
      // finishLoading closes it again later.
      binding.refreshLayout.finishRefresh()
    }

    getRiwayatPermintaanPelanggan()
  }

  /**
   * Sends the id as a single POST entry; the answer comes back only through the
   * listRiwayatPermintaanPelanggan observer.
   */
  fun getRiwayatPermintaanPelanggan() {
    let {
      val payload =
        Payload(Method.POST, ArrayList(listOf(PayloadEntry("pelanggan_id", pelanggan_id.toString()))))
      viewModel.getRiwayatPermintaanPelanggan(payload)
    }
  }

  private fun setRecycleView() {
    adapter = SpkAdapter(this)
    binding.recycleView.layoutManager = LinearLayoutManager(this)
    binding.recycleView.adapter = adapter

    // Replaces the layout manager set just above; the adapter stays attached.
    val layoutManager = LinearLayoutManager(this)
    binding.recycleView.layoutManager = layoutManager
    binding.recycleView.addOnItemTouchListener(
      RecyclerViewTouchListener(this, binding.recycleView, object : RecyclerViewClickListener {
        override fun onClick(view: View, position: Int) {
          // Position indexes adapter.lists, the filtered list, so a tap during a search opens the
          // entity that is shown on screen.
          val entity = adapter.lists.get(position)
          navigate.goto(
            this@RiwayatPermintaanPelangganActivity,
            navigate.spkDetail(
              this@RiwayatPermintaanPelangganActivity,
              entity.id,
              entity.jenisSpkId
            )
          )
        }

        override fun onLongClick(view: View, position: Int) {

        }
      })
    )
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Hides the list and the search counter while the loading text is shown.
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

    // Decides by the visible list, so a search with no hits also shows the empty message.
    if (adapter.lists.size > 0) {
      binding.recycleView.visibility = View.VISIBLE
      binding.tvInfo.visibility = View.GONE
    } else {
      binding.recycleView.visibility = View.GONE
      binding.tvInfo.visibility = View.VISIBLE
      binding.tvInfo.text = Var.INFO_EMPTY
    }
    notifyDataSetChanged()
  }

  /**
   * data search
   */
  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.toolbar_menu_search, menu)

    val searchItem = menu!!.findItem(R.id.action_search)
    val searchView = searchItem.actionView as SearchView
    // Gets the SearchView's own text field so that typing and IME actions can be watched directly.
    val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)!!

    // Fitur search collapse dan expand
    searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
      override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapsing search clears the query, which restores the full list.
        searchContent("")
        return true
      }

      override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
      }
    })

    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Filters on every text change, not only on submit.
        searchContent(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
      override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action runs a search, but the keyboard is hidden for any editor action.
        // Returning false leaves default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
          searchContent(view.text.toString())
        hideKeyboard(searchEditText)
        return false
      }
    })

    return true
  }

  /**
   * Sets adapter.query before refilling, so the adapter sees the query by the time it is notified.
   * An empty query copies `lists` back in full. finishLoading then updates visibility and the
   * counter.
   */
  fun searchContent(query: String) {
    adapter.query = query

    if (query == "") {
      adapter.lists.clear()
      adapter.lists.addAll(lists)
    } else {
      adapter.lists.clear()
      adapter.lists.addAll(search(query))
    }

    finishLoading()
  }

  fun notifyDataSetChanged() {
    // Example: 3 of 120 loaded → "3 dari 120 data ditampilkan"; when all 120 are visible → "120
    // data ditampilkan". toCurrency formats only the total.
    var info = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
    if (adapter.lists.size == lists.size)
      info = "${lists.size.toCurrency()} data ditampilkan"

    binding.tvInfoPencarian.text = info
    binding.tvInfoPencarian.visibility = View.VISIBLE
    adapter.notifyDataSetChanged()
  }

  private fun search(query: String): ArrayList<SpkEntity> {
    // Keeps the order of `lists`, and each entity is added at most once.
    var searchRestult: ArrayList<SpkEntity> = arrayListOf()
    lists.forEach {
      if (isContainQuery(it, query))
        searchRestult.add(it)
    }

    return searchRestult
  }

  /**
   * An entity matches when the query is a substring of the customer name, the address or the SPK
   * type, ignoring case. Example: "jl" matches address "Jl. Merdeka". defaultValue is applied to
   * each field before lowercasing.
   */
  private fun isContainQuery(data: SpkEntity, query: String): Boolean {
    var isContain = false
    // fields are lowercased, so the query must be too for a case-insensitive match
    val lowerQuery = query.lowercase(Locale.getDefault())

    if (data.pelanggan.nama.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery))
      isContain = true

    if (data.pelanggan.alamat.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery))
      isContain = true

    if (data.jenisSpk.defaultValue().lowercase(Locale.getDefault()).contains(lowerQuery))
      isContain = true

    return isContain
  }

  companion object {
    val EXTRA_PELANGGAN_ID = "EXTRA_PELANGGAN_ID"

    @JvmStatic
    fun getCallingIntent(activity: Activity, pelangganId: Int): Intent {
      val intent = Intent(activity, RiwayatPermintaanPelangganActivity::class.java)
      intent.putExtra(EXTRA_PELANGGAN_ID, pelangganId)
      return intent
    }
  }
}
