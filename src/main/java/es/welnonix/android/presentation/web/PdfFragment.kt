/*
 * Shows a PDF downloaded from the "web_url" extra of the host activity's intent in the layout's
 * pdfView. The URL stream is opened on a single background thread, then handed back to the main
 * looper, where pdfView reads it and the stream is closed on load, on error or on an exception.
 * Any failure, or a missing URL, hides the loading indicator and shows the generic error dialog,
 * whose confirm button finishes the host activity.
 */
package es.welnonix.android.presentation.web

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belrabex.mo.alert_dialog.one_option.BKAlertDialogActions
import com.belrabex.mo.base.view.BaseFragment

import es.welnonix.android.R
import es.welnonix.android.databinding.FragmentPdfBinding

import java.net.URL
import java.util.concurrent.Executors

class PdfFragment : BaseFragment() {

    private var _binding: FragmentPdfBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroy has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL comes from the activity's intent, not from fragment arguments, so this only
        // works when hosted by an activity started with that extra.
        val pdfUrl = activity?.intent?.getStringExtra("web_url")
        if (pdfUrl != null) {
            loadPdf(pdfUrl)
        } else {
            showError()
        }
    }

    private fun loadPdf(pdfUrl: String) {
        showLoading(true)
        binding.pdfView.fitToWidth(binding.pdfView.currentPage)
        // A new executor per call runs the one blocking download task, keeping network I/O off the
        // main thread.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            try {
                // openStream connects and may throw, for example on a malformed URL or no network;
                // the outer catch then posts the error UI to the main thread.
                val inputStream = URL(pdfUrl).openStream()
                handler.post {
                    try {
                        // pdfView is touched only inside handler.post, so view work runs on the
                        // main looper even though the stream was opened on the executor thread.
                        binding.pdfView.fromStream(inputStream)
                            .onError {
                                inputStream.close()
                                handler.post {
                                    showLoading(false)
                                    showError()
                                }
                            }
                            .onLoad {
                                // The stream is closed here once loading finishes.
                                inputStream.close()
                                handler.post { showLoading(false) }
                            }
                            .load()
                    } catch (e: Exception) {
                        inputStream.close()
                        showLoading(false)
                        showError()
                    }
                }
            } catch (e: Exception) {
                handler.post {
                    showLoading(false)
                    showError()
                }
            }
        }
        // shutdown lets the already submitted task finish but rejects new ones, so the thread ends
        // once the download task returns.
        executor.shutdown()
    }

    private fun showError() {
        // Confirming the dialog finishes the whole activity, so a PDF failure always leaves the
        // screen.
        showGenericError(
            getString(R.string.generic_error_message_subtitle),
            object : BKAlertDialogActions {
                override fun onConfirmActionPressed() {
                    super.onConfirmActionPressed()
                    activity?.finish()
                }
            }
        )
    }
}
