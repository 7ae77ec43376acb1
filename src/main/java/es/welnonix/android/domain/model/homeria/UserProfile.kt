package es.welnonix.android.domain.model.homeria

/**
 * The user's personal data as Homeria keeps it (bklistuserapp.do) and as it is sent back on an
 * update (bkupdateuserapp.do). socialId tells how the account was created (0 = email); news is 1
 * when subscribed to the newsletter; birthday is "dd/MM/yyyy".
 *
 * Two profiles are equal when what the personal-data form edits is equal (name, surname, email,
 * phone and birthday): the form compares what was typed against the loaded profile to tell
 * whether there is anything to save.
 */
data class UserProfile(
    val name: String,
    val surname: String,
    val mail: String,
    val phone: String,
    val socialId: Int,
    val zipcode: String?,
    val province: String?,
    val sex: Int?,
    val birthday: String?,
    val sons: Int?,
    val password: String? = null,
    val news: Int? = null,
    val children: List<Child> = emptyList(),
    val userPersonalId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false
        return name == other.name &&
                surname == other.surname &&
                mail == other.mail &&
                phone == other.phone &&
                birthday == other.birthday
    }

    override fun hashCode(): Int = listOf(name, surname, mail, phone, birthday).hashCode()
}
