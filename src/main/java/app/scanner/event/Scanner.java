/*
 * Client handle to a remote scanner service reached through an IExecutor: each operation builds a
 * ScannerMessage with MessageBuilder, sends it through send, and checks the reply. Listeners live
 * in two static maps shared by all Scanner instances and keyed by listener type; one maps each
 * listener to the IExecutor stub the service calls back with JSON events, the other counts how
 * often it was added. Most operations throw IllegalStateException once disconnect has set closed.
 * A Scanner can be parceled as its executor's binder.
 */
package app.scanner.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.helpers.Helpers;
import app.scanner.ipc.IExecutor;
import app.scanner.ipc.ScannerMessage;

public final class Scanner implements Parcelable {
  /**
   * Listener type, then listener, to its callback stub; guarded by synchronizing on this map.
   */
  public static Map<Class<?>, Map<Object, IExecutor>> listeners = new HashMap<Class<?>, Map<Object, IExecutor>>();
  /**
   * Per type, how many times each listener was added; changed only while the lock on listeners is
   * held.
   */
  public static Map<Class<?>, Map<Object, Integer>> listenerCounts = new HashMap<Class<?>, Map<Object, Integer>>();

  public IExecutor executor;
  /**
   * Set only by disconnect; removeListener, send and retainListener do not check it.
   */
  public boolean closed = false;

  // Registries of callbacks and reference counts per listener type
  static {
    // Only these two types get maps, so a Class other than ScanListener or TriggerListener finds
    // no entry in addListener or retainListener and nothing is stored.
    listeners.put(ScanListener.class, new HashMap<Object, IExecutor>());
    listeners.put(TriggerListener.class, new HashMap<Object, IExecutor>());

    listenerCounts.put(ScanListener.class, new HashMap<Object, Integer>());
    listenerCounts.put(TriggerListener.class, new HashMap<Object, Integer>());
  }

  public Scanner(IExecutor executor) {
    this.executor = executor;
  }

  /**
   * The first add of a listener creates a stub and stores it with count 1; later adds reuse the
   * stored stub and raise the count, so adding the same ScanListener twice leaves one stub with
   * count 2. Either way the stub is sent in a scanner.addListener request after the lock is
   * released.
   */
  public final void addListener(final Object listener, final Class<?> c) {
    if (closed)
      throw new IllegalStateException("BarcodeReader is closed");

    IExecutor executor = null;
    boolean b = false;
    synchronized (Scanner.listeners) {
      final Map<Object, IExecutor> outer = Scanner.listeners.get(c);

      if (outer != null) {
        executor = outer.get(listener);

        if (executor == null) {
          // Stub the service calls back: it parses the incoming text as JSON, builds an event from
          // method and params, and dispatches it only when the event kind matches c, so a
          // TriggerListener never receives barcode events.
          executor = new IExecutor.Stub() {
            public ScannerMessage sendRequest(ScannerMessage message) {
              EventObject iSEvent = null;
              try {
                // message.method holds the whole JSON text, such as
                // {"method":"scanner.triggerEvent","params":{"state":true}}; a missing key throws
                // JSONException, rethrown below as RuntimeException.
                JSONObject message_json = new JSONObject(message.method);
                String method = message_json.getString("method");

                if (method.equals("scanner.barcodeEvent")) {
                  JSONObject barcode = message_json.getJSONObject("params").getJSONObject("barcode");
                  iSEvent = new BarcodeEvent(
                          Scanner.this,
                          barcode.getString("data"),
                          barcode.getString("charset"),
                          barcode.getString("honeywellId"),
                          barcode.getString("aimId"),
                          barcode.getString("timestamp"),
                          barcode.getString("bounds"));
                } else if (method.equals("scanner.failureEvent")) {
                  JSONObject failure = message_json.getJSONObject("params");
                  iSEvent = new ScannerFailureEvent(
                          Scanner.this,
                          failure.getString("timestamp"));
                } else if (method.equals("scanner.triggerEvent")) {
                  JSONObject trigger = message_json.getJSONObject("params");
                  // Unlike the other two events, this one's source is the method name string, not
                  // this Scanner.
                  iSEvent = new TriggerEvent(
                          method,
                          trigger.getBoolean("state"));
                }
              } catch (JSONException e) {
                throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
              }

              // An unknown method name leaves iSEvent null, so no listener is called; the listener
              // runs on whichever thread invoked sendRequest.
              if (iSEvent instanceof BarcodeEvent && ScanListener.class.equals(c)) {
                ((ScanListener) listener).onBarcode((BarcodeEvent) iSEvent);
              } else if (iSEvent instanceof ScannerFailureEvent && ScanListener.class.equals(c)) {
                ((ScanListener) listener).onFailure((ScannerFailureEvent) iSEvent);
              } else if (iSEvent instanceof TriggerEvent && TriggerListener.class.equals(c)) {
                ((TriggerListener) listener).onTrigger((TriggerEvent) iSEvent);
              }

              // Returning null makes Stub.onTransact write flag 0, so the service receives no
              // reply message.
              return null;
            }
          };

          // Marks the stub as new, so retainListener stores it instead of raising the count.
          b = true;
        }

        // Called while the lock is held, since retainListener does not synchronize on its own.
        this.retainListener(c, listener, (b) ? executor : null);
      }
    }

    // Sent outside the lock, and on every add including repeats, with the same stub each time.
    ScannerMessage scannerMessage = MessageBuilder.create("scanner.addListener");
    scannerMessage.params.put("listener", executor);
    MessageBuilder.checkResult(this.send(scannerMessage));
  }

