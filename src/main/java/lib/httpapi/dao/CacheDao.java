/*
 * Operations on the table of cached responses, keyed by request id.
 */
package lib.httpapi.dao;

import lib.httpapi.entities.CacheEntity;

public interface CacheDao {
    void insert(CacheEntity entity);

    CacheEntity get(long id);

    void delete(CacheEntity entity);

    void deleteAll();
}
