/*
 * Defines the shared base for symbology readers: an integer mask of enabled symbologies, a config,
 * an enabled flag and a fair lock. Image and audio symbology constants each carry a distinct
 * single bit, and Undefined carries zero. combineSymbologies folds a list of constants into one
 * mask through each constant's accumulate. supportsKind tells whether a mask holds any bit of the
 * image family or of the audio family. The constructor stores the mask unchecked, so subclasses
 * validate it with supportsKind.
 */
package reader.core;

import com.talbemex.dms.readers.ReaderException;

import java.util.concurrent.locks.ReentrantLock;

//Base class for image reader and audio reader
public class Reader2 {

    /**
     * Sum of the mask values of the enabled symbologies, as built by combineSymbologies.
     */
    public int symbologyMask;
    public ReaderConfig config;

    public enum ScanMode {
        Quick,
        Intensive;
        /**
         * DEFAULT is a static alias of Quick, not a third mode, so values() still returns two
         * entries.
         */
        public static final ScanMode DEFAULT = ScanMode.Quick;
    }

    //Common interface of the symbology enums
    public interface Symbology {
        String getName();
        /**
         * Returns the given mask plus this symbology's bit; combineSymbologies chains these calls.
         */
        int accumulate(int mask);
    }

    /**
     * Symbologies read from image buffers, including 1D and 2D barcodes
     */
    public enum ImageSymbology implements Symbology {
        /**
         * Image bits are 0, 4 to 13, 16 and 17; bit 24 belongs to the audio enum, so the two
         * families never overlap.
         */
        Image_Talbemex("Image Talbemex", 1 << 0),
        Image_1D_UPCA("UPC A", 1 << 4),
        Image_1D_UPCE("UPC E", 1 << 5),
        Image_1D_EAN13("EAN 13", 1 << 6),
        Image_1D_EAN8("EAN 8", 1 << 7),
        Image_1D_Code39("Code 39", 1 << 8),
        Image_1D_Code128("Code 128", 1 << 9),
        Image_1D_DataBar("DataBar", 1 << 10),
        Image_1D_DataBar_Expanded("DataBar Expanded", 1 << 11),
        /**
         * Declaration order is not bit order: QR Code (bit 16) comes before the ITF entries (bits
         * 12 and 13), so values() does not run by bit.
         */
        Image_QRCode("QR Code", 1 << 16),
        Image_1D_ITF_GTIN_14("ITF GTIN 14", 1 << 12),
        Image_1D_ITF_Variable("ITF Variable", 1 << 13),
        Image_PDF417("PDF417", 1 << 17);

        public final String displayName;
        public final int mask;

        private ImageSymbology(String displayName, int mask) {
            this.displayName = displayName;
            this.mask = mask;
        }

        @Override
        public String getName() {
            return displayName;
        }

        @Override
        public int accumulate(int value) {
            // Uses addition, not OR, so a duplicate carries into the next bit: Code 39 twice gives
            // 256 + 256 = 512, which is Code 128's bit.
            return value + mask;
        }

        /**
         * True when this symbology's bit is present in the mask, whatever other bits are set.
         */
        public boolean isSet(int value) { return (mask & value) != 0; }
    }

    /**
     * Symbologies read from audio buffers
     */
    public enum AudioSymbology implements Symbology{
        Audio_Talbemex("Audio Talbemex", 1 << 24);

        public final String displayName;
        public final int mask;

        private AudioSymbology(String displayName, int bitShift) {
            this.displayName = displayName;
            mask = bitShift;
        }

        @Override
        public String getName() {
            return displayName;
        }

        @Override
        public int accumulate(int value) {
            return value + mask;
        }
    }

    //Container for the undefined symbology
    public enum UndefinedSymbology implements Symbology {
        /**
         * A zero mask makes accumulate return its input, so Undefined adds nothing to a combined
         * mask.
         */
        Undefined("Undefined", 0);

        public final String displayName;
        public final int mask;

        private UndefinedSymbology(String displayName, int bitShift) {
            this.displayName = displayName;
            mask = bitShift;
        }

        @Override
        public String getName() {
            return displayName;
        }

        @Override
        public int accumulate(int value) {
            return value + mask;
        }
    }

    /**
     * Error codes specific to the underlying readers
     */
    public enum ErrorCode {
        None, Error_Invalid_License_Key, Error_No_Valid_Symbology, Error_Invalid_Symbology,
        Error_Unsupported_Audio_Format, Error_Unsupported_Bitmap_Format, Error_Unsupported_Read_Type,
        Error_Allocation_Failed, Error_Missing_Module, Error_Invalid_Image_Region, Error_Not_Initialized, Error_Internal;
    }

    public enum MediaType2 {
        Image, Audio
    }

    public enum ReaderKind {
        ImageReader, AudioReader;
    }

    // Convenience method to run through all enums, adding up their masks.
    public static int combineSymbologies(Symbology... values) {
        // An empty argument list yields 0, which supportsKind reports as inactive for both kinds.
        int mask = 0;
        for (Symbology value : values) {
            mask = value.accumulate(mask);
        }
        return mask;
    }

    /**
     * Stops at the first symbology of the requested kind whose bit is in activeMask; for example
     * 1<<24 | 1<<16 is true for both AudioReader and ImageReader.
     */
    public boolean supportsKind(int activeMask, ReaderKind readerKind) {
        boolean isActive = false;
        switch (readerKind) {
            case ImageReader:
                ImageSymbology[] imageSymbologies = ImageSymbology.values();
                for (int i=0; i<imageSymbologies.length; i++) {
                    isActive = ((imageSymbologies[i].mask & activeMask) != 0);
                    if(isActive) {
                        break;
                    }
                }
                break;
            case AudioReader:
                AudioSymbology[] audioSymbologies = AudioSymbology.values();
                for (int i=0; i<audioSymbologies.length; i++) {
                    isActive = ((audioSymbologies[i].mask & activeMask) != 0);
                    if(isActive) {
                        break;
                    }
                }
                break;
            default:
                isActive = false;
        }
        return isActive;
    }
    public boolean enabled = true;
    public final ReentrantLock lock;

    public Reader2(int symbologyMask, ReaderConfig config) throws ReaderException {
        this.symbologyMask = symbologyMask;
        this.config = config;
        // Passing true makes the lock fair, so waiting threads acquire it roughly in arrival
        // order.
        lock = new java.util.concurrent.locks.ReentrantLock(true);
    }


}
