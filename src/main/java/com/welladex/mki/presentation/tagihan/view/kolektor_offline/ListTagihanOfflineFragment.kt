/*
 * Shows one kind of offline billing record (TagihanList), the "aktif" set or the "riwayat" set,
 * chosen by the tipe argument and loaded through TagihanViewModel. Each onResume or
 * pull-to-refresh calls getData. That calls startLoading, reads the records on a background
 * coroutine, then posts to the main looper to refill both lists and call finishLoading. lists
 * holds the full loaded set and adapter.lists the rows on screen, which searchContent rebuilds
 * from lists by substring match. prosesUnduhBaru and hapusSemuaTagihanAktifOffline are not called
 * within this class, and both cast the host activity to TagihanKolektorMainActivity.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welladex.mki.R
import com.welladex.mki.common.adapter.RecyclerViewClickListener
import com.welladex.mki.common.adapter.RecyclerViewTouchListener
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.FragmentListTagihanOfflineBinding
import com.welladex.mki.di.getInjector
import com.welladex.mki.presentation.tagihan.TagihanViewModel
import com.welladex.mki.presentation.tagihan.adapter.TagihanAdapter
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor.TagihanKolektorMainActivity
import com.scwang.smartrefresh.header.WaterDropHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListTagihanOfflineFragment : BaseFragment() {

    companion object {
        /**
         * Key under which newInstance stores tipe and onAttach reads it back.
         */
        val EXTRA_TIPE = "EXTRA_TIPE"

        @JvmStatic
        fun newInstance(tipe: String): ListTagihanOfflineFragment {
            val fragment = ListTagihanOfflineFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TIPE, tipe)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentListTagihanOfflineBinding? = null
    /**
     * Throws from the !! if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Set in setRecycleView. Reading it before onFragmentCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TagihanAdapter

    private var job: Job? = null
    /**
     * Built on first use with the factory from getInjector, so the first access must come while
     * the fragment is attached.
     */
    internal val viewModel by lazy {
        ViewModelProviders.of(this, getInjector().tagihanVM()).get(TagihanViewModel::class.java)
    }

    /**
     * Full loaded set. notifyDataSetChanged compares its size with adapter.lists to word the count
     * line.
     */
    var lists: ArrayList<TagihanList> = arrayListOf()

    /**
     * Default when no EXTRA_TIPE argument is given. getData and finishLoading test it only by
     * substring, "aktif" or "riwayat".
     */
    var tipe = "offlineaktif"
    var query = ""
    var currentUnggahPosition = 0
    var isSearchMode = false
    // Coroutine errors end the loading state on the main thread
    val exceptionHandler: CoroutineContext = CoroutineExceptionHandler { _, throwable ->
        Handler(Looper.getMainLooper()).post { finishLoading() }
    }
    var errorTagihanList: ArrayList<TagihanList> = arrayListOf()
    var terunggahTagihanList: ArrayList<TagihanList> = arrayListOf()
    /**
     * Filled by prosesUnduhBaru only when the stored history is non-empty.
     */
    var allTagihanRiwayat = arrayListOf<TagihanList>()

    override fun getViewId(): Int {
        return R.layout.fragment_list_tagihan_offline
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListTagihanOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * onAttach runs before onCreateView, and onFragmentCreated needs binding, so tipe is already
     * set when setRecycleView copies it to the adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            it.getString(EXTRA_TIPE)?.let { t ->
                tipe = t
            }
        }
    }

    /**
     * The adapter is created first because the refresh listener below clears adapter.lists.
     */
    override fun onFragmentCreated() {
        setRecycleView()

        binding.btnUnduh.setOnClickListener {
            navigate.goto(requireActivity(), navigate.unduhTagihanOffline(requireActivity()))
        }

        binding.refreshLayout.setRefreshHeader(WaterDropHeader(activity))
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            adapter.lists.clear()
            lists.clear()
            getData()
        })
    }

    /**
     * Opens a chooser for a message/rfc822 send with a fixed recipient, a subject built from the
     * session employee's full name, and text as the body. getSession() is forced non-null, so a
     * missing session throws.
     */
    fun sendJsonRiwayat(text: String) {
        val session = userSession.getSession()!!
        val subject = "[Kolektor] ${session.pegawai.namaLengkap} - Error ketika unggah data penagihan"

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("developer@mail.example")
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT, subject
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        emailIntent.setType("message/rfc822")
        startActivity(Intent.createChooser(emailIntent, "Laporkan kendala ke pengembang"))

    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so records changed by other screens appear when returning here.
        getData()
    }

    /**
     * A tipe containing neither substring loads nothing, so startLoading is not called and the
     * screen keeps its current state.
     */
    fun getData() {
        if (tipe.contains("aktif")) {
            readTagihanAktifOffline()
        } else if (tipe.contains("riwayat")) {
            readTagihanRiwayatOffline()
        }
    }

    /**
     * Hides the list, the search info and the download button, and shows the loading text until
     * finishLoading runs.
     */
    override fun startLoading() {
        super.startLoading()
        binding.tvInfo.text = Var.INFO_LOADING
        binding.tvInfo.visibility = View.VISIBLE
        binding.recycleView.visibility = View.GONE
        binding.tvInfoPencarian.visibility = View.GONE
        binding.btnUnduh.visibility = View.GONE
    }

    /**
     * Decides from adapter.lists, the shown rows, so a search with no hits also reaches the empty
     * branch. With no rows and an empty query, an "aktif" tipe shows the not-found text plus the
     * download button, and any other tipe shows Var.INFO_EMPTY without it. With no rows and a
     * non-empty query, Var.INFO_EMPTY is shown without the button.
     */
    override fun finishLoading() {
        super.finishLoading()

        notifyDataSetChanged()

        binding.tvInfo.visibility = View.GONE
        binding.recycleView.visibility = View.VISIBLE
        binding.tvInfoPencarian.visibility = View.VISIBLE

        if (adapter.lists.size > 0) {
            binding.recycleView.visibility = View.VISIBLE
            binding.tvInfo.visibility = View.GONE
        } else {
            binding.recycleView.visibility = View.GONE
            if (adapter.query.equals("")) {
                if (tipe.contains("aktif")) {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = "Data tagihan offline tidak ditemukan"
                    binding.btnUnduh.visibility = View.VISIBLE
                } else {
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = Var.INFO_EMPTY
                    binding.btnUnduh.visibility = View.GONE
                }
            } else {
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = Var.INFO_EMPTY
                binding.btnUnduh.visibility = View.GONE
            }
        }

        // Reached on every path, including the error path through exceptionHandler, so the refresh
        // animation always stops.
        binding.refreshLayout.finishRefresh()
    }

    /**
     * With 3 of 10 rows shown the line reads "3 dari 10 data ditampilkan". When both sizes match,
     * for example 10 and 10, only the total is shown. The total goes through toCurrency for
     * formatting.
     */
    fun notifyDataSetChanged() {
        var stringInfo = "${adapter.lists.size} dari ${lists.size.toCurrency()} data ditampilkan"
        if (adapter.lists.size == lists.size) {
            stringInfo = "${lists.size.toCurrency()} data ditampilkan"
        }
        binding.tvInfoPencarian.text = stringInfo
        binding.tvInfoPencarian.visibility = View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    private fun setRecycleView() {
        adapter = TagihanAdapter(requireContext())
        adapter.tipe = tipe
        binding.recycleView.layoutManager = LinearLayoutManager(
            requireContext()
        )
        binding.recycleView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = mLayoutManager

        binding.recycleView.addOnItemTouchListener(
            RecyclerViewTouchListener(requireContext(),
                binding.recycleView,
                object : RecyclerViewClickListener {
                    // position indexes adapter.lists, so during a search it picks the filtered
                    // row. The customer id is forced non-null, and kodeTagihan and voucher are
                    // passed on as JSON strings.
                    override fun onClick(view: View, position: Int) {
                        val tagihanList = adapter.lists[position]
                        val pelangganId = tagihanList.pelanggan.id!!
                        val kodeTagihan = gson.toJson(tagihanList.kodeTagihan)
                        val voucher = gson.toJson(tagihanList.voucher)
                        navigate.goto(
                            activity!!,
                            TagihanBulananDetailActivity.getCallingIntent(
                                activity!!,
                                tipe,
                                pelangganId,
                                "",
                                kodeTagihan,
                                voucher
                            )
                        )

                    }

                    override fun onLongClick(view: View, position: Int) {
                    }
                })
        )
    }

    fun readTagihanAktifOffline() {
        startLoading()
        // The read runs on the IO dispatcher. Both lists are refilled and finishLoading is called
        // on the main looper, where the views read them. Errors from the read go to
        // exceptionHandler.
        job = GlobalScope.launch(Dispatchers.IO + exceptionHandler)
        {
            println("lol readTagihanOffline .readTagihanOffline 1")
            // requireActivity runs on the IO thread and throws if the fragment has detached by
            // then. exceptionHandler then ends the loading state.
            val data = viewModel.readTagihanAktifOffline(requireActivity())
            println("lol readTagihanOffline .readTagihanOffline 2 size: ${data.size}")
            val handler = Handler(Looper.getMainLooper())
            // Both lists get the same data, so the shown rows and the full set match until the
            // next search.
            handler.post {
                adapter.lists.clear()
                lists.clear()
                adapter.lists.addAll(data)
                lists.addAll(data)
                finishLoading()
                println("lol readTagihanOffline .getMainLooper")
            }
        }
    }

    /**
     * Unlike readTagihanAktifOffline, this launch has no exceptionHandler and is not stored in
     * job.
     */
    fun readTagihanRiwayatOffline() {
        startLoading()

        // Only the read itself is moved to IO through withContext. The list and view updates are
        // posted to the main thread.
        GlobalScope.launch() {
            val data = withContext(Dispatchers.IO) {
                viewModel.readTagihanRiwayatOffline(requireActivity())
            }

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                adapter.lists.clear()
                lists.clear()
                adapter.lists.addAll(data)
                lists.addAll(data)
                finishLoading()
            }
        }

    }

    /**
     * Checks the network first. Without it, a dialog offers "Coba lagi", which calls this method
     * again. With it, the stored history is read: a non-empty result is copied into
     * allTagihanRiwayat, and an empty one ends the host's loading and opens the download screen.
     */
    fun prosesUnduhBaru() {
        val tools = Tools()
        val activity = requireActivity();

        if (tools.verifyAvailableNetwork(activity)) {
            GlobalScope.launch() {
                val result = withContext(Dispatchers.IO) {
                    viewModel.readTagihanRiwayatOffline(requireActivity())
                }

                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    if (result.size > 0) {

                        allTagihanRiwayat.clear()
                        allTagihanRiwayat.addAll(result)

                    } else {
                        (this@ListTagihanOfflineFragment.activity as TagihanKolektorMainActivity).finishLoading()
                        navigate.goto(requireActivity(), navigate.unduhTagihanOffline(requireActivity()))
                    }
                }
            }
        } else {
            createDialogWithBackButton("Gagal", "Anda tidak terhubung dengan koneksi internet.",
                { prosesUnduhBaru() }, "Coba lagi")
        }
    }

    /**
     * Reads the active set first, so the confirmation dialog appears only when there is something
     * to delete. Otherwise an info dialog is shown.
     */
    fun hapusSemuaTagihanAktifOffline() {
        GlobalScope.launch() {
            val result = withContext(Dispatchers.IO) {
                viewModel.readTagihanAktifOffline(requireActivity())
            }

            val handler = Handler(Looper.getMainLooper())
            handler.post {
                if (result.size > 0) {
                    createDialogWithBackButton("Konfirmasi",
                        "Apakah anda yakin akan menghapus semua data tagihan offline yang belum dilunasi?",
                        { dialog ->
                            (activity as TagihanKolektorMainActivity).startLoading()
                            GlobalScope.launch() {
                                withContext(Dispatchers.IO) {
                                    // Overwriting with an empty list is how every active offline
                                    // record is removed.
                                    viewModel.writeTagihanAktifOffline(requireActivity(), emptyList())
                                }

                                val handler = Handler(Looper.getMainLooper())
                                handler.post {
                                    createDialog("Berhasil",
                                        "Semua data tagihan yang belum dilunasi berhasil dihapus",
                                        {
                                            // Closing the success dialog finishes the host
                                            // activity rather than reloading this list.
                                            requireActivity().finish()
                                        })

                                    (activity as TagihanKolektorMainActivity).finishLoading()


                                }
                            }
                        })
                } else {
                    createDialog("Info", "Data tagihan aktif kosong")
                }
            }
        }
    }

    /**
     * An empty query restores the full set. Any other query shows only the matches from search.
     * adapter.query is set before finishLoading so it can pick the right empty message.
     */
    fun searchContent(query: String) {
        this.query = query
        println("lol searchContent query: $query")
        adapter.query = query
        if (query.equals("")) {
            adapter.lists.clear()
            adapter.lists.addAll(lists)
            isSearchMode = false
        } else {
            isSearchMode = true
            adapter.lists.clear()
            adapter.lists.addAll(search(query))
        }

        finishLoading()
    }

    /**
     * Keeps the order of the full set. The local list shadows the field, so the loop reads
     * this.lists.
     */
    private fun search(query: String): ArrayList<TagihanList> {
        val lists: ArrayList<TagihanList> = arrayListOf()

        for (tagihanList in this.lists) {
            if (isContainQuery(tagihanList, query)) {
                lists.add(tagihanList)
            }
        }
        return lists
    }

    /**
     * Tests customer name, cluster name, customer number, billing address, package name and phone
     * in that order, and returns at the first field whose defaultValue, lowercased with the
     * default locale, contains query.
     */
    private fun isContainQuery(pelangganList: TagihanList, query: String): Boolean {
        var value = pelangganList.pelanggan.nama.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = pelangganList.pelanggan.clusterNama.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = pelangganList.pelanggan.noPelanggan.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value =
            pelangganList.pelanggan.alamatPenagihan.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = pelangganList.pelanggan.paketNama.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        value = pelangganList.pelanggan.hp.defaultValue().lowercase(Locale.getDefault())
        if (value.contains(query)) return true

        return false
    }
}
