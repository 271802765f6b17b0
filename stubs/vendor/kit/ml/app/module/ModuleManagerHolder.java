// Stands in for the ML SDK's holder of the one module manager.
package vendor.kit.ml.app.module;

public final class ModuleManagerHolder {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private ModuleManagerHolder() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }
}
