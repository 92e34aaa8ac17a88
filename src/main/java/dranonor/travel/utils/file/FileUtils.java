/*
 * Local file helpers keyed by a path string, plus a content-resolver query. writeFile first runs
 * createFile so missing directories exist, then overwrites the file as UTF-8. Failures are printed
 * and swallowed: createFile and deleteFile report nothing, and writeFile returns false.
 */
package dranonor.travel.utils.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 创建文件, 所在目录不存在时一并创建; 文件已存在时不变
     */
    public static void createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates every missing ancestor, not just the direct parent.
            parent.mkdirs();
        }
        try {
            // Returns false and leaves the content untouched when the file already exists; an
            // IOException is only printed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把文字写入文件 (覆盖原内容), 成功时为 true
     */
    public static boolean writeFile(String path, String content) {
        createFile(path);
        // FileOutputStream truncates the file, so the old content is gone even if the write then
        // fails.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 查询 content uri 对应的文件路径 (_data 列), 查不到时为 null
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor may be null; try-with-resources skips close for a null resource.
        // getColumnIndexOrThrow throws if the provider lacks the _data column.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
