/*
 * Shows the signed-in user's header (name, username, phone, role, branch, photo and app version),
 * read from userSession each time the fragment resumes. Three text links open the edit, detail and
 * change-password screens through navigate. The leave link reads the offline billing history on
 * the IO dispatcher, then shows one sign-out confirmation on the main thread. Confirming calls
 * viewModel.logout(), and the observer on responseLogout runs the local logout() after either a
 * server success or an error. The binding must be inflated in onCreateView before
 * onFragmentCreated or setLayout touch any view.
 */
package com.welladex.mki.presentation.profile.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.common.presentation.BaseFragment
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.databinding.FragmentProfileBinding
import com.welladex.mki.di.injector
import com.welladex.mki.reusable.ReusableViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileFragment : BaseFragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * The getter throws if it is read before onCreateView has set _binding.
     */
    private val binding: FragmentProfileBinding get()=_binding!!

    /**
     * Lazy inject ViewModel
     */
    internal val viewModel: ReusableViewModel by lazy {
        // Built on first access and scoped to this fragment, using the factory from
        // injector.reusableVM(); later reads reuse the same instance.
        ViewModelProviders.of(this, injector.reusableVM()).get(ReusableViewModel::class.java)
    }

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getViewId(): Int = R.layout.fragment_profile

    override fun onFragmentCreated() {
        // Each link passes navigate.goto the value built by the matching navigate factory;
        // activity!! throws if the fragment is detached when the link is clicked.
        binding.tvEdit.setOnClickListener {
            navigate.goto(activity!!, navigate.profileEdit(activity!!))
        }

        binding.tvDetail.setOnClickListener {
            navigate.goto(activity!!, navigate.profileDetail(activity!!))
        }

        binding.tvUbahPassword.setOnClickListener {
            navigate.goto(activity!!, navigate.ubahPassword(activity!!))
        }

        /**
         * Tombol logout pada pallet menu : untuk cek data offline di local storage
         * dan juga untuk logout dari api server bila tersedia
         * jika logout gagal maka masih akan menjalankan logout local
         * */
        binding.tvLeave.setOnClickListener {
            // Loading starts before the coroutine and ends inside the main-thread post, so the
            // indicator covers the whole offline read.
            startLoading()
            GlobalScope.launch {
                // GlobalScope ties this work to no lifecycle, so it keeps running even if the
                // fragment goes away meanwhile.
                val bindOffline = withContext(Dispatchers.IO) {
                    viewModel.readTagihanRiwayatOffline(activity!!)
                }

                // Views and dialogs must be touched on the main thread, so the result is handled
                // through a post to the main looper.
                Handler(Looper.getMainLooper()).post {
                    finishLoading()

                    // Both branches open the same dialog; bindOffline!! throws if the read
                    // returned null.
                    if (bindOffline!!.size > 0) {
                        //jika masih ada tagihan offline
                        createDialogSignout()
                    } else {
                        //jika tidak terdapat tagihan offline
                        createDialogSignout()
                    }

                }
            }
        }

        // The fragment is the lifecycle owner and null values are ignored; ERROR and SUCCESS both
        // close the loading dialog before the local logout.
        viewModel.responseLogout.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> showLoadingDialog()
                    Status.ERROR -> {
                        closeLoadingDialog()

                        /**
                         * Logout lokal tetap dijalankan walaupun logout ke server gagal
                         * */
                        logout()
                    }
                    Status.SUCCESS -> {
                        closeLoadingDialog()

                        logout()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the session here means the header reflects its current state each time the
        // fragment comes back to the foreground.
        setLayout()
    }

    private fun setLayout() {
        val pInfo = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0)
        // For example, a versionName of 1.2.0 is shown as v1.2.0.
        val vName = "v" + pInfo.versionName

        binding.tvVersion.text = vName

        val session = userSession.session
        if (session!=null) {

            // In debug mode the employee id is appended, so a full name Sari with id 7 is shown as
            // Sari (7).
            if (preferenceProvider.isDebugMode) {
                binding.tvNama.text = "${session.pegawai.namaLengkap} (${session.pegawai.id.toString()})"
            } else {
                binding.tvNama.text = "${session.pegawai.namaLengkap}"
            }

            binding.tvUsername.text = "@${session.pegawai.username}"
            binding.tvNomorHp.text = "${session.pegawai.nomorTelepon}"
            binding.tvRole.text = "${session.pegawai.getRoles_2()}"
            binding.tvCabang.text = "${session.pegawai.cabang.nama}"
            // A missing photo value leaves the url null.
            val foto = session.pegawai.foto
            val url = if (foto != null) preferenceProvider.getUrl(foto) else null
            println("tesst pegawai.foto : $url" )

            // The photo is loaded into ivUser with the fragment's requestOptions as defaults, and
            // the url is passed as is, including when it is null.
            Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .into(binding.ivUser)
        }
    }

    /**
     * noAutoDismiss and cancelable(false) keep the dialog open against outside taps and the back
     * key, so each button dismisses it explicitly. Only Keluar starts viewModel.logout(), whose
     * result reaches the responseLogout observer.
     */
    internal fun createDialogSignout() {
        MaterialDialog(context!!).show {
            title(text = "Konfirmasi")
            message(text = "Apakah anda yakin akan keluar aplikasi?")
            positiveButton(text = "Keluar") {
                it.dismiss()

                viewModel.logout()
            }
            negativeButton(text = "Kembali") {
                it.dismiss()
            }
            noAutoDismiss()
            cancelable(false)
        }
    }

}
