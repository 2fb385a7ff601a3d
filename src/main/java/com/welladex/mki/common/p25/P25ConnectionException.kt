package com.welladex.mki.common.p25

/**
 * The receipt printer could not be reached: not connected yet, or the Bluetooth socket broke.
 */
class P25ConnectionException(message: String?) : Exception(message)
