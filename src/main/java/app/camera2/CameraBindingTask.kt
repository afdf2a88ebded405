/*
 * Binds the back camera to the fragment's lifecycle with a preview and barcode analysis, retrying
 * once with fewer use cases when binding throws. `run` stores the preview and both analysis use
 * cases on the fragment, then loops on a `ScanStatus`: it tries `TRY_FULL` first, then
 * `TRY_REDUCED`, and stops at `RESULT_SUCCESS` or `RESULT_FAIL`. Each failed attempt logs a JSON
 * summary of every camera the device reports. A second failure sends a `ScanError` to the
 * fragment's listener.
 */
package app.camera2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.data.CameraConstants
import app.model.CameraInfo
import app.model.CameraSupportedSizes
import app.model.ScanError
import app.model.ScannerType
import app.ui.helpers.Helpers
import com.miroro.sparkdriver.documentReader.DocumentReaderFragment
import com.miroro.sparkdriver.documentReader.R

/**
 * A `Runnable`, so the whole binding sequence runs in one synchronous `run` call on whatever
 * thread or executor calls it.
 */
class CameraBindingTask(private val fragment: DocumentReaderFragment) : Runnable {

    override fun run() {
        // The preview is kept on the fragment because the surface-provider step below reads it
        // back through `fragment.cameraController`.
        fragment.cameraController = Preview.Builder().build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // `imageAnalysis` is bound on every attempt, while `analysisUseCase` (machine-readable) is
        // bound only on the full attempt.
        fragment.imageAnalysis = fragment.createImageAnalysis(ScannerType.BARCODE_PDF147)
        fragment.analysisUseCase = fragment.createImageAnalysis(ScannerType.MACHINE_READABLE)

        val utilizePdf417Cam = DocumentReaderFragment.ScanStatus.TRY_FULL
        var status = utilizePdf417Cam
        // At most two passes run, because every exit from the body sets success, moves `TRY_FULL`
        // to `TRY_REDUCED`, or sets `RESULT_FAIL`.
        while (!(status == DocumentReaderFragment.ScanStatus.RESULT_SUCCESS || status == DocumentReaderFragment.ScanStatus.RESULT_FAIL)) {
            val useCases = mutableListOf<UseCase?>(fragment.cameraController, fragment.imageAnalysis)

            // Worked case: the full pass binds three use cases (preview, PDF417,
            // machine-readable); if that throws, the reduced pass binds only preview and PDF417.
            if (status == utilizePdf417Cam) {
                useCases.add(fragment.analysisUseCase)
            }

            try {
                // `unbindAll` releases anything bound by an earlier pass before rebinding. If
                // `cameraPreview` is null, nothing is bound, yet execution still reaches the
                // success status.
                fragment.cameraPreview?.run {
                    unbindAll()
                    bindToLifecycle(fragment.viewLifecycleOwner, cameraSelector, *useCases.toTypedArray())
                }
                // The surface provider is attached only after binding returns without throwing, so
                // the `PreviewView` is hooked up only on a successful pass.
                fragment.cameraController?.setSurfaceProvider(fragment.requireView().findViewById<PreviewView>(R.id.cameraPreview).surfaceProvider)
                status = DocumentReaderFragment.ScanStatus.RESULT_SUCCESS
            } catch (exc: Exception) {
                //read device's camera details
                val cameraHardwareDetailsUtils = fragment.viewModel.cameraHardwareDetailsUtils
                val applicationContext = cameraHardwareDetailsUtils.contextWrapper.context.applicationContext
                val cameraManager = ContextCompat.getSystemService(applicationContext, CameraManager::class.java)
                // This text is kept when no `CameraManager` is available. It becomes "NO CAMERA
                // AVAILABLE" when the id list is empty, and otherwise a JSON array.
                var cameraInfo = "NO CAMERA MANAGER"
                cameraManager?.run {
                    cameraInfo = if (cameraIdList.isEmpty()) {
                        "NO CAMERA AVAILABLE"
                    } else {

                        val cameraList = mutableListOf<CameraInfo>()

                        cameraIdList.forEach { id ->
                            val cameras = getCameraCharacteristics(id)
                            val facing = cameras.get(CameraCharacteristics.LENS_FACING)
                            // Codes are looked up in pair lists by their first element, and any
                            // code not listed becomes "UNKNOWN".
                            val facingName = CameraConstants.lensFacingNames.firstOrNull { it.first == facing }?.second
                                ?: "UNKNOWN"

                            val deviceLevel = cameras.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                            val deviceLevelName = CameraConstants.hardwareLevelNames.firstOrNull { it.first == deviceLevel }?.second
                                ?: "UNKNOWN"

                            val supportedListSizes = mutableListOf<CameraSupportedSizes>()

                            cameras.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.let { map ->
                                map.outputFormats?.forEach { format ->
                                    val formatName = CameraConstants.imageFormatNames.firstOrNull { it.first == format }?.second ?: "UNKNOWN"
                                    // Each size is rendered as text, for example 1920 by 1080
                                    // becomes "(1920w, 1080h)", and the sizes are grouped per
                                    // output format.
                                    val sizes = map.getOutputSizes(format).map { "(${it.width}w, ${it.height}h)" }
                                    supportedListSizes.add(CameraSupportedSizes(formatName, sizes))
                                }
                            }

                            cameraList.add(
                                CameraInfo(
                                    facingName,
                                    deviceLevelName,
                                    supportedListSizes,
                                ),
                            )
                        }

                        // The result is a JSON array with one `CameraInfo` per camera id, in the
                        // order `cameraIdList` returns them.
                        cameraHardwareDetailsUtils.gson.toJson(cameraList)
                    }
                }

                timber.log.Timber.tag("DocumentReaderFragment")
                    .d(cameraInfo)

                timber.log.Timber.tag("DocumentReaderFragment")
                    .d(exc, "Use case binding failed")

                // The error is reported only after the reduced pass also throws. The message is
                // built from "Use case binding failed", ". Camera details: " and the camera
                // summary, and it carries the exception.
                status = if (status == utilizePdf417Cam) {
                    // try with reduced config
                    DocumentReaderFragment.ScanStatus.TRY_REDUCED
                } else {
                    // Show error only after the reduced configuration has failed too
                    val error = ScanError.MessageCauseError(
                        Helpers.concatThreeStrings(
                            "Use case binding failed",
                            ". Camera details: ",
                            cameraInfo,
                        ),
                        exc,
                    )
                    fragment.listener?.onDocumentError(error)
                    DocumentReaderFragment.ScanStatus.RESULT_FAIL
                }
            }
        }
    }
}
