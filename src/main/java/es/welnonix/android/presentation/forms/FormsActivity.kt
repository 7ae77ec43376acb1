/*
 * Opens a form flow from an intent extra and serves as that form's toolbar. The extra is mapped
 * from section aliases to a FormType name and written back to the intent. It is then passed as the
 * start argument of the forms navigation graph. A missing extra throws at creation.
 * FormsHostFragment then calls the FormsToolbarActions methods to size, step and show or hide the
 * progress dots and the title.
 */
package es.welnonix.android.presentation.forms

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityFormsBinding
import es.welnonix.android.presentation.forms.common.FormType

class FormsActivity : AppCompatActivity(), FormsToolbarActions {

    private lateinit var binding: ActivityFormsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // For example "catform" becomes "CATERING". Any other value, including a FormType name,
        // passes through unchanged, and null stays null.
        val formType = when (val id = intent?.extras?.getString("forms_fragments_ids")) {
            // Push and deep links name the forms by their section instead of the FormType name.
            "hbform" -> FormType.BIRTHDAY.name
            "catform" -> FormType.CATERING.name
            "contactform" -> FormType.CONTACT.name
            else -> id
        }
        // Null comes from a missing extras bundle or a missing key, and it throws rather than
        // leaving an empty screen.
        formType?.let {
            // The steps read the form id from this intent too.
            intent.putExtra("forms_fragments_ids", it)
            val bundle = Bundle()
            bundle.putString("forms_fragments_ids", it)
            val hostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_forms) as NavHostFragment
            val graph = hostFragment.navController.navInflater.inflate(R.navigation.nav_graph_forms)
            // The start destination reads this argument under the same key and passes it to
            // FormType.valueOf, so an id that is not a FormType name fails there.
            hostFragment.navController.setGraph(graph, bundle)
            binding.iconClose.setOnClickListener { finish() }
        } ?: throw Exception("NO FORM ID PASSED TO FORMS ACTIVITY")
    }

    override fun setToolbarProgress(formType: FormType, size: Int) {
        // Non-contact forms show one dot fewer than they have pages; for example 7 pages give 6
        // dots.
        val progressSize = if (formType.name == "CONTACT") size else size - 1
        // Contact forms hide the dots entirely, whatever count was set.
        if (formType == FormType.CONTACT) binding.formSteps.visibility = View.GONE
        binding.formSteps.numDots = progressSize
    }

    override fun next() {
        binding.formSteps.next()
    }

    override fun previous() {
        binding.formSteps.previous()
    }

    /**
     * Both values are View visibility constants taken from the current page's FormPageVisibility.
     */
    override fun updateFormStep(progressVisibility: Int, titleVisibility: Int) {
        binding.formToolbarTitle.visibility = titleVisibility
        binding.formSteps.visibility = progressVisibility
    }
}
