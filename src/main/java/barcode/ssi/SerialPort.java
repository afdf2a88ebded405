/*
 * Wraps an Android serial port opened through reflection and reads from it one byte at a time.
 * open must succeed before readByte or available return data. It sets serialPort and both streams
 * together, or clears all three on a reflection failure. isOpen reports only whether serialPort is
 * set, and toHexString formats bytes as uppercase hex.
 */
package barcode.ssi;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;

public class SerialPort {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public Object serialPort = null;
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public byte[] buffer = new byte[8192];
    public int position = 0;

    /**
     * Each byte is widened to 0..255 before being split into high and low nibbles, so byte -1
     * becomes "FF" and 10 becomes "0A". byteCount must not exceed data.length, or the indexing
     * throws.
     */
    public static String toHexString(byte[] data, int byteCount) {
        char[] hexChars = new char[byteCount * 2];
        for (int index = 0; index < byteCount; index++) {
            int byteValue = data[index] & 255;
            hexChars[index * 2] = HEX_DIGITS[byteValue >>> 4];
            hexChars[(index * 2) + 1] = HEX_DIGITS[byteValue & 15];
        }
        return new String(hexChars);
    }

    // Returns inputStream.available(), or 0 if there is no stream or it fails.
    public int available() {
        int avail = 0;
        if (inputStream != null) {
            try {
                avail = inputStream.available();
            } catch (Exception e) {
                // reported as 0
            }
        }
        return avail;
    }

    /**
     * Reads one byte into buffer[0]. End of stream, no data, and any exception, including a null
     * inputStream before open, all give 0, which looks the same as a real zero byte.
     * FileInputStream.read blocks until a byte arrives.
     */
    public byte readByte() {
        byte b = 0;
        try {
            int count = inputStream.read(buffer, 0, 1);
            b = count > 0 ? buffer[0] : 0;
            toHexString(buffer, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    // Opens the port at 9600 baud through the hidden android.hardware.SerialManager API.
    public void open(String tty, Context context) throws SecurityException, IOException, InvalidParameterException {
        // A port that is already set is left as it is, so a second open with another tty has no
        // effect.
        if (this.serialPort == null) {
            try {
                Class<?> serialManagerClass = Class.forName("android.hardware.SerialManager");
                Class<?> serialPortClass = Class.forName("android.hardware.SerialPort");
                // A null service or a result of the wrong type raises NullPointerException or
                // ClassCastException. The catch below does not handle these, so they reach the
                // caller.
                Object serialManager = serialManagerClass.cast(context.getSystemService("serial"));
                Method openSerialPort = serialManager.getClass().getMethod("openSerialPort", String.class, Integer.TYPE);
                this.serialPort = serialPortClass.cast(openSerialPort.invoke(serialManager, tty, 9600));
                Method getInputStream = this.serialPort.getClass().getMethod("getInputStream");
                Method getOutputStream = this.serialPort.getClass().getMethod("getOutputStream");
                this.inputStream = (FileInputStream) getInputStream.invoke(this.serialPort);
                this.outputStream = (FileOutputStream) getOutputStream.invoke(this.serialPort);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Reflection failures are printed and leave the port closed. A failure inside
                // the invoked calls is passed on to the caller as an IOException.
                e.printStackTrace();
                this.serialPort = null;
                this.inputStream = null;
                this.outputStream = null;
                if (e instanceof InvocationTargetException) {
                    throw new IOException(e.getCause());
                }
            }
        }
    }

    /**
     * Becomes true only after open succeeds; a failed open clears serialPort, so it stays false.
     */
    public boolean isOpen() {
        return this.serialPort != null;
    }
}
