package app.network;

/**
 * Retrofit service of the orchestrator server (R.string.orchestrator_rest_server_url). Each part
 * adds the calls that its code makes.
 */
public interface OrchestratorApi {
}
