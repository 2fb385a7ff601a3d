/*
 * Gson model for one aggregated row per pegawai_id, carrying a label, nominal amounts and the
 * spk_diterima, spk_berhasil and spk_gagal counts; a missing key leaves 0 or an empty string.
 */
package com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk

import com.google.gson.annotations.SerializedName

data class AgregatSpkMasuk (

	@SerializedName("pegawai_id")
	var pegawai_id: Int = 0,

	@SerializedName("pegawai_nama")
	var pegawai_nama: String = "",

	@SerializedName("pegawai_role")
	var pegawai_role: String = "",

	@SerializedName("label")
	var label: String = "",

	@SerializedName("nominal")
	var nominal: Int = 0,

	@SerializedName("spk_diterima")
	var spk_diterima: Int = 0,

	@SerializedName("spk_berhasil")
	var spk_berhasil: Int = 0,

	@SerializedName("spk_gagal")
	var spk_gagal: Int = 0,

	@SerializedName("nominal_sudah_setor")
	var nominal_sudah_setor: Int = 0,

	@SerializedName("nominal_belum_setor")
	var nominal_belum_setor: Int = 0,
)