  /**
   * Sends scanner.aim with the state flag; the reply is checked in this order: not claimed,
   * unavailable, then general result.
   */
  public void setAim(boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    ScannerMessage scannerMessage = this.send(MessageBuilder.createWithFlag("scanner.aim", "state", state));
    MessageBuilder.checkNotClaimed(scannerMessage);
    MessageBuilder.checkUnavailable(scannerMessage);
    MessageBuilder.checkResult(scannerMessage);
  }

  /**
   * Sends scanner.claim; unlike setAim there is no not-claimed check, only unavailable and general
   * result.
   */
  public void claim() throws ScannerUnavailableException {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    ScannerMessage scannerMessage = this.send(MessageBuilder.create("scanner.claim"));
    MessageBuilder.checkUnavailable(scannerMessage);
    MessageBuilder.checkResult(scannerMessage);
  }

  /**
   * closed is set before the request is sent, so even if sending or the result check throws, this
   * Scanner stays closed and a second disconnect throws IllegalStateException.
   */
  public void disconnect() {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    this.closed = true;
    MessageBuilder.checkResult(this.send(MessageBuilder.create("scanner.disconnect")));
  }

  public void setDecode(boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    ScannerMessage scannerMessage = this.send(MessageBuilder.createWithFlag("scanner.decode", "state", state));
    MessageBuilder.checkNotClaimed(scannerMessage);
    MessageBuilder.checkUnavailable(scannerMessage);
    MessageBuilder.checkResult(scannerMessage);
  }

  /**
   * Every request goes through here; a RemoteException is rethrown as an unchecked
   * RuntimeException, so callers declare nothing for it.
   */
  public ScannerMessage send(ScannerMessage message) {
    try {
      return this.executor.sendRequest(message);
    } catch (RemoteException e) {
      throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
    }
  }

  /**
   * With a non-null executor it stores the stub and sets the count to 1; with null it raises the
   * stored count. Null must only be passed for a listener already counted, since otherwise
   * outer.get returns null and unboxing it throws NullPointerException.
   */
  public final void retainListener(Class<?> c, Object listener, IExecutor executor) {
    final Map<Object, Integer> outer = Scanner.listenerCounts.get(c);

    if (outer != null) {
      if (executor != null) {
        final Map<Object, IExecutor> listener_executors = Scanner.listeners.get(c);

        if (listener_executors != null) {
          listener_executors.put(listener, executor);
          outer.put(listener, 1);
        }
      } else {
        outer.put(listener, outer.get(listener) + 1);
      }
    }
  }

  /**
   * Same sequence as setAim, using the scanner.light method.
   */
  public void setLight(boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    ScannerMessage scannerMessage = this.send(MessageBuilder.createWithFlag("scanner.light", "state", state));
    MessageBuilder.checkNotClaimed(scannerMessage);
    MessageBuilder.checkUnavailable(scannerMessage);
    MessageBuilder.checkResult(scannerMessage);
  }

  /**
   * Sends scanner.release with only the general result check; closed stays false, so the scanner
   * can be claimed again.
   */
  public void release() {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    MessageBuilder.checkResult(this.send(MessageBuilder.create("scanner.release")));
  }

