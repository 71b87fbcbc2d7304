/*
 * Latest-version record with a display name, a numeric version_code and a download_url, exposed
 * only through getters; no code here sets them.
 */
package com.ixvotia.shoppingguide.model;

/**
 * 最新版本
 */
public class VersionInfo {
    private String version_name;
    private int version_code;
    private String download_url;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getDownload_url() {
        return download_url;
    }
}
