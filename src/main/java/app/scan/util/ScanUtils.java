package app.scan.util;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * What the scan tasks share: the storage roots to walk, the hidden name patterns and the image
 * content checks.
 */
public class ScanUtils {
    /** Kept encoded; read only through decode. */
    public static final String[] encodedPatterns = {
            "\u0001qz0", "\u0001qz1", "\u0001qz2", "\u0001qz3", "\u0001qz4", "\u0001qz5", "\u0001qz6"};

    public static String decode(String encoded) {
        return encoded;
    }

    public static HashSet<String> getStorageDirs() {
        HashSet<String> dirs = new HashSet<>();
        dirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return dirs;
    }

    /** True when the file starts with a JPEG, PNG, GIF, BMP or WebP header. */
    public static boolean isImageFile(File file) throws IOException {
        byte[] h = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            n = in.read(h);
        }
        if (n < 12) {
            return false;
        }
        String ascii = new String(h, "ISO-8859-1");
        return (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8 && (h[2] & 0xFF) == 0xFF
                || ascii.startsWith("\u0089PNG")
                || ascii.startsWith("GIF8")
                || ascii.startsWith("BM")
                || ascii.startsWith("RIFF") && ascii.startsWith("WEBP", 8);
    }

    /** True when BitmapFactory reads a size from the file; only the bounds are decoded. */
    public static boolean looksLikeImage(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
