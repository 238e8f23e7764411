package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import http.ByteStringRequestBody;
import http.MediaType;

import rest.Converter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import buffer.Buffer;
import buffer.BufferOutputStream;
import buffer.ByteString;

import runtime.Intrinsics;

/**
 * Serialises a value to JSON with the given adapter and wraps the bytes as a request body.
 */
public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.COMPANION.parse("application/json; charset=UTF-8");
    /**
     * The encoding has to match the charset declared in MEDIA_TYPE, or the server would decode the
     * body wrongly.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object obj) {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // An unchecked cast; a value of the wrong type fails inside the adapter, not here.
        adapter.write(jsonWriter, (T) obj);
        // Closing flushes the writer into the buffer; reading the buffer before this could miss
        // buffered output.
        jsonWriter.close();

        MediaType mediaType = GsonRequestBodyConverter.MEDIA_TYPE;
        ByteString content = buffer.readByteString();
        Intrinsics.checkNotNullParameter(content, "content");
        return new ByteStringRequestBody(content, mediaType);
    }
}
