/*
 * Holds the HTTP status and body text that ResolverClient.post returns.
 */
package resolver.client;

public class Response2
{
    public final int code;
    public final String body;

    public Response2(int code, String body)
    {
        this.code = code;
        this.body = body;
    }
}
