package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's callback for alias and tag changes: code 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
