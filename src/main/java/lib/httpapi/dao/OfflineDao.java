/*
 * The queue of offline requests: insert returns the new row id, rows can be looked up by id or by
 * module, and a row is updated or deleted by its id.
 */
package lib.httpapi.dao;

import java.util.List;

import lib.httpapi.entities.OfflineEntity;

public interface OfflineDao {
    long insert(OfflineEntity entity);

    OfflineEntity getById(long id);

    List<OfflineEntity> getByModule(String module);

    List<OfflineEntity> getAll();

    void update(OfflineEntity entity);

    void delete(OfflineEntity entity);
}
