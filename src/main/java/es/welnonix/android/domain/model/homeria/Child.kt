/*
 * Plain mutable record of a child's id, name and date.
 */
package es.welnonix.android.domain.model.homeria

import java.util.Calendar

data class Child(

    var id: Int,
    var name: String,
    var date: Calendar
)
