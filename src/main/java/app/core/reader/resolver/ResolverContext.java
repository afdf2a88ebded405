package app.core.reader.resolver;

import resolver.client.RequestDispatcher;

/** Receives the resolver's results and errors on the main thread (ResultDispatcher). */
public interface ResolverContext extends RequestDispatcher.ResolveListener {
}
