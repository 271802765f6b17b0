// Stands in for the ML SDK's registry of the module loader in use.
package vendor.kit.ml.app.util.helper.loader;

public final class ModuleLoaderRegistry {
    private static final ModuleLoader INSTANCE = new ModuleLoader();

    private ModuleLoaderRegistry() {
    }

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }
}
