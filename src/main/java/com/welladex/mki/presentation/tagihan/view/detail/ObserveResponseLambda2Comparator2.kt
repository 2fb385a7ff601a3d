/*
 * Sorts Tagihan ascending on tahunTagihan*100+bulanTagihan, so year 3 month 7 (307) precedes year
 * 4 month 2 (402); nulls throw.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

class ObserveResponseLambda2Comparator2 : Comparator<Tagihan> {
    override fun compare(o1: Tagihan?, o2: Tagihan?) = compareValues(
        o1!!.tahunTagihan * 100 + o1.bulanTagihan,
        o2!!.tahunTagihan * 100 + o2.bulanTagihan
    )
}
