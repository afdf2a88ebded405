package app.shopping.persistence;

import java.util.List;

/**
 * Data access for EvviVo2 rows, by trip id or in bulk.
 */
public interface EvviVoDao {
    void deleteByTripId(String tripId);

    List<EvviVo2> getByTripId(String tripId);

    void deleteAll();

    void insert(EvviVo2... tasks);
}
