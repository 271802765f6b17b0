// Stands in for the ML SDK's analyzer base class, which ImageSegmenter extends.
package vendor.kit.ml.app.analyzer;

public abstract class Analyzer<T> {
}
