/*
 * Abstract Parcelable ValidationEvent, used as the customerError type of BridaLioViewState.
 */
package app.bridalio.state;

import android.os.Parcelable;

public abstract class BridaLioError extends ValidationEvent implements Parcelable {
}
