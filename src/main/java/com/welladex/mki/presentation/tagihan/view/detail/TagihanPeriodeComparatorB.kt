/*
 * Orders bills by one number per period, year*100+month, so months never outweigh years: year 3,
 * month 12 gives 312, below 401.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

class TagihanPeriodeComparatorB : Comparator<Tagihan> {
    override fun compare(o1: Tagihan?, o2: Tagihan?): Int {
        // Either argument being null throws NullPointerException.
        return compareValues(
            o1!!.tahunTagihan * 100 + o1.bulanTagihan,
            o2!!.tahunTagihan * 100 + o2.bulanTagihan
        )
    }
}
