package app.util;

import java.io.File;

/**
 * Deletes saved files and folders.
 */
public class FileUtil {
    /** Removes a file, or a folder with all it holds. */
    public void deleteFile(String path) {
        delete(new File(path));
    }

    /** Empties a folder and keeps the folder itself. */
    public void clear(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
