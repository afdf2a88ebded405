/*
 * Sets a GPIO output through AppUtilsKt.setGpioValue, choosing the last argument from the device's
 * Build.BOARD string via EnumSupport.getCodeLength. stopBoard and pulseBoard take that argument
 * from getPortId, while startBoard uses its own board mapping with different codes.
 */
package app.board;

import android.content.Context;
import android.os.Build;

import barcode.ssi.EnumSupport;

import app.util.AppUtilsKt;

public class BoardController {

  public Context context;
  public static String board = Build.BOARD;

  public BoardController (Context context) {
    this.context = context;
  }

  /**
   * Board checks run in order and the first substring match wins; an unknown board yields -1.
   */
  public int getPortId () {
    int portId = -1;

    if (board.contains("sdm660")) {
      portId = EnumSupport.getCodeLength (16);
    }

    else if (board.contains("msm8953")) {
      portId = EnumSupport.getCodeLength (17);
    }

    else if (board.contains("r2_cht_ffd")) {
      portId = EnumSupport.getCodeLength (8);
    }

    return portId;
  }

  public void startBoard () {
    // Only two boards are matched here, so any other board, including one that getPortId knows,
    // passes -1.
    int portId = -1;

    if (board.contains("sdm660")) {
      portId = EnumSupport.getCodeLength (12);
    }

    else if (board.contains("msm8953")) {
      portId = EnumSupport.getCodeLength (13);
    }

    AppUtilsKt.setGpioValue (
        context, EnumSupport.getCodeLength (14),
        EnumSupport.getCodeLength (5), portId
    );
  }

  public void stopBoard () {
    AppUtilsKt.setGpioValue (
        context, EnumSupport.getCodeLength (2),
        EnumSupport.getCodeLength (5), getPortId()
    );
  }

  public void pulseBoard () {
    AppUtilsKt.setGpioValue (
        context, EnumSupport.getCodeLength (1),
        EnumSupport.getCodeLength (5), getPortId()
    );

    try {
      Thread.sleep (200L);
    } catch (InterruptedException e) {
      e.printStackTrace ();
    }
  }
}
