/*
 * Turns nutrition data from two API responses into Nutrition domain objects. The Belrabex path
 * expands one response into a fixed, ordered list of eleven rows whose labels come from app string
 * resources. The Homeria path builds a lookup of nutritional definitions keyed by oid, with every
 * value left at zero. Neither function keeps state between calls, and a null input gives an empty
 * result.
 */
package es.welnonix.android.util.mappers.menu

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.belrabex.response.inner.NutritionResponse
import es.welnonix.android.api.gps.response.NutritionalValueResponse
import es.welnonix.android.domain.model.belrabex.Nutrition

object NutritionMapper {

    /**
     * Rows are added in display order with ids 0 through 10 that match their list index, so for a
     * non-null response position 0 is serving size and position 10 is protein. A null response
     * returns the empty list instead of failing.
     */
    fun mapNutritionsBelrabex(nutritionResponse: NutritionResponse?) : List<Nutrition>{
        val nutritionsList = mutableListOf<Nutrition>()
        if(nutritionResponse!=null) {
            // Besides the label and the value, each row carries a second text argument and a unit
            // suffix such as g, mg or kJ. The text argument is empty except on the kcal and salt
            // rows.
            val nutrition = Nutrition(
                0,
                BKApplication.getStringResource(R.string.nutrition_serving_size),
                nutritionResponse.weight,
                "",
                "g"
            )
            nutritionsList.add(nutrition)
            val nutrition2 = Nutrition(
                1,
                BKApplication.getStringResource(R.string.nutrition_calories_kcal),
                nutritionResponse.kcal,
                "kcal",
                "kcal"
            )
            nutritionsList.add(nutrition2)
            // The kilojoule value is the only field with a fallback: a missing kj becomes 0.0,
            // while every other field is passed through as the response holds it.
            val nutrition3 = Nutrition(
                2,
                BKApplication.getStringResource(R.string.nutrition_calories_kj),
                nutritionResponse.kj ?: 0.0,
                "",
                "kJ"
            )
            nutritionsList.add(nutrition3)
            val nutrition4 = Nutrition(
                3,
                BKApplication.getStringResource(R.string.nutrition_total_fat),
                nutritionResponse.fat,
                "",
                "g"
            )
            nutritionsList.add(nutrition4)
            val nutrition5 = Nutrition(
                4,
                BKApplication.getStringResource(R.string.nutrition_saturated_fat),
                nutritionResponse.transfat,
                "",
                "g"
            )
            nutritionsList.add(nutrition5)
            val nutrition6 = Nutrition(
                5,
                BKApplication.getStringResource(R.string.nutrition_sodium),
                nutritionResponse.sodium,
                "",
                "mg"
            )
            nutritionsList.add(nutrition6)
            val nutrition7 = Nutrition(
                6,
                BKApplication.getStringResource(R.string.nutrition_salt),
                nutritionResponse.salt,
                "salt",
                "g"
            )
            nutritionsList.add(nutrition7)
            val nutrition8 = Nutrition(
                7,
                BKApplication.getStringResource(R.string.nutrition_carbs),
                nutritionResponse.carbs,
                "",
                "g"
            )
            nutritionsList.add(nutrition8)
            val nutrition9 = Nutrition(
                8,
                BKApplication.getStringResource(R.string.nutrition_sugars),
                nutritionResponse.sugar,
                "",
                "g"
            )
            nutritionsList.add(nutrition9)
            val nutrition10 = Nutrition(
                9,
                BKApplication.getStringResource(R.string.nutrition_fiber),
                nutritionResponse.fibers,
                "",
                "g"
            )
            nutritionsList.add(nutrition10)
            val nutrition11 = Nutrition(
                10,
                BKApplication.getStringResource(R.string.nutrition_protein),
                nutritionResponse.proteins,
                "",
                "g"
            )
            nutritionsList.add(nutrition11)
        }
        // Callers get either exactly eleven rows or none; a partially filled list is never
        // returned.
        return nutritionsList
    }

    /**
     * Each definition is stored under its oid with its value set to 0.0, so only the name and unit
     * come from the response. If two entries share an oid, the later one replaces the earlier, and
     * a null list yields an empty map.
     */
    fun mapNutritionsHomeria(nutritionalValues: List<NutritionalValueResponse>?) : HashMap<Int, Nutrition>{
        val nutritionsMatrix = hashMapOf<Int, Nutrition>()
        if (nutritionalValues != null) {
            for (nutritionalValue in nutritionalValues) {
                nutritionsMatrix[nutritionalValue.oid] = Nutrition(
                    nutritionalValue.oid,
                    nutritionalValue.name,
                    0.0,
                    "",
                    nutritionalValue.unit
                )
            }
        }
        return nutritionsMatrix
    }
}
