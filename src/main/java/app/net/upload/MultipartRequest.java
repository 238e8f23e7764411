/*
 * Sets up an HTTP connection for a multipart/form-data upload. The constructor enables output,
 * sends the boundary in the Content-Type header, then opens the output stream and wraps a UTF-8
 * writer around it.
 */
package app.net.upload;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;

public final class MultipartRequest {
    // creates a unique boundary based on time stamp
    public final String boundary = "===" + System.currentTimeMillis() + "===";
    public OutputStream outputStream;
    public PrintWriter writer;

    public MultipartRequest(HttpURLConnection urlConnection) throws IOException {
        urlConnection.setUseCaches(false);
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        // Streams the body in 1 MiB chunks, so its total length need not be known in advance.
        urlConnection.setChunkedStreamingMode(1024 * 1024);

        urlConnection.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + boundary);


        // This comes after every setter above, because HttpURLConnection rejects setup changes
        // once the connection is open.
        outputStream = urlConnection.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"),
                true);
    }
}
