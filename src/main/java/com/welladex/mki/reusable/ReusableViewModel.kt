/*
 * Runs the app's shared remote requests through ReusableRepository and publishes each outcome into
 * its own LiveData of Resource, so screens only observe fields and never handle Rx directly. Every
 * request method follows the same path: it posts loading, subscribes on the io scheduler, switches
 * to the main thread, then posts success or error depending on what isSuccess says about the
 * response code. A thrown error (network, parsing) takes a separate branch that has no response
 * code. Each subscription is added to composite from BaseViewModel, so these disposables are held
 * together in one place. Two synchronous helpers sit alongside: an offline history read from
 * TagihanRepository, and a check of the device location mode.
 */
package com.welladex.mki.reusable

import android.content.Context
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.dashboard.data.response.DashboardInfo
import com.welladex.mki.presentation.dashboard.data.response.DashboardPerformanceWrapper
import com.welladex.mki.presentation.tagihan.TagihanRepository
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.reusable.data.Catatan
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.AppVersion
import com.welladex.mki.reusable.model.Image
import com.welladex.mki.reusable.model.pelanggan.Cluster

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

/**
 * Both repositories arrive through constructor injection; tagihanRepository is used only by
 * readTagihanRiwayatOffline, and every network call goes through reusableRepository.
 */
