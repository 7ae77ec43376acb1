/*
 * Shows a web page inside a dialog that fills the screen width and nearly all of its height.
 * newInstance stores the link in the arguments bundle. onViewCreated reads the link back and, if
 * it is present, wires the close icon and loads the page with JavaScript and zoom enabled. A
 * WebViewClient shows and plays a loading animation when a page starts loading and hides it when
 * the page finishes. onDestroy destroys the WebView before it drops the binding.
 */
package es.welnonix.android.presentation.main.profile.getcrowns

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import es.welnonix.android.databinding.FragmentGetCrownsWebviewBinding

class GetCrownsWebViewDialogFragment : DialogFragment() {

    companion object {
        const val TAG_GET_CROWNS_DIALOG = "GetCrownsWebView"
        private const val ARG_WEB_VIEW_LINK = "webview_link"

        /**
         * The link travels in the arguments bundle rather than a constructor, so the framework can
         * recreate the fragment with the same link.
         */
        fun newInstance(webLink: String): GetCrownsWebViewDialogFragment {
            val fragment = GetCrownsWebViewDialogFragment()

            val args = Bundle()
            args.putString(ARG_WEB_VIEW_LINK, webLink)
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: FragmentGetCrownsWebviewBinding? = null
    /**
     * This throws if it is read before onCreateView sets the backing field or after onDestroy
     * clears it.
     */
    val binding get() = _binding!!

    // Overrides
    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here. The transparent background leaves only the inflated layout visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentGetCrownsWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed first, because after _binding is set to null it can no longer
        // be reached.
        binding.webView.destroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = dialog?.window
        val displayMetrics = DisplayMetrics()
        val defaultDisplay = activity?.windowManager?.defaultDisplay
        defaultDisplay?.getMetrics(displayMetrics)
        val height: Int = displayMetrics.heightPixels
        // For example, a display 1920 pixels tall gives a dialog 1870 pixels tall, centred on
        // screen at full width.
        val heightDialog: Int = height - 50
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightDialog)
        window?.setGravity(Gravity.CENTER)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webLink = arguments?.getString(ARG_WEB_VIEW_LINK)

        // If the arguments hold no link, setupViews is skipped, so the page is never loaded and
        // the close icon gets no listener.
        webLink?.let { setupViews(it) }
    }

    // Private methods
    private fun setupViews(webLink: String) {
        binding.iconClose.setOnClickListener {
            dismiss()
        }

        setWebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        // This lets page scripts open windows without a user gesture.
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.loadUrl(webLink)
    }

    private fun setWebViewClient() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This runs for every page load the WebView starts, so the animation also
                // reappears when the user navigates inside the page.
                binding.animationLoading.visibility = View.VISIBLE
                binding.animationLoading.playAnimation()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.animationLoading.visibility = View.GONE
                binding.animationLoading.cancelAnimation()
            }
        }
    }
}
