/*
 * Holds one product of a past order, whose ingredients and modifiers are products too, and renders
 * them as text. printDetails joins the formatted ingredients and modifiers, and
 * printSelectedOption recurses into each modifier, adding two tabs of indentation after every line
 * break at each nesting level.
 */
package com.belrabex.mo.model.domain.orderhistory

data class HistoryOrderProduct(
  val id: Long,
  val name: String,
  val size: String,
  val quantity: Int,
  val totalPrice: Double,
  val ingredients: List<HistoryOrderProduct>?,
  val modifiers: List<HistoryOrderProduct>?
) {
  /**
   * Lists only non-empty ingredient names, separated by blank lines.
   */
  @Deprecated("Should be deleted when {printDetails} reaches stable state")
  fun printOrderIngredients(): String {
    return ingredients
      ?.filter { it.name.isNotEmpty() }
      ?.joinToString("\n\n") { it.name }
      ?: ""
  }

  @Deprecated("Should be deleted when {printDetails} reaches stable state")
  fun printOrderModifiers(): String {
    return modifiers
      ?.filter { it.name.isNotEmpty() }
      ?.joinToString("\n\n") { it.name }
      ?: ""
  }

  fun printDetails(previousSeparator: String = ""): String {
    val separator = "\n$previousSeparator"
    return listOf(
      printIngredients(separator),
      modifiers?.map { printSelectedOption(it, previousSeparator) }?.joinToString(separator) ?: ""
    )
      .filter { it.isNotEmpty() }
      .let { it.joinToString(if (it.size < 2) "" else separator) }
  }

  private fun printSelectedOption(
    product: HistoryOrderProduct,
    previousSeparator: String
  ): String {
    val name = product.name
    val nestedDetails = product.printDetails(previousSeparator + "\t\t")

    // For example, top-level modifier "Sauce" with ingredient "Garlic" gives "Sauce\n\t\tGarlic".
    return if (nestedDetails.isEmpty()) {
      name
    } else {
      "$name\n$previousSeparator\t\t$nestedDetails"
    }
  }

  private fun printIngredients(separator: String): String {
    val ingredients = mutableListOf<String>()
    this.ingredients?.forEach {
      val ingredient = printIngredient(it)
      if (ingredient.isNotEmpty()) ingredients.add(ingredient)
    }

    return if (ingredients.isEmpty()) "" else ingredients.joinToString(separator)
  }

  private fun printIngredient(ingredient: HistoryOrderProduct): String {
    // Quantity 2 gives "Cheese x2"; a quantity of 1 or less adds nothing, and an empty name is
    // skipped.
    val multiplier = if (ingredient.quantity > 1) " x${ingredient.quantity}" else ""
    return if (ingredient.name.isEmpty()) "" else "${ingredient.name}$multiplier"
  }
}
