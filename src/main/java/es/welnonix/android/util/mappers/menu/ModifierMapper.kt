/*
 * Builds a map from modifier oid to Modifier in ascending order. A later modifier with the same
 * oid overwrites an earlier one.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.api.gps.response.ModifierResponse
import es.welnonix.android.domain.model.belrabex.Modifier
import java.util.HashMap

object ModifierMapper {

    fun mapModifier(modifiers: List<ModifierResponse>): HashMap<Int, Modifier> {
        val modifiersMap = HashMap<Int, Modifier>()
        modifiers.sortedBy { it.order }.forEach {
            // An unrecognised keyname makes valueOf throw IllegalArgumentException and aborts the
            // whole mapping.
            val modifierType = ModifierType.valueOf(it.keyname.uppercase().trim())
            modifiersMap[it.oid] = Modifier(it.oid,0, it.order, it.name , modifierType)
        }
        return modifiersMap
    }
}
