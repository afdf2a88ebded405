/*
 * Mutable holder for one decoded barcode result, null until assigned.
 */
package app.scan.payload;

import app.scan.gs1.DecodedBarcode;

public class ScanConfig
{
	public DecodedBarcode result;
}
