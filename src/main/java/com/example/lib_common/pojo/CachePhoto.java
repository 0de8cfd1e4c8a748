/*
 * Plain holder for one cachephoto row: a remote URL and the local path stored for it.
 */
package com.example.lib_common.pojo;

public class CachePhoto {
    /**
     * Matches the table's primary key column.
     */
    private String cloudUrl;
    private String localPath;

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

}
