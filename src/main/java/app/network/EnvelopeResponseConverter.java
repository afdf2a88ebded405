/*
 * Lets the delegate read the response body as an Envelope and returns only its payload, so callers
 * get the type declared on the API method rather than the envelope.
 */
package app.network;

import com.miroro.sparkdriver.data.model.Envelope;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class EnvelopeResponseConverter implements Converter {
    public final Converter converter;

    @Override // Converter
    public final Object convert(Object responseBody) throws IOException {
        return ((Envelope) this.converter.convert((ResponseBody) responseBody)).getPayload();
    }

    public EnvelopeResponseConverter(Converter converter) {
        this.converter = converter;
    }
}
