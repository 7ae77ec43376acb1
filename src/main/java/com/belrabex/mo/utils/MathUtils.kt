/*
 * roundXN rounds to the nearest multiple of n, halves away from zero (7→5, 8→10 for n=5);
 * roundToNextMultiple gives the next multiple above x (10→15).
 */
package com.belrabex.mo.utils

object MathUtils {
    fun roundXN(x: Int, n: Int): Int {
        require(n > 0) { "n($n) is not greater than 0." }
        val aux = if (x >= 0) x + n / 2.0 else x - n / 2.0
        return (aux / n).toInt() * n
    }

    fun roundToNextMultiple(x: Int, multiple: Int): Int {
        return x / multiple * multiple + multiple
    }
}
