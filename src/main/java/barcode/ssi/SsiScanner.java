/*
 * Drives a serial barcode scanner. connect opens the SerialPort link and starts a ReaderThread
 * given this instance. readPacket builds one frame from the waiting bytes and passes it to
 * handlePacket. handlePacket checks the frame, sorts it by its byte at index 1, and answers with
 * FrameChecksum.beepOnFrame or beepOffFrame through sendPacket. It reports results to the listener
 * as numbered events through notifyListener. Image fragments are joined across calls into
 * imageBuffer using receivingImage, imageOffset and packetCount, and the image is saved as a file
 * after the last fragment, while pendingMultiPacket carries over between calls to mark multi-frame
 * decode sequences.
 */
package barcode.ssi;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;

import org.apache.commons.lang3.ArrayUtils;

public class SsiScanner {

    public final String tag = SsiScanner.class.getSimpleName();

    /**
     * Number of image fragments handled in the current transfer; set to zero when a transfer
     * starts, ends or is abandoned, and read for the progress message every 100 fragments.
     */
    public int packetCount;
    /**
     * Receives every event from notifyListener; when null, events are dropped.
     */
    public ScannerListener listener;
    /**
     * True while a decode sequence is under way, that is, while the last decode frame had bit 0x02
     * set in byte 3; while set, notifyListener turns event 3 into 10 and event 7 into 11.
     */
    public boolean pendingMultiPacket = false;
    /**
     * True between the first and the last image fragment; while true, connect returns at once and
     * sendPacket sends no event 8.
     */
    public boolean receivingImage = false;
    /**
     * Total image length read from bytes 4 to 7 of the first fragment.
     */
    public long imageSize;
    /**
     * Next write position in imageBuffer; each fragment adds its packet length minus 16.
     */
    public long imageOffset;
    /**
     * Sized to imageSize on the first fragment and set to null when a transfer is abandoned.
     */
    public byte[] imageBuffer;
    public String deviceName = null;
    /**
     * Indices into the SsiScannerMaps tables, starting at that class's defaults.
     */
    public int rateIndex = SsiScannerMaps.DEFAULT_RATE;
    public int parityIndex = SsiScannerMaps.DEFAULT_PARITY;
    public int stopBitsIndex = SsiScannerMaps.DEFAULT_STOPBITS;
    /**
     * Created with the scanner, so readPacket and sendPacket find it non-null unless it is
     * reassigned; connect opens it.
     */
    public SerialPort link = new SerialPort();
    /**
     * Set true only after connect has opened the link.
     */
    public boolean connected;

    public Context context;

    public SsiScanner() {
    }

    /**
     * Stores the device name, setting indices and context, then calls connect at once, so a null
     * deviceName leaves the scanner unconnected.
     */
    public SsiScanner(String deviceName, int rateIndex, int parityIndex, int stopBitsIndex,
                      boolean autoconnect, String logLevel, Context contextIn) {

        this.deviceName = deviceName;
        this.rateIndex = rateIndex;
        this.parityIndex = parityIndex;
        this.stopBitsIndex = stopBitsIndex;
        context = contextIn;

        connect();
    }

