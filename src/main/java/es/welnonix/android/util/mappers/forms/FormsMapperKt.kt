/*
 * Fixed account id that mapFormPayload writes into accountId.
 */
@file:JvmName("FormsMapperKt")

package es.welnonix.android.util.mappers.forms

const val ACCOUNT_ID = "Account___PersonEmail"
