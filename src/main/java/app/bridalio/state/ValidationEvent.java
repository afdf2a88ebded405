/*
 * Parcelable event base whose unhandled flag starts true until consumed.
 */
package app.bridalio.state;

import android.os.Parcelable;

public abstract class ValidationEvent implements Parcelable {

    public boolean unhandled = true;
}
