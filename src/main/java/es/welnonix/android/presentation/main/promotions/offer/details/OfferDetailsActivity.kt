package es.welnonix.android.presentation.main.promotions.offer.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.belrabex.mo.base.view.BaseActivity
import com.belrabex.mo.model.domain.loyalty.OfferSubtype
import com.belrabex.mo.navigation.MainActivityCallbacks
import es.welnonix.android.R
import es.welnonix.android.databinding.ActivityOfferDetailsBinding
import es.welnonix.android.util.setOnSafeClickListener

/**
 * Vista para mostrar los detalles de una oferta.
 * Si no viene definido el tipo de oferta, la función es básica e intentará
 * cargar la pantalla más báscia. Si viene informado el tipo de oferta de Offer, el detalle se ajustara
 * a lo requerido por este tipo.
 */
class OfferDetailsActivity : BaseActivity(), MainActivityCallbacks {
    private lateinit var binding: ActivityOfferDetailsBinding
    private lateinit var viewModel: OfferDetailsViewModel

    /**
     * Registered as a property initialiser because result launchers must be created before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleResults(result)
    }

    /**
     * Callers using MainActivityCallbacks share this launcher, so their results also pass through
     * handleResults.
     */
    override fun getLauncher(): ActivityResultLauncher<Intent> = resultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]

        processIntentExtras()

        binding.iconClose.setOnClickListener { finish() }
    }

    override fun launch(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Función encargada de indicar que fragment será lanzado en el contendedor según el tipo de oferta recibida.
     * En caso de que no se reciba ninguno se carga el más simple.
     */
    private fun setUpFragment(subtype: String?, isActivated: Boolean?, name: String?) {
        // Assumes the layout hosts a NavHostFragment with this id; anything else fails the cast.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph_offer_details)

        val passCodeFragDestination = R.id.OfferPasscodeDetailsFragment

        // A null or unknown subtype falls through to the basic detail screen with a title.
        when {
            subtype == OfferSubtype.PASSCODE_MERCHANT.typeName ->
                // Si es del tipo PASSCODE_MERCHANT, debera cargar el detalle correspondiente.
                graph.setStartDestination(passCodeFragDestination)

            subtype == OfferSubtype.MERCHANT.typeName ->
                graph.setStartDestination(R.id.OfferMbkDetailsFragment)

            subtype == OfferSubtype.PASSCODE_PRODUCT.typeName -> {
                // Only an explicit true counts as activated; null goes to the passcode screen like
                // false.
                if (isActivated == true) setTitleForOfferDetails(name)
                graph.setStartDestination(if (isActivated == true) R.id.OfferDetailsFragment else passCodeFragDestination)
            }

            subtype == OfferSubtype.SORTEO.typeName -> {
                graph.setStartDestination(R.id.OfferLotteryDetailsFragment)
            }

            else -> {
                setTitleForOfferDetails(name)
                graph.setStartDestination(R.id.OfferDetailsFragment)
            }
        }

        // The intent extras become the start destination's arguments, so the fragments get the
        // same extras this activity received.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    /**
     * Función encargada de cargar directamente el detalle básico cuando la oferta está bloqueada.
     */
    private fun setUpFragmentForBlocked() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph_offer_details)

        graph.setStartDestination(R.id.OfferDetailsFragment)

        navHostFragment.navController.setGraph(graph, intent.extras)
    }


    /**
     * Funcion para pone el botón de info en el header como visible con el detalle del sorteo
     */
    fun setInfoButton(offerDetails: String?) {
        binding.buttonInfo.visibility = View.VISIBLE

        // The info dialog reads the text from the "content" argument.
        binding.buttonInfo.setOnSafeClickListener {
            val dialog = SorteoInfoDialog()
            val bundle = Bundle()
            bundle.putString("content", offerDetails)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "sorteo_info_details")
        }
    }

    /**
     * Función encargada de configurar la barra del título para mostrar el botón de regresar y el título recibido
     * como parametro. Oculta el botón que cierra la activity.
     */
    fun setTitleForOfferDetails(title: String?) {
        binding.buttonBack.visibility = View.VISIBLE
        binding.textViewTitle.visibility = View.VISIBLE
        binding.textViewTitle.text = title.orEmpty()
        // The back button replaces the close icon; both simply finish the activity.
        binding.iconClose.visibility = View.GONE

        binding.buttonBack.setOnSafeClickListener { finish() }
    }

    /**
     * Función que procesa el intent para recuperar la oferta a partir de su id y configurar la
     * pantalla en función de lo informado.
     */
    private fun processIntentExtras() {
        val offerId = intent.getStringExtra("offer_id")
        // offerId may be null. If no offer is found, no graph is set here.
        val offer = viewModel.getOfferById(offerId)
        viewModel.registerOffer(offer)

        offer?.let {
            // Blocked offers always get the basic detail, whatever their subtype.
            if (viewModel.isOfferBlocked(it)) {
                setTitleForOfferDetails(it.name)
                setUpFragmentForBlocked()
            } else
                setUpFragment(it.customData?.subtype, it.isOwned, it.name)
        }
    }

    private fun handleResults(result: ActivityResult) {
        // Passes the launched activity's result straight to this activity's caller, then closes.
        setResult(result.resultCode, result.data)
        finish()
    }

    /**
     * This screen has no bottom navigation.
     */
    override fun navigateBottomNavigationTab(destinationId: Int) {
        // NO-OP
    }
}
