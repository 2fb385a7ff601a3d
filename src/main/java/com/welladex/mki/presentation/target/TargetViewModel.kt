/*
 * Loads target, yearly-realisation, collector-target and contribution-aggregate data through
 * TargetRepository and publishes each result as a Resource in a LiveData field for the screen to
 * observe. Every fetch method follows the same path: it posts a loading state, subscribes to the
 * repository stream on the io scheduler, switches back to the main thread, and then turns the
 * response into success or error. The subscriptions are added to the inherited composite.
 * getAgregatIuranWrapper and getAgregatIuranTotalListWrapper both write to agregatIuranWrapper, so
 * whichever response arrives last is the one observers see.
 */
package com.welladex.mki.presentation.target

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.target.data.DetailTargetWrapper
import com.welladex.mki.presentation.target.data.InfoTargetKolektorWrapper
import com.welladex.mki.presentation.target.data.InfoTargetWrapper
import com.welladex.mki.presentation.target.data.RealisasiPertahunWrapper
import com.welladex.mki.presentation.target.data.agregat_iuran.AgregatIuranWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TargetViewModel @Inject constructor (
    private val repository: TargetRepository,
    private val userSession: UserSession
): BaseViewModel(){

    /**
     * Each of these fields moves from loading to exactly one success or error for each call to its
     * fetch method. Observers should handle a null payload while the state is loading.
     */
    val infoTargetWrapper = MutableLiveData<Resource<InfoTargetWrapper>>()
    val detailTargetWrapper = MutableLiveData<Resource<DetailTargetWrapper>>()
    val realisasiPertahunWrapper = MutableLiveData<Resource<RealisasiPertahunWrapper>>()
    val infoTargetKolektorWrapper = MutableLiveData<Resource<InfoTargetKolektorWrapper>>()
    /**
     * Shared by two fetch methods. Running both at once makes the state depend on which request
     * finishes later.
     */
    val agregatIuranWrapper = MutableLiveData<Resource<AgregatIuranWrapper>>()

    fun getInfoTarget(payload: Payload){
        // This is set synchronously before the request starts, so the caller must be on the main
        // thread. LiveData's value setter requires it.
        infoTargetWrapper.value = Resource.loading(null)
        // The Disposable returned by subscribe is held in the inherited composite rather than
        // returned to the caller, so the caller cannot cancel a single request.
        composite.add(repository.getInfoTarget(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({response->
                if (isSuccess(response.responseCode)){
                    // The server message is carried with the data, so the view can show it even on
                    // success.
                    infoTargetWrapper.value = Resource.success(response.data, response.message)
                }else {
                    // For an application-level failure, the error keeps the server's responseCode
                    // next to the message built from response.errors. This lets observers branch
                    // on the code.
                    infoTargetWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                }
            },{
                // This branch handles thrown failures such as network or parsing errors. They have
                // no responseCode, so only the message derived from the throwable is stored.
                infoTargetWrapper.value = Resource.error(getSafeErrorMessage(it))
            })
        )

    }

    /**
     * Same flow as getInfoTarget, but it publishes to detailTargetWrapper.
     */
    fun getDetailTarget(payload: Payload){
        detailTargetWrapper.value = Resource.loading(null)
        composite.add(repository.getDetailTarget(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response->
                    if (isSuccess(response.responseCode)){
                        detailTargetWrapper.value = Resource.success(response.data, response.message)
                    }else {
                        detailTargetWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                    }
                },{
                    detailTargetWrapper.value = Resource.error(getSafeErrorMessage(it))
                })
        )

    }

    /**
     * Same flow, published to realisasiPertahunWrapper.
     */
    fun getRealisasiPertahun(payload: Payload){
        realisasiPertahunWrapper.value = Resource.loading(null)
        composite.add(repository.getRealisasiPertahun(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response->
                    if (isSuccess(response.responseCode)){
                        realisasiPertahunWrapper.value = Resource.success(response.data, response.message)
                    }else {
                        realisasiPertahunWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                    }
                },{
                    realisasiPertahunWrapper.value = Resource.error(getSafeErrorMessage(it))
                })
        )

    }

    /**
     * Same flow, published to infoTargetKolektorWrapper.
     */
    fun getInfoTargetKolektorWrapper(payload: Payload){
        infoTargetKolektorWrapper.value = Resource.loading(null)
        composite.add(repository.getInfoTargetKolektorWrapper(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response->
                    if (isSuccess(response.responseCode)){
                        infoTargetKolektorWrapper.value = Resource.success(response.data, response.message)
                    }else {
                        infoTargetKolektorWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                    }
                },{
                    infoTargetKolektorWrapper.value = Resource.error(getSafeErrorMessage(it))
                })
        )

    }

    /**
     * Fetches the aggregate through getAgregatIuranWrapper and publishes it to the shared
     * agregatIuranWrapper field.
     */
    fun getAgregatIuranWrapper(payload: Payload){
        agregatIuranWrapper.value = Resource.loading(null)
        composite.add(repository.getAgregatIuranWrapper(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response->
                    if (isSuccess(response.responseCode)){
                        agregatIuranWrapper.value = Resource.success(response.data, response.message)
                    }else {
                        agregatIuranWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                    }
                },{
                    agregatIuranWrapper.value = Resource.error(getSafeErrorMessage(it))
                })
        )

    }

    /**
     * Uses the repository's total-list call but writes to the same agregatIuranWrapper field.
     * Starting this resets any earlier aggregate result to loading.
     */
    fun getAgregatIuranTotalListWrapper(payload: Payload){
        agregatIuranWrapper.value = Resource.loading(null)
        composite.add(repository.getAgregatIuranTotalList(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response->
                    if (isSuccess(response.responseCode)){
                        // The total-list response data is stored as an AgregatIuranWrapper, so
                        // observers cannot tell which of the two requests produced it.
                        agregatIuranWrapper.value = Resource.success(response.data, response.message)
                    }else {
                        agregatIuranWrapper.value = Resource.error(getErrorMessage(response.errors), response.responseCode)

                    }
                },{
                    agregatIuranWrapper.value = Resource.error(getSafeErrorMessage(it))
                })
        )

    }

}
