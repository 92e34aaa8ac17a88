/*
 * String-valued request parameter map, built only through its Builder because the constructor is
 * private. The number overloads store String.valueOf text, so 1.5 becomes "1.5" and 3L becomes
 * "3". The String overloads skip null values instead of storing them.
 */
package dranonor.travel.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求参数
 */
public class RequestParams extends HashMap<String, String> {

    private RequestParams() {
    }

    public void putParam(String key, String value) {
        if (value != null) {
            put(key, value);
        }
    }

    public void putParam(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void putParam(String key, long value) {
        put(key, String.valueOf(value));
    }

    public static class Builder {

        RequestParams mParams = new RequestParams();

        public Builder(Map map) {
            mParams.putAll(map);
        }

        public Builder(RequestParams params) {
            mParams.putAll(params);
        }

        public Builder() {
        }

        public Builder putParam(String key, String value) {
            if (value != null) {
                mParams.put(key, value);
            }
            return this;
        }

        public Builder putParam(String key, double value) {
            mParams.put(key, String.valueOf(value));
            return this;
        }

        public Builder putParam(String key, long value) {
            mParams.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so later putParam calls on this
         * builder change the built map too.
         */
        public RequestParams build() {
            return mParams;
        }
    }

}
