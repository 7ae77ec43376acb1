package es.welnonix.android.exception

import androidx.annotation.StringRes
import es.welnonix.android.BKApplication

//Base exception of Burger King
open class BKException(@StringRes resId: Int, vararg placeholders: Any = arrayOf()) : Throwable(
    BKApplication.getStringResource(
        resId,
        *placeholders
    )
) {}
