/*
 * The Room database that exposes one accessor for each of its two DAO types.
 */
package com.miroro.sparkdriver.room;

import androidx.room.RoomDatabase;

import app.shopping.persistence.EvviVoDao;
import app.evvivo.parking.ParkingBayDao;

public abstract class SparkDatabase extends RoomDatabase {

   public abstract EvviVoDao evviVoDao();
   public abstract ParkingBayDao parkingBayDao();

}
