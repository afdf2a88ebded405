/*
 * RxJava Action whose run() calls the repository DAO's delete(), which in ParkingBayDaoImpl
 * removes every parking bay row.
 */
package app.evvivo.parking;

public final class DeleteParkingBaysAction implements io.reactivex.functions.Action {
    public final ParkingBayRepository repository;

    public DeleteParkingBaysAction(ParkingBayRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        this.repository.parkingBayDao.delete();
    }
}
