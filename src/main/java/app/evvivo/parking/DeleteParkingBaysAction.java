package app.evvivo.parking;

public final class DeleteParkingBaysAction implements r1.b.a0.a {
    public final ParkingBayRepository repository;

    public DeleteParkingBaysAction(ParkingBayRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        this.repository.parkingBayDao.delete();
    }
}
