package com.belrabex.mo.ux.orderdetails

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.belrabex.mo.R
import com.belrabex.mo.base.view.AbstractFragmentView
import com.belrabex.mo.databinding.FragmentQrCodeScannerBinding
import com.belrabex.mo.utils.MOConstants

import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * AutoKing (old flow): the camera reads the QR code at the lane and the order is confirmed, so the
 * restaurant starts preparing it. Shares the details' ViewModel, which holds the order.
 */
internal class QrCodeScannerFragment : AbstractFragmentView<OrderDetailsVMMO>() {

    override val layoutResId: Int
        get() = R.layout.fragment_qr_code_scanner

    override fun getViewModelContext(): FragmentActivity = requireActivity()

    private var _binding: FragmentQrCodeScannerBinding? = null
    private val binding get() = _binding!!
    private var scanJob: Job? = null
    private var isConfirming = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as ToolbarDetails).changeToolbarDetailsForQR()
        _binding = FragmentQrCodeScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), MOConstants.CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MOConstants.CAMERA_PERMISSION_REQUEST_CODE) {
            // Without the camera there is nothing to scan: back to the order.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startCamera() else goBack()
        }
    }

    override fun bindViewComponentsState() {
        // The confirmed order comes back through the shared state: back to its details.
        viewModel.viewState.historyOrder.observe {
            if (isConfirming) {
                isConfirming = false
                goBack()
            }
        }
        // A confirmation that failed leaves the order as it was: the next read of the lane's code tries again.
        viewModel.viewState.isLoading.observe { isLoading ->
            if (!isLoading) isConfirming = false
        }
    }

    override fun onDestroyView() {
        scanJob?.cancel()
        (binding.cameraPreview.controller as? LifecycleCameraController)?.unbind()
        super.onDestroyView()
        _binding = null
    }

    private fun startCamera() {
        binding.cameraPreview.controller = LifecycleCameraController(requireContext()).apply {
            bindToLifecycle(viewLifecycleOwner)
        }
        scanJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                binding.cameraPreview.bitmap?.let(::readQrCode)?.let(::onQrCodeRead)
                delay(SCAN_INTERVAL_MILLISECONDS)
            }
        }
    }

    private fun onQrCodeRead(content: String) {
        // Only the lane's code confirms the order; any other code is ignored and scanning goes on.
        if (!isConfirming && content.startsWith(MOConstants.QR_SCAN_URL)) {
            isConfirming = true
            viewModel.confirmOrder()
        }
    }

    private fun readQrCode(frame: Bitmap): String? {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text
        } catch (e: ReaderException) {
            null
        }
    }

    companion object {
        private const val SCAN_INTERVAL_MILLISECONDS = 500L
    }
}
