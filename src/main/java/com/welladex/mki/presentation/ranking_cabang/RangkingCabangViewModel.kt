/*
 * Holds the branch summary for the screen as a Resource in LiveData. getSummaryCabang posts
 * loading and runs the repository request on the io scheduler. The result is delivered on the main
 * thread, where it becomes success or error. Each subscription is added to the composite inherited
 * from BaseViewModel.
 */
package com.welladex.mki.presentation.ranking_cabang

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.ranking_cabang.data.SummaryCabang
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RangkingCabangViewModel @Inject constructor(
    private val repository: RangkingCabangRepository
) : BaseViewModel() {

    val summaryCabang = MutableLiveData<Resource<SummaryCabang>>()

    fun getSummaryCabang(payload: Payload) {
        // Set synchronously before the request starts, so observers see loading before any result.
        summaryCabang.value = Resource.loading(null)
        val get = repository.getSummaryCabang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isSuccess judges only responseCode; a non-success body posts the server's errors
                // message together with that code.
                if (isSuccess(it.responseCode)) {
                    summaryCabang.value = Resource.success(it.data, it.message)
                } else {
                    summaryCabang.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                // A thrown failure, such as a network or parsing error, posts an error with no
                // response code.
                summaryCabang.value = Resource.error(getSafeErrorMessage(it))
            })
        composite.add(get)
    }
}
