/*
 * Ranks Tagihan by tahunTagihan*100+bulanTagihan ascending; year 9 month 10 (910) sorts before
 * year 10 month 1 (1001); nulls throw.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

class SetDataOfflineComparator1 : Comparator<Tagihan> {
    override fun compare(o1: Tagihan?, o2: Tagihan?) = compareValues(
        o1!!.tahunTagihan * 100 + o1.bulanTagihan,
        o2!!.tahunTagihan * 100 + o2.bulanTagihan
    )
}
