/*
 * Sorts bills oldest period first by comparing year*100+month, so year 7, month 11 gives 711 and
 * precedes year 8, month 1 at 801.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

class TagihanPeriodeComparatorA : Comparator<Tagihan> {
    override fun compare(o1: Tagihan?, o2: Tagihan?): Int {
        // Null arguments throw through !!.
        return compareValues(
            o1!!.tahunTagihan * 100 + o1.bulanTagihan,
            o2!!.tahunTagihan * 100 + o2.bulanTagihan
        )
    }
}
