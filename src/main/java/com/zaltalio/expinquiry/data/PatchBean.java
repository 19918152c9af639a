/*
 * Plain mutable holder of one JSON Patch operation: op names the action, path the target member,
 * and value carries the operand, whose type T each caller picks.
 */
package com.zaltalio.expinquiry.data;

/**
 * One JSON Patch operation of a PATCH request body.
 */
public class PatchBean<T> {
    private String op;
    private String path;
    private T value;

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
