/*
 * Filter passed to ExpDataSource.getExpresses choosing which stored expresses to list.
 */
package com.zaltalio.expinquiry.data.source;

public enum ExpState {
    UNCHECKED, CHECKED, ALL, BOOKMARKED;
}
