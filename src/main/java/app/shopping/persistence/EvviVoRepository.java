/*
 * Holds an EvviVoDao and an EvviVoModule2, both non-null and set once. ClearShoppingTasksAction
 * reaches the DAO through the public evviVoDao field.
 */
package app.shopping.persistence;

import kotlin.jvm.internal.Intrinsics;

public final class EvviVoRepository {

    public final EvviVoDao evviVoDao;
    public final EvviVoModule2 evviVoMapper;

    public EvviVoRepository(EvviVoDao evviVoDao, EvviVoModule2 evviVoMapper) {
        Intrinsics.checkNotNullParameter(evviVoDao, "evviVoDao");
        Intrinsics.checkNotNullParameter(evviVoMapper, "evviVoMapper");
        this.evviVoDao = evviVoDao;
        this.evviVoMapper = evviVoMapper;
    }
}
