/*
 * Sets up the JSON serializer at construction, session and preference access on attach, and calls
 * the subclass hook once the view exists. Subclasses use its dialog helpers; the loading dialog is
 * built once and closed whenever the fragment pauses. logout wipes the session and restarts at
 * sign-in. perusahaanLogo needs the fragment attached, since it reads both objects set in
 * onAttach.
 */
package com.welladex.mki.common.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.reusable.Navigator
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Fragment counterpart of BaseActivity. The view comes from getViewId unless the subclass inflates
 * its own binding in onCreateView; onFragmentCreated runs once that view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set by createGson in init, so it is ready before any lifecycle callback.
     */
    lateinit var gson: Gson
    protected var materialDialog: MaterialDialog? = null
    /**
     * Assigned in onAttach; reading this or userSession before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceProvider: PreferenceProvider
    lateinit var userSession: UserSession
    var navigate: Navigator = Navigator()
    /**
     * The same image serves as the Glide placeholder while loading and as the fallback when
     * loading fails.
     */
    protected var requestOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.img_notavailable)
        .error(R.drawable.img_notavailable)

    init {
        // Ready at construction, so newInstance can parse arguments before the fragment attaches.
        createGson()
    }

    /**
     * Set on attach, so they are there before onCreateView and every later callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userSession = UserSession(context)
        preferenceProvider = PreferenceProvider(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getViewId(), container, false)
    }

    /**
     * A subclass overriding onViewCreated must call super, or onFragmentCreated never runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated()
    }

    abstract fun getViewId(): Int

    abstract fun onFragmentCreated()

    /**
     * Empty hooks; subclasses override only the ones they need.
     */
    open fun startLoading() {

    }

    open fun finishLoading() {

    }

    /**
     * Same rule as BaseActivity.getPerusahaanLogo: a non-empty branch image wins over the stored
     * company logo.
     */
    val perusahaanLogo: String
        get() {
            var logo = preferenceProvider.logoPerusahaan
            if (userSession.session != null) {
                // The path is appended to the server address with no separator added, so one of
                // the two must supply the slash.
                val gambar = userSession.session!!.pegawai.cabang.gambar.path
                logo = if (gambar != "") preferenceProvider.server + gambar else logo
            }
            return logo
        }

    /**
     * click comes last so callers can pass it as a trailing lambda.
     */
    protected fun createDialog(title: String, message: String, click: ((MaterialDialog) -> Unit)? = null) {
        // requireActivity throws if the fragment is not attached. With cancelable false, the OK
        // button is the only way to close the dialog.
        MaterialDialog(requireActivity())
            .title(text = title)
            .message(text = message)
            .positiveButton(text = "OK", click = click)
            .cancelable(false)
            .show()
    }

    protected fun createDialogWithBackButton(title: String, message: String, click: ((MaterialDialog) -> Unit)? = null, positiveText: String = "OK") {
        MaterialDialog(requireActivity())
            .title(text = title)
            .message(text = message)
            .positiveButton(text = positiveText, click = click)
            .negativeButton(text = "Kembali") {
                it.dismiss()
            }
            .cancelable(true)
            .show()
    }

    protected fun createDialogError(resource: Resource<*>) {
        createDialog("Gagal", resource.message)
    }

    /**
     * Built once and reused, as in BaseActivity.
     */
    protected fun showLoadingDialog(title: String = "Mohon tunggu...") {
        // A cached dialog keeps the title from its first call, so a later call with another title
        // still shows the old one.
        if (materialDialog == null)
            materialDialog = MaterialDialog(requireActivity())
                .title(text = title)
                .message(text = "")
                .noAutoDismiss()
                .cancelable(false)
        materialDialog?.show()
    }

    protected fun closeLoadingDialog() {
        // Dismiss keeps the instance, so the next showLoadingDialog reuses it.
        materialDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // A loading dialog left open by a subclass does not outlast the fragment's pause.
        closeLoadingDialog()
    }

    /**
     * Same serializers as BaseActivity: whole numbers are written without a fractional part.
     */
    private fun createGson() {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Float::class.javaPrimitiveType, object : JsonSerializer<Float> {
            // 5.0f becomes 5, while 2.5f stays 2.5.
            override fun serialize(src: Float, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                if (src == src.toLong().toFloat()) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        })
        gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, object : JsonSerializer<Double> {
            override fun serialize(src: Double, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
                if (src == src.toLong().toDouble()) JsonPrimitive(src.toLong()) else JsonPrimitive(src)
        })
        gson = gsonBuilder.create()
    }

    /**
     * Local sign-out: the session is wiped and sign-in opens as a new task, so back cannot return
     * to the signed-in screens.
     */
    protected fun logout() {
        // The session is cleared first, so the sign-in screen opens with no session.
        userSession.clear()
        val activity = requireActivity()
        navigate.goto(activity, navigate.signin(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
