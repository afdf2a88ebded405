package lib.httpapi.entities;

/**
 * A response kept in the `cache` table under the id of the request it answered.
 */
public class CacheEntity {
    private Long id;
    private String response;

    public CacheEntity(Long id, String response) {
        this.id = id;
        this.response = response;
    }

    public Long getId() {
        return id;
    }

    public String getResponse() {
        return response;
    }
}
