/*
 * Holds six fixed byte frames as public, mutable arrays, and checks whether a frame's last two
 * bytes match a 16-bit checksum of the bytes before them.
 */
package barcode.ssi;

public class FrameChecksum {
    public static byte[] triggerOnFrame = {7, -58, 4, 0, -1, -18, 1, -3, 65};
    public static byte[] triggerOffFrame = {7, -58, 4, 0, -1, 6, 1, -2, 41};
    public static byte[] beepOnFrame = {4, -48, 4, 0, -1, 40};
    public static byte[] beepOffFrame = {4, -47, 4, 0, -1, 39};
    public static byte[] startSessionFrame = {4, -28, 4, 0, -1, 20};
    public static byte[] stopSessionFrame = {4, -27, 4, 0, -1, 19};

    // The last two bytes of a frame hold the two's complement of the
    // 16-bit unsigned sum of all preceding bytes.
    public static boolean verifyChecksum(byte[] frame) {
        // A frame shorter than two bytes makes len negative, so the allocation throws
        // NegativeArraySizeException.
        int len = frame.length - 2;
        byte[] stripped = new byte[len];
        System.arraycopy(frame, 0, stripped, 0, len);
        byte[] cs = new byte[2];
        System.arraycopy(frame, frame.length - 2, cs, 0, 2);

        // Sums bytes as unsigned values, with sum[0] as the high byte and sum[1] as the low byte,
        // carrying into sum[0] when the low byte overflows. For {1, 2} the sum is 0x0003;
        // inverting gives 0xFFFC and adding one gives expected bytes 0xFF, 0xFD.
        byte[] sum = {0, 0};
        for (int i = 0; i < len; i++) {
            if ((sum[1] & 0xff) + (stripped[i] & 0xff) > 255) {
                sum[0]++;
            }
            sum[1] += stripped[i];
        }
        byte[] mask = {(byte) 255, (byte) 255};
        byte[] temp = {(byte) (sum[0] ^ mask[0]), (byte) (sum[1] ^ mask[1])};
        // Adding one to a low byte of 0xFF wraps it to 0 and carries into the high byte.
        if (temp[1] == (byte) 255) {
            temp[0]++;
            temp[1] = 0;
        } else {
            temp[1]++;
        }
        return cs[0] == temp[0] && cs[1] == temp[1];
    }
}
