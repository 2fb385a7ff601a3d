/*
 * Drives three profile requests: profile fetch, profile update and password update, each through
 * its own LiveData of Resource. Every method sets loading, subscribes on the io scheduler and
 * observes on the main thread. The response code decides the outcome: isSuccess gives success with
 * data and message, any other code gives an error with getErrorMessage's text and the code, and a
 * thrown error gives an error with no code.
 */
package com.welladex.mki.presentation.profile

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.profile.data.Profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PegawaiViewModel @Inject constructor(
    private val repository: PegawaiRepository,
    private val userSession: UserSession
) : BaseViewModel() {

    val myProfile = MutableLiveData<Resource<Profile>>()

    fun getProfile() {
        // Loading is set synchronously so observers can show progress before the io call starts.
        // Assigning value here requires the caller to be on the main thread.
        myProfile.value = Resource.loading(null)
        composite.add(
            repository
                .getProfil()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        if (isSuccess(it.responseCode)) {
                            myProfile.setValue(Resource.success(it.data, it.message))
                        } else {
                            // A reply whose code fails isSuccess still comes through onNext, so
                            // the code is kept for observers to inspect.
                            myProfile.setValue(
                                Resource.error(
                                    getErrorMessage(it.errors),
                                    it.responseCode
                                )
                            )
                        }
                    }, {
                        // On the onError path, getSafeErrorMessage turns the Throwable into a
                        // message and no response code is attached.
                        myProfile.setValue(Resource.error(getSafeErrorMessage(it)))
                    })
        )
    }

    /**
     * Kept separate from myProfile so an update result does not replace the loaded profile state.
     */
    val responseUpdateProfile = MutableLiveData<Resource<Profile>>()

    fun updateProfile(payload: Payload) {
        responseUpdateProfile.value = Resource.loading(null)

        composite.add(
            repository
                .updateProfil(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success passes on the Profile returned by the update endpoint and its
                    // message, not the payload that was sent.
                    if (isSuccess(it.responseCode)) {
                        responseUpdateProfile.setValue(Resource.success(it.data, it.message))
                    } else {
                        responseUpdateProfile.setValue(
                            Resource.error(
                                getErrorMessage(
                                    it.errors
                                ), it.responseCode
                            )
                        )
                    }
                }, {
                    responseUpdateProfile.setValue(Resource.error(getSafeErrorMessage(it)))
                })
        )
    }

    /**
     * Typed as Any because the repository's password call returns DataResponse<Any>; observers get
     * the status, the message and whatever data came back.
     */
    val responseUpdatePassword = MutableLiveData<Resource<Any>>()

    fun updatePassword(payload: Payload) {
        responseUpdatePassword.value = Resource.loading(null)

        composite.add(
            repository
                .updatePassword(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        responseUpdatePassword.setValue(Resource.success(it.data, it.message))
                    } else {
                        responseUpdatePassword.setValue(
                            Resource.error(
                                getErrorMessage(
                                    it.errors
                                ), it.responseCode
                            )
                        )
                    }
                }, {
                    responseUpdatePassword.setValue(Resource.error(getSafeErrorMessage(it)))
                })
        )
    }
}
