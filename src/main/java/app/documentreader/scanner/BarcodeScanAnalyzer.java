/*
 * Reads birth and expiry dates from driver licence barcodes in the camera frames the base analyzer
 * lets through. Each frame goes to the barcode scanner, which reads PDF417 only by default. On
 * success, the first barcode carrying licence data with both date strings is parsed and reported
 * through onSuccess, or through onError if a date cannot be parsed. A scanner failure sends its
 * exception to onError. postScanAction runs after each report, and the frame is closed once the
 * scanner task completes, whatever the outcome.
 */
package app.documentreader.scanner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.model.DocumentData;
import app.model.ScanError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeScanAnalyzer extends ImageAnalyzer {
    public final Function1<DocumentData, Unit> onSuccess;
    public final Function1<ScanError, Unit> onError;
    public final kotlin.jvm.functions.Function0<Unit> postScanAction;
    public final BarcodeScanner barcodeScanner;
    /**
     * Parses eight digits with no separators: two for the month, two for the day, then four for
     * the year. SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
     * rolls over instead of throwing.
     */
    public final SimpleDateFormat dateFormat;

    // Bits 4, 8 and 16 of defaultsMask select the defaults for the callback, options and scanner
    public BarcodeScanAnalyzer(Function1 onSuccess, Function1 onError, kotlin.jvm.functions.Function0 postScanAction, BarcodeScannerOptions barcodeScannerOptions, BarcodeScanner barcodeScanner, int defaultsMask) {
        BarcodeScanner scanner = barcodeScanner;
        if ((defaultsMask & 4) != 0) {
            postScanAction = null;
        }
        BarcodeScannerOptions options = barcodeScannerOptions;
        if ((defaultsMask & 8) != 0) {
            options = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_PDF417).build();
            Intrinsics.checkNotNullExpressionValue(options, "BarcodeScannerOptions.Bu…_PDF417)\n        .build()");
        }
        // The default scanner is built from options, so with bit 16 set and bit 8 clear it scans
        // the formats of the options passed in.
        if ((defaultsMask & 0x10) != 0) {
            scanner = BarcodeScanning.getClient(options);
            Intrinsics.checkNotNullExpressionValue(scanner, "BarcodeScanning.getClient(options)");
        }
        // The null checks run after the defaults are applied, so null may be passed for options or
        // a scanner whose default bit is set.
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(scanner, "barcodeScanner");
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.postScanAction = postScanAction;
        this.barcodeScanner = scanner;
        this.dateFormat = new SimpleDateFormat("MMddyyyy", Locale.getDefault());
    }

    @Override // app.documentreader.scanner.ImageAnalyzer
    public void analyseImage(InputImage inputImage) {
        Intrinsics.checkNotNullParameter(inputImage, "image");
        // The scan runs asynchronously; the listeners attached below receive the result, and the
        // frame stays open until the task completes.
        Task<List<Barcode>> process = this.barcodeScanner.process(inputImage);
        // Reports the first driver licence whose birth and expiry dates can be read
        final class BarcodeListCallback extends FunctionReferenceImpl implements Function1 {
            @Override
            public Object invoke(Object o) {
                List barcodeList = (List) o;
                Intrinsics.checkNotNullParameter(barcodeList, "p1");
                BarcodeScanAnalyzer receiver = (BarcodeScanAnalyzer) this.receiver;
                Objects.requireNonNull(receiver);
                Intrinsics.checkNotNullParameter(barcodeList, "barcodeList");
                // A barcode without licence data, or with a missing birth or expiry string, is
                // skipped and the next one is tried. If none qualifies, no callback fires and
                // postScanAction does not run for this frame.
                for (Barcode barcode : (List<Barcode>) barcodeList) {
                    Barcode.DriverLicense driverLicense = barcode.getDriverLicense();
                    if (driverLicense == null) {
                        continue;
                    }
                    SimpleDateFormat format = receiver.dateFormat;
                    try {
                        String birthDate = driverLicense.getBirthDate();
                        if (birthDate == null) {
                            continue;
                        }
                        Date birth = format.parse(birthDate);
                        if (birth == null) {
                            continue;
                        }
                        String expiryDate = driverLicense.getExpiryDate();
                        if (expiryDate == null) {
                            continue;
                        }
                        Date expiry = format.parse(expiryDate);
                        if (expiry == null) {
                            continue;
                        }
                        receiver.onSuccess.invoke(new DocumentData(birth, expiry));
                    } catch (ParseException e) {
                        receiver.onError.invoke(new ScanError.FallbackError(null, e, 1));
                    }
                    // Runs once for the licence that was reported, whether as data or as an error,
                    // and then the loop stops.
                    kotlin.jvm.functions.Function0<Unit> finishedCallback = receiver.postScanAction;
                    if (finishedCallback != null) {
                        finishedCallback.invoke();
                    }
                    break;
                }
                return Unit.INSTANCE;
            }

            public BarcodeListCallback(BarcodeScanAnalyzer analyzer) {
                // Binds the callback to this analyzer as the receiver that invoke reads back.
                super(1, analyzer, BarcodeScanAnalyzer.class, "analyseBarcode", "analyseBarcode(Ljava/util/List;)V", 0);
            }
        }
        BarcodeListCallback barcodeListCallback = new BarcodeListCallback(this);
        // Success hands the barcode list to the callback. Failure reports the exception and runs
        // postScanAction. Completion follows either outcome and closes the frame.
        process.addOnSuccessListener(new BarcodeSuccessListener(barcodeListCallback)).addOnFailureListener(new OnFailureListener() {
            @Override // com.google.android.gms.tasks.OnFailureListener
            public final void onFailure(Exception exc) {
                Intrinsics.checkNotNullParameter(exc, "it");
                BarcodeScanAnalyzer.this.onError.invoke(new ScanError.FallbackError(null, exc, 1));
                kotlin.jvm.functions.Function0<Unit> finishedCallback = BarcodeScanAnalyzer.this.postScanAction;
                if (finishedCallback != null) {
                    finishedCallback.invoke();
                }
            }
        }).addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
            @Override // com.google.android.gms.tasks.OnCompleteListener
            public final void onComplete(Task<List<Barcode>> task) {
                Intrinsics.checkNotNullParameter(task, "it");
                BarcodeScanAnalyzer.this.closeImageProxy();
            }
        });
    }
}
