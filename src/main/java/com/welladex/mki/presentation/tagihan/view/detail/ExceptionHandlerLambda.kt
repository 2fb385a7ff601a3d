/*
 * Singleton no-argument callback whose invocation deliberately does nothing.
 */
package com.welladex.mki.presentation.tagihan.view.detail

internal object ExceptionHandlerLambda : () -> Unit {
    override fun invoke() {}
}
