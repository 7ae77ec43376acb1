/*
 * Declares a navigation string constant under a fixed JVM class name.
 */
@file:JvmName("GeneralReasonsFragmentKt")

package es.welnonix.android.presentation.forms.contact.step04

const val PROFILE_NAVIGATION: String = "go to profile"
