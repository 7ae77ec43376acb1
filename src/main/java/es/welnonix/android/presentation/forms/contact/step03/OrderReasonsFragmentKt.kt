/*
 * Holds the fixed reason ID that the fragment sends for home-delivery orders.
 */
@file:JvmName("OrderReasonsFragmentKt")

package es.welnonix.android.presentation.forms.contact.step03

const val ORDER_HOME_DELIVERY_ID = 13
