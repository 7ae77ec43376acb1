package es.welnonix.android.business.dynamiclink
