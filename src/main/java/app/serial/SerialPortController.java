/*
 * Opens an SsiScanner on a board-specific serial device, listens for decoder events, and builds up
 * their text in a LineBuffer before handing it to a MessageListener with a label. open must run
 * before clearBuffer or sendStop can send frames, and each send first checks that the link exists,
 * is connected and is open. close shuts the underlying handle and drops the scanner, so a later
 * open builds a new one.
 */
package app.serial;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

import barcode.ssi.FrameChecksum;
import barcode.ssi.EnumSupport;
import barcode.ssi.ScannerListener;
import barcode.ssi.SerialPort;
import barcode.ssi.SsiScanner;

public class SerialPortController {
  public final String board = Build.BOARD;
  public SsiScanner port;
  public MessageListener listener;
  public LineBuffer buffer;
  public Context context;

  public SerialPortController (MessageListener listener) {
    this.listener = listener;

    buffer = new LineBuffer ();
  }

  public void open (Context context) {
    // Repeated calls do nothing while a scanner exists. On boards other than the two listed, port
    // stays null and open returns without setting a listener.
    if (port == null) {
      this.context = context;
      if (board.contains ("sdm660")) {
        port = new SsiScanner (
            "/dev/ttyHSL1",
            2, 1,
            1, false, "", context
        );
      } else if (board.contains ("msm8953")) {
        port = new SsiScanner (
            "/dev/ttyMSM1",
            2, 1,
            1, false, "", context
        );
      }

      if (port == null) {
        return;
      }

      // Sends a trigger-on frame followed by a trigger-off frame, each only while the link is up.
      if (port.link != null && port.connected && port.link.isOpen ()) {
        port.sendPacket (FrameChecksum.triggerOnFrame);
      }
      if (port.link != null && port.connected && port.link.isOpen ()) {
        port.sendPacket (FrameChecksum.triggerOffFrame);
      }

      port.listener = new ScannerListener () {
        @Override
        public void onEvent (int decoder, String data, String typePrefix, String tag) {
          String label = "LABEL-TYPE-" + typePrefix;

          // 9 only buffers the data, 3 delivers the buffer, 2 delivers and then empties it
          switch (EnumSupport.toIndex (decoder)) {
            case 9:
              buffer.append (data);

              break;
            // Case 3 beeps and reports the whole buffer without emptying it, so the next event's
            // text is appended to text already delivered.
            case 3:
              BeepPlayer.getInstance (context).play ();

              buffer.append (data);

              listener.onData (buffer.text, label);

              break;
            case 2:
              BeepPlayer.getInstance (context).play ();

              buffer.append (data);

              String text = buffer.text;

              listener.onData (text, label);

              buffer.text = "";

              break;
          }
        }
      };
    }
  }

  public void close () {
    if (port != null && port.link != null && port.connected && port.link.isOpen ()) {
      SerialPort serialPort = port.link;
      Object handle = serialPort.serialPort;
      if (handle != null) {
        try {
          // The underlying port handle is closed reflectively
          handle.getClass ().getMethod ("close").invoke (serialPort.serialPort);
          serialPort.serialPort = null;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
          e.printStackTrace ();
        }
      }
      port.connected = false;
    }

    // port is cleared whether or not the link was open, so the next open creates a fresh scanner.
    port = null;
  }

  /**
   * The buffer is always emptied; the start-session frame is sent only when the port is open.
   */
  public void clearBuffer () {
    buffer.text = "";

    if (port != null && port.link != null && port.connected && port.link.isOpen ()) {
      port.sendPacket (FrameChecksum.startSessionFrame);
    }
  }

  public void sendStop () {
    if (port != null && port.link != null && port.connected && port.link.isOpen ()) {
      port.sendPacket (FrameChecksum.stopSessionFrame);
    }
  }
}
