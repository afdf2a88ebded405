// Stand-in for HttpClientProvider of the "anivia" analytics SDK, outside code that is not in the tree
// and cannot be had: the hook through which the app hands the tracker its HTTP client
// (app.analytics.events.HttpClientConfig). The stand-in tracker sends nothing, so it asks nothing of it.
package anivia.tracker.core;

public interface HttpClientProvider {
}
