/*
 * Holds a Gson instance and a Context passed to the constructor, which rejects null for either.
 * The inherited database fields are assigned afterwards by GsonContextDaoProvider.
 */
package app.database;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class GsonContextDao extends DatabaseDao {

    public final Gson gson;
    public final Context context;

    public GsonContextDao(Gson gson, Context context) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(context, "context");
        this.gson = gson;
        this.context = context;
    }
}
