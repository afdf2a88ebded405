/*
 * Pulls product fields out of a scanned barcode by parsing its raw data once into a cached list of
 * GS1 application-identifier entries and searching that list by AI code. Most getters return null
 * for a rejected barcode before any parsing. getGtin applies barcode-type rules before it tries
 * the AI 01 lookup. getGs1String falls back to an AI 01 string built from that GTIN when the raw
 * data does not parse.
 */
package app.scan.payload;

import app.scan.barcode.BarcodeInfo;
import app.util.AppUtilsKt;
import com.talbemex.dms.internal.payload.DataBarInfo;
import com.talbemex.dms.internal.payload.PayloadInfo;

import java.math.BigInteger;
import java.util.List;

public class Gs1Decoder
{
	public final BarcodeInfo barcode;

	public Gs1Decoder(BarcodeInfo b)
	{
		this.barcode = b;
	}

	/**
	 * Null until loadDataBarInfo gets a non-null parse result.
	 */
	public List<DataBarInfo> dataBarInfos;

	/**
	 * Linear search that returns the first entry with a matching AI, so a repeated AI yields its
	 * first value.
	 */
	public String findValue(String ai)
	{
		if (barcode.isRejected())
			return null;
		if (!loadDataBarInfo())
			return null;
		for (DataBarInfo dbi: dataBarInfos)
			if (dbi.getAI().equals(ai))
				return dbi.getValue();
		return null;
	}

	/**
	 * A null parse result is not cached, so each later call parses again.
	 */
	public boolean loadDataBarInfo()
	{
		if (dataBarInfos == null)
			dataBarInfos = DataBarInfo.getDataBarInfoForBarcode(barcode.rawData);
		return dataBarInfos != null;
	}

	public String getGs1String()
	{
		if (barcode.isRejected())
			return null;

		if (!loadDataBarInfo())
		{
			// fall back to a GS1 string built from the GTIN (AI 01)
			if (dataBarInfos == null)
			{
				String gtin = getGtin();
				if (gtin != null && gtin.length() != 0)
					dataBarInfos = DataBarInfo.getDataBarInfoForGs1String("01" + gtin);
			}
			if (dataBarInfos == null)
				return null;
		}

		return DataBarInfo.getGs1StringForDataBarInfo(dataBarInfos, false);
	}

	public String getInternalValue()
	{
		return findValue("91");
	}

	/**
	 * Converts a hex field to decimal and returns null for results over 17 digits; for example,
	 * hex FF gives 255, which has three digits and is passed on. A non-hex string makes BigInteger
	 * throw NumberFormatException.
	 */
	public String getHexSerial()
	{
		String hexStr = barcode.getHexField(8, 1);
		if (hexStr != null)
		{
			BigInteger i = new BigInteger(hexStr, 16);
			String decStr = i.toString();
			if (decStr.length() > 17)
				return null;
			else
				return AppUtilsKt.fitToLength(decStr, 17);
		}
		return null;
	}

	public String getSequenceNumber() { return null; }
	public String getExpiryDate() { return null; }
	public String getProductCode() { return null; }
	public String getFullIdentifier() { return null; }

	public String getGtin()
	{
		if (barcode.isRejected())
			return null;

		// Because && binds tighter than ||, an EAN13 value counts only when it starts with 0,
		// while UPCA, EAN8 and any GTIN-coded barcode always count; a 14-character value starting
		// with 00 also counts.
		boolean isSourceGtinZero = barcode.isGtinCode()
				|| (
				(barcode.isRetailSymbology()
						&& ((barcode.symbology.contains("UPCA") || barcode.symbology.contains("EAN8"))
						|| barcode.symbology.contains("EAN13")
						&& barcode.getValue().substring(0, 1).equals("0")
				)) || (
						(barcode.isGtinCode()
								|| barcode.isPaddedCode()
								|| barcode.isNumericCode())
								&& !barcode.isExtendedCode()
								&& barcode.getValue().length() == 14
								&& barcode.getValue().substring(0, 2).equals("00")
						));

		if (isSourceGtinZero)
		{
			return AppUtilsKt.fitToLength(barcode.getValue(), 14);
		}

		// Wider than the previous test: any EAN13 qualifies, and a 14-character value needs only
		// one leading 0.
		boolean isGtin14 = (barcode.isRetailSymbology()
				&& (barcode.symbology.contains("EAN13") || barcode.symbology.contains("EAN8") || barcode.symbology.contains("UPCA")))
				|| ((barcode.isGtinCode() || barcode.isPaddedCode() || barcode.isNumericCode())
						&& !barcode.isExtendedCode()
						&& barcode.getValue().length() == 14
						&& barcode.getValue().substring(0, 1).equals("0"));

		if (isGtin14 || barcode.isPaddedCode())
			return AppUtilsKt.fitToLength(barcode.getValue(), 14);

		if (barcode.isShortCode())
			return PayloadInfo.toGtin14(barcode.getValue());

		if (barcode.isNumericCode())
			return AppUtilsKt.fitToLength(barcode.getValue(), 14);

		// Barcode types that match no rule above fall back to the AI 01 entry, which is null when
		// parsing fails or no such entry exists.
		String gtin = null;
		if (loadDataBarInfo())
			gtin = findValue("01");

		return gtin;
	}

	public String getSerial()
	{
		return findValue("21");
	}

	public String getBatchNumber()
	{
		if (barcode.isRejected())
			return null;

		return barcode.isShortCode() ? AppUtilsKt.fitToLength(barcode.getValue(), 8) : null;
	}

	public String getLotNumber() { return null; }
}
