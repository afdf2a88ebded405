package app.model;

import m1.e.b.a1;

import app.documentreader.scanner.BarcodeScanAnalyzer;
import app.documentreader.scanner.TextScanAnalyzer;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;

/**
 * Each constant builds the analyzer for one kind of document and hands the three callbacks to it
 * unchanged.
 */
public enum ScannerType {

    BARCODE_PDF147 {
        @Override
        public a1.a createScanner(
                final Function1<? super DocumentData, Unit> onSuccess,
                final Function1<? super ScanError, Unit> onError, final Function0<Unit> onFinished) {
            Intrinsics.e(onSuccess, "onSuccess");
            Intrinsics.e(onError, "onError");

            return new BarcodeScanAnalyzer(onSuccess, onError, onFinished, null, null, 24);
        }
    },

    MACHINE_READABLE {
        @Override
        public a1.a createScanner(
                final Function1<? super DocumentData, Unit> onSuccess,
                final Function1<? super ScanError, Unit> onError, final Function0<Unit> onFinished) {
            Intrinsics.e(onSuccess, "onSuccess");
            Intrinsics.e(onError, "onError");

            return new TextScanAnalyzer(onSuccess, onError, onFinished, null, 8);
        }
    };

    /**
     * Both constants return a new analyzer on every call, so no instance is shared between
     * callers.
     */
    public abstract a1.a createScanner(
            Function1<? super DocumentData, Unit> onSuccess,
            Function1<? super ScanError, Unit> onError, Function0<Unit> onFinished);
}
