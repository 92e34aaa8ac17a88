// Stand-in for the passenger API server (part of the stand-in under standin.server): one request
// as the app sent it (query, url-encoded form or multipart), with typed readers of its parameters
// and the passenger its token names.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiRequest {

    /** one file part of a multipart request */
    public static class FilePart {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** the path under /api/pass/, e.g. token/order/detail */
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, String> textParts = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();
    boolean multipart;
    /** all parameters: query, then form fields or text parts (a later one wins) */
    final Map<String, String> params = new LinkedHashMap<>();
    Store.User user;

    ApiRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public String path() {
        return path;
    }

    public Store.User user() {
        return user;
    }

    public List<FilePart> files() {
        return files;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** the parameter, or null when absent or empty */
    public String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String str(String name, String dflt) {
        String v = str(name);
        return v == null ? dflt : v;
    }

    /** a parameter the endpoint cannot do without */
    public String required(String name) {
        String v = str(name);
        if (v == null) {
            throw ApiError.business("缺少参数 " + name);
        }
        return v;
    }

    public int intVal(String name, int dflt) {
        String v = str(name);
        if (v == null) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.business("参数 " + name + " 不是数字: " + v);
        }
    }

    public long longVal(String name, long dflt) {
        String v = str(name);
        if (v == null) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.business("参数 " + name + " 不是数字: " + v);
        }
    }

    public double dbl(String name, double dflt) {
        String v = str(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.business("参数 " + name + " 不是数字: " + v);
        }
    }

    /** the nowPage parameter, counted from 1 */
    public int page() {
        return Math.max(1, intVal("nowPage", 1));
    }
}
