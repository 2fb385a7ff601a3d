/*
 * Exposes each maintainer billing operation from MaintainerRepository as a method that publishes
 * its outcome as a Resource in its own MutableLiveData. Every method runs in the same order: it
 * sets loading synchronously, runs the repository Observable on the io scheduler and switches to
 * the main thread. It then writes a success, a server error or a stream failure into that same
 * LiveData. Each operation has one LiveData, so if the same method is called twice before the
 * first call finishes, loading is written again and the response that arrives last decides the
 * final value.
 */
package com.welladex.mki.presentation.maintainer

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.maintainer.data.WrapperListTagihan
import com.welladex.mki.presentation.tagihan.data.Tagihan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MaintainerViewModel @Inject constructor(
    private val repository: MaintainerRepository
) : BaseViewModel() {
    /**
     * Each field belongs to one method. Observers see loading first, then a success or error
     * value; for example listTagihanPelanggan goes from loading to success(data, message) when the
     * code counts as success.
     */
    val listTagihanPelanggan = MutableLiveData<Resource<WrapperListTagihan>>()
    val responseUpdateTagihan = MutableLiveData<Resource<Tagihan>>()
    val responseCreateTagihan = MutableLiveData<Resource<Tagihan>>()
    /**
     * Typed Any because hapusTagihan returns DataResponse<Any>.
     */
    val responseDeleteTagihan = MutableLiveData<Resource<Any>>()
    val responseSesuaikanHargaLayananTagihan = MutableLiveData<Resource<Tagihan>>()
    val responseGenerateTagihanBulanSelanjutnya = MutableLiveData<Resource<Tagihan>>()

    fun getTagihanPelanggan(payload: Payload) {
        // This uses the value setter, not postValue, so these methods must be called on the main
        // thread. The loading value is set before the request is subscribed.
        listTagihanPelanggan.value = Resource.loading(null)
        // The Disposable that subscribe returns goes into composite from BaseViewModel, and
        // unsubscribeOn runs the disposal on the io scheduler.
        composite.add(
            repository.getTagihanPelanggan(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A delivered response can still be a failure. isSuccess checks responseCode,
                    // and when it fails the error carries getErrorMessage(errors) together with
                    // that code.
                    if (isSuccess(it.responseCode)) listTagihanPelanggan.value =
                        Resource.success(it.data, it.message)
                    else listTagihanPelanggan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    // Errors that the Observable signals land here; getSafeErrorMessage turns the
                    // Throwable into text and no response code is attached.
                    listTagihanPelanggan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    fun updateTagihanPelanggan(payload: Payload) {
        responseUpdateTagihan.value = Resource.loading(null)
        composite.add(
            repository.updateTagihan(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Same success and error split as getTagihanPelanggan; on success it stores
                    // it.data, a Tagihan.
                    if (isSuccess(it.responseCode)) responseUpdateTagihan.value =
                        Resource.success(it.data, it.message)
                    else responseUpdateTagihan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    responseUpdateTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    fun createTagihanPelanggan(payload: Payload) {
        // Create has its own LiveData, so an update and a create running at once do not overwrite
        // each other's state.
        responseCreateTagihan.value = Resource.loading(null)
        composite.add(
            repository.createTagihan(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (isSuccess(it.responseCode)) responseCreateTagihan.value =
                        Resource.success(it.data, it.message)
                    else responseCreateTagihan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    responseCreateTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    fun deleteTagihanPelanggan(payload: Payload) {
        responseDeleteTagihan.value = Resource.loading(null)
        composite.add(
            repository.hapusTagihan(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // On success the Resource holds it.data typed Any, so observers get no Tagihan
                    // from a delete.
                    if (isSuccess(it.responseCode)) responseDeleteTagihan.value =
                        Resource.success(it.data, it.message)
                    else responseDeleteTagihan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    responseDeleteTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Delegates to repository.sesuaikanHargaLayananDiTagihan, which has a different name from this
     * method.
     */
    fun sesuaikanHargaLayananTagihan(payload: Payload) {
        responseSesuaikanHargaLayananTagihan.value = Resource.loading(null)
        composite.add(
            repository.sesuaikanHargaLayananDiTagihan(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (isSuccess(it.responseCode)) responseSesuaikanHargaLayananTagihan.value =
                        Resource.success(it.data, it.message)
                    else responseSesuaikanHargaLayananTagihan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    responseSesuaikanHargaLayananTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    fun generateTagihanBulanSelanjutnya(payload: Payload) {
        responseGenerateTagihanBulanSelanjutnya.value = Resource.loading(null)
        composite.add(
            repository.generateTagihanBulanSelanjutnya(payload).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (isSuccess(it.responseCode)) responseGenerateTagihanBulanSelanjutnya.value =
                        Resource.success(it.data, it.message)
                    else responseGenerateTagihanBulanSelanjutnya.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }, {
                    // As in every method here, a failed stream leaves this LiveData in error with
                    // no response code, and nothing retries the request.
                    responseGenerateTagihanBulanSelanjutnya.value =
                        Resource.error(getSafeErrorMessage(it))
                })
        )
    }
}
