/*
 * Fixed lookup tables for serial settings and image types, filled once when the class loads;
 * rateMap maps indices 1 to 5 to themselves, imageTypeMap maps 0 to 2 onto 3 to 1.
 */
package barcode.ssi;

public class SsiScannerMaps {
    public static final int[] rateMap = new int[6];
    public static final int[] parityMap = new int[3];
    public static final int[] stopBitsMap = new int[2];
    public static final int DEFAULT_RATE = 2;
    public static final int DEFAULT_PARITY = 1;
    public static final int DEFAULT_STOPBITS = 1;
    public static final int[] imageTypeMap = new int[3];

    static {
        imageTypeMap[2] = 1;
        imageTypeMap[1] = 2;
        imageTypeMap[0] = 3;
        rateMap[1] = 1;
        rateMap[2] = 2;
        rateMap[3] = 3;
        rateMap[4] = 4;
        rateMap[5] = 5;
    }

}
