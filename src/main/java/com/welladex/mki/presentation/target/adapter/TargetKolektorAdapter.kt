/*
 * Binds per-collector AgregatIuranTotal summaries into ItemTargetKolektorBinding cards for a
 * RecyclerView. Each card shows customer counts, nominal target, received and remaining amounts
 * split by kolektor and kasir, the last payment date and the realisation percentage. The caller
 * sets lists, query and isDebugMode, and onBindViewHolder reads them on each bind. The display
 * name is built from the employee fields, adjusted for debug mode and the kasir role, then
 * highlighted with RichTextView. The whole bind runs inside one try block, so an
 * IndexOutOfBoundsException leaves only the fields set before it updated.
 */
package com.welladex.mki.presentation.target.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.databinding.ItemTargetKolektorBinding
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranTotal
import java.util.Locale

class TargetKolektorAdapter (
    private val mContext: Context
) : RecyclerView.Adapter<TargetKolektorAdapter.ViewHolder>() {

    /**
     * Read on every bind. Changes reach the screen only after the caller notifies the adapter.
     */
    var lists = arrayListOf<AgregatIuranTotal>()
    var query = ""
    var tipe = "lengkap"
    /**
     * When true, the employee id is appended to the name in brackets, e.g. name X with pegawaiId 7
     * shows as "X[7]".
     */
    var isDebugMode = false


    override fun getItemCount(): Int = lists.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTargetKolektorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            // Indexing here is inside the outer try, so a position outside lists ends the bind at
            // the catch below instead of crashing.
            val total: AgregatIuranTotal = lists[position]
            holder.data = total

            holder.view.apply {

                // cvComplete is made visible on every bind, whatever the item holds.
                cvComplete.visibility = View.VISIBLE
                tvTotalPelangganAmanah.text =     toCurrency(total.target_jumlah_pelanggan_amanah)
                tvTotalPelangganTarget.text =     toCurrency(total.target_jumlah_pelanggan_target)
                tvTotalPelangganRealisasi.text =  toCurrency(total.total_pelanggan_bayar)
                tvTotalPelangganSisa.text =       toCurrency(total.target_sisa_pelanggan)

                tvTotalNominalTarget.text =    toCurrency(total.target_nominal)
                tvTotalNominalRealisasi.text = toCurrency(total.total_nominal_diterima)
                tvTotalNominalSisa.text =      toCurrency(total.target_sisa_nominal)

                // The last payment date goes through Tools().getNaturalFormatDate, and a new Tools
                // is created for each bind.
                val tanggalBayarTerakhir = "Pembayaran Terakhir : ${Tools().getNaturalFormatDate(total.tanggal_bayar_terakhir)}"
                tvTanggalBayarTerakhir.text = tanggalBayarTerakhir

                // Whatever toCurrency returns for the deposit amounts is wrapped in parentheses
                // before display.
                val kumplungBelumSetor = "(${toCurrency(total.total_nominal_belum_setor)})"
                val kumplungSudahSetor = "(${toCurrency(total.total_nominal_sudah_setor)})"
                tvTotalNominalBelumSetor.text = kumplungBelumSetor
                tvTotalNominalSudahSetor.text = kumplungSudahSetor

                //kolektor dan kasir
                tvTotalPelangganBayarKolektor.text = toCurrency(total.total_pelanggan_bayar_kolektor)
                tvTotalPelangganBayarKasir.text = toCurrency(total.total_pelanggan_bayar_kasir)
                // Kolektor and kasir received totals get the same parenthesised format as the
                // deposit amounts.
                val totalKolektor = "(${toCurrency(total.total_nominal_diterima_kolektor)})"
                val totalKasir = "(${toCurrency(total.total_nominal_diterima_kasir)})"
                tvTotalNominalBayarKolektor.text = totalKolektor
                tvTotalNominalBayarKasir.text = totalKasir

                tvProsentaseRealisasi.text = total.prosentase_realisasi_target

                // Base name. For kasir rows it is replaced below, whatever isDebugMode says.
                var nama =replaceEmpty(total.pegawai_nama, "")

                if (isDebugMode){
                    nama =replaceEmpty(total.pegawai_nama, "").plus("[${total.pegawaiId}]")
                }

                // The role check is an exact, case-sensitive match on "kasir". The label uses
                // pegawai_nama directly, without replaceEmpty, and always includes the id and
                // percentage, e.g. prosentase_realisasi_target "50" makes the name end in "(50)".
                if (total.pegawai_role == "kasir"){
                    nama ="[KASIR] ${total.pegawai_nama}[${total.pegawaiId}] (${total.prosentase_realisasi_target})"
                }


                if (query =="" && !nama.contains(query)) {
                    tvNama.text = nama
                } else {
                    try {
                        // Bold uses the lower-cased query and colour uses the query as typed.
                        tvNama.text = RichTextView(nama)
                            .setBold(query.lowercase(Locale.getDefault()))
                            .setTextColor(
                                query,
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.colorAccent
                                )
                            )
                    }catch (e:IndexOutOfBoundsException){
                        // Falls back to the unstyled name when RichTextView throws
                        // IndexOutOfBoundsException.
                        tvNama.text = nama
                    }
                }

                // Set last, so it is skipped if any earlier step throws into the outer catch.
                tvTotalPelangganPutus.text =      toCurrency(total.total_pelanggan_putus)

            }

        }catch (e:IndexOutOfBoundsException){
            // The error is only printed. Views not yet set in this bind keep the values from the
            // holder's previous item.
            e.printStackTrace()
        }

    }

    /**
     * Exposes the whole binding so the apply block in onBindViewHolder can reach each view by
     * name.
     */
    class ViewHolder(val view: ItemTargetKolektorBinding) : RecyclerView.ViewHolder(view.root) {
        var data: AgregatIuranTotal? =  null
    }
}
