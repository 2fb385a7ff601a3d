/*
 * A function object whose invoke does nothing and returns Unit.
 */
package com.welladex.mki.presentation.tagihan.view.detail

internal object TagihanAngsuranDetailExceptionHandlerAction : () -> Unit {
    override fun invoke() = Unit
}
