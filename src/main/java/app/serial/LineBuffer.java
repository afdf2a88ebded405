/*
 * Accumulates scanned text by appending each piece to the public text field.
 */
package app.serial;

import app.ui.helpers.Helpers;

public class LineBuffer {

  public String text = "";

  public void append (String text) {
    this.text = Helpers.appendTwoStrings (new StringBuilder (), this.text, text);
  }
}
