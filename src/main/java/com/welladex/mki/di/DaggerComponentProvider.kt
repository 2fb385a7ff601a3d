/*
 * Contract the Application must fulfil so the injector extensions can reach its single
 * AppComponent.
 */
package com.welladex.mki.di

interface DaggerComponentProvider {
    val component: AppComponent
}
