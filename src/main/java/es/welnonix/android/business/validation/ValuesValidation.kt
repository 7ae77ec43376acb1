package es.welnonix.android.business.validation

import android.annotation.SuppressLint
import android.util.Patterns
import es.welnonix.android.presentation.common.widgets.password_strength.PasswordStrengthView.Level
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

object ValuesValidation {

    /**
     * Validation for birthday
     * Format supported: dd/MM/yyyy
     *
     * example: 10/07/2000
     */
    @SuppressLint("SimpleDateFormat")
    private fun isBirthdayValid(dateStr: String): Boolean {
        // Strict parsing rejects impossible dates such as 31/02/2000 instead of rolling them over
        // into March.
        val sdf = SimpleDateFormat("dd/MM/yyyy").apply { isLenient = false }
        return try {
            val pos = ParsePosition(0)
            sdf.parse(dateStr, pos) != null && pos.index == dateStr.length
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Validation for Name value
     * Regex pattern: [a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝÑàáâãäåçèéêëìíîïðòóôõöùúûüýÿñ\- ]+
     */
    fun validateName(value: String): Boolean {
        // The trailing + requires at least one character, so an empty name fails. Digits and
        // punctuation other than hyphen and space are rejected.
        val validationPattern =
            "[a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝÑàáâãäåçèéêëìíîïðòóôõöùúûüýÿñ\\- ]+"
        return value.matches(validationPattern.toRegex())
    }

    /**
     * Validation for Phone value
     * Regex pattern: ^[0-9]{9}$. [0-9] can be any character in a range between 0-9 and Must be nine numbers
     */
    fun validatePhone(value: String): Boolean {
        // Exactly nine digits with no prefix or separators: "612345678" passes, "+34612345678"
        // fails.
        val validationPattern = "^[0-9]{9}$"
        return value.matches(validationPattern.toRegex())
    }

    /**
     * Validation for Password value
     * Regex pattern: ^ the string being testes must begin with...
     * ?=.*[0-9] (looks ahead ignoring any characters)any number (the . meaning any single character)
     * ?=.*[a-z] (looks ahead ignoring any characters)any lowercase character
     * ?=.*[A-Z] (looks ahead ignoring any characters)any uppercase character
     * ?=\S+$ (\S checks for non white space characters) Must not contain spaces
     * .{8,} at least eight characters $ end here
     *
     * At least one number
     * At least one lowercase character
     * At least one uppercase character
     * Must not contain spaces
     * At least eight characters
     */
    private val passwordPattern =
        Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}$")

    /**
     * "Abcdefg1" passes; "abcdefg1" fails for lack of an uppercase letter, and "Abc defg1" fails
     * for the space.
     */
    fun validatePassword(value: String): Boolean {
        val matcher = passwordPattern.matcher(value)
        return matcher.matches()
    }

    /**
     * Validation for Mail value
     * uses android.util.Patterns.EMAIL_ADDRESS
     */
    fun validateMail(value: String): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS
        val matcher = pattern.matcher(value)
        return matcher.matches()
    }

    fun validateBirthday(value: String): Boolean {
        // An empty value counts as valid, so the birthday is optional. Any other value must parse
        // as dd/MM/yyyy.
        return isBirthdayValid(value) || value.isEmpty()
    }

    /**
     * Validation for Date value
     * Format year/month/day/hour/minute
     */
    fun validateCalendar(calendar: Calendar) =
        calendar[Calendar.YEAR] != -1 && calendar[Calendar.MONTH] != -1 && calendar[Calendar.DAY_OF_MONTH] != -1 && calendar.get(
            Calendar.HOUR_OF_DAY
        ) != -1 && calendar[Calendar.MINUTE] != -1

    /**
     * Validation for empty edit text field
     */
    fun validateText(value: String): Boolean {
        return value.isNotEmpty()
    }

    /**
     * The ranges are checked in order and the first match wins, so boundary lengths take the lower
     * level: 12 characters is LOW, 13 to 18 is GOOD, 19 or more is HIGH.
     */
    fun getPasswordStrength(password: String): Level {
        val passwordLength = password.length
        return when (passwordLength) {
            in 0..12 -> Level.LOW
            in 12..18 -> Level.GOOD
            in 18..Int.MAX_VALUE -> Level.HIGH
            else -> Level.LOW
        }

    }

    /**
     * Only LOW fails, so with getPasswordStrength a password needs at least 13 characters.
     */
    fun validatePasswordStrength(level: Level): Boolean {
        return level != Level.LOW
    }

    fun validateFiscalCode(value: String): Boolean {
        // Only the length is checked; any nine characters pass.
        return value.length == 9
    }

    fun validateAdultsAmount(value: Int): Boolean {
        return (value > 0)
    }

    fun validateChildrenAmount(value: Int): Boolean {
        return (value > 0)
    }

    fun validateAllergyChildrenAmount(value: Int): Boolean {
        return true
    }

}
