/*
 * Lets the signed-in user change their password, showing their name, username, phone number and
 * photo from the current session above the form. The binding is assigned in onCreatex and read in
 * onActivityCreated, so onCreatex must run first. onActivityCreated registers the observer on
 * responseUpdatePassword before wiring the save button, so every status the view model posts after
 * a click reaches the screen. A click runs isValid and then updatePassword, which posts the old
 * and new password through PegawaiViewModel. The observer maps LOADING, ERROR and SUCCESS to the
 * loading indicator, Tools().handleError, or a success dialog that closes the activity.
 */
package com.welladex.mki.presentation.profile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.welladex.mki.R
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.ActivityUbahPasswordBinding
import com.welladex.mki.di.injector
import com.welladex.mki.presentation.profile.PegawaiViewModel
import com.bumptech.glide.Glide

class UbahPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityUbahPasswordBinding

    /**
     * Built lazily on first access from the injector's factory; ViewModelProviders keeps the same
     * instance for this activity across configuration changes.
     */
    private val viewModel: PegawaiViewModel by lazy {
        ViewModelProviders.of(this, injector.pegawaiVM())
            .get(PegawaiViewModel::class.java)
    }

    override fun getView(): Int = R.layout.activity_ubah_password

    override fun onCreatex() {
        binding = ActivityUbahPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        title = "Ubah Password"
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }

        // Tied to this activity's lifecycle; a null response is skipped by the safe call.
        viewModel.responseUpdatePassword.observe(this) { response ->
            response?.also {
                when (it.status) {
                    Status.LOADING -> startLoading()
                    Status.ERROR -> {
                        finishLoading()
                        Tools().handleError(this, it)
                    }
                    Status.SUCCESS -> {
                        finishLoading()
                        // The lambda is the dialog's callback, so the activity closes only from
                        // the dialog, not right after success.
                        createDialog("Sukses", it.message, {
                            finish()
                        })
                    }
                }
            }
        }

        setData()

        binding.btnSimpan.setOnClickListener { if (isValid()) updatePassword() }
    }

    fun setData() {
        userSession.session?.also {
            binding.tvNama.text = it.pegawai.namaLengkap
            // Prefixes the username, so "budi" shows as "@budi".
            binding.tvUsername.text = "@${it.pegawai.username}"
            binding.tvNomorHp.text = it.pegawai.nomorTelepon
            Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(it.pegawai.foto)
                .into(binding.ivUser)
        }
    }

    /**
     * Only checks that both new-password fields match: "abc" against "abd" shows a dialog and
     * returns false, while two empty fields are equal and pass.
     */
    fun isValid(): Boolean {
        val passwordBaru = binding.fieldPasswordBaru.text.toString()
        val konfirmasiPasswordBaru = binding.fieldKonfirmasiPasswordBaru.text.toString()

        if (passwordBaru != konfirmasiPasswordBaru) {
            createDialog("Validasi", "Password baru tidak cocok")
            return false
        }
        return true
    }

    fun updatePassword() {
        // Only the old and new password are sent; the confirmation field stays on the device.
        val payload = Payload(
            Method.POST,
            ArrayList(listOf(
                PayloadEntry("password_lama", binding.fieldPasswordLama.text.toString()),
                PayloadEntry("password_baru", binding.fieldPasswordBaru.text.toString())
            ))
        )

        viewModel.updatePassword(payload)
    }

    companion object {

        @JvmStatic
        fun getCallingIntent(activity: Activity): Intent {
            return Intent(activity, UbahPasswordActivity::class.java)
        }
    }
}