    /**
     * Opens the link only when no image transfer is running, the link is not already open and a
     * device name is set. A failure in open is printed, leaving connected unchanged and starting
     * no thread.
     */
    private void connect() {

        if (receivingImage) {
            return;
        }
        if (link.isOpen()) {
            return;
        }
        if (deviceName == null) {
            return;
        }

        int selRate = SsiScannerMaps.rateMap[EnumSupport.toIndex(rateIndex)];
        int selParity = SsiScannerMaps.parityMap[EnumSupport.toIndex(parityIndex)];
        int selStopBits = SsiScannerMaps.stopBitsMap[EnumSupport.toIndex(stopBitsIndex)];

        try {
            link.open(deviceName, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (link.isOpen()) {
            connected = true;
            // Because of the isOpen check above, a second call on an open link starts no further
            // reader.
            new ReaderThread(this).start();

        }
    }

    /**
     * Reads one frame if bytes are waiting and hands it to handlePacket. It returns without a
     * frame when the link is null, closed or empty, or when the first byte is zero. The 50 ms
     * sleep lets more of the frame arrive before reading begins.
     */
    public static void readPacket(SsiScanner ssi) {
        final SerialPort link = ssi.link;
        if (link == null) {
            return;
        }

        if (!link.isOpen()) {
            return;
        }

        if (link.available() == 0) {
            return;
        }

        // Holds the first three bytes; positions not read stay zero, and the branch below tests
        // that zero.
        byte exisitng[] = {0, 0, 0};
        int count = 0;

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int header = link.readByte() & 0xFF;
        exisitng[0] = (byte) header;

        if (exisitng[0] == 0) {
            return;
        }

        // The second and third bytes are read only if already buffered, so on a slow line they
        // stay zero.
        if (link.available() > 0) {
            exisitng[1] = (byte) (link.readByte() & 0xFF);

            if (link.available() > 0) {
                exisitng[2] = (byte) (link.readByte() & 0xFF);
            }
        }

        byte[] packet;

        // A nonzero third byte or a first byte of 2 leads to one bulk read of whatever is buffered
        // after 5 ms; otherwise the first byte is a length and the rest is read byte by byte.
        if (exisitng[2] != 0 || exisitng[0] == 2) {

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // count starts as the number of buffered bytes and is then cut to what the stream read
            // actually returned, never below zero.
            count = link.available();

            byte[] payload = new byte[count];

            try {
                int read = 0;
                if (link.inputStream.available() > 0) {
                    // Bytes land in the link's own buffer, and position records how many, before
                    // they are copied into payload.
                    read = link.inputStream.read(link.buffer, 0, count);
                    link.position = read;
                }
                count = Math.max(read, 0);

                if (link.position > 0) {
                    SerialPort.toHexString(link.buffer, link.position);
                }

                for (int i = 0; i < count; i++) {
                    payload[i] = (byte) (link.buffer[i] & 0xFF);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // String.valueOf of a byte gives its decimal digits, which are never empty, so both
            // checks add one and size comes to count + 3: the three header bytes plus the payload.
            // For example, 4 bytes read gives a 7-byte packet.
            int size = count + 1;

            if (!String.valueOf(exisitng[1]).equals("")) {
                size++;
            }

            if (!String.valueOf(exisitng[2]).equals("")) {
                size++;
            }
            packet = new byte[size];

            System.arraycopy(exisitng, 0, packet, 0, 3);
            if (count > 0) {
                System.arraycopy(payload, 0, packet, 3, count);
            }

        } else {

            // The length byte counts the frame minus two, so a first byte of 5 gives a 7-byte
            // packet with bytes 3 to 6 still to read.
            int packetSize = header + 2;

            packet = new byte[packetSize];

            System.arraycopy(exisitng, 0, packet, 0, 3);

            // Each empty poll sleeps 5 ms and counts toward the limit of 200. The counter is not
            // reset when a byte arrives, so a frame gets about 1 s of idle time in total. After
            // that the unread tail stays zero and the partial packet is still handled.
            int timeOut = 0;
            int maxTimeout = 200;

            for (int i = 3; i < packetSize; ) {
                //need to break from here if port closes so we don't get stuck
                if (ssi.link == null) {
                    return;
                }

                if (ssi.link.available() == 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    timeOut++;
                    if (timeOut > maxTimeout) {
                        break;
                    } else {
                        continue;
                    }
                }
                count = ssi.link.readByte() & 0xFF;
                packet[i] = (byte) count;
                i++;
            }
        }
        ssi.handlePacket(packet);
    }

    /**
     * Sorts a frame by its opcode at index 1 and turns it into a listener event. Frames of types
     * 177, 208, 243, 246, 164 and 198 that fail FrameChecksum.verifyChecksum get beepOffFrame and
     * no event. The events sent are 1 for 208, 2 for one fixed frame matched by its hex text, 3 or
     * 10 for decoded text, 4 for anything else as ASCII, 5 for scanner events, 6 for status bytes,
     * 7 or 11 for raw hex data, and 13 for image progress.
     */
    public final void handlePacket(byte[] packet) {

        // Computed first because it is compared with a fixed frame below and passed with the final
        // event.
        String hex = SerialPort.toHexString(packet, packet.length);

        // An empty frame is answered with beepOnFrame and reported to no one; readPacket never
        // builds one, as its frames hold at least three bytes.
        if (packet.length == 0) {
            sendPacket(FrameChecksum.beepOnFrame);
            return;
        }

        int eventType = 0;
        String eventData;
        String eventSymbology = "";

        //Image packet
        if ((packet[1] & 0xFF) == 177) {

            // A fragment failing the checksum, or shorter than the length check below allows, gets
            // beepOffFrame but leaves any transfer in progress as it was.
            if (!FrameChecksum.verifyChecksum(packet)) {
                sendPacket(FrameChecksum.beepOffFrame);
                return;
            }

            // Sixteen bytes of each fragment are framing, so chunkLength, the image data it
            // carries, is the length minus 16.
            if (packet.length < 16) {
                sendPacket(FrameChecksum.beepOffFrame);
                return;
            }

            int chunkLength = packet.length - 16;

            if (!receivingImage) {

                receivingImage = true;
                imageOffset = 0;
                packetCount = 0;

                // Here bytes 4 to 7 are reversed on a little-endian host, so the shift assembly
                // below reads them most significant first; for example, 00 00 10 00 gives 4096. On
                // a big-endian host they are read least significant first.
                byte[] size = {packet[4], packet[5], packet[6], packet[7]};

                if (!ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN)) {
                    ArrayUtils.reverse(size);
                }

                imageSize = (size[0] & 0xff) | (size[1] & 0xff) << 8 | (size[2] & 0xff) << 16 | (size[3] & 0xff) << 24;

                // A declared size smaller than this first chunk abandons the transfer before any
                // buffer is allocated.
                if (imageSize < chunkLength) {
                    resetImageTransfer();
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }

                notifyListener(13, "Receiving Image:  " + imageSize + " bytes", "", "");
                imageBuffer = new byte[(int) imageSize];
                // The first fragment's data is copied from offset 14 and later fragments' data
                // from offset 4; both copy the packet length minus 16 bytes.
                System.arraycopy(packet, 14, imageBuffer, 0, packet.length - 16);
                imageOffset = packet.length - 16;

            } else {
                // A later fragment that would run past the buffer, or that arrives with no buffer,
                // abandons the whole transfer and is rejected. The next image frame then starts a
                // new transfer from its own header.
                if (imageBuffer == null || imageOffset < 0
                        || imageOffset + chunkLength > imageBuffer.length) {
                    resetImageTransfer();
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }
                System.arraycopy(packet, 4, imageBuffer, (int) imageOffset, packet.length - 16);
                imageOffset = imageOffset + packet.length - 16;
            }

            // Counts every fragment; each 100th reports packetCount times 244 as the bytes
            // received, for example 24400 after 100 fragments.
            packetCount++;

            if (packetCount % 100 == 0) {
                notifyListener(13, "Receiving Image:  " + packetCount * 244 + " bytes received...", "", "");
            }

            // Are there more fragments
            if (packet[3] < 2) {

                // A byte at index 3 below 2 marks the last fragment. The reply goes out while
                // receivingImage is still true, so sendPacket sends no event 8 for it.
                sendPacket(FrameChecksum.beepOnFrame);

                notifyListener(13, "Image Transfer Complete.", "", "");

                // Reset to defaults
                imageOffset = 0;
                // The flags are reset but imageBuffer is kept, so the finished image is written
                // from it below and stays referenced until the next transfer.
                packetCount = 0;
                receivingImage = false;

                byte[] image = imageBuffer;
                String filename = "image.jpg";

                // Save image to file
                File imageFile = new File(Environment.getExternalStorageDirectory(), filename);
                // An existing image.jpg in the external storage root is deleted and replaced. A
                // write failure is reported as event 13 and not thrown.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try (FileOutputStream os = new FileOutputStream(imageFile.getPath())) {
                    os.write(image);
                } catch (IOException e) {
                    notifyListener(13, "Image save failed: " + e.getMessage(), "", "");
                }

                return;
            } else {
                // If we are expecting more, then do not process the
                // image packets and just send a beep
                sendPacket(FrameChecksum.beepOnFrame);

                return;
            }

        } else if ((packet[1] & 0xFF) == 208) {

            // A frame of type 208 only has to pass the checksum; it reports event 1 with empty
            // data and sends no reply.
            if (!FrameChecksum.verifyChecksum(packet)) {
                sendPacket(FrameChecksum.beepOffFrame);
                return;
            }

            eventType = 1;

            eventData = "";

        } else if (!"05-D1-00-00-01-FF-29".equals(hex)) {

            // Reached only when the hex text differs from the fixed frame above; a frame equal to
            // it goes to the last else and reports event 2 with no checksum check or reply.
            if ((packet[1] & 0xFF) == 243) {

                if (!FrameChecksum.verifyChecksum(packet)) {
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }

                // Byte 4 names the symbology. Negative labels such as -103 match values above 127,
                // because packet[4] is a signed byte. Any value not listed becomes Unknown symbol.
                switch (packet[4]) {

                    case (byte) 55:
                        eventSymbology = "Scanlet Webcode";
                        break;

                    case (byte) 56:
                        eventSymbology = "Cue CAT Code";
                        break;

                    case -103:
                        eventSymbology = "MultiPacket";
                        break;

                    case -102:
                        eventSymbology = "Macro Micro PDF";
                        break;

                    case -120:
                        eventSymbology = "UPC-A + 5";
                        break;

                    case -119:
                        eventSymbology = "UPC-E + 5";
                        break;

                    case -118:
                        eventSymbology = "EAN-8 + 5";
                        break;

                    case -117:
                        eventSymbology = "EAN-13 + 5";
                        break;

                    case -112:
                        eventSymbology = "UPC-E1 + 5";
                        break;

                    case 1:
                        eventSymbology = "Code 39";
                        break;

                    case 2:
                        eventSymbology = "Codabar";
                        break;

                    case 3:
                        eventSymbology = "Code 128";
                        break;

                    case 4:
                        eventSymbology = "Discrete 2 of 5";
                        break;

                    case 5:
                        eventSymbology = "IATA";
                        break;

                    case 6:
                        eventSymbology = "ITF";
                        break;

                    case 7:
                        eventSymbology = "Code 93";
                        break;

                    case 8:
                        eventSymbology = "UPC-A";
                        break;

                    case 9:
                        eventSymbology = "UPC-E";
                        break;

                    case 10:
                        eventSymbology = "EAN-8";
                        break;

                    case 11:
                        eventSymbology = "EAN-13";
                        break;

                    case 12:
                        eventSymbology = "Code 11";
                        break;

                    case 14:
                        eventSymbology = "MSI";
                        break;

                    case 15:
                        eventSymbology = "EAN-128";
                        break;

                    case 16:
                        eventSymbology = "UPC-E1";
                        break;

                    case 17:
                        eventSymbology = "PDF-417";
                        break;

                    case 19:
                        eventSymbology = "Code 39 Full ASCII";
                        break;

                    case 21:
                        eventSymbology = "Trioptic";
                        break;

                    case 22:
                        eventSymbology = "Bookland";
                        break;

                    case 23:
                        eventSymbology = "Coupon Code";
                        break;

                    case 25:
                        eventSymbology = "ISBT-128";
                        break;

                    case 26:
                        eventSymbology = "Micro PDF";
                        break;

                    case 27:
                        eventSymbology = "Data Matrix";
                        break;

                    case 28:
                        eventSymbology = "QR Code";
                        break;

                    case 30:
                        eventSymbology = "Postnet (US)";
                        break;

                    case 31:
                        eventSymbology = "Planet (US)";
                        break;

                    case 32:
                        eventSymbology = "Code 32";
                        break;

                    case 33:
                        eventSymbology = "ISBT Concatenated";
                        break;

                    case 34:
                        eventSymbology = "Japan Postal";
                        break;

                    case 35:
                        eventSymbology = "Postal Australia";
                        break;

                    case 36:
                        eventSymbology = "Dutch Postal";
                        break;

                    case 37:
                        eventSymbology = "Maxicode";
                        break;

                    case 38:
                        eventSymbology = "Postbar";
                        break;

                    case 39:
                        eventSymbology = "UK Postal";
                        break;

                    case 40:
                        eventSymbology = "Macro PDF";
                        break;

                    case 48:
                        eventSymbology = "RSS-14";
                        break;

                    case 49:
                        eventSymbology = "RSS Limited";
                        break;

                    case 50:
                        eventSymbology = "RSS Expanded";
                        break;

                    case 72:
                        eventSymbology = "UPC-A + 2";
                        break;

                    case 73:
                        eventSymbology = "UPC-E + 2";
                        break;

                    case 74:
                        eventSymbology = "EAN-8 + 2";
                        break;

                    case 75:
                        eventSymbology = "EAN-13 + 2";
                        break;

                    case 80:
                        eventSymbology = "UPC-E1 + 2";
                        break;

                    case 81:
                        eventSymbology = "Composite (CC-A + EAN-128)";
                        break;

                    case 82:
                        eventSymbology = "Composite (CC-A + EAN-13)";
                        break;

                    case 83:
                        eventSymbology = "Composite (CC-A + EAN-8)";
                        break;

                    case 84:
                        eventSymbology = "Composite (CC-A + RSS Expanded)";
                        break;

                    case 85:
                        eventSymbology = "Composite (CC-A + RSS Limited)";
                        break;

                    case 86:
                        eventSymbology = "Composite (CC-A + RSS-14)";
                        break;

                    case 87:
                        eventSymbology = "Composite (CC-A + UPC-A)";
                        break;

                    case 88:
                        eventSymbology = "Composite (CC-A + UPC-E)";
                        break;

                    case 89:
                        eventSymbology = "Composite (CC-C + EAN-128)";
                        break;

                    case 90:
                        eventSymbology = "TLC-39";
                        break;

                    case 97:
                        eventSymbology = "Composite (CC-B + EAN-128)";
                        break;

                    case 98:
                        eventSymbology = "Composite (CC-B + EAN-13)";
                        break;

                    case 99:
                        eventSymbology = "Composite (CC-B + EAN-8)";
                        break;

                    case 100:
                        eventSymbology = "Composite (CC-B + RSS Expanded)";
                        break;

                    case 101:
                        eventSymbology = "Composite (CC-B + RSS Limited)";
                        break;

                    case 102:
                        eventSymbology = "Composite (CC-B + RSS-14)";
                        break;

                    case 103:
                        eventSymbology = "Composite (CC-B + UPC-A)";
                        break;

                    case 104:
                        eventSymbology = "Composite (CC-B + UPC-E)";
                        break;

                    default:
                        eventSymbology = "Unknown symbol";
                        break;
                }

                // The text runs from byte 5 to the third byte from the end, leaving out five
                // leading and two trailing bytes; for example, a 12-byte frame gives bytes 5 to 9.
                byte[] dataPayload = new byte[packet.length - 7];

                for (int i = 0; i < (packet.length - 7); i++) {
                    dataPayload[i] = packet[i + 5];
                }

                // Decode the symbol data as an ASCII string
                String decodedData = null;
                try {
                    decodedData = new String(dataPayload, "US-ASCII");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /*
                 Check to see if we are in the middle of a MultiPacket Sequence
                 */
                if ((packet[3] & 0x02) == 0x02) {
                    // Set pendingMultiPacket
                    pendingMultiPacket = true;
                } else if (pendingMultiPacket == true) {
                    // Unset pendingMultiPacket - we reached the end of the packet
                    pendingMultiPacket = false;
                }

                // The multi-packet flag is updated before the listener is called at the end. Each
                // frame with bit 0x02 set is reported as event 10, and the first frame without it,
                // the last of the sequence, as plain event 3.
                sendPacket(FrameChecksum.beepOnFrame);

                eventType = 3;

                eventData = decodedData;

            } else if ((packet[1] & 0xFF) == 246) {

                if (!FrameChecksum.verifyChecksum(packet)) {
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }

                // Byte 4 picks the event name, and an unknown code puts the signed byte value into
                // the text; no reply frame is sent for these events.
                switch (packet[4]) {

                    case 0x01:
                        eventData = "Decode Event";
                        break;

                    case 0x03:
                        eventData = "Boot Event";
                        break;

                    case 0x0A:
                        eventData = "Defaults Event";
                        break;

                    case 0x0F:
                        eventData = "Num Expected Event";
                        break;

                    case 0x07:
                        eventData = "Entry Error Event";
                        break;

                    case 0x08:
                        eventData = "Parameter Stored Event";
                        break;

                    case 0x20:
                        eventData = "System Failure Event";
                        break;

                    case 0x21:
                        eventData = "Over Temp Event";
                        break;

                    default:
                        eventData = "Unknown Event: " + packet[4];
                        break;
                }

                eventType = 5;

            } else if ((packet[1] & 0xFF) == 164) {

                if (!FrameChecksum.verifyChecksum(packet)) {
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }

                // Status bytes start at index 4 and number the length minus 8, leaving four bytes
                // at the end; for example, a 10-byte frame gives bytes 4 and 5, sent as hex text.
                byte[] status = new byte[packet.length - 8];

                for (int i = 0; i < (packet.length - 8); i++) {
                    status[i] = packet[i + 4];
                }

                eventData = SerialPort.toHexString(status, status.length);

                sendPacket(FrameChecksum.beepOnFrame);

                eventType = 6;

            } else if ((packet[1] & 0xFF) == 198) {

                if (!FrameChecksum.verifyChecksum(packet)) {
                    sendPacket(FrameChecksum.beepOffFrame);
                    return;
                }

                // Same layout as decoded text, bytes 5 to the third byte from the end, but sent as
                // hex in event 7, or 11 while the flag below is set, with no reply frame.
                int symbolStartPos = 5;

                byte[] decodedData = new byte[packet.length - symbolStartPos - 2];

                for (int i = 0; i < decodedData.length; i++) {
                    decodedData[i] = packet[i + symbolStartPos];
                }

                eventData = SerialPort.toHexString(decodedData, decodedData.length);

                // Check to see if we are in the middle of a MultiPacket Sequence
                if ((packet[3] & 0x02) == 0x02) {
                    // Set pendingMultiPacket
                    pendingMultiPacket = true;
                } else if (pendingMultiPacket) {
                    // Unset pendingMultiPacket - we reached the end of the packet
                    pendingMultiPacket = false;
                }

                eventType = 7;

            } else {

                // Any other opcode is reported whole as ASCII text, header bytes included, with no
                // checksum check or reply.
                try {
                    eventData = new String(packet, "US-ASCII");
                } catch (Exception e) {
                    e.printStackTrace();
                    eventData = "";
                }

                eventType = 4;
            }
        } else {

            eventData = "";

            eventType = 2;
        }

        // Only branches that did not return earlier reach this call; image frames, the empty frame
        // and failed checksums never do.
        notifyListener(eventType, eventData, eventSymbology, hex);


    }

    /**
     * Abandons a partial image: clearing receivingImage makes the next image frame start a new
     * transfer, and the partial data is released with the buffer.
     */
    private void resetImageTransfer() {
        imageOffset = 0;
        packetCount = 0;
        receivingImage = false;
        imageBuffer = null;
    }

    /**
     * Renumbers decode events while a multi-packet sequence is pending, then calls the listener.
     * Any exception from the listener is printed here, so it does not reach the caller that is
     * reading or replying.
     */
    public void notifyListener(int event, String evennData, String eventSymbolgy, String hex) {

        if (pendingMultiPacket) {

            if (event == 3) {
                event = 10;
            }
            if (event == 7) {
                event = 11;
            }
        }

        try {
            if (listener != null) {
                listener.onEvent(event, evennData, eventSymbolgy, hex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two zero bytes, waits 50 ms, then writes the frame; nothing is written if the link is
     * null or closed, and write failures are printed, not thrown. The frame's hex text is reported
     * as event 8 except during an image transfer, so no event is sent for each fragment's reply.
     */
    public void sendPacket(byte[] data) {
        final SerialPort link = this.link;
        if (link == null) {
            return;
        }

        if (!link.isOpen()) {
            return;
        }

        // Sync Bytes
        byte[] syncBytes = {(byte) 0x00, (byte) 0x00};

        // Send the sync bytes (2 bytes)
        try {
            link.outputStream.write(syncBytes, 0, 2);
            SerialPort.toHexString(syncBytes, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Write data
        try {
            link.outputStream.write(data);
            int len = data.length;
            if (len > 0) {
                SerialPort.toHexString(data, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String ssiData = SerialPort.toHexString(data, data.length);


        if (!receivingImage) {
            notifyListener(8, "", "", ssiData);
        }

    }
}
