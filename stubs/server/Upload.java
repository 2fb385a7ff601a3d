// Replacement of the app's server: one file part of a multipart request (and a stored upload).
package server;

public class Upload {
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String filename, String contentType, byte[] bytes) {
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
