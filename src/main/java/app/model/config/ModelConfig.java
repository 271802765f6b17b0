/*
 * Holds a label list, an on/off flag and a mode string that the constructor normalizes to either
 * "ARC" or "NGON"; equals and hashCode use all three.
 */
package app.model.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ModelConfig {
    public final List<String> labels;
    public final boolean enabled;
    public final String mode;

    /**
     * Null labels become an empty list, and any mode other than "ARC" becomes "NGON". mode must
     * not be null, since equals is called on it.
     */
    public ModelConfig(List<String> labels, boolean enabled, String mode) {
        if (labels == null) {
            this.labels = new ArrayList<>();
        } else {
            this.labels = labels;
        }
        this.enabled = enabled;
        if (mode.equals("ARC")) {
            this.mode = mode;
        } else {
            this.mode = "NGON";
        }
    }

    /**
     * Returns the stored list itself, so changes made through it alter this config and its
     * hashCode.
     */
    public List<String> getLabels() {
        return this.labels;
    }

    public int hashCode() {
        return Objects.hash(this.labels, Boolean.valueOf(this.enabled), this.mode);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelConfig)) {
            return false;
        }
        ModelConfig modelConfig = (ModelConfig) obj;
        // List.equals compares labels element by element in order, so the same labels in a
        // different order make the configs unequal.
        if (this.labels.equals(modelConfig.getLabels()) && this.enabled == modelConfig.enabled && this.mode.equals(modelConfig.mode)) {
            return true;
        }
        return false;
    }

    public static class Builder {
        public boolean enabled;
        public List<String> labels = new ArrayList();
        public String mode = "NGON";

        public ModelConfig build() {
            // The constructor keeps this builder's list object, so labels added to the builder
            // after build also appear in the built config.
            return new ModelConfig(labels, enabled, mode);
        }
    }
}
