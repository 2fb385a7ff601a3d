// Replacement of the app's server: one path's handler. It returns the answer's data (or a Reply)
// or throws a Failure; the server wraps either in the envelope {data, response_code, message, errors}.
package server;

public interface Endpoint {
    Object handle(Call call) throws Failure;
}
