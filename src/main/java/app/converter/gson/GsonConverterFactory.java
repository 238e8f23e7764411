package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import common.GsonResponseBodyConverter;

import http.ResponseBody;

import rest.Converter;
import rest.RestClient;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds Gson converters for request and response bodies, using the type adapter that the shared
 * Gson instance resolves.
 */
public final class GsonConverterFactory extends Converter.Factory  {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter requestBodyConverter(Type type) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(this.gson, adapter);
    }
}
