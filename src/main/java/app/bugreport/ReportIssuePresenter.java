/*
 * Holds the report screen's state and drives its view. The selected reasons, comment text, picked
 * image URIs and upload progress live in public fields, and updateViewState and checkComment turn
 * them into view calls. addImages measures each picked image as a JPEG and keeps either the
 * original URI or a scaled copy saved through saveBitmap. Every image becomes an ImageSection, and
 * the full set is shown when the stream completes. The consumer classes in this package read and
 * write value and uploadProgress from their Rx callbacks.
 */
package app.bugreport;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.support.DataPathResolver;
import app.text.StringCaseKt;
import app.util2.DisposableHolder;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIssuePresenter extends DisposableHolder<ReportIssueView> {
    public boolean submitting;
    /**
     * Starts as an empty string rather than null; checkComment and updateViewState both treat an
     * empty string as no comment.
     */
    public String comments = "";
    public final DataPathResolver fileUtils;
    public final ReportIssueInteractor interactor;
    public final String defaultReportType;
    /**
     * Holds the primary reason id and an optional secondary id. Null means no reason has been
     * chosen yet, and updateViewState handles that case by resetting the reason UI.
     */
    public Pair<Integer, Integer> selectedReasons;
    public Disposable uploadDisposable;
    public Set<String> selectedIds = new LinkedHashSet();
    /**
     * Both sets are LinkedHashSets, which keeps insertion order, so images appear in the order
     * they were picked and an equal section is stored only once.
     */
    public Set<ImageSection> imageSections = new LinkedHashSet();
    /**
     * Holds the URIs that are accepted for the report: originals at or under 500 KB, or scaled
     * copies that pass the check. Whether this list is empty decides whether submit is enabled
     * before a reason is chosen.
     */
    public ArrayList<Uri> imageUris = new ArrayList<>();
    public ArrayList<Uri> compressedUris = new ArrayList<>();
    /**
     * A percentage that UploadImageProgressConsumer advances and resetUpload sets back to 0. It is
     * volatile so that a write made on one thread is visible to reads on others.
     */
    public volatile int uploadProgress = 0;

    public ReportIssuePresenter(DataPathResolver dataPathResolver, ReportIssueInteractor reportIssueInteractor, String defaultReportType) {
        Intrinsics.checkNotNullParameter(dataPathResolver, "fileUtils");
        Intrinsics.checkNotNullParameter(reportIssueInteractor, "interactor");
        Intrinsics.checkNotNullParameter(defaultReportType, "defaultReportType");
        this.fileUtils = dataPathResolver;
        this.interactor = reportIssueInteractor;
        this.defaultReportType = defaultReportType;
    }

    /**
     * Returns null instead of throwing when decoding fails, so every caller must handle a null
     * bitmap.
     */
    public final Bitmap loadBitmap(Uri uri, Context context) {
        Bitmap bitmap;
        try {
            // ImageDecoder exists only from API 28 (P), so older devices use the MediaStore
            // getBitmap call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }
            ContentResolver contentResolver = context.getContentResolver();
            ImageDecoder.Source createSource = ImageDecoder.createSource(contentResolver, uri);
            Intrinsics.checkNotNullExpressionValue(createSource, "ImageDecoder.createSourc\u2026ext.contentResolver, uri)");
            bitmap = ImageDecoder.decodeBitmap(createSource);
        } catch (Exception e) {
            app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this), e, null);
            bitmap = null;
        }
        return bitmap;
    }

    public final Uri saveBitmap(Context context, Bitmap bitmap) {
        // Below API 29 (Q), insertImage stores the bitmap itself and returns a URI string, which
        // is parsed here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
        ContentValues contentValues = new ContentValues();
        // From API 29, the row is inserted with is_pending set to 1 so the file is hidden while it
        // is written; it is set back to 0 after the write.
        contentValues.put("is_pending", (Integer) 1);
        Uri insert = contentResolver.insert(contentUri, contentValues);
        // If the insert returns null, an exception is thrown here before any file is opened.
        Intrinsics.checkNotNull(insert);
        Intrinsics.checkNotNullExpressionValue(insert, "resolver.insert(pictureC\u2026ection, pictureDetails)!!");
        ParcelFileDescriptor openFileDescriptor;
        try {
            // A FileNotFoundException is rethrown unchecked through sneakyThrow, so it reaches the
            // caller without a throws clause.
            openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
        } catch (FileNotFoundException e) {
            // Passed on unchecked to the caller
            throw sneakyThrow(e);
        }
        if (openFileDescriptor != null) {
            try {
                try {
                    Intrinsics.checkNotNullExpressionValue(openFileDescriptor, "it");
                    FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this), e, null);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(openFileDescriptor, e);
                }
            }
        }
        // Closes the descriptor on the normal path; the catch block above closes it before
        // rethrowing.
        kotlin.io.CloseableKt.closeFinally(openFileDescriptor, null);
        contentValues.clear();
        contentValues.put("is_pending", (Integer) 0);
        contentResolver.update(insert, contentValues, null, null);
        return insert;
    }

    /**
     * Only an empty string counts as empty; a null comment takes the valid branch.
     */
    public final void checkComment() {
        String comment = this.comments;
        if (comment != null && comment.length() == 0) {
            value.showCommentEmpty();
        } else {
            value.showCommentValid();
        }
    }

    /**
     * With no reason selected, the reason UI is reset and submit depends only on having at least
     * one image. With a reason selected, submit is always enabled and the comment state follows
     * the text.
     */
    public final void updateViewState() {
        Pair<Integer, Integer> reasons = this.selectedReasons;
        if (reasons == null) {
            value.setReasonVisible(false);
            value.resetReasons();
            value.showCommentEmpty();
            value.setSubmitEnabled(!imageUris.isEmpty());
        } else {
            // The secondary reason row is shown only when the pair has a second id: (3, 7) shows
            // it and (3, null) hides it.
            value.setReasonVisible(reasons.getSecond() != null);
            value.setSubmitEnabled(true);
            value.showReasonSelector();
            if (StringCaseKt.isNotNullOrEmpty(comments)) {
                value.showCommentValid();
            } else {
                value.showCommentEmpty();
            }
        }
    }

    /**
     * Returns the upload indicators and the progress counter to idle, so the next upload starts
     * from 0.
     */
    public final void resetUpload() {
        value.setUploadProgressVisible(false);
        value.setLoading(false);
        value.setUploading(false);
        uploadProgress = 0;
    }

    /**
     * Loads the picked images off the main thread; images over 500 KB are scaled down and saved
     * as new images before being added to the report.
     */
    public final void addImages(Observable<Uri> observable, Context context) {
        // The source is subscribed on the io scheduler, and each emitted URI is handled on the
        // Android main thread.
        Observable<Uri> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Runs once when the stream completes and shows every section collected so far, including
        // sections flagged as too large.
        Action onComplete = new Action() {
            @Override
            public final void run() {
                ReportIssuePresenter presenter = ReportIssuePresenter.this;
                Set<ImageSection> sections = presenter.imageSections;
                Intrinsics.checkNotNullParameter(sections, "bugImageList");
                presenter.value.showImages(kotlin.collections.CollectionsKt.toList(sections));
            }
        };
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // The subscription is added to the holder so it is disposed along with the others. Errors
        // are not handled here and go to RxJava's global handler through ON_ERROR_MISSING.
        addDisposable(scheduled.doOnComplete(onComplete).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) {
                ReportIssuePresenter presenter = ReportIssuePresenter.this;
                Intrinsics.checkNotNullExpressionValue(uri, "it");
                Bitmap bitmap = presenter.loadBitmap(uri, context);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }
                // The size comes from re-encoding the bitmap as a quality-100 JPEG, not from the
                // source file. A failed decode leaves the stream empty, so it measures 0 bytes and
                // takes the small-image path.
                long size = stream.toByteArray().length;
                long kilo = 1024;
                // Integer division truncates: 1,600,000 bytes gives 1562 KB and 1 MB.
                long sizeKb = size / kilo;
                long sizeMb = sizeKb / kilo;
                ImageSection section = new ImageSection(uri, false, "");
                long maxKb = 500;
                // At or under 500 KB, the original URI is used unchanged.
                if (sizeKb <= maxKb) {
                    section.setImageUri(uri);
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    presenter.imageUris.add(uri);
                    presenter.updateViewState();
                } else {
                    // Worked example: a 3 MB encoding gives a scale of 5, so a 4000x3000 bitmap
                    // becomes 800x600. A 7 MB encoding gives a scale of 7.
                    int scale = (int) sizeMb;
                    Intrinsics.checkNotNullParameter(uri, "receivedUri");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(section, "imageSection");
                    // The bitmap is decoded from the URI a second time for scaling.
                    Bitmap original = presenter.loadBitmap(uri, context);
                    // Both sides are divided by the size in MB, at least by 5
                    if (scale < 5) {
                        scale = 5;
                    }
                    Uri scaledUri = null;
                    Integer height = original != null ? Integer.valueOf(original.getHeight() / scale) : null;
                    Integer width = original != null ? Integer.valueOf(original.getWidth() / scale) : null;
                    Bitmap scaled;
                    if (original != null && height != null) {
                        int scaledHeight = height.intValue();
                        if (width != null) {
                            scaled = Bitmap.createScaledBitmap(original, width.intValue(), scaledHeight, true);
                        } else {
                            scaled = null;
                        }
                    } else {
                        scaled = null;
                    }
                    if (scaled != null) {
                        // The scaled copy is saved before its size is checked, so a new MediaStore
                        // entry exists even if the copy is then rejected.
                        scaledUri = presenter.saveBitmap(context, scaled);
                    }
                    ByteArrayOutputStream scaledStream = new ByteArrayOutputStream();
                    if (scaled != null) {
                        scaled.compress(Bitmap.CompressFormat.JPEG, 100, scaledStream);
                    }
                    // If the scaled JPEG is still over 500 KB, the section keeps the original URI
                    // and its error flag, and nothing is added to imageUris. A null scaled bitmap
                    // measures 0 and passes the check, but with no saved URI nothing is added
                    // either.
                    if (scaledStream.toByteArray().length / kilo > maxKb) {
                        presenter.value.showImageTooLarge();
                        section.setImageUri(uri);
                        section.setShowError(true);
                    } else if (scaledUri != null) {
                        section.setImageUri(scaledUri);
                        Intrinsics.checkNotNullParameter(scaledUri, "uri");
                        presenter.imageUris.add(scaledUri);
                        presenter.updateViewState();
                    }
                }
                // Every image gets a section whether or not it was accepted, so the view can show
                // the rejected ones with their error flag.
                ReportIssuePresenter.this.imageSections.add(section);
            }
        }, Functions.ON_ERROR_MISSING, emptyAction, emptyConsumer));
    }

    /**
     * Throws any throwable without a checked declaration by relying on generic type erasure. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
