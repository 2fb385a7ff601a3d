/*
 * Gives activities, fragments and the messaging service access to the AppComponent held by the
 * Application. The Application must implement DaggerComponentProvider, or the cast throws.
 */
@file:JvmName("DaggerComponentProviderKt")

package com.welladex.mki.di

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Valid only while the fragment is attached; a null activity makes the !! throw.
 */
val Fragment.injector get() = (activity!!.application as DaggerComponentProvider).component

val Activity.injector get() = (application as DaggerComponentProvider).component

val FirebaseMessagingService.injector get() = (application as DaggerComponentProvider).component

/**
 * The injector property getters already compile to static getInjector methods taking the receiver,
 * so these JvmNames keep the JVM signatures from clashing.
 */
@JvmName("getInjectorOfActivity")
fun Activity.getInjector() = injector

@JvmName("getInjectorOfFragment")
fun Fragment.getInjector() = injector

@JvmName("getInjectorFromActivity")
fun getInjector(activity: Activity) = activity.injector

@JvmName("getInjectorFromFragment")
fun getInjector(fragment: Fragment) = fragment.injector
