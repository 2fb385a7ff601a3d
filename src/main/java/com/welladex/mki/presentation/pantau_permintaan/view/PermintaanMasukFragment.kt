/*
 * Displays one incoming-request aggregate (AgregatSpkMasuk) in a fragment. Its counts are
 * formatted with toCurrency, its nominal amounts are wrapped in parentheses, and the deposit
 * section appears only for the "semua" label. The aggregate travels as a JSON string in the
 * arguments. It is parsed by gson in newInstance and again in onAttach, and onFragmentCreated
 * pushes the stored value through setData.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.FragmentPermintaanMasukBinding
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkMasuk
import java.util.Locale

class PermintaanMasukFragment : BaseFragment() {

    private var _binding: FragmentPermintaanMasukBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    var permintaanMasuk: AgregatSpkMasuk = AgregatSpkMasuk()

    override fun getViewId(): Int {
        return R.layout.fragment_permintaan_masuk
    }

    companion object {
        val EXTRA_DATA = "EXTRA_DATA"

        @JvmStatic
        fun newInstance(tipe: String): PermintaanMasukFragment {
            val fragment = PermintaanMasukFragment()

            val bundle = Bundle()
            bundle.putString(EXTRA_DATA, tipe)
            // Parsing here sets the field at once, even before the fragment is attached.
            fragment.permintaanMasuk = fragment.gson.fromJson(tipe, AgregatSpkMasuk::class.java)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPermintaanMasukBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments survive fragment recreation while the field set in newInstance does not, so
        // the aggregate is rebuilt from the saved JSON here.
        arguments?.let {
            val data = it.getString(EXTRA_DATA)
            data?.let {
                permintaanMasuk = gson.fromJson(data, AgregatSpkMasuk::class.java)
            }
        }
    }

    override fun onFragmentCreated() {
        setData(permintaanMasuk)
    }

    fun setData(data: AgregatSpkMasuk) {
        permintaanMasuk = data
        // With no view yet, setData only stores the data, and the later onFragmentCreated call
        // renders it.
        view?.let {
            binding.tvJenisPermintaan.text = data.label.uppercase(Locale.getDefault())
            binding.tvTotalSpkDiterima.text = toCurrency(data.spk_diterima)
            binding.tvTotalBerhasil.text = toCurrency(data.spk_berhasil)
            binding.tvTotalGagal.text = toCurrency(data.spk_gagal)

            val nominal = "(${toCurrency(data.nominal)})"
            val nominalSudahSetor = "(${toCurrency(data.nominal_sudah_setor)})"
            val nominalBelumSetor = "(${toCurrency(data.nominal_belum_setor)})"
            binding.tvNominal.text = nominal
            binding.tvTotalNominalSudahSetor.text = nominalSudahSetor
            binding.tvTotalNominalBelumSetor.text = nominalBelumSetor

            // Compares the raw label before uppercasing, exactly and case-sensitively, so a label
            // of "Semua" hides the deposit section.
            if (data.label == "semua") {
                binding.llSetoran.visibility = View.VISIBLE
            } else {
                binding.llSetoran.visibility = View.GONE
            }
        }
    }

}
