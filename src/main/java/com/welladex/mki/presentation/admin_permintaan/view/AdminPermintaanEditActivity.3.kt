package com.welladex.mki.presentation.admin_permintaan.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.admin_permintaan.adapter.AngsuranAdapter
import com.welladex.mki.presentation.admin_permintaan.data.AngsuranModel
import java.text.SimpleDateFormat
import java.util.Date

class AdminPermintaanEditActivity : BaseActivity() {

    private lateinit var binding: ActivityAdminPermintaanEditBinding

    private lateinit var angsuranAdapter: AngsuranAdapter

    var jenis_pembayaran: Int = 0
    var jumlah_angsuran: Int = 0
    var listAngsuran = ArrayList<AngsuranModel>()

    private fun showDialogPickList(id_items: Int, container: Button, title: String) {
        val list = resources.getStringArray(id_items).toList()
        MaterialDialog(this).show {
            title(null, title)
            listItemsSingleChoice(null, list) { _, index, text ->
                pickFromList(container, list[index], index)
                dismiss()
            }
            cancelable(true)
        }
    }

    private fun pickFromList(container: Button, data: String, index: Int) {
        when (container) {
            binding.btnJenisPembayaran -> {
                container.text = data
                // The stored value is one-based, so the first payment type gives 1 and hides both
                // instalment sections.
                jenis_pembayaran = index + 1

                if(jenis_pembayaran ==1){
                    binding.llPilihJumlahAngsuran.visibility= View.GONE
                    binding.llListAngsuran.visibility= View.GONE
                }else{
                    binding.llPilihJumlahAngsuran.visibility= View.VISIBLE
                }
            }

            binding.btnJumlahAngsuran -> {
                container.text = data
                // This is one-based, so picking the first entry means one instalment.
                jumlah_angsuran = index + 1
                binding.llListAngsuran.visibility = View.VISIBLE
                // Clear first, because generateAngsuran appends and would otherwise add to the
                // previous schedule.
                listAngsuran.clear()
                generateAngsuran()
            }


        }
    }

    private fun generateAngsuran(){
        val bulanSaatIni = AngsuranModel()


        val tanggalSaatIni = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val bulanAwal = tanggalSaatIni.split("-")[1]
        val tahunAwal = tanggalSaatIni.split("-")[0].toInt()
        // The current day of the month is kept as a zero-padded string and reused for every
        // instalment.
        val tanggalAwal = tanggalSaatIni.split("-")[2]
        val bulanAwalAngka = bulanAwal.toInt()

        // The first instalment falls in the current month; months past December roll into the next year.
        for (numMonth in 0..jumlah_angsuran-1) {
            var bulan = bulanAwalAngka + numMonth
            val tahun: Int
            // For example, month 11 with three instalments gives months 11 and 12, then 13 becomes
            // month 1 of the next year.
            if (bulan > 12) {
                bulan -= 12
                tahun = tahunAwal + 1
            } else {
                tahun = tahunAwal
            }

            println("data bulan $bulan")
            val angsuranBulan = AngsuranModel()
            //tanggalTagihan untuk server  bulanTahunTampil untuk tampil
            if (bulan < 10) {
                angsuranBulan.tanggalTagihan = "$tahun-0$bulan-$tanggalAwal"
            } else {
                angsuranBulan.tanggalTagihan = "$tahun-$bulan-$tanggalAwal"
            }
            angsuranBulan.nominal = ""
            // Var.monthShort is indexed from zero, while bulan runs from 1 to 12.
            angsuranBulan.bulanTahunTampil = Var.monthShort[bulan - 1] + " " + tahun
            listAngsuran.add(angsuranBulan)
        }
        println("data bulan ${gson.toJson(listAngsuran)}")
        // The adapter's list is replaced whole, then redrawn in full.
        angsuranAdapter.lists.clear()
        angsuranAdapter.lists.addAll(listAngsuran)
        angsuranAdapter.notifyDataSetChanged()
    }

    fun hubungiPelanggan(nomor : String, nama : String, activity: Activity, role: String = "pelanggan"){
        MaterialDialog(activity).show {
            title(null, "Hubungi $role")
            message(null, "Hubungi $role $nama (${nomor.defaultValue("-")}) sekarang")
            positiveButton(null, "Telepon") {
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED) {
                    // When permission is missing, only the request is made and no call is placed,
                    // so the user must tap Telepon again after granting it.
                    it.dismiss()
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 1002)
                } else {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:$nomor")
                    activity.startActivity(intent)
                }
            }
            negativeButton(null, "Chat") {
                // The number gets "+62" put in front of it as given, with no other change.
                val phNumber = "+62" + nomor.defaultValue("0")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phNumber&text=Hallo"))
                activity.startActivity(intent)
            }
            neutralButton(null, "Kembali") {
                it.dismiss()
            }
            cancelable(true)
        }
    }

}
