/*
 * Shows the user's promo codes and a button that starts an order. The view model's state is
 * observed and drives one of three outcomes: an error, an empty list or a filled list. The list
 * goes to a recycler adapter, and the adapter reports copy taps back to this fragment, which puts
 * the code on the clipboard and confirms with a dialog. In Portugal a member-code section with a
 * share button is also shown. The start-order button either ends the activity with a result code
 * for onboarding or asks about an ongoing order.
 */
package es.welnonix.android.presentation.profile.codes

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.base.view.AbstractFragmentView
import es.welnonix.android.databinding.FragmentProfileCodesBinding
import es.welnonix.android.domain.model.belrabex.UserPromoCode
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKAlertDialogActions
import es.welnonix.android.presentation.common.alert_dialog.one_option.BKOneOptionAlertDialog
import es.welnonix.android.presentation.common.alert_dialog.two_options.BKTwoOptionsAlertDialog
import es.welnonix.android.presentation.custom.ItemDecorationWithoutLastItem
import es.welnonix.android.presentation.profile.codes.list.CodesListAdapter
import es.welnonix.android.util.setOnSafeClickListener
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.util.NavigationCodes

/**
 * CodesListAdapter.CopyAction is how the list adapter reports a tapped voucher code back here.
 */
class ProfileCodesFragment : AbstractFragmentView<ProfileCodesVM>(), CodesListAdapter.CopyAction {

    override fun getLayoutResId() = R.layout.fragment_profile_codes

    private lateinit var adapter: CodesListAdapter
    /**
     * This is non-null only between onCreateView and onDestroyView, and the binding getter throws
     * outside that window, so all view work must happen inside it.
     */
    private var _binding: FragmentProfileCodesBinding? = null

    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
    }

    /**
     * The toolbar is set before inflating, and the binding created here is the one that
     * initializeViews and the state observer later use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitleAndColor(getString(R.string.profile_codes), resources.getColor(R.color.brown_grey))
        _binding = FragmentProfileCodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to views that have been destroyed.
        _binding = null
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileCodesVM::class.java)
    }

    override fun bindViewState() {
        // A null promoCodes, the initial value, only hides the start-order button and leaves the
        // list, the description and the empty layout untouched.
        viewModel.viewState.observe(this, Observer { state ->
            if (state != null) {
                if (state.isError) {
                    BKApplication.notifyDebugWithToast("DEBUG: SOMETHING WENT WRONG: " +
                            state.errorMessage, Toast.LENGTH_LONG)
                    showGenericError(state.errorMessage)
                    // The description stays hidden after an error until a later non-empty list
                    // shows it again.
                    binding.codesDescription.visibility = View.GONE
                } else {
                    // Example: a promoCodes of null or an empty list hides the button, and a list
                    // with one code shows it.
                    binding.btnStartOrder.setVisibleIf(
                        !state.promoCodes.isNullOrEmpty()
                    )
                    state.promoCodes?.let { promoCodesList ->
                        if (promoCodesList.isEmpty()) handleEmptyState()
                        else handleNormalState(promoCodesList)
                    }
                }
            }
        })
    }

    private fun initializeViews() {
        // Only in Portugal is the member-code section made visible and wired, and elsewhere it is
        // left untouched.
        if (BKApplication.isPortugal()) {
            binding.layoutMgmDetails.visibility = View.VISIBLE
            binding.memberCode.text = viewModel.getMemberCode()
            binding.btnShare.setOnSafeClickListener {
                // The share text is sent as plain text to whichever app handles ACTION_SEND.
                val sendIntent: Intent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, viewModel.getShareText())
                sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share))
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }
        }
        binding.layoutEmptyList.visibility = View.GONE
        // This must run before any non-empty state arrives, because handleNormalState writes to
        // the lateinit adapter.
        initializePromoCodesRecycler()
        binding.btnStartOrder.setOnClickListener {
            // With no current home-delivery order the user goes to onboarding, and with one the
            // user is asked about the ongoing order in a two-option dialog.
            if (viewModel.shouldRedirectOnboarding()) redirectToOnboarding()
            else BKTwoOptionsAlertDialog.newOngoingOrderInstance().show(childFragmentManager, "double_order_dialog")
        }
    }

    /**
     * Both calls are skipped when no activity is attached.
     */
    private fun redirectToOnboarding() {
        // Result code picked up by the host activity to start the onboarding flow
        (activity)?.setResult(NavigationCodes.PROFILE_RESULT)
        (activity)?.finish()
    }

    private fun handleNormalState(promoCodes: List<UserPromoCode>) {
        binding.codesDescription.visibility = View.VISIBLE
        // Handing the list to the adapter is the only way the codes reach the recycler.
        adapter.codes = promoCodes
        binding.layoutEmptyList.visibility = View.GONE
    }

    private fun handleEmptyState() {
        // Outside Spain an empty list shows nothing extra, so the empty layout stays as
        // initializeViews hid it.
        if (BKApplication.isSpain()) {
            binding.layoutEmptyList.visibility = View.VISIBLE
        }
    }

    private fun initializePromoCodesRecycler() {
        adapter = CodesListAdapter().also {
            // Through this reference the adapter calls back into onCopyVoucherPressed.
            it.parentCallback = this
        }
        binding.recyclerCodes.layoutManager = LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        val drawable: Drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider_line)!!
        val itemDecorationWithoutLastItem = ItemDecorationWithoutLastItem(drawable)
        binding.recyclerCodes.addItemDecoration(itemDecorationWithoutLastItem)
        binding.recyclerCodes.adapter = adapter
    }

    /**
     * Puts the code on the clipboard as plain text under the label voucherCode, then shows the
     * confirmation dialog.
     */
    override fun onCopyVoucherPressed(voucherCode: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("voucherCode", voucherCode)
        clipboard.setPrimaryClip(clip)
        showCopyVoucherConfirmationDialog()
    }

    private fun showCopyVoucherConfirmationDialog() {
        val dialog = BKOneOptionAlertDialog.newInstance(
            imageId = 0,
            titleId = R.string.my_codes_alert_title,
            subtitleId = R.string.my_codes_alert_description,
            actionButtonTextId = R.string.accept,
            isCancelable = true
        )
        // The dialog's only button just closes it.
        dialog.setCallback(object : BKAlertDialogActions {
            override fun onConfirmActionPressed() {
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, "TAG")
    }
}
