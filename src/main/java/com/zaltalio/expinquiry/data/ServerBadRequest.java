/*
 * ServerBadRequest is a mutable holder for a bad-request reply: a message plus a list of string
 * pairs. Both fields stay null until their setters run.
 */
package com.zaltalio.expinquiry.data;

import android.support.v4.util.Pair;

import java.util.List;

public class ServerBadRequest {

    private List<Pair<String, String>> errorLists;
    private String message;

    public List<Pair<String, String>> getErrorLists() {
        return errorLists;
    }

    public void setErrorLists(List<Pair<String, String>> errorLists) {
        this.errorLists = errorLists;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
