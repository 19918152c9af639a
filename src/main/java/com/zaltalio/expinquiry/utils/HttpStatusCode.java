/*
 * Named HTTP status codes, each holding its numeric code for comparison.
 */
package com.zaltalio.expinquiry.utils;

public enum HttpStatusCode {
    BAD_REQUEST(400);

    private final int code;

    HttpStatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
