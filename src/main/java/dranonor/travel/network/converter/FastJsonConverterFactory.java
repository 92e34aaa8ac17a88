/*
 * A Retrofit converter factory that uses fastjson in both directions. Each response body is read
 * as the envelope, its returnCode is checked, and the envelope or its data is returned. Each
 * request body is written as JSON. Both factory methods return a converter for any type, so
 * Retrofit uses this factory for every type it is asked about before any factory added after it.
 */
package dranonor.travel.network.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RequestError;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 使用 fastjson 解析接口返回的数据。
 * 返回数据的外壳为 {"returnCode": int, "msg": String, "data": ...}: returnCode 不是 SUCCESS 时抛出
 * {@link RequestError}; 声明的类型为 {@link RequestBean} 时返回整个外壳, 否则把 data 转为声明的类型。
 */
public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Any other returnCode becomes a RequestError, including a missing one, which getIntValue
     * reads as 0.
     */
    public static final int SUCCESS = 200;

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The declared type is kept so convert can choose between the envelope, the data text or a
        // parsed object.
        return new ResponseBodyConverter(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter();
    }

    private static class ResponseBodyConverter implements Converter<ResponseBody, Object> {

        private final Type type;

        ResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory; the finally block closes the body on
                // every path, including a thrown RequestError.
                JSONObject envelope = JSON.parseObject(value.string());
                int returnCode = envelope.getIntValue("returnCode");
                if (returnCode != SUCCESS) {
                    throw new RequestError(returnCode, envelope.getString("msg"), envelope.getString("data"));
                }
                // Compared by identity: only the raw RequestBean class returns the envelope, and
                // any other type falls through to converting data.
                if (type == RequestBean.class) {
                    return envelope.toJavaObject(RequestBean.class);
                }
                if (type == String.class) {
                    // For String the data is returned as text, without being mapped to an object.
                    return envelope.getString("data");
                }
                // parsed from its text: fastjson builds inner classes of an entity only that way
                return JSON.parseObject(envelope.getString("data"), type);
            } finally {
                value.close();
            }
        }
    }

    private static class RequestBodyConverter implements Converter<Object, RequestBody> {

        @Override
        public RequestBody convert(Object value) {
            // toJSONBytes produces UTF-8 bytes, which matches the charset in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }
}
