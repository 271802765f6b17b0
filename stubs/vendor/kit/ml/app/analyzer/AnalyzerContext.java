// Stands in for the ML SDK's app context holder: the application's context, the key segmenters
// are cached under, and the app facts handed to the remote module.
package vendor.kit.ml.app.analyzer;

import android.content.Context;
import android.os.Bundle;

public class AnalyzerContext {
    private final Context context;

    public AnalyzerContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The SDK's calls take no context: it uses the running application, as the host's
     * ActivityThread knows it.
     */
    public static AnalyzerContext getInstance() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("no running application");
            }
            return new AnalyzerContext((Context) application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public String getKey() {
        return context.getPackageName();
    }

    public Context getContext() {
        return context;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", context.getPackageName());
        return bundle;
    }
}
