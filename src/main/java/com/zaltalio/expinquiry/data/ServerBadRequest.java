package com.zaltalio.expinquiry.data;

import android.support.v4.e.i;

import java.util.List;

/**
 * Error body holding a message and a list of string pairs.
 */
public class ServerBadRequest {

    private List<i<String, String>> errorLists;
    private String message;

    public List<i<String, String>> getErrorLists() {
        return errorLists;
    }

    public void setErrorLists(List<i<String, String>> errorLists) {
        this.errorLists = errorLists;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
