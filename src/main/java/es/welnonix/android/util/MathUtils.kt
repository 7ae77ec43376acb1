/*
 * Integer helpers that snap a value to a multiple of another.
 */
package es.welnonix.android.util

object MathUtils {
    fun roundXN(x: Int, n: Int): Int {
        if (n <= 0) {
            throw IllegalArgumentException("n($n) is not greater than 0.")
        }
        // Rounds to the nearest multiple of n, with halves rounded away from zero. For x=7 and
        // n=5, (7+2.5)/5=1.9 truncates to 1, giving 5. For x=-8, (-8-2.5)/5=-2.1 truncates to -2,
        // giving -10.
        return ((x + (if (x >= 0) n / 2.toDouble() else -n / 2.toDouble())) / n).toInt() * n
    }

    fun roundToNextMultiple(x: Int, multiple: Int): Int {
        // Always moves up a full step, even when x is already a multiple: x=10 with multiple=5
        // gives 15. A multiple of 0 throws ArithmeticException.
        return (x / multiple) * multiple + multiple
    }
}
