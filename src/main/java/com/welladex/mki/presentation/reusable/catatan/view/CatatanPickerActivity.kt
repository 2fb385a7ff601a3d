/*
 * Fetches the Catatan list for a code passed in the launch intent, shows it as parents with nested
 * children, and returns the picked item as JSON. getCallingIntent puts the code in the intent.
 * onActivityCreated reads it, sets the title, wires the list and pull-to-refresh, and loads data
 * through ReusableViewModel. The catatans observer drives the loading and empty states and refills
 * both lists. When the adapter reports a tap, select builds the result, sets RESULT_OK and
 * finishes.
 */
package com.welladex.mki.presentation.reusable.catatan.view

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
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityCatatanPickerBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.reusable.catatan.adapter.CatatanParentAdapter
import com.welladex.mki.reusable.ReusableViewModel
import com.welladex.mki.reusable.data.Catatan
import com.scwang.smartrefresh.header.WaterDropHeader
import java.util.Locale

class CatatanPickerActivity : BaseActivity() {

    companion object {
        val EXTRA_CODE = "EXTRA_CODE"
        val EXTRA_DATA = "EXTRA_DATA"

        @JvmStatic
        fun getCallingIntent(activity: Activity, code: String): Intent {
            val intent = Intent(activity, CatatanPickerActivity::class.java)
            intent.putExtra(EXTRA_CODE, code)
            return intent
        }
    }

    private lateinit var binding : ActivityCatatanPickerBinding

    private val viewModel: ReusableViewModel by lazy {
        ViewModelProviders.of(
            this,
            injector.reusableVM()
        ).get(ReusableViewModel::class.java)
    }

    var code: String = ""
    private var lists: ArrayList<Catatan> = ArrayList()
    lateinit var adapter: CatatanParentAdapter

    override fun onCreatex() {
        binding =  ActivityCatatanPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // If the extra is missing, toString turns it into the text "null", so code is never null.
        code = intent.getStringExtra(EXTRA_CODE).toString()
        // Example: code "spk_x_selesai" becomes the title "Spk x selesai".
        title = code.replace("_", " ").capitalize(Locale.getDefault())

        setRecycleView()
        binding.refreshLayout.setRefreshHeader(WaterDropHeader(this))
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }

        getData()
    }

    /**
     * childPosition -1 means a childless parent was chosen; the result is then a new Catatan with
     * an empty description.
     */
    fun select(parentPosition: Int, childPosition: Int) {
        var item: Catatan = Catatan()

        if(childPosition != -1)
            item = adapter.lists[parentPosition].childs[childPosition]
        else
            item.description = ""

        // The child's parent still lists the child, so the links child, parent, childs, child form
        // a cycle. Clearing childs breaks that cycle before Gson serializes the item. This also
        // empties the children of the same object held in adapter.lists.
        item.parent = adapter.lists[parentPosition]
        item.parent!!.childs.clear()

        val data = Intent()
        data.putExtra(EXTRA_DATA, gson.toJson(item))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun observeVM() {
        super.observeVM()

        viewModel.catatans.observe(this, { res ->
            if (res != null) {
                when (res.status) {
                    Status.LOADING -> {
                        startLoading()
                    }
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, res)
                    }
                    Status.SUCCESS -> {
                        // On success the data must be a non-null ArrayList of Catatan; null data
                        // throws on the !! and another type fails the cast.
                        val result = res.data!! as ArrayList<Catatan>
                        // Both copies are replaced because finishLoading decides between list and
                        // empty message from adapter.lists.
                        lists.clear()
                        adapter.lists.clear()
                        lists.addAll(result)
                        adapter.lists.addAll(result)
                        adapter.notifyDataSetChanged()
                        finishLoading()
                    }
                }
            }
        })
        viewModel.getListCluster()
    }

    /**
     * Sends the code as the only payload entry to the catatan endpoint; results arrive through the
     * catatans observer, not as a return value.
     */
    fun getData(){
        val payload = Payload()
        payload.payloads.add(PayloadEntry("code", code))
        payload.url = Urls.catatan_get
        viewModel.getCatatans(payload)
    }

    private fun setRecycleView(){
        adapter = CatatanParentAdapter(this)
        adapter.catatanPickerActivity = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun  startLoading() {
        super.startLoading()
        binding.recyclerView.visibility = View.GONE
        binding.tvInfo.visibility = View.VISIBLE
        binding.tvInfo.text = Var.INFO_LOADING
    }

    /**
     * Also stops the pull-to-refresh animation, then shows the list or the empty message depending
     * on whether adapter.lists has any items.
     */
    override fun finishLoading() {
        super.finishLoading()
        binding.refreshLayout.finishRefresh()
        if(adapter.lists.size > 0){
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        }else{
            binding.recyclerView.visibility = View.GONE
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = Var.INFO_EMPTY
        }
    }

    override fun getView(): Int {
        return R.layout.activity_catatan_picker
    }
}
