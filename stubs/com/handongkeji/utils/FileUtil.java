// Stand-in for the maker's library com.handongkeji: FileUtil, writes text files and caches one object per class
// (as JSON in the app's files dir).
package com.handongkeji.utils;

import com.google.gson.Gson;
import com.handongkeji.base.Impactlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final Gson GSON = new Gson();

    public static void writeFile(File file, String content) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File objectFile(Class<?> clazz) {
        return new File(Impactlib.getContext().getFilesDir(), clazz.getName() + ".json");
    }

    // obj 为 null 时清除缓存
    public static <T> void writeObject(Class<T> clazz, T obj) {
        File file = objectFile(clazz);
        if (obj == null) {
            file.delete();
        } else {
            writeFile(file, GSON.toJson(obj));
        }
    }

    // 没有缓存时返回 null
    public static <T> T readObject(Class<T> clazz) {
        File file = objectFile(clazz);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return GSON.fromJson(new String(bytes, "UTF-8"), clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
