/*
 * ArrayAdapter carrying a public selection switch, off at start, and a SparseBooleanArray of
 * checked flags keyed by int, which starts empty.
 */
package app.ui.authflow;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;

public class CheckableArrayAdapter<T> extends ArrayAdapter {

    public boolean selectionEnabled;
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CheckableArrayAdapter(Context context, int resource) {
        super(context, resource);
    }
}
