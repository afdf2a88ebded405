/*
 * Wraps one scanner hit: decoded text, a Reader2 symbology picked from a bit mask, the corner quad
 * and a centre distance. fromJson reads "code" as a hex string, decodes its bytes as UTF-8, takes
 * "type" as the symbology mask and reuses QuadPoints.fromJson on the same object for the corners.
 */
package app.scan.geometry;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import reader.core.Reader2;

public class ScanResult
{
    public ScanResult(int type, String barcode, QuadPoints points, int centerDistance)
    {
        code = barcode;

        Reader2.Symbology currentSymbology = Reader2.UndefinedSymbology.Undefined;

        // Scans ImageSymbology in declaration order and keeps the first value whose mask shares
        // any bit with type, so if type sets bits of two symbologies the one declared earlier
        // wins; type 0 or no overlap leaves Undefined.
        for( Reader2.ImageSymbology value : Reader2.ImageSymbology.values() )
        {
            boolean check = ((value.mask & type) != 0);
            if( check )
            {
                currentSymbology = value;
                break;
            }
        }

        barcodeType = currentSymbology;

        quad = points;
        this.centerDistance = centerDistance;
    }
    public final Reader2.Symbology barcodeType;

    /**
     * May be null when the JSON had no usable "points" array, because QuadPoints.fromJson returns
     * null then and the constructor stores it as given.
     */
    public QuadPoints quad;
    public final String code;
    public int centerDistance;

    public static ScanResult fromJson(JSONObject json)
    {
        ScanResult resultCode = null;
        try
        {
            // Each pair of hex digits becomes one byte, high digit shifted left by four, so "4142"
            // yields bytes 0x41 and 0x42; the loop reads i and i+1, so an even-length string is
            // expected.
            String hex = json.getString("code");
            int len = hex.length();
            byte[] barr = new byte[len / 2];
            for(int i=0; i<len; i+=2){
                barr[i/2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                        + Character.digit(hex.charAt(i+1), 16));
            }

            String decoded = "";
            try
            {
                // If UTF-8 were unsupported the exception is printed and decoded stays the empty
                // string, so a ScanResult is still built.
                decoded = new String(barr, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            // A missing or non-integer "type", "code" or "centerdistance" throws JSONException,
            // which skips construction and makes the method return null.
            int type = json.getInt("type");
            QuadPoints quad = QuadPoints.fromJson(json);
            int distance = json.getInt("centerdistance");
            resultCode = new ScanResult(type, decoded, quad, distance);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return resultCode;
    }

}
