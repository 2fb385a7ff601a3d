/*
 * Drives the admin billing screens: each public method posts a loading state, runs one repository
 * call on the io scheduler, and publishes the outcome to its own LiveData on the main thread. The
 * screen observes setoranLists, setoranDetails and terimaSetoran. Every subscription goes into
 * composite from BaseViewModel.
 */
package com.welladex.mki.presentation.admin_billing

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.admin_billing.data.SetoranDetail
import com.welladex.mki.presentation.admin_billing.data.SetoranList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AdminBillingViewModel @Inject constructor(private val repository: AdminBillingRepository) :
    BaseViewModel() {
    /**
     * Each LiveData moves from loading to either success or error. Success carries data and
     * message, and a server error carries the response code.
     */
    val setoranLists = MutableLiveData<Resource<ArrayList<SetoranList>>>()
    val setoranDetails = MutableLiveData<Resource<ArrayList<SetoranDetail>>>()
    val terimaSetoran = MutableLiveData<Resource<Any>>()

    fun getSetoranLists(payload: Payload) {
        // Set synchronously, so the method must be called on the main thread, as assigning
        // LiveData.value requires.
        setoranLists.value = Resource.loading(null)
        // Overlapping calls each add a subscription and write the same LiveData as responses
        // arrive, so a slower earlier reply can overwrite a newer one.
        composite.add(
            repository.getClosingIuranLists(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A reply that arrives but fails isSuccess becomes an error built from the
                    // server's errors and its response code.
                    if (isSuccess(it.responseCode)) {
                        setoranLists.value = Resource.success(it.data, it.message)
                    } else {
                        setoranLists.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                    }
                }, {
                    // Transport or conversion failures have no response code, so only the message
                    // is passed.
                    setoranLists.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    fun getSetoranDetails(payload: Payload) {
        setoranDetails.value = Resource.loading(null)
        composite.add(
            repository.getClosingIuranDetails(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        setoranDetails.value = Resource.success(it.data, it.message)
                    } else {
                        setoranDetails.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                    }
                }, {
                    setoranDetails.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow as the two methods above, but for the closing step; the repository adds the token
     * to the given payload first.
     */
    fun prosesTerimaSetoran(payload: Payload) {
        terimaSetoran.value = Resource.loading(null)
        composite.add(
            repository.closingIuran(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        terimaSetoran.value = Resource.success(it.data, it.message)
                    } else {
                        terimaSetoran.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                    }
                }, {
                    terimaSetoran.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

}
