package app.shopping.persistence;

import t1.m.c.k;

/**
 * Pairs the shopping task DAO with its mapper; both are required and null-checked.
 */
public final class EvviVoRepository {

    public final EvviVoDao evviVoDao;
    public final EvviVoModule2 evviVoMapper;

    public EvviVoRepository(EvviVoDao evviVoDao, EvviVoModule2 evviVoMapper) {
        k.e(evviVoDao, "evviVoDao");
        k.e(evviVoMapper, "evviVoMapper");
        this.evviVoDao = evviVoDao;
        this.evviVoMapper = evviVoMapper;
    }
}
