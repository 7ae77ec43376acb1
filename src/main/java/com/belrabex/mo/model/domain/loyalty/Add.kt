package com.belrabex.mo.model.domain.loyalty

/**
 * The "add" entry of an offer's custom data. Its id names the store offer option (or parent
 * offer) that a user offer was added from.
 */
data class Add(var id: String?)
