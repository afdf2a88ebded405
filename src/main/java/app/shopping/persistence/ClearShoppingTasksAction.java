/*
 * RxJava Action that deletes all EvviVo rows through the repository's EvviVoDao each time run is
 * called. The repository is fixed at construction.
 */
package app.shopping.persistence;

public final class ClearShoppingTasksAction implements io.reactivex.functions.Action {

    public final EvviVoRepository repository;

    @Override
    public final void run() {
        this.repository.evviVoDao.deleteAll();
    }

    public ClearShoppingTasksAction(EvviVoRepository evviVoRepository) {
        repository = evviVoRepository;
    }
}
