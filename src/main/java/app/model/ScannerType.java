/*
 * Enumerates the two document scanning modes, each building its own CameraX image analyser around
 * the same three callbacks: success with DocumentData, failure with ScanError, and completion.
 * createScanner is abstract, so any added constant must supply its own analyser. Only onSuccess
 * and onError are null-checked; onFinished is passed on as given.
 */
package app.model;

import androidx.camera.core.ImageAnalysis;

import app.documentreader.scanner.BarcodeScanAnalyzer;
import app.documentreader.scanner.TextScanAnalyzer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public enum ScannerType {

    BARCODE_PDF147 {
        @Override
        public ImageAnalysis.Analyzer createScanner(
                final Function1<? super DocumentData, Unit> onSuccess,
                final Function1<? super ScanError, Unit> onError, final Function0<Unit> onFinished) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onError, "onError");

            // Pairs the barcode mode with BarcodeScanAnalyzer; MACHINE_READABLE below uses
            // TextScanAnalyzer with the same callbacks.
            return new BarcodeScanAnalyzer(onSuccess, onError, onFinished, null, null, 24);
        }
    },

    MACHINE_READABLE {
        @Override
        public ImageAnalysis.Analyzer createScanner(
                final Function1<? super DocumentData, Unit> onSuccess,
                final Function1<? super ScanError, Unit> onError, final Function0<Unit> onFinished) {
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onError, "onError");

            return new TextScanAnalyzer(onSuccess, onError, onFinished, null, 8);
        }
    };

    public abstract ImageAnalysis.Analyzer createScanner(
            Function1<? super DocumentData, Unit> onSuccess,
            Function1<? super ScanError, Unit> onError, Function0<Unit> onFinished);
}
