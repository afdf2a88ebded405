package app.shopping.persistence;

/**
 * Action whose run() deletes every stored shopping task through the repository's DAO.
 */
public final class ClearShoppingTasksAction implements r1.b.a0.a {

    public final EvviVoRepository repository;

    @Override
    public final void run() {
        this.repository.evviVoDao.deleteAll();
    }

    public ClearShoppingTasksAction(EvviVoRepository evviVoRepository) {
        repository = evviVoRepository;
    }
}
