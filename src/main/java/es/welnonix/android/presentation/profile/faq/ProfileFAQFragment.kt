/*
 * Loads one FAQ page by id through ProfileFAQVM and shows it in a vertical RecyclerView, switching
 * to an empty-state container when the page is null or loading fails. The page id and title come
 * from the hosting activity's intent extras, the view model is created in onCreateView, and
 * onViewCreated then builds the adapter, requests the page and observes the results.
 * FAQItemsAdapter calls back through FAQItemClickListener, and those callbacks open a nested FAQ
 * page in a new FAQActivity, the contact form, or a web view.
 */
package es.welnonix.android.presentation.profile.faq

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrabex.mo.base.view.BaseFragment

import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.api.Constants
import es.welnonix.android.databinding.FragmentProfileFaqBinding
import es.welnonix.android.presentation.forms.FormsActivity
import es.welnonix.android.presentation.web.MyBKWebActivity
import es.welnonix.android.presentation.web.WebActivity
import es.welnonix.android.util.setVisibleIf
import es.welnonix.android.presentation.web.WebViewFontSize

class ProfileFAQFragment : BaseFragment(), FAQItemsAdapter.FAQItemClickListener {

    private var _binding: FragmentProfileFaqBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: ProfileFAQVM

    private var adapter: FAQItemsAdapter? = null
    private var faqPageId = 0

    private var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileFaqBinding.inflate(inflater, container, false)

        // A missing extra gives page id 0, which is still requested from the repository; a missing
        // title falls back to the generic FAQ string.
        faqPageId = requireActivity().intent?.extras?.getInt(ARG_MENU_FAQ_PAGE_ID, 0) ?: 0
        title = requireActivity().intent?.extras?.getString(ARG_MENU_TITLE)
        if (title == null) {
            title = BKApplication.getStringResource(R.string.profile_faq)
        }
        requireActivity().title = title
        // Must run before onViewCreated, which uses the lateinit viewModel.
        initViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading(true)
        // The adapter exists before observing so the first result has somewhere to go;
        // onGetFAQPage keeps its last value, so a page that arrives before observe is called is
        // still delivered.
        initializeFAQPageAdapter()
        viewModel.getFaqById(faqPageId)
        observeViewModelLiveData()
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileFAQVM::class.java)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun observeViewModelLiveData() {
        viewModel.run {
            onGetFAQPage.observe(viewLifecycleOwner) {
                showLoading(false)
                adapter?.faqPage = it
                adapter?.notifyDataSetChanged()
                // A null page is handled like an error: the empty container shows and the list
                // hides.
                setVisibilityForResponse(it == null)
            }
            onError.observe(viewLifecycleOwner) {
                showLoading(false)
                setVisibilityForResponse(true)
            }
        }
    }

    private fun initializeFAQPageAdapter() {
        adapter = FAQItemsAdapter(requireContext(), this)

        binding.recyclerFAQ.run {
            layoutManager = LinearLayoutManager(this@ProfileFAQFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@ProfileFAQFragment.adapter
        }
    }

    private fun setVisibilityForResponse(errorVisibility: Boolean) {
        binding.containerEmpty.setVisibleIf(errorVisibility)
        binding.recyclerFAQ.setVisibleIf(!errorVisibility)
    }

    /**
     * Opens the child page in a fresh FAQActivity, writing the same extra keys that onCreateView
     * reads, so the new screen loads the clicked id.
     */
    override fun onFaqItemClicked(id: Int, title: String?) {
        val intent = Intent(context, FAQActivity::class.java).apply {
            putExtra("profile_start_fragment_id", R.id.ProfileFAQFragment)
            putExtra(ARG_MENU_FAQ_PAGE_ID, id)
            putExtra(ARG_MENU_TITLE, title)
        }
        startActivity(intent)
    }

    override fun onContactClicked() {
        startActivity(Intent(context, FormsActivity::class.java).apply {
            putExtra("forms_fragments_ids", "CONTACT")
        })
    }

    override fun launchWebView(title: String, link: String) {
        startActivity(
            WebActivity.newInstance(
                requireContext(),
                title,
                link,
                WebViewFontSize.WEBVIEW_TEXT_SIZE_SMALL
            )
        )
    }

    /**
     * Jumps the list to the given adapter position and redraws every row.
     */
    override fun goToQuestion(index: Int) {
        binding.recyclerFAQ.scrollToPosition(index)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Opens the URL from Constants.getFaqMbkUrl with the normal font size.
     */
    override fun openDeeplink(link: String?) {
        startActivity(
            MyBKWebActivity.newInstance(
                requireActivity(),
                R.string.form_contact_reason_my_burger_king,
                Constants.getFaqMbkUrl(),
                WebViewFontSize.WEBVIEW_TEXT_SIZE_NORMAL
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The adapter keeps the destroyed list as its observer; onViewCreated makes a new one.
        adapter = null
    }

    /**
     * Extra keys shared by onCreateView, which reads them, and onFaqItemClicked, which writes
     * them.
     */
    companion object {
        const val ARG_MENU_FAQ_PAGE_ID = "arg_faq_page_id"
        const val ARG_MENU_TITLE = "arg_faq_page_title"
    }
}
