@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass
package app.util

// The part of AppUtilsKt that needs the scanner SDK's barcode classes (app.scan.*). It is compiled
// into the same AppUtilsKt facade, and can join the build only together with those classes.

fun app.scan.gs1.DecodedBarcode.isV9Variant(): Boolean {
    val capability = app.scan.barcode.BarcodeInfo(this.symbol.text)
    return capability.isEan13()
            || capability.isEan8()
            || capability.isUpcE()
            || capability.isUpcA()
            || capability.isUrl()
            || capability.isQrCode()
            || capability.isValid() && capability.type.equals("v9") && capability.subtype == 2
}
