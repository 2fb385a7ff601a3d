/*
 * Compares any items by casting them to Tagihan, so elements of another type throw
 * ClassCastException.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Tagihan

// Orders bills by year, then by month
class TagihanPeriodComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val tagihanA = a as Tagihan
        val tagihanB = b as Tagihan
        // Year and month are packed into one number. For example, year 5 with month 3 gives 503,
        // which sorts after year 4 with month 12, giving 412.
        val periodeA = tagihanA.tahunTagihan * 100 + tagihanA.bulanTagihan
        val periodeB = tagihanB.tahunTagihan * 100 + tagihanB.bulanTagihan
        return compareValues(periodeA, periodeB)
    }
}
