/*
 * Decodes the raw data as a PayloadInfo on first use and maps each getter to one of its fields. A
 * non-empty databar field also seeds the inherited AI list. Overriding loadDataBarInfo sends the
 * inherited lookups through the same parse.
 */
package app.scan.payload;

import app.scan.barcode.BarcodeInfo;
import com.talbemex.dms.internal.payload.DataBarInfo;
import com.talbemex.dms.internal.payload.PayloadInfo;

public class PayloadDecoder extends Gs1Decoder
{
	public PayloadDecoder(BarcodeInfo b)
	{
		super(b);
	}

	public PayloadInfo payload;
	
	/**
	 * A null parse is not cached and is retried on the next call; dataBarInfos is filled here from
	 * the databar field.
	 */
	private boolean loadPayload()
	{
		if (payload == null)
		{
			payload = PayloadInfo.parse(barcode.rawData);
			final String dataBar = payload != null ? payload.databar : null;
			if (dataBar != null && dataBar.length() != 0)
				dataBarInfos = DataBarInfo.getDataBarInfoForGs1String(dataBar);
		}
		return payload != null;
	}

	@Override
	public String findValue(String ai)
	{
		return loadPayload() ? super.findValue(ai) : null;
	}

	@Override
	public boolean loadDataBarInfo() { return loadPayload(); }

	@Override
	public String getLotNumber()
	{
		return loadPayload() ? payload.companyPrefix : null;
	}

	@Override
	public String getGs1String()
	{
		if (barcode.isRejected())
			return null;

		return loadPayload() ? payload.databar : null;
	}

	@Override
	public String getInternalValue()
	{
		return loadPayload() ? payload.extraData : null;
	}

	@Override
	public String getSequenceNumber()
	{
		// A filterValue of -1 means the value is absent and gives null; any other value is
		// returned as decimal text, so 7 becomes "7".
		return loadPayload() ? (payload.filterValue != -1 ? String.valueOf(payload.filterValue) : null) : null;
	}

	@Override
	public String getGtin()
	{
		if (barcode.isRejected())
			return null;

		return loadPayload() ? payload.gtin14 : null;
	}

	@Override
	public String getExpiryDate()
	{
		return loadPayload() ? payload.indicatorDigit : null;
	}

	@Override
	public String getBatchNumber()
	{
		if (barcode.isRejected())
			return null;

		return loadPayload() ? payload.upce : null;
	}

	@Override
	public String getProductCode()
	{
		return loadPayload() ? payload.itemReference : null;
	}

	@Override
	public String getSerial()
	{
		return loadPayload() ? payload.serialNumber : null;
	}

	@Override
	public String getFullIdentifier()
	{
		// Needs the company prefix, indicator digit and serial to be non-null; for example,
		// 0614141, 1, item reference 12345 and serial 400 give 0614141.112345.400.
		return  loadPayload()
			&& payload.companyPrefix != null
			&& payload.indicatorDigit != null
			&& payload.serialNumber != null
			?
			String.format("%s.%s%s.%s", payload.companyPrefix, payload.indicatorDigit, payload.itemReference, payload.serialNumber)
			:
			null;
	}
}
