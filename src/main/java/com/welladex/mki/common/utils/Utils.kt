/*
 * Top-level functions that each pass their arguments unchanged to the same-named extension on the
 * first argument, so both call forms give the same result; replaceEmpty and defaultValue keep
 * their own default arguments.
 */
package com.welladex.mki.common.utils

import android.view.View

// Bentuk pemanggilan biasa dari fungsi ekstensi di Tools.kt

fun toCurrency(value: Number): String = value.toCurrency()

fun toCurrencyRupiah(value: Number): String = value.toCurrencyRupiah()

fun replaceEmpty(value: String?, default: String = "-"): String = value.replaceEmpty(default)

fun defaultValue(value: String?, nullAs: String = ""): String = value.defaultValue(nullAs)

fun explodeToArray(value: String, delimiter: String): List<String> = value.explodeToArray(delimiter)

fun toTimeStampLong(date: String, pattern: String): Long = date.toTimeStampLong(pattern)

/**
 * A null view is skipped by the safe call, so nothing happens and nothing is thrown.
 */
fun hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

fun toString(list: List<String>, separator: String): String = list.toString(separator)
