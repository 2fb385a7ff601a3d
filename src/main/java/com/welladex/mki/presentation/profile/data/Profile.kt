/*
 * Maps one user profile to and from JSON, with Gson binding each field to the snake_case key named
 * in its SerializedName annotation.
 */
package com.welladex.mki.presentation.profile.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor, and any key
 * missing from the JSON leaves its field at an empty string or zero.
 */
data class Profile(

	@field:SerializedName("id")
	var id: Int = 0,

	@field:SerializedName("username")
	var username: String = "",

	@field:SerializedName("nomor_pegawai")
	var nomorPegawai: String = "",

	@field:SerializedName("nama_lengkap")
	var namaLengkap: String = "",

	@field:SerializedName("alamat")
	var alamat: String = "",

	@field:SerializedName("nomor_telepon")
	var nomorTelepon: String = "",

	@field:SerializedName("email")
	var email: String = "",

	@field:SerializedName("foto")
	var foto: String = "",

	@field:SerializedName("suspend")
	var suspend: Int = 0,

	@field:SerializedName("cabang")
	var cabang: String = "",

	@field:SerializedName("roles")
	var roles: String = ""
)