class ReusableViewModel @Inject constructor(private val reusableRepository: ReusableRepository,
                                            private val tagihanRepository: TagihanRepository) : BaseViewModel() {
    /**
     * Each of these fields is an output stream for one request type, exposed as MutableLiveData so
     * observers can attach before or after the call and still get the latest value. Values are set
     * through the value setter, which LiveData allows only on the main thread, so every request
     * method must itself be called from the main thread.
     */
    val responseUploadImage = MutableLiveData<Resource<Image>>()
    val listAppVersion = MutableLiveData<Resource<List<AppVersion>>>()
    val dashboardInfo = MutableLiveData<Resource<DashboardInfo>>()
    /**
     * The update call reports its result as DashboardInfo, the same type dashboardInfo carries,
     * but through its own stream, so the two never overwrite each other.
     */
    val updateDataPegawai = MutableLiveData<Resource<DashboardInfo>>()
    val responseLogout = MutableLiveData<Resource<Any>>()
    val responseSyncForbiddenApp = MutableLiveData<Resource<Any>>()
    val downloadFile = MutableLiveData<Resource<ResponseBody>>()
    /**
     * Shared by getListPegawai and getListPegawaiNoToken; if both run at once, whichever emission
     * lands last is what observers keep.
     */
    val listsPegawai = MutableLiveData<Resource<List<Pegawai>>>()
    val listsCluster = MutableLiveData<Resource<List<Cluster>>>()
    val listsSetting = MutableLiveData<Resource<ArrayList<Setting>>>()
    val performanceInfo = MutableLiveData<Resource<DashboardPerformanceWrapper>>()
    val catatans = MutableLiveData<Resource<ArrayList<Catatan>>>()
    val vouchers = MutableLiveData<Resource<ArrayList<Voucher>>>()
    /**
     * Typed Any? so a successful response with no data can still be posted as success.
     */
    val postOnly = MutableLiveData<Resource<Any?>>()

    /**
     * The property downloadFile and this function share a name; Kotlin resolves a call with
     * parentheses to the function and `.value` to the LiveData.
     */
    fun downloadFile(fileUrl: String){
        // Loading is posted synchronously before the request starts, so an observer sees loading
        // first, even if the response comes back quickly.
        downloadFile.value = Resource.loading(null)
        // subscribeOn and unsubscribeOn keep the request and its disposal on io threads, and
        // observeOn moves the callbacks to the main thread, which the value setter below needs.
        composite.add(reusableRepository.downloadfile(fileUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        // The success Resource carries both the body and the server message, so
                        // the UI can show the message without reading the body.
                        downloadFile.value = Resource.success(result.data, result.message)
                    } else {
                        // The error keeps the response code alongside the message built from
                        // result.errors, so observers can tell one server rejection from another;
                        // the throwable branch below sends only a message, with no code.
                        downloadFile.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    downloadFile.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Same pattern as downloadFile, but the payload is passed unchanged to the repository and the
     * result is an Image.
     */
    fun uploadImage(payload: Payload) {
        responseUploadImage.value = Resource.loading(null)
        composite.add(reusableRepository.uploadImage(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                                if (isSuccess(result.responseCode)) {
                                    responseUploadImage.value = Resource.success(result.data, result.message)
                                } else {
                                    responseUploadImage.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                                }
                        }, { error ->
                                responseUploadImage.value = Resource.error(getSafeErrorMessage(error))
                        })
        )
    }

    /**
     * Takes no input; the list of AppVersion records is posted as a whole, with no filtering or
     * sorting here.
     */
    fun loadListAppVersion() {
        listAppVersion.value = Resource.loading(null)
        composite.add(reusableRepository.getListAppVersion()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        listAppVersion.value = Resource.success(result.data, result.message)
                    } else {
                        listAppVersion.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    listAppVersion.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Only reports the outcome through responseLogout; any local session clearing must be done by
     * whoever observes it.
     */
    fun logout() {
        responseLogout.value = Resource.loading(null)
        composite.add(reusableRepository.logout()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        responseLogout.value = Resource.success(result.data, result.message)
                    } else {
                        responseLogout.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    responseLogout.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * The success value is typed Any, so observers can only react to success or failure, not
     * inspect a typed body.
     */
    fun syncForbiddenApp(payload: Payload) {
        responseSyncForbiddenApp.value = Resource.loading(null)
        composite.add(reusableRepository.syncForbiddenApp(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        responseSyncForbiddenApp.value = Resource.success(result.data, result.message)
                    } else {
                        responseSyncForbiddenApp.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    responseSyncForbiddenApp.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Posts into dashboardInfo; updateDataPegawai uses the same result type but a different
     * stream.
     */
    fun getDashboardInfo(payload: Payload) {
        dashboardInfo.value = Resource.loading(null)
        composite.add(reusableRepository.getDashboardInfo(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        dashboardInfo.value = Resource.success(result.data, result.message)
                    } else {
                        dashboardInfo.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    dashboardInfo.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * The wrapper type is passed through unchanged; any unpacking of performance figures happens
     * in the observer.
     */
    fun getPerformanceInfo(payload: Payload) {
        performanceInfo.value = Resource.loading(null)
        composite.add(reusableRepository.getPerformanceInfo(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        performanceInfo.value = Resource.success(result.data, result.message)
                    } else {
                        performanceInfo.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    performanceInfo.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Sets updateDataPegawai, the property of the same name, just as downloadFile does.
     */
    fun updateDataPegawai(payload: Payload) {
        updateDataPegawai.value = Resource.loading(null)
        composite.add(reusableRepository.updateDataPegawai(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        updateDataPegawai.value = Resource.success(result.data, result.message)
                    } else {
                        updateDataPegawai.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    updateDataPegawai.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Runs synchronously on the calling thread, unlike the request methods, and returns the
     * repository's nullable result directly instead of posting it to LiveData. The fixed "riwayat"
     * argument selects which stored tagihan list is read.
     */
    fun readTagihanRiwayatOffline(mContext: Context): List<TagihanList>? {
        return tagihanRepository.readTagihanOffline(mContext, "riwayat")
    }

    /**
     * Reports whether any location provider mode is on; for example mode 3
     * (LOCATION_MODE_HIGH_ACCURACY) gives true and mode 0 (LOCATION_MODE_OFF) gives false.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationMode: Int
        try {
            // Reads the secure LOCATION_MODE setting through the context's ContentResolver; getInt
            // without a default throws when the setting is absent.
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // A missing setting is treated as location disabled, so callers get false and do not
            // have to handle the exception.
            return false
        }
        // Any mode other than OFF counts as enabled, including sensors-only and battery-saving.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Posts to listsPegawai, the same stream getListPegawaiNoToken uses; the only difference
     * between them is the repository call.
     */
    fun getListPegawai(payload: Payload) {
        listsPegawai.value = Resource.loading(null)
        composite.add(reusableRepository.getListPegawai(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        listsPegawai.value = Resource.success(result.data, result.message)
                    } else {
                        listsPegawai.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    listsPegawai.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Takes no payload and calls the repository's no-token variant; its result replaces whatever
     * getListPegawai last posted.
     */
    fun getListPegawaiNoToken() {
        listsPegawai.value = Resource.loading(null)
        composite.add(reusableRepository.getListPegawaiNoToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        listsPegawai.value = Resource.success(result.data, result.message)
                    } else {
                        listsPegawai.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    listsPegawai.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Takes no input; the Cluster list is posted unchanged.
     */
    fun getListCluster() {
        listsCluster.value = Resource.loading(null)
        composite.add(reusableRepository.getListCluster()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        listsCluster.value = Resource.success(result.data, result.message)
                    } else {
                        listsCluster.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    listsCluster.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * The result is typed ArrayList<Setting>, so observers receive a mutable list and can change
     * it in place.
     */
    fun getListSetting() {
        listsSetting.value = Resource.loading(null)
        composite.add(reusableRepository.getListSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        listsSetting.value = Resource.success(result.data, result.message)
                    } else {
                        listsSetting.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    listsSetting.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Fetches the list through the repository's post method postListCatatan, sending the payload
     * in the request, yet posts into catatans like any list read.
     */
    fun getCatatans(payload: Payload) {
        catatans.value = Resource.loading(null)
        composite.add(reusableRepository.postListCatatan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        catatans.value = Resource.success(result.data, result.message)
                    } else {
                        catatans.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    catatans.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * Uses the POST-based postListVoucher and posts the ArrayList<Voucher> into vouchers; the
     * tagihan voucher type comes from the imports, but the call goes through reusableRepository.
     */
    fun getVouchers(payload: Payload) {
        vouchers.value = Resource.loading(null)
        composite.add(reusableRepository.postListVoucher(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        vouchers.value = Resource.success(result.data, result.message)
                    } else {
                        vouchers.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    vouchers.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

    /**
     * A general-purpose request for callers that only need to know whether the post succeeded; its
     * Any? result lets a success with no data through as null.
     */
    fun postOnly(payload: Payload) {
        postOnly.value = Resource.loading(null)
        // Repeated calls share the single postOnly stream, so the responses of two posts sent
        // close together cannot be told apart by observers.
        composite.add(reusableRepository.postOnly(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isSuccess(result.responseCode)) {
                        postOnly.value = Resource.success(result.data, result.message)
                    } else {
                        postOnly.value = Resource.error(getErrorMessage(result.errors), result.responseCode)
                    }
                }, { error ->
                    postOnly.value = Resource.error(getSafeErrorMessage(error))
                })
        )
    }

}
