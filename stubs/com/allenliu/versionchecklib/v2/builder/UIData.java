// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.v2.builder.UIData (an update
// library that no registry serves): the title and the download URL of an update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {

    private String title;
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
