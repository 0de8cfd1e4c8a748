// Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (a push service that is not
// rebuilt here): the answer to an alias or tag call; code 0 means it was set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
