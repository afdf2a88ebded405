/*
 * Runs one of four bug-report actions on a BugReportFragment, picked by the branch given at
 * construction. Branch 0 turns each picked image Uri into a local file and builds one upload
 * Single per image. When there are no images it submits the report at once; otherwise it merges
 * all uploads into one Observable and subscribes with progress, mapping, finish and error
 * callbacks. Branches 1 to 3 open the comment screen, the camera or the gallery. A branch outside
 * 0..3 throws NullPointerException.
 */
package unnamed

import android.content.Intent
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.util2.DefaultSingle
import app.bugreport.BugReportFragment
import app.bugreport.UploadErrorConsumer2
import app.bugreport.SubmitBugImagesAction
import app.bugreport.UploadSuccessConsumer2
import app.bugreport.ReportErrorConsumer
import app.bugreport.ReportIssueResponseConsumer
import app.bugreport.PrepareUploadConsumer
import app.bugreport.ReportSuccessConsumer
import app.bugreport.UploadErrorConsumer
import app.bugreport.UploadSuccessConsumer
import app.bugreport.UploadStartConsumer
import app.bugreport.UploadImageProgressConsumer
import app.bugreport.UploadImagesMapper
import app.bugreport.UploadFinishAction
import app.bugreport.ShowUploadPendingConsumer
import com.miroro.sparkdriver.features.bugReport.view.addComment.AddCommentIssueActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileNotFoundException
import app.util.*

