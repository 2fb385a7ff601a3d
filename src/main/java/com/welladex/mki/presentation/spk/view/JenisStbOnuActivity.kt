/*
 * Lets the user pick one JenisStbOnu entry from a list the caller passes in as a JSON string, and
 * returns the choice as an activity result. onActivityCreated parses the JSON into listFull and
 * the working list, attaches a text filter on kode, then builds the RecyclerView. Tapping a row
 * ends the activity with that item as JSON, plus the caller's keterangan and position sent back
 * unchanged, so the caller can tell which of its slots the choice is for.
 */
package com.welladex.mki.presentation.spk.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityJenisStbOnuBinding
import com.welladex.mki.presentation.spk.adapter.JenisStbOnuAdapter
import com.welladex.mki.presentation.spk.data.JenisStbOnu
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

class JenisStbOnuActivity : BaseActivity() {

    companion object {
        val KETERANGAN = "KETERANGAN"
        val DATA = "DATA"
        val POSITION = "POSITION"

        @JvmStatic
        fun getCallingIntent(activity: Activity, keterangan: String, data: String, position: Int): Intent {
            val intent = Intent(activity, JenisStbOnuActivity::class.java)
            intent.putExtra(KETERANGAN, keterangan)
            intent.putExtra(DATA, data)
            intent.putExtra(POSITION, position)
            return intent
        }
    }

    private lateinit var binding: ActivityJenisStbOnuBinding

    override fun onCreatex() {
        // onActivityCreated uses binding, so this inflation has to run first.
        binding = ActivityJenisStbOnuBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getView(): Int {
        return R.layout.activity_jenis_stb_onu
    }

    lateinit var adapter : JenisStbOnuAdapter
    var keterangan: String = ""
    var data: String = ""
    var posisi: Int = 0

    /**
     * listFull keeps every parsed item. list holds what is shown and is refilled in place by the
     * filter, because list is the instance passed to the adapter.
     */
    private var list = arrayListOf<JenisStbOnu>()
    private var listFull = arrayListOf<JenisStbOnu>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        keterangan = intent.getStringExtra(KETERANGAN).toString()
        data = intent.getStringExtra(DATA).toString()
        println(data)
        posisi = intent.getIntExtra(POSITION, 0)

        // The TypeToken captures the generic List<JenisStbOnu> type, so gson builds typed elements
        // instead of plain maps.
        val type: Type = object : TypeToken<List<JenisStbOnu>>() {
        }.type
        list.clear()
        list.addAll(gson.fromJson(data, type))
        println(gson.toJson(list))
        listFull.addAll(list)

        binding.etQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Rebuilds list from listFull on every edit. An empty query restores all items.
            // Otherwise an item is kept when its kode contains the query, ignoring case. For
            // example, "ab" keeps kode "AB-12" because both sides are lowercased.
            override fun afterTextChanged(query: Editable?) {
                list.clear()
                if (query.toString() == "") {
                    list.addAll(listFull)
                }
                else {
                    for (item in listFull) {
                        if (item.kode.lowercase(Locale.getDefault()).contains(query.toString().lowercase(Locale.getDefault()))) {
                            list.add(item)
                        }
                    }
                }
                // adapter is assigned in setRecycleView, which runs after this watcher is
                // registered, so no text change may arrive before that call.
                adapter.notifyDataSetChanged()
            }
        })

        setRecycleView()

        setTitle("Kode $keterangan")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setRecycleView() {
        adapter = JenisStbOnuAdapter(this, list)
        binding.recycleView.setLayoutManager(LinearLayoutManager(this))
        binding.recycleView.setAdapter(adapter)
        val layoutManager = LinearLayoutManager(this)

        binding.recycleView.setLayoutManager(layoutManager)
        binding.recycleView.addOnItemTouchListener(RecyclerViewTouchListener(this, binding.recycleView, object: RecyclerViewClickListener {
            override fun onClick(view: View, position: Int) {
                var intent = Intent()
                // position indexes the filtered list, so the item returned is the row as currently
                // displayed.
                intent.putExtra(DATA, gson.toJson(list[position]))
                intent.putExtra(KETERANGAN, keterangan)
                // posisi is the value read from the launching intent, echoed back untouched.
                intent.putExtra(POSITION, posisi)

                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onLongClick(view: View, position: Int) {

            }
        }))
    }
}
