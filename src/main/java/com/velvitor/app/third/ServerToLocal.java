/*
 * Downloads a music file from a URL on a background thread into a velvitor folder under external
 * storage, or under the data directory when no card is mounted, and names it by the entity's music
 * id. It then stores the local path on the entity and posts the entity on the RxBus. toLocal does
 * the network and file work off the calling thread, and getSDCardPath picks the root folder it
 * writes under. The entity is changed from the worker thread, so readers should rely on the bus
 * event to see the local path.
 */
package com.velvitor.app.third;

import android.os.Environment;

import com.velvitor.app.bean.BackGroundMusicEntity;
import com.hwangjr.rxbus.RxBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerToLocal {
    /**
     * Returns at once and the copy runs on a new thread, so callers learn that it finished only
     * through the bus event; nothing is posted when the copy throws.
     */
    public static void toLocal(String musicUrl, BackGroundMusicEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    URL url = new URL(musicUrl);
                    // openStream connects and returns the response body; a failure here is only
                    // printed, and the code goes on to the file setup.
                    inputStream = url.openStream();
                    bufferedInputStream = new BufferedInputStream(inputStream);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
//                读取SD卡根目录路径
                String path = getSDCardPath() + File.separator + "velvitor" + File.separator;
                // The file is named by music id, for example id 42 gives velvitor/42.mp3, so
                // downloading the same id again overwrites the earlier file.
                String pathName = entity.getMusicId() + ".mp3";
                File fileDir1 = new File(path);
                // mkdir creates only the last folder level, and its result is not checked.
                if (!fileDir1.exists()) {
                    fileDir1.mkdir();
                }
                File fileName = new File(fileDir1, pathName);
                // FileOutputStream below opens this file for writing and truncates any existing
                // content; a creation failure here is only printed.
                if (!fileName.exists()) {
                    try {
                        fileName.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    OutputStream outputStream = new FileOutputStream(fileName);
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    // Copies in 1 KB chunks and stops on any non-positive count, which includes
                    // the -1 that read returns at end of stream.
                    byte[] temp = new byte[1024];
                    while (true) {
                        int index = bufferedInputStream.read(temp);
                        if (index > 0) {
                            bufferedOutputStream.write(temp, 0, index);
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips setLocalUrl and the post, but the finally block still
                    // closes both streams.
                    return;
                } finally {
                    // The output stream is closed first so its buffered bytes are flushed to the
                    // file; errors while closing are swallowed.
                    try {
                        if (bufferedOutputStream != null) {
                            bufferedOutputStream.close();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (Exception e) {
                    }
                }
                // This runs after a successful copy and its finally block. Subscribers to
                // "background_music_isplay" receive the entity carrying this path.
                entity.setLocalUrl(fileName.getPath());
                RxBus.get().post("background_music_isplay", entity);

            }
        }).start();
    }

    /**
     * 获取SD卡根路径
     */
    public static String getSDCardPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        } else {
            // Any state other than MEDIA_MOUNTED, including a read-only mount, falls back to
            // Environment.getDataDirectory().
            sdDir = Environment.getDataDirectory();
        }
        return sdDir.getAbsolutePath();
    }
}
