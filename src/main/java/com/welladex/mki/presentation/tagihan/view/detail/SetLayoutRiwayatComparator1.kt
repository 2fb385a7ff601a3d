/*
 * Sorts Tagihan on tahunTagihan*100+bulanTagihan ascending, so year 4 month 9 (409) precedes year
 * 5 month 2 (502); nulls throw.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

class SetLayoutRiwayatComparator1 : Comparator<Tagihan> {
    override fun compare(o1: Tagihan?, o2: Tagihan?) = compareValues(
        o1!!.tahunTagihan * 100 + o1.bulanTagihan,
        o2!!.tahunTagihan * 100 + o2.bulanTagihan
    )
}
