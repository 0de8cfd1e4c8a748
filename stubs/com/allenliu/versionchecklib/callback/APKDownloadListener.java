// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.callback.APKDownloadListener (an
// update library that no registry serves): progress, success and failure of an APK download, called
// on the main thread.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
