/*
 * Exposes branch loading and updating to the UI as LiveData of Resource. Each call first sets a
 * loading state, runs the repository Observable on the io scheduler, then switches back to the
 * main thread to post success or error. Both subscriptions are added to the inherited composite,
 * and the two LiveData streams are updated independently.
 */
package com.welladex.mki.presentation.perusahaan

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.data.Cabang

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PerusahaanViewModel @Inject constructor(
    private val repository: PerusahaanRepository
) : BaseViewModel() {

    val cabang = MutableLiveData<Resource<Cabang>>()


    fun getCabang(){
        // Loading is set synchronously before subscribing, so observers see it first. The value
        // setter needs the main thread, so callers must be on it.
        cabang.value = Resource.loading(null)

        composite.add(repository
            .getCabang()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    cabang.setValue(Resource.success(it.data, it.message))
                } else {
                    // A reply whose code fails isSuccess still arrives through onNext, so it is
                    // mapped to an error here and keeps its response code.
                    cabang.setValue(Resource.error(getErrorMessage(it.errors), it.responseCode))
                }
            }, {
                // Stream failures arrive here as a Throwable and carry no response code.
                cabang.setValue(Resource.error(getSafeErrorMessage(it)))
            })
        )
    }

    val responseUpdateCabang = MutableLiveData<Resource<Cabang>>()

    fun updateCabang(payload: Payload){
        responseUpdateCabang.value = Resource.loading(null)

        composite.add(repository.updateCabang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(isSuccess(it.responseCode)){
                    responseUpdateCabang.setValue(Resource.success(it.data, it.message))
                }
                else{
                    responseUpdateCabang.setValue(Resource.error(getErrorMessage(
                        it.errors), it.responseCode
                    ))
                }
            },{
            responseUpdateCabang.setValue(Resource.error(getSafeErrorMessage(it)))
        }))
    }
}
