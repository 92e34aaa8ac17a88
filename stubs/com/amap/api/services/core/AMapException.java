// Stand-in for the search SDK's AMapException (search is a server): the result code the search
// listeners receive; the stand-in searches always succeed.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
