// Stand-in for androidx's FileProvider (not served): content URIs of the app's files and cache.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            // Roots are only files and cache, named by folder; androidx's FileProvider reads its
            // roots from the provider's paths XML.
            for (File root : new File[] {context.getFilesDir(), context.getCacheDir()}) {
                String prefix = root.getCanonicalPath() + File.separator;
                if (path.startsWith(prefix)) {
                    return Uri.parse("content://" + authority + "/" + root.getName() + "/" + Uri.encode(path.substring(prefix.length()), "/"));
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("Not in the files or cache folder: " + file);
    }
}
