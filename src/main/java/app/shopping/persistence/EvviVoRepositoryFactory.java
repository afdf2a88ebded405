/*
 * Builds a new EvviVoRepository on every get call from the DAO and EvviVoModule2 its providers
 * return. A null from either provider fails in the repository's constructor checks.
 */
package app.shopping.persistence;

import javax.inject.Provider;

public final class EvviVoRepositoryFactory implements Provider {

   public final Provider<EvviVoDao> evviVoDaoProvider;

   public final Provider<EvviVoModule2> evviVoMapperProvider;

    public EvviVoRepositoryFactory(Provider<EvviVoDao> evviVoDaoProvider, Provider<EvviVoModule2> evviVoMapperProvider) {
        this.evviVoDaoProvider = evviVoDaoProvider;
        this.evviVoMapperProvider = evviVoMapperProvider;
    }

    @Override
    public Object get() {
        EvviVoDao evviVoDao = evviVoDaoProvider.get();
        EvviVoModule2 evviVoMapper = evviVoMapperProvider.get();
        return new EvviVoRepository(evviVoDao, evviVoMapper);
    }
}
