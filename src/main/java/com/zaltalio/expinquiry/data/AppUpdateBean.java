package com.zaltalio.expinquiry.data;

/**
 * The latest released version of the app, as the server announces it.
 */
public class AppUpdateBean {
    /**
     * There are no setters or constructor, so only reflective deserialization fills these. When
     * unset, the code is 0 and the strings are null.
     */
    private int versionCode;
    private String versionName;
    private String description;
    private String updateUri;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateUri() {
        return updateUri;
    }
}
