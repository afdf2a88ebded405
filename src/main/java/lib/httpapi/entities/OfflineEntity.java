/*
 * Holds one queued request: its target (module, url, method, headers, body), its processing time,
 * and the delivery state in attempts, done, status and response. The request fields are fixed when
 * the entity is built; only the state fields have setters, so only they can change before the
 * entity is written back through the DAO.
 */
package lib.httpapi.entities;

/**
 * A request kept in the `offline` table until it is sent (done) or cancelled.
 */
public class OfflineEntity {
    /**
     * Null until the row is stored; the DAO writes it exactly as given.
     */
    private Long id;
    private String module;
    private String url;
    private String method;
    private String headers;
    private String body;
    /**
     * A primitive long, so it is never null, unlike attempts and done.
     */
    private long processingTime;
    private Integer attempts;
    /**
     * Has three states: null, true or false. isDone folds null into false.
     */
    private Boolean done;
    private String status;
    private String response;

    public OfflineEntity(Long id, String module, String url, String method, String headers, String body,
                         long processingTime, Integer attempts, Boolean done, String status, String response) {
        this.id = id;
        this.module = module;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.processingTime = processingTime;
        this.attempts = attempts;
        this.done = done;
        this.status = status;
        this.response = response;
    }

    public Long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    /**
     * A null done counts as not done, so an entity built with done null reads false.
     */
    public boolean isDone() {
        return done != null && done;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
