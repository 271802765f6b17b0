// Stands in for the ML SDK's task failure listener (the SDK is not served by Maven Central).
package com.platform.core.tasks;

public interface FailureCallback {
    void onFailure(Exception e);
}
