/*
 * Models one selectable modifier with its PLU code, order, type and selection state. It is
 * Parcelable through writeToParcel and the CREATOR companion, which must read the fields in the
 * same order they are written.
 */
package es.welnonix.android.domain.model.belrabex

import android.os.Parcel
import android.os.Parcelable
import es.welnonix.android.util.mappers.menu.ModifierType

data class Modifier(
    val id : Int,
    var pluCode : Int,
    val order : Int,
    val name : String,
    val keyName: ModifierType,
    var selected: Boolean = false,
    var sessionMId: String? = null
): Parcelable {

    /**
     * Takes every field from the source, including selected and sessionMId.
     */
    constructor(modifier: Modifier): this(
        modifier.id, modifier.pluCode, modifier.order, modifier.name, modifier.keyName, modifier.selected, modifier.sessionMId
    )

    override fun toString(): String {
        return "Modifier(id=$id, pluCode=$pluCode, order=$order, name=$name, keyName=$keyName, selected=$selected, sessionMId=$sessionMId)"
    }

    /**
     * sessionMId is not compared, so two modifiers that differ only in it are equal. selected is
     * compared, so toggling a modifier changes its equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Modifier

        if (id != other.id) return false
        if (order != other.order) return false
        if (name != other.name) return false
        if (keyName != other.keyName) return false
        if (selected != other.selected) return false

        return pluCode == other.pluCode
    }

    /**
     * Folds in the same fields that equals compares, multiplying by 31 at each step. For example,
     * id 1 and order 2 give 31*1+2 = 33 before the name is added.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + order
        result = 31 * result + name.hashCode()
        result = 31 * result + keyName.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + pluCode
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(pluCode)
            writeInt(order)
            writeString(name)
            // The enum is stored by its name and restored with valueOf, which throws if the name
            // is no longer a ModifierType constant.
            writeString(keyName.name)
            // Written as 1 or 0; createFromParcel treats any nonzero value as true.
            writeInt(if (selected) 1 else 0)
            writeString(sessionMId)
        }
    }

    companion object CREATOR: Parcelable.Creator<Modifier> {

        override fun createFromParcel(parcel: Parcel): Modifier {
            return parcel.run {
                Modifier(
                    readInt(), readInt(), readInt(), readString()!!, ModifierType.valueOf(readString()!!),readInt() != 0, readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Modifier?> {
            return arrayOfNulls(size)
        }
    }
}
