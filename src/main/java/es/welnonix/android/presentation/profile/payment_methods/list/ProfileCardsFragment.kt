/*
 * Loads the user's saved cards once the view exists and shows them through CardsAdapter, or shows
 * an empty state when there are none. The loaded list is kept in cards as well as in the adapter.
 * The adapter's selection callback gives only an id and a number, and deleting also needs the
 * card's source and payment type. A tap opens a two-option dialog whose positive button sends the
 * delete request. Loading shows from each request until the next list or error.
 */
package es.welnonix.android.presentation.profile.payment_methods.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileCardsBinding
import es.welnonix.android.domain.model.homeria.CreditCard
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.orders.main.select_card.CardsAdapter
import es.welnonix.android.util.setVisibleIf

/**
 * Saved payment cards of the user (destination ProfilePaymentMethodsFragment), home-delivery and
 * mobile-ordering ones together, each marked with its source. Tapping a card offers to delete it.
 */
class ProfileCardsFragment : AbstractFragmentView<ProfileCardsVM>(), CardsAdapter.ClickListener {

    private var _binding: FragmentProfileCardsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Nulled with the view so it keeps no rows of a destroyed RecyclerView.
     */
    private var cardsAdapter: CardsAdapter? = null
    /**
     * Last list from the state, searched by onCardSelected; empty until the first list arrives.
     */
    private var cards: List<CreditCard> = listOf()

    override fun getLayoutResId(): Int = R.layout.fragment_profile_cards

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarTitleAndColor(
            getString(R.string.title_activity_payment_methods),
            resources.getColor(R.color.brown_grey)
        )
        _binding = FragmentProfileCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardsAdapter = CardsAdapter(requireContext(), this, selectable = true, showsSource = true)
        binding.recyclerCreditCards.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCreditCards.adapter = cardsAdapter
        // The animation shows from here until the observer sees the list or an error.
        showLoading(true)
        viewModel.getCards()
    }

    override fun onResume() {
        super.onResume()
        logScreenEvent("perfil", "metodos de pago")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardsAdapter = null
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileCardsVM::class.java)
    }

    override fun bindViewState() {
        viewModel.viewState.observe(this) { state ->
            state ?: return@observe
            // The flag is reset once handled so a later emission of the same state doesn't show
            // the error again.
            if (state.isError) {
                showLoading(false)
                state.isError = false
                showGenericError(state.errorMessage)
            }
            // A null list means the cards have not arrived yet.
            state.cards?.let { loadedCards ->
                showLoading(false)
                cards = loadedCards
                cardsAdapter?.cards = loadedCards
                val isEmpty = loadedCards.isEmpty()
                binding.recyclerCreditCards.setVisibleIf(!isEmpty)
                binding.imageNoCards.setVisibleIf(isEmpty)
                binding.textNoCards.setVisibleIf(isEmpty)
                binding.textNoCardsSubtitle.setVisibleIf(isEmpty)
            }
        }
    }

    override fun onCardSelected(id: Int, cardNumber: String) {
        // An id missing from the last list returns without a dialog.
        val card = cards.firstOrNull { it.id == id } ?: return
        val dialog = BKTwoOptionsAlertDialog.newInstance(
            0,
            R.string.profile_cards_delete_title,
            R.string.remove,
            R.string.cancel
        )
        dialog.setCallback(object : BKTwoOptionsAlertDialog.GenericDialogActions {
            // The dialog dismisses itself after either button.
            override fun onDialogPositiveButtonPress() {
                // Loading shows until the state brings the new list or an error.
                showLoading(true)
                // The answer is the remaining card list, which replaces the shown one.
                viewModel.requestDeleteCard(card.id, card.source, card.paymentType)
            }
        })
        dialog.show(childFragmentManager, "TAG_DELETE_CARD")
    }
}
