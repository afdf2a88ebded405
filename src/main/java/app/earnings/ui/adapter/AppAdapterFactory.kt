/*
 * A zero-argument function that makes a new AppAdapter on each call, tied to the context's
 * lifecycle, so the context must be a LifecycleOwner.
 */
package app.earnings.ui.adapter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.miroro.sparkdriver.features.AppAdapter

class AppAdapterFactory(val context: Context) : () -> AppAdapter {

    override fun invoke(): AppAdapter {
        return AppAdapter(null, (context as LifecycleOwner).lifecycle, 1)
    }
}
