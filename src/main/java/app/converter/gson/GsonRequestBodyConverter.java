/*
 * Turns a value into a JSON request body. The value is written through the Gson TypeAdapter into
 * an in-memory okio Buffer, via a UTF-8 writer and a JsonWriter created by Gson so its settings
 * (pretty printing, null serialization) apply. The buffered bytes are then wrapped with the fixed
 * application/json UTF-8 media type.
 */
package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T obj) throws IOException {
        Buffer buffer = new Buffer();
        // The charset here must match the charset declared in MEDIA_TYPE, or the server would
        // decode the bytes wrongly.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, obj);
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading the
        // buffer before this could yield a truncated body.
        jsonWriter.close();

        MediaType mediaType = GsonRequestBodyConverter.MEDIA_TYPE;
        // This drains the buffer, so the bytes now live only in the returned ByteString.
        ByteString content = buffer.readByteString();
        Intrinsics.checkNotNullParameter(content, "content");
        return RequestBody.create(mediaType, content);
    }
}
