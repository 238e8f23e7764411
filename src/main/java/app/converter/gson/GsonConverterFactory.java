/*
 * Retrofit converter factory that serializes request bodies through GsonRequestBodyConverter and
 * deserializes responses through converter-gson's own factory. Both directions use the single Gson
 * instance passed in, so naming policies and registered type adapters match for sending and
 * receiving. A new delegate factory is built on each response-converter lookup, which Retrofit
 * makes when it sets up a service method.
 */
package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory  {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved for the exact declared parameter type, so generic types such as
        // List<Foo> serialize with their element adapter rather than by reflection on the runtime
        // class.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The response side is converter-gson's own GsonResponseBodyConverter (package-private
        // there), reached through its factory.
        return retrofit2.converter.gson.GsonConverterFactory.create(this.gson).responseBodyConverter(type, annotations, retrofit);
    }
}
