/*
 * Declares a repository contract whose clear is a no-op unless overridden.
 */
package com.belrabex.mo.base.model

interface IRepository {
    fun clear() {}
}
