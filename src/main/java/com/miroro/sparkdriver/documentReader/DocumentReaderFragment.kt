package com.miroro.sparkdriver.documentReader

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageAnalysis
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.miroro.sparkdriver.documentReader.R
import com.miroro.sparkdriver.documentReader.di.DocumentReaderComponentProvider
import app.model.DocumentData
import app.model.DocumentDataState
import app.model.DocumentStatus
import app.model.ScanError
import app.model.ScannerType
import app.camera2.CameraStateObserver
import app.camera2.DismissClickListener
import app.camera2.DismissFragmentAction
import app.camera2.DocumentReaderViewModel
import app.camera2.NoOpDialogListener
import app.camera2.OpenSettingsAction
import app.camera2.ScanResultObserver
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.Date
import java.util.concurrent.Executors
import javax.inject.Inject

class DocumentReaderFragment : Fragment() {

    lateinit var viewModel: DocumentReaderViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    enum class ScanStatus {
        TRY_FULL,
        TRY_REDUCED,
        RESULT_SUCCESS,
        RESULT_FAIL
    }

    // Set while the fragment is paused; checked when a permission result arrives
    var paused = false

    fun requestCameraPermission() {
        // Request code 123 must match the case handled in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
    }

    interface ResultListener {
        fun onDocumentResult(result: DocumentDataState)
        fun onDocumentError(result: ScanError)
    }

    @JvmField var cameraPreview: ProcessCameraProvider? = null
    val lock = Any()

    @JvmField var listener: ResultListener? = null

    @JvmField var cameraController: Preview? = null
    @JvmField var imageAnalysis: ImageAnalysis? = null // The object which does the analysis of images
    @JvmField var analysisUseCase: ImageAnalysis? = null

    override fun onAttach(context: Context) {
        (context.applicationContext as DocumentReaderComponentProvider).documentReaderComponent().inject(this)
        super.onAttach(context)
    }

    fun enableScanning() {
        // Enable and disable share one lock so camera-on updates from different threads don't
        // interleave.
        synchronized(lock) {
            viewModel.updateCameraOn(true)
        }
    }

    fun disableScanning() {
        synchronized(lock) {
            viewModel.updateCameraOn(false)
        }
    }

