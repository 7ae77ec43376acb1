/*
 * Supplies fixed sample data for children, crown transactions, addresses, orders, a profile,
 * provinces and place choices. Each property is a getter, so every read builds new objects, and
 * changes made to one result never show up in the next read. The empty variants sit beside the
 * filled ones so empty states can be shown.
 */
package es.welnonix.android.util

import es.welnonix.android.domain.model.belrabex.AddressPreset
import es.welnonix.android.domain.model.belrabex.CrownTransaction
import es.welnonix.android.domain.model.belrabex.LocationAddress
import es.welnonix.android.domain.model.belrabex.Order
import es.welnonix.android.domain.model.belrabex.Province
import es.welnonix.android.domain.model.homeria.AddressPlace
import es.welnonix.android.domain.model.homeria.Child
import es.welnonix.android.domain.model.homeria.UserProfile
import es.welnonix.android.presentation.common.PlaceType
import java.util.Calendar

object MockObjectsKt {

    /**
     * Each read creates three children whose dates are the moment of that read.
     */
    val mockChildren: List<Child>
        get() = arrayOf(
                Child(0, "Hijo 1", Calendar.getInstance()),
                Child(1, "Hijo 2", Calendar.getInstance()),
                Child(2, "Hijo 3", Calendar.getInstance())
        ).toList()

    val mockEmptyChildren: List<Child>
        get() = emptyList()

    /**
     * Six entries in a repeating pattern of +150, -150 and a -150 monthly entry with an empty
     * address. The amounts sum to -300.
     */
    val crownTransactions: List<CrownTransaction>
        get() {
            val crownTransactions = mutableListOf<CrownTransaction>()
            crownTransactions.add(CrownTransaction(150, "Pedido en un restaurante", " C/Ejemplo"))

            crownTransactions.add(CrownTransaction(-150, "Pedido en un restaurante", " C/Ejemplo"))

            crownTransactions.add(CrownTransaction(-150, "HAS REALIZADO 3 PEDIDOS EN EL MISMO MES", ""))

            crownTransactions.add(CrownTransaction(150, "Pedido en un restaurante", " C/Ejemplo"))

            crownTransactions.add(CrownTransaction(-150, "Pedido en un restaurante", " C/Ejemplo"))

            crownTransactions.add(CrownTransaction(-150, "HAS REALIZADO 3 PEDIDOS EN EL MISMO MES", ""))
            return crownTransactions
        }

    val mockEmptyAddresses: List<AddressPreset>
        get() = emptyList()

    /**
     * Five presets with ids 0 to 4. The street number is "5" followed by the index, giving 50 to
     * 54, and no place is set.
     */
    val mockAddresses: List<AddressPreset>
        get() {
            val addressList = mutableListOf<AddressPreset>()
            for (i in 0..4) {
                addressList.add(AddressPreset(i, LocationAddress(i, "Calle Ejemplo", "5$i", "2ºA", "00000", "Madrid"), place = null))
            }
            return addressList
        }

    /**
     * Holds the same content as mockAddresses, but is built as a separate list.
     */
    val onBoardingMockAddresses: List<AddressPreset>
        get() {
            val addressList = mutableListOf<AddressPreset>()
            for (i in 0..4) {
                addressList.add(AddressPreset(i, LocationAddress(i, "Calle Ejemplo", "5$i", "2ºA", "00000", "Madrid"), place = null))
            }
            return addressList
        }

    /**
     * Empty, but backed by a new ArrayList on each read, unlike emptyProfileOrders.
     */
    val profileOrders: List<Order>
        get() = arrayListOf()

    val emptyProfileOrders: List<Order>
        get() = emptyList()

    val mockProfileData: UserProfile
        get() = UserProfile("Jane", "Doe",
                "jane.doe@example.com", "000000000", 0, "", "",
                0, "", 0, "", -1, emptyList(), null)

    val mockProvinces: List<Province>
        get() = listOf(Province(0, "Province 1", "code1"),
                Province(1, "Province 2", "code2"),
                Province(2, "Province 3", "code3"),
                Province(3, "Province 4", "code4"))

    /**
     * Only the CUSTOM entry gets a name, taken from PlaceType.CUSTOM.stringName(). The other three
     * have an empty name, and all four pass false.
     */
    val places: List<AddressPlace>
        get() = listOf(
                AddressPlace("", false, PlaceType.HOME),
                AddressPlace("", false, PlaceType.WORK),
                AddressPlace("", false, PlaceType.SECRET_PLACE),
                AddressPlace(PlaceType.CUSTOM.stringName(),false, PlaceType.CUSTOM)
        )
}
