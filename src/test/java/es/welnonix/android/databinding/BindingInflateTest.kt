/*
 * Inflates the authentication screen's generated binding under Robolectric and checks that it
 * resolves views of its layout.
 */
package es.welnonix.android.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import es.welnonix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    @Test
    fun committedBindingFindsEveryViewOfItsLayout() {
        // Wrapping the application context in the app's no-action-bar theme gives the inflater a
        // theme to resolve the layout's theme attributes against.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_NoActionBar)
        val binding = ActivityAuthenticationBinding.inflate(LayoutInflater.from(context))

        assertNotNull(binding.buttonLogin)
        assertNotNull(binding.editTextPassword)
        // Comparing the id, not only checking for null, shows the field is bound to the view with
        // that id.
        assertEquals(R.id.textViewForgotPassword, binding.textViewForgotPassword.id)
    }
}
