/*
 * Holds a function object with no arguments whose invoke does nothing.
 */
package com.welladex.mki.presentation.tagihan.view.kasir

object SearchPelangganTagihanFragmentExceptionHandlerAction: () -> Unit {
    override fun invoke() {
    }
}
