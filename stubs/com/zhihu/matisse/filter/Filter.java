// Stands in for the image picker library's filter: a rule that keeps images out of the picker grid.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {

    /**
     * Returns true when the image at path, of the given MIME type, must not be offered.
     */
    public abstract boolean filter(Context context, String path, String mimeType);
}
