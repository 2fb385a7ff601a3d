/*
 * The three states a Resource reports through its status field.
 */
package com.welladex.mki.common.viewmodel

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
