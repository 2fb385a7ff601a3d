// Replacement of the app's server: an answer with a failing response_code and its error texts.
package server;

import java.util.Arrays;
import java.util.List;

public class Failure extends Exception {
    public final int code;
    public final List<String> errors;

    public Failure(int code, String... errors) {
        super(String.join(", ", errors));
        this.code = code;
        this.errors = Arrays.asList(errors);
    }
}