    /**
     * Handles the users response to a request for the camera permission.
     * @param requestCode the code used to identify what permission was requested.
     * @param permissions the permissions that were requested.  The size will be the number of permissions, likely 1.
     * @param grantResults the results of the permissions request.  The size will be the number of permissions, likely 1.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            123 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted()
            } else { // Permission denied, so return a permission error.
                listener?.onDocumentError(ScanError.EmptyError.INSTANCE)
                activity?.run {
                    // Records under the CAMERA key that the permission was denied, so the check
                    // below can tell a repeated denial from a first one.
                    val prefs: SharedPreferences =
                        getSharedPreferences("PERMISSION_PREFERENCES", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putBoolean(Manifest.permission.CAMERA, true)
                    editor.apply()
                }
                // Only show the permission message here when the result arrives while the fragment is paused.
                if (paused && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Denied before and no rationale to show means the user chose not to be asked again.
                    val permanentlyDenied = activity?.run {
                        val prefs: SharedPreferences =
                            this.applicationContext.getSharedPreferences(
                                "PERMISSION_PREFERENCES", Context.MODE_PRIVATE
                            )
                        val permissionFirstTime =
                            prefs.getBoolean(Manifest.permission.CAMERA, false)
                        permissionFirstTime
                                && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    } ?: false

                    when {
                        // Once the system stops showing the dialog, only the settings screen can
                        // grant the permission.
                        permanentlyDenied -> showPermissionMessage(R.string.no_camera_permission_settings, { OpenSettingsAction(this).invoke() })
                        else -> showPermissionMessage(R.string.no_camera_permission, { DismissFragmentAction(this).invoke() })
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_document_reader, container, false)

    override fun onDestroyView() {
        // Cleared so scan errors arriving after the view is gone are not delivered.
        listener = null
        super.onDestroyView()
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    /**
     * Checks the camera permission when the fragment starts. If it is granted, scanning is turned on; otherwise the
     * rationale is shown or the permission is requested.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission already granted: start scanning
            if (context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                context?.let {
                    val alertBuilder = AlertDialog.Builder(it)
                    alertBuilder.setTitle(R.string.camera_rationale_title)
                    alertBuilder.setMessage(R.string.camera_rationale_description)
                    alertBuilder.setPositiveButton(R.string.give_permission, DismissClickListener(this))
                    alertBuilder.setNegativeButton(R.string.no_thanks, NoOpDialogListener.INSTANCE)
                    alertBuilder.create()
                    alertBuilder.show()
                }
            } else requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                123
            ) // Otherwise, request the permission.
        } else { // Systems before M shouldn't worry about this permission
            // Before M, the camera permission is granted at install time.
            onPermissionGranted()
        }
    }

    override fun onStop() {
        // Stopping turns scanning off; onStart checks the permission again and turns it back on.
        paused = false
        disableScanning()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel is only set here, so enableScanning and onPermissionGranted must not run
        // before onViewCreated.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        )[DocumentReaderViewModel::class.java]

        viewModel.apply {
            // Observing with viewLifecycleOwner removes the observers when the view is destroyed.
            documentResults.observe(this@DocumentReaderFragment.viewLifecycleOwner, ScanResultObserver<DocumentDataState>(this@DocumentReaderFragment))
            stateLiveData.observe(this@DocumentReaderFragment.viewLifecycleOwner, CameraStateObserver<app.camera2.DocumentReaderViewState>(this@DocumentReaderFragment))
        }

        requireView().findViewById<TextView>(R.id.permissionMsg).setOnClickListener {
            requestCameraPermission()
        }
    }

    fun onPermissionGranted() {
        // Mark that the camera permission has been set currently
        viewModel.updateCameraPermission(true)

        // Hide the permission message and start scanning
        requireView().findViewById<TextView>(R.id.permissionMsg).visibility = View.GONE
        enableScanning()
    }

    fun showPermissionMessage(resourceId: Int, listener: () -> Unit) {
        // Replaces the click listener set in onViewCreated, so tapping the message runs the given
        // action instead of re-requesting the permission.
        viewModel.updateCameraPermission(false)

        // Show the permission message
        requireView().findViewById<TextView>(R.id.permissionMsg).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.permissionMsg).text = getString(resourceId)
        requireView().findViewById<TextView>(R.id.permissionMsg).setOnClickListener(PermissionClickListener(listener))
    }

    fun createImageAnalysis(scannerType: ScannerType): ImageAnalysis {
        val analysisBuilder = ImageAnalysis.Builder()

        // Create the analysis use case
        val result = analysisBuilder.build()
        // Each call creates its own single-thread executor, so frames for this analysis are
        // handled one at a time and in order; the error callback also runs on this thread.
        val executor = Executors.newSingleThreadExecutor()

        // The analyzer validates every document it reads and posts the result to the view model
        val documentReader = scannerType.createScanner(
            { documentData: DocumentData ->
                val date = Date()
                // Expiry is checked first, so a document that is both expired and underage is
                // reported EXPIRED.
                val validationStatus = when {
                    !viewModel.documentDateUtils.isExpired(documentData.expiryDate, date) -> DocumentStatus.EXPIRED
                    !viewModel.documentDateUtils.isOldEnough(documentData.birthDate, date) -> DocumentStatus.INVALID_AGE
                    else -> DocumentStatus.VALID
                }
                // postValue is required because this runs on the executor thread; only the latest
                // pending value reaches the main thread.
                viewModel.documentResults.postValue(DocumentDataState(documentData, validationStatus))
            },
            { documentReaderError: ScanError ->
                listener?.onDocumentError(documentReaderError)
            },
            null
        )

        result.setAnalyzer(executor, documentReader)
        return result
    }

    /**
     * Adapts a plain lambda to View.OnClickListener for the permission message.
     */
    class PermissionClickListener(action: () -> Unit) : View.OnClickListener {
        private val action: () -> Unit
        override fun onClick(v: View) {
            action()
        }

        init {
            this.action = action
        }
    }

    companion object {
        const val defaultCameraId: Int = 0
    }
}
