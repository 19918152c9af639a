package com.zaltalio.expinquiry.data;

/**
 * One file of an upload reply.
 */
public class FileBean {
    /**
     * There are no accessors, so only reflection reaches these fields.
     */
    private String filename;
    private String url;
}