  /**
   * Reverse of addListener: lowers the count and drops the listener from both maps when it would
   * reach zero, so a listener added twice needs two removes. The stub is sent to the service on
   * every remove, and an unknown listener returns without contacting the service.
   */
  public final void removeListener(Object listener, Class<?> paramClass) {
    final IExecutor executor;

    synchronized (listeners) {
      executor = Scanner.listeners.get(paramClass).get(listener);

      if (executor != null) {
        final Map<Object, Integer> outer = Scanner.listenerCounts.get(paramClass);

        if (outer != null) {
          final int countListener = outer.get(listener);

          if (countListener == 1) {
            final Map<Object, IExecutor> listener_executors = Scanner.listeners.get(paramClass);

            if (listener_executors != null) {
              listener_executors.remove(listener);
              outer.remove(listener);
            }
          } else {
            outer.put(listener, countListener - 1);
          }
        }
      } else {
        return;
      }
    }

    final ScannerMessage scannerMessage = MessageBuilder.create("scanner.removeListener");
    scannerMessage.params.put("listener", executor);
    MessageBuilder.checkResult(this.send(scannerMessage));
  }

  /**
   * Wraps the name-to-value map under a values key in a scanner.setProperties request; only the
   * general result check is made.
   */
  public void setProperties(Map<String, Object> values) {
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("values", values);
    ScannerMessage message = MessageBuilder.createWithParams("scanner.setProperties", params);
    MessageBuilder.checkResult(this.send(message));
  }

  /**
   * Writes one property, then reads it back with scanner.getProperties and compares, so a value
   * the service changed or ignored is reported: setting X to "1" and reading back "0" throws
   * UnsupportedPropertyException.
   */
  public void setProperty(String name, String value) throws UnsupportedPropertyException {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put(name, value);
    setProperties(values);

    Set<String> names = new TreeSet<String>();
    names.add(name);
    if (this.closed)
      throw new IllegalStateException("BarcodeReader is closed");

    Map<String, Object> parameters;
    if (names.isEmpty()) {
      parameters = new HashMap<String, Object>();
    } else {
      final HashMap<String, Object> hashMap = new HashMap<String, Object>();
      final Map<String, Object> params = new HashMap<String, Object>();
      params.put("names", names.toArray());
      final ScannerMessage message = this.send(MessageBuilder.createWithParams("scanner.getProperties", params));
      MessageBuilder.checkResult(message);

      try {
        // The reply's method string holds the JSON; every key under result.values is copied, not
        // only the requested name.
        final JSONObject jSONObject = new JSONObject(message.method).getJSONObject("result").getJSONObject("values");
        final Iterator<String> keys = jSONObject.keys();

        while (keys.hasNext()) {
          final String key = (String) keys.next();
          hashMap.put(key, jSONObject.get(key));
        }
      } catch (JSONException e) {
        throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
      }

      parameters = hashMap;
    }

    // The read-back fails if the name is missing, the value is not a String, or it is a different
    // String; a numeric 5 fails the type check before any comparison.
    if (!parameters.containsKey(name)) {
      throw new UnsupportedPropertyException(Helpers.concatTwoStrings("Property not found: ", name));
    } else if (!String.class.isAssignableFrom(parameters.get(name).getClass())) {
      throw new RuntimeException(
              Helpers
                      .createBuilderFrom("Property is not of type ")
                      .append(String.class.getSimpleName())
                      .toString()
      );
    } else if (!value.equals(String.class.cast(parameters.get(name)))) {
      throw new UnsupportedPropertyException("Property was rejected by the scanner service.");
    }
  }

  /**
   * Rebuilds the scanner from the binder that writeToParcel wrote; asInterface yields the local
   * stub in the same process or a Proxy otherwise. closed is not parceled, so the copy starts
   * open.
   */
  public Scanner(Parcel in) {
    executor = IExecutor.Stub.asInterface(in.readStrongBinder());
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStrongBinder(executor.asBinder());
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Required by Parcelable; reads the binder through the Parcel constructor.
   */
  public static final Parcelable.Creator<Scanner> CREATOR = new Parcelable.Creator<Scanner>() {
    public Scanner createFromParcel(Parcel in) {
      return new Scanner(in);
    }

    public Scanner[] newArray(int size) {
      return new Scanner[size];
    }
  };

  /**
   * Receives barcode and failure events, and only when added with ScanListener.class.
   */
  public static interface ScanListener extends EventListener {
    public void onBarcode(BarcodeEvent Bevent);

    public void onFailure(ScannerFailureEvent SFevent);
  }

  /**
   * Receives trigger events, and only when added with TriggerListener.class.
   */
  public static interface TriggerListener extends EventListener {
    public void onTrigger(TriggerEvent event);
  }
}
