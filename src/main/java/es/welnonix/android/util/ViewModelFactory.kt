/*
 * Builds view models by reflection. The create method loads the repository class named at
 * construction, finds a constructor on the requested view model that takes that class, and passes
 * in a repository singleton chosen by the view model class. The args string goes to
 * RestaurantFormRepository.getInstance and, for two view models, straight into their constructors.
 * Failed lookups throw exceptions rather than falling back.
 */
package es.welnonix.android.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import es.welnonix.android.data.forms.RestaurantFormRepository
import es.welnonix.android.data.profile.addresses.ProfileAddressesRepository
import es.welnonix.android.data.services.ServicesRestaurantsRepository
import es.welnonix.android.presentation.forms.catering.FormCateringSearchAddressVM
import es.welnonix.android.presentation.forms.common.confirmation.FormConfirmationVM
import es.welnonix.android.presentation.forms.common.event_details.FormEventDetailsVM
import es.welnonix.android.presentation.forms.common.select_restaurant.FormSelectRestaurantVM
import es.welnonix.android.presentation.forms.common.step01.FormPersonalDetailsVM
import es.welnonix.android.presentation.forms.common.step02.FormContactDetailsVM
import es.welnonix.android.presentation.forms.contact.step03.OrderReasonVM
import es.welnonix.android.presentation.forms.contact.step04.GeneralReasonsVM
import es.welnonix.android.presentation.forms.contact.step05.SelectOrderVM
import es.welnonix.android.presentation.forms.contact.step06.HDReasonsVM
import es.welnonix.android.presentation.forms.contact.step07.CommentsVM
import es.welnonix.android.presentation.profile.address.edit.ProfileEditAddAddressVM
import es.welnonix.android.presentation.services.restaurants.map.RestaurantMapVM

/** Factory used to instantiate multiple View Models with different arguments depending on the data injected. */
class ViewModelFactory(
    //Flavor repository class full name as String.
    private val repositoryClass:String,
    //FormType constant
    private val args:String
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassNotFoundException if repositoryClass names no loadable class; the result is
        // the exact parameter type in every constructor lookup below.
        val flavorRepositoryClass = Class.forName(repositoryClass)
        // Resolves to java.lang.String, the second parameter type of the two-argument
        // constructors.
        val stringClass = Class.forName(String::class.java.name)

        // These two are matched first because they are built through a (repository, String)
        // constructor, which the one-parameter lookup below cannot find.
        if (modelClass == FormEventDetailsVM::class.java) {
            return modelClass.getDeclaredConstructor(flavorRepositoryClass, stringClass).newInstance(
                RestaurantFormRepository.getInstance(args), args
            )
        } else if (modelClass == ProfileEditAddAddressVM::class.java) {
            return modelClass.getDeclaredConstructor(flavorRepositoryClass, stringClass).newInstance(
                ProfileAddressesRepository.getInstance(), args
            )
        }

        // Looked up before the class is matched, so any other model without a one-parameter
        // constructor of exactly the loaded type throws NoSuchMethodException here, fallback
        // included.
        val constructor = modelClass.getDeclaredConstructor(flavorRepositoryClass)

        return if (modelClass == RestaurantMapVM::class.java) {
            constructor.newInstance(ServicesRestaurantsRepository.getInstance())
        } else if (modelClass == FormPersonalDetailsVM::class.java
            || modelClass == FormContactDetailsVM::class.java
            || modelClass == FormSelectRestaurantVM::class.java
            || modelClass == GeneralReasonsVM::class.java
            || modelClass == CommentsVM::class.java
            || modelClass == FormCateringSearchAddressVM::class.java
            || modelClass == OrderReasonVM::class.java
            || modelClass == SelectOrderVM::class.java
            || modelClass == HDReasonsVM::class.java
            || modelClass == FormConfirmationVM::class.java) {
            // Every listed form-step model receives RestaurantFormRepository.getInstance(args);
            // newInstance throws IllegalArgumentException if that object is not assignable to the
            // loaded repository type.
            constructor.newInstance(RestaurantFormRepository.getInstance(args))
        } else {
            // Any unlisted class gets the same repository as RestaurantMapVM.
            constructor.newInstance(ServicesRestaurantsRepository.getInstance())
        }
    }
}
