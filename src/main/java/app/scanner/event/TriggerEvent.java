/*
 * Event carrying the trigger state from a scanner.triggerEvent message, true or false as sent.
 */
package app.scanner.event;

import java.util.EventObject;

public final class TriggerEvent extends EventObject {
  public TriggerEvent(Object source, boolean state) {
    super(source);
    this.state = state;
  }

  public boolean state;

  private static final long serialVersionUID = 1L;
}
