/*
 * A DisposableHolder typed to Trigger that adds no members; TriggerRunnable runs the Trigger held
 * in its value field.
 */
package app.home.dialog;

import app.util2.DisposableHolder;

public final class TriggerSubject extends DisposableHolder<Trigger> {
}
