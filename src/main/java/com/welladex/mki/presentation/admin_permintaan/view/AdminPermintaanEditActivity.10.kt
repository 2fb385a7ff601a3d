package com.welladex.mki.presentation.admin_permintaan.view

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityAdminPermintaanEditBinding
import com.welladex.mki.presentation.inventory.adapter.BarangDimintaAdapter
import com.welladex.mki.presentation.spk.data.response.Barang

class AdminPermintaanEditActivity : BaseActivity() {

	private lateinit var barangDimintaAdapter: BarangDimintaAdapter
	private lateinit var binding: ActivityAdminPermintaanEditBinding

	private var tipeUser = "admin-cs"
	private var barangTerpilih = Barang()

	private fun createDialogIsiTotalBarang(barang: Barang) {
		// The unit is shown in parentheses only when satuan is non-empty.
		var berat = " (${barang.satuan})"
		if (barang.satuan.equals("")) berat = ""
		
		val dialog = MaterialDialog(this).title(null, "Request Barang")
			.message(null, "${barang.nama}$berat")
			.input(
				hint = "Masukkan jumlah barang",
				inputType = InputType.TYPE_CLASS_NUMBER,
				allowEmpty = false
			) { dialog, text ->
				if (text.isNotEmpty() && text.toString() != "0") {
					// The entered amount is checked only against the item's quantity.
					if (text.toString().toInt() > barang.quantity) {
						createDialog("Info", "Jumlah barang yang diinputkan melebihi stok")
					} else {
						dialog.dismiss()
						addBarang(barang, text.toString().toInt())
					}
				} else {
					createDialog("Info", "Jumlah barang tidak boleh kosong")
				}
			}.positiveButton(null, "Tambahkan")
		dialog.show()
	}
	private fun addBarang(barang: Barang, jumlah: Int) {
		try {
			// This also rejects zero written as "00", which gets past the dialog's check against
			// the exact string "0".
			if (jumlah > 0) {
				barangTerpilih = barang
				val lastBarang = barangDimintaAdapter.lists.size - 1
				var sudahAda = false
				// An item already in the list only gets its quantity increased
				for (i in 0..lastBarang)
					if (barangDimintaAdapter.lists[i].id == barangTerpilih.id) {
						sudahAda = true
						// Picking an item already in the list adds to its amount, so picking the
						// same id with 3 and then 2 leaves one row with jumlah 5.
						barangDimintaAdapter.lists[i].jumlah += jumlah
						barangDimintaAdapter.notifyItemChanged(i)
						break
					}

				if (!sudahAda) {
					// This sets jumlah on the passed Barang object itself, and that same object
					// becomes the list entry.
					barangTerpilih.jumlah = jumlah
					barangDimintaAdapter.lists.add(barangTerpilih)
					// add appends, so the new row is always at the last index.
					barangDimintaAdapter.notifyItemInserted(barangDimintaAdapter.lists.size - 1)
				}
				// Runs after both the update and the insert so the empty-state text and the list
				// visibility stay in step.
				setInfo()
			} else {
				createDialog("Gagal", "Isian jumlah barang harus lebih dari 0")
			}
		} catch (e: NumberFormatException) {
			e.printStackTrace()
		}
	}
	private fun setInfo() {
		if (barangDimintaAdapter.lists.size > 0) {
			binding.tvInfo.visibility = View.GONE
			binding.rvBarangTerpasang.visibility = View.VISIBLE
		} else {
			binding.tvInfo.visibility = View.VISIBLE
			binding.tvInfo.text = Var.INFO_EMPTY
			binding.rvBarangTerpasang.visibility = View.GONE
		}
	}

	override fun onBackPressed() {
		// Back only finishes after the user confirms with "Saya yakin"; the items picked here are
		// not kept.
		createDialogWithBackButton("Konfirmasi", "Apakah Anda yakin ingin kembali? Perubahan anda tidak akan disimpan", { finish() }, "Saya yakin")
	}

    override fun getView(): Int = R.layout.activity_admin_permintaan_edit

	companion object {
		val EXTRA_TIPE_USER = "EXTRA_TIPE_USER"
		val EXTRA_TITLE = "EXTRA_TITLE"
		val EXTRA_PERMINTAAN_ID = "EXTRA_PERMINTAAN_ID"
		val EXTRA_JENIS_PERMINTAAN_ID = "EXTRA_JENIS_PERMINTAAN_ID"
		val RC_PILIH_CLUSTER = 1
		val RC_PILIH_KECAMATAN = 2
		val RC_PILIH_KELURAHAN = 3
		val RC_ALAMATPEMASANGAN = 4
		val RC_ALAMATPENAGIHAN = 5
		val RC_CARIPAKET = 6
		val RC_CARIPAKETBARU = 7
		val RC_PILIH_CLUSTERBARU = 8
		val RC_ALAMATPEMASANGANBARU = 9
		val RC_MASTER_BARANG = 10
		val RC_LOAD_PEGAWAI_KETUA = 11
		val RC_LOAD_PEGAWAI_ANGGOTA = 12
		val RC_PILIH_ODP = 13
		val RC_PILIH_ODC = 14
		
		@JvmStatic
	    fun getCallingIntent(activity: Activity, tipeUser: String, title: String = "Permintaan", permintaanId: Int, jenisPermintaanId: Int): Intent {
			return Intent(activity, AdminPermintaanEditActivity::class.java).apply {
				putExtra(EXTRA_TIPE_USER, tipeUser)
				putExtra(EXTRA_TITLE, title)
				putExtra(EXTRA_PERMINTAAN_ID, permintaanId)
				putExtra(EXTRA_JENIS_PERMINTAAN_ID, jenisPermintaanId)
			}
		}
	}
}