class BugReportImageUploadAction(@JvmField val branch: Int, @JvmField val owner: Any) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> with(owner as BugReportFragment) {
                presenter.run {
                    val context = requireContext()
                    // One source is made per Uri in imageUris. A Uri that yields no local file
                    // becomes a Single failing with FileNotFoundException instead of being
                    // dropped, so uploads keeps the size and order of imageUris.
                    val uploads = imageUris.map { uri ->
                        val utils = fileUtils
                        logInfo(
                            "File File -",
                            "Authority: " + uri.authority + ", Fragment: " + uri.fragment + ", Port: " + uri.port +
                                ", Query: " + uri.query + ", Scheme: " + uri.scheme + ", Host: " + uri.host +
                                ", Segments: " + uri.pathSegments.toString()
                        )
                        // Document Uris are resolved only for the media documents provider; any
                        // other document provider yields null, which ends in the
                        // FileNotFoundException case.
                        val filePath: String? = if (DocumentsContract.isDocumentUri(context, uri)) {
                            if ("com.android.providers.media.documents" == uri.authority) {
                                val docId = DocumentsContract.getDocumentId(uri)
                                // The document id is split at ':' into a type and a row id; for
                                // example "image:42" queries the images content Uri with _id=? and
                                // 42, while a type other than image passes a null content Uri.
                                val split = docId.split(":").toTypedArray()
                                utils.resolveDataPath(
                                    context,
                                    if ("image" == split[0]) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else null,
                                    "_id=?",
                                    arrayOf(split[1])
                                )
                            } else {
                                null
                            }
                        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                            // For this Photos authority the last path segment is used as the path
                            // itself; other content Uris go through resolveDataPath with no
                            // selection.
                            if ("com.google.android.apps.photos.content" == uri.authority) {
                                uri.lastPathSegment
                            } else {
                                utils.resolveDataPath(context, uri, null, null)
                            }
                        } else {
                            // Any other scheme, file included, yields null.
                            null
                        }
                        // A path that is an http or https address is not opened as a file, so it
                        // also falls into the FileNotFoundException case.
                        val file = if (filePath != null && !filePath.startsWith("http://") && !filePath.startsWith("https://")) {
                            File(filePath)
                        } else {
                            null
                        }
                        if (file != null) {
                            val reportInteractor = interactor
                            // The file is sent as part "data" typed image/jpeg whatever its real
                            // format, together with an "entity-type" field set to "bug-reporting".
                            val uploadedFile = MultipartBody.Part.createFormData("data", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
                            val uploadedFileType = MultipartBody.Part.createFormData("entity-type", "bug-reporting")
                            // The interactor hooks wrap the API call: UploadStartConsumer on
                            // subscribe, then UploadSuccessConsumer or UploadErrorConsumer on the
                            // result.
                            val imageUpload = io.reactivex.internal.operators.single.SingleDoOnError(
                                io.reactivex.internal.operators.single.SingleDoOnSuccess(
                                    io.reactivex.internal.operators.single.SingleDoOnSubscribe(
                                        DefaultSingle.create(reportInteractor.apiService.uploadImage(uploadedFile, uploadedFileType)),
                                        UploadStartConsumer<Any>(reportInteractor)
                                    ),
                                    UploadSuccessConsumer<Any>(reportInteractor)
                                ),
                                UploadErrorConsumer<Any>(reportInteractor)
                            )
                            // The outer layer subscribes on the io scheduler and adds per-Uri
                            // hooks; SubmitBugImagesAction runs after success, error or disposal.
                            // Nothing is sent until this Single is subscribed below.
                            io.reactivex.internal.operators.single.SingleDoFinally(
                                io.reactivex.internal.operators.single.SingleDoOnError(
                                    io.reactivex.internal.operators.single.SingleDoOnSuccess(imageUpload.subscribeOn(io.reactivex.schedulers.Schedulers.io()), UploadSuccessConsumer2<Any>(this, uri)),
                                    UploadErrorConsumer2<Any>(this, uri)
                                ),
                                SubmitBugImagesAction(this, uri)
                            )
                        } else {
                            Single.error(FileNotFoundException())
                        }
                    }
                    // With no images the report is submitted at once with an empty media list, but
                    // only when both comments and selectedReasons are set; a null comment does
                    // nothing and logs nothing, while null reasons only logs an error.
                    if (uploads.isEmpty()) {
                        val listImageMedia = emptyList<Nothing>()
                        val comment = comments
                        if (comment != null) {
                            val reasons = selectedReasons
                            if (reasons != null) {
                                addDisposable(
                                    io.reactivex.internal.operators.single.SingleDoOnSubscribe(
                                        interactor.submitReport(listImageMedia, reasons, comment),
                                        PrepareUploadConsumer<Any>(this, listImageMedia, comment)
                                    ).subscribe(
                                        ReportSuccessConsumer<Any>(this, listImageMedia, comment),
                                        ReportErrorConsumer<Any>(this, listImageMedia, comment)
                                    )
                                )
                            } else {
                                logError(getTagName(this), null, "selectedReasons is empty")
                            }
                        }
                    } else {
                        // flatMap with identity subscribes to every upload at once, so uploads run
                        // concurrently and emit in completion order, not list order.
                        val sources = uploads.map { it.toObservable() }
                        val emptyAction = Functions.EMPTY_ACTION
                        val emptyConsumer = Functions.emptyConsumer<Any>()
                        val uploadAll = io.reactivex.internal.operators.observable.ObservableFromIterable(sources).flatMap(Functions.identity()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        // progress on each uploaded image, the error, then the reset on completion
                        val disposable = io.reactivex.internal.operators.observable.ObservableDoOnLifecycle(uploadAll, ShowUploadPendingConsumer<Any>(this), emptyAction)
                            .doOnNext(UploadImageProgressConsumer<Any>(this, uploads))
                            .doOnError(emptyConsumer)
                            .flatMap(UploadImagesMapper<Any, Any>(this) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)
                            .doOnComplete(UploadFinishAction(this))
                            .subscribe(ReportIssueResponseConsumer<Any>(this), ReportErrorConsumer<Any>(this, uploads, comments), emptyAction, emptyConsumer)
                        // The same disposable is kept in uploadDisposable and also passed to
                        // addDisposable.
                        uploadDisposable = disposable
                        addDisposable(disposable)
                    }
                }
            }
            1 -> with(owner as BugReportFragment) {
                val activity = this.activity
                val comment = presenter.comments
                val intent = Intent(activity, AddCommentIssueActivity::class.java)
                // The current comments go to AddCommentIssueActivity under the key
                // "commentsIssue", and its result returns with request code 235.
                intent.putExtra("commentsIssue", comment)
                startActivityForResult(intent, 235)
            }
            2 -> with(owner as BugReportFragment) {
                launchCamera()
            }
            3 -> with(owner as BugReportFragment) {
                launchGallery()
            }
            else -> throw NullPointerException()
        }
    }
}
