/*
 * Callback that receives assembled scan text and its label from SerialPortController.
 */
package app.serial;

public interface MessageListener {
  void onData (String data, String label);
}
