/*
 * Binder interface with one call, sendRequest, that carries a ScannerMessage both ways between
 * processes. Stub is the receiving side: it unpacks incoming transactions and calls the subclass's
 * sendRequest. Proxy is the sending side: it packs the message, makes a blocking transact call and
 * unpacks the reply. asInterface chooses between them, and messages travel as a presence flag
 * followed by method and params values.
 */
package app.scanner.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecutor extends IInterface {
  ScannerMessage sendRequest(ScannerMessage message)
      throws RemoteException;

  abstract class Stub extends Binder implements IExecutor {

    public Stub() {
      // Registering under the descriptor lets queryLocalInterface in asInterface find this object
      // in the same process.
      attachInterface(this, "com.honeywell.IExecutor");
    }

    public static IExecutor asInterface(IBinder iBinder) {
      if (iBinder == null)
        return null;

      IInterface iInterface = iBinder
          .queryLocalInterface("com.honeywell.IExecutor");

      // A local object is returned as is, so its sendRequest runs directly on the caller's thread
      // without parceling.
      if (iInterface != null && iInterface instanceof IExecutor)
        return (IExecutor) iInterface;

      return new Stub.Proxy(iBinder);
    }

    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case IBinder.INTERFACE_TRANSACTION:
          reply.writeString("com.honeywell.IExecutor");
          return true;

        // Reads a presence flag and then the message in the ScannerMessage.writeToParcel layout; a
        // zero flag passes null to sendRequest.
        case Stub.sendRequest:
          data.enforceInterface("com.honeywell.IExecutor");
          ScannerMessage message;
          if (data.readInt() != 0)
            message = ScannerMessage.CREATOR.createFromParcel(data);
          else
            message = null;
          ScannerMessage result = sendRequest(message);
          reply.writeNoException();
          // The reply uses the same layout as the request: flag, then the message as
          // ScannerMessage.writeToParcel writes it.
          if (result != null) {
            reply.writeInt(1);
            result.writeToParcel(reply, 0);
          } else {
            reply.writeInt(0);
          }
          return true;

        // Second code: reads the message and then a binder, and calls sendRequest without writing
        // anything to reply.
        case Stub.sendRequest_retvoid:
          data.enforceInterface("com.honeywell.IExecutor");
          if (data.readInt() != 0)
            message = ScannerMessage.CREATOR.createFromParcel(data);
          else
            message = null;
          Stub.asInterface(data.readStrongBinder());
          sendRequest(message);
          return true;
      }

      // Unknown codes fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy implements IExecutor {
      public IBinder mRemote;

      public Proxy(IBinder iBinder) {
        mRemote = iBinder;
      }

      public IBinder asBinder() {
        return mRemote;
      }

      /**
       * Writes the descriptor token, flag 1, then method and params with writeValue, the same
       * layout ScannerMessage.writeToParcel uses, so the receiving side's CREATOR can read it.
       */
      public ScannerMessage sendRequest(ScannerMessage message) throws RemoteException {
        ScannerMessage message_reply = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.honeywell.IExecutor");
          if (message != null) {
            data.writeInt(1);
            data.writeValue(message.method);
            data.writeValue(message.params);
          } else {
            data.writeInt(0);
          }
          // Flags 0 makes the call synchronous, blocking until the remote onTransact returns.
          mRemote.transact(Stub.sendRequest, data, reply, 0);
          // Rethrows any exception the remote side recorded before the result is read.
          reply.readException();
          if (reply.readInt() != 0)
            message_reply = ScannerMessage.CREATOR.createFromParcel(reply);
          else
            message_reply = null;
        } finally {
          // Both parcels are recycled even when transact throws, returning them to the pool.
          reply.recycle();
          data.recycle();
        }
        return message_reply;
      }
    }

    /**
     * Both sides must use these same codes; they start at FIRST_CALL_TRANSACTION, the first value
     * Binder leaves to user interfaces.
     */
    static final int sendRequest = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int sendRequest_retvoid = IBinder.FIRST_CALL_TRANSACTION + 1;
  }
}
