/*
 * Serializable pair of strings, version and url. version is text, so the caller must do any
 * comparison between versions.
 */
package com.example.junchizhilianproject.activity.bin;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
