/*
 * Wraps each Retrofit request and response body in an Envelope. For a declared type T, it asks the
 * next converter for Envelope of T and wraps that converter.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.miroro.sparkdriver.data.model.Envelope;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EnvelopeConverterFactory extends Converter.Factory {
    @Override // Converter.Factory
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // nextRequestBodyConverter searches only factories added after this one, so a serializing
        // factory such as Gson's must be added later; if none can handle the envelope type,
        // Retrofit throws.
        return new EnvelopeRequestConverter(retrofit.nextRequestBodyConverter(this, TypeToken.getParameterized(Envelope.class, type).getType(), parameterAnnotations, methodAnnotations));
    }

    @Override // Converter.Factory
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate reads Envelope of T, and the wrapper hands back only the payload, so
        // callers receive T.
        return new EnvelopeResponseConverter(retrofit.nextResponseBodyConverter(this, TypeToken.getParameterized(Envelope.class, type).getType(), annotations));
    }
}
