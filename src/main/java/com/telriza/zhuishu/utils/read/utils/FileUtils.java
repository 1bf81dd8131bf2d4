/*
 * Helpers for stored book text: building chapter file paths under two base directories, creating
 * files along with missing parent directories, deleting trees recursively, guessing a text file's
 * charset, and writing reformatted text. getChapterFile combines path building with createFile,
 * which calls createDir to build parents recursively. Most methods print exceptions and swallow
 * them, so callers get false, an empty string or a default value instead of an exception.
 */
package com.telriza.zhuishu.utils.read.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import com.telriza.zhuishu.utils.Constant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 辅助工具类
 */
public class FileUtils {

    /**
     * 判断sdcard是否已挂载
     *
     * @return true，挂载，false，未挂载
     */
    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts, so storage mounted read-only makes this return
        // false.
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteFileOrDirectory(File folder) {

        // A null or nonexistent path falls through to false.
        try {
            if (folder != null && folder.isFile()) {
                return folder.delete();
            } else if (folder != null && folder.isDirectory()) {
                // listFiles returns null when the directory cannot be listed; in that case a
                // direct delete is attempted.
                File[] files = folder.listFiles();
                if (files == null || files.length == 0) {
                    return folder.delete();
                } else {
                    // Children are removed first because File.delete cannot remove a non-empty
                    // directory. Their results are ignored, so the return value reports only
                    // whether this folder itself was removed.
                    for (int i = 0; i < files.length; i++) {
                        deleteFileOrDirectory(files[i]);
                    }
                    return folder.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获得章节文件
     */
    public static File getChapterFile(String bookId, String chapterName, int chapter) {
        // Creation errors are swallowed inside createFile, so the returned File is not guaranteed
        // to exist.
        File file = new File(getChapterPath(bookId, chapterName, chapter));
        if (!file.exists()) {
            FileUtils.createFile(file);
        }
        return file;
    }

    /**
     * 获得章节文件的路径
     */
    public static String getChapterPath(String bookId, String chapterName, int chapter) {

        // The chapter name becomes a directory level, not the file name. For bookId "42" and
        // chapter 7, an empty or null name gives PATH_TXT + "42/7.nb", and the name "v1" gives
        // PATH_TXT + "42/v1/7.nb".
        if (TextUtils.isEmpty(chapterName)) {
            return Constant.PATH_TXT + bookId + File.separator + chapter + ".nb";
        } else {
            return Constant.PATH_TXT + bookId + File.separator + chapterName + File.separator + chapter + ".nb";
        }

    }
    /**
     * Uses the same layout as getChapterPath, but under PATH_BOOKS instead of PATH_TXT.
     */
    public static String getDownloadChapterPath(String bookId, String chapterName, int chapter) {

        if (TextUtils.isEmpty(chapterName)) {
            return Constant.PATH_BOOKS + bookId + File.separator + chapter + ".nb";
        } else {
            return Constant.PATH_BOOKS + bookId + File.separator + chapterName + File.separator + chapter + ".nb";
        }

    }

    /**
     * 创建文件，如果文件的目录不存在，则创建目录
     */
    public static String createFile(File file) {
        try {
            // A path with no parent makes getParentFile return null; the resulting exception is
            // caught and "" is returned. createNewFile leaves an existing file untouched.
            if (file.getParentFile().exists()) {
                LogUtils.i("----- 创建文件" + file.getAbsolutePath());
                file.createNewFile();
                return file.getAbsolutePath();
            } else {
                FileUtils.createDir(file.getParentFile().getAbsolutePath());
                file.createNewFile();
                LogUtils.i("----- 创建文件" + file.getAbsolutePath());
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 创建目录，如果父目录不存在，则顺序创建
     */
    public static String createDir(String path) {
        try {
            File file = new File(path);
            // Recurses upward to the first existing ancestor, then calls mkdir on the way back
            // down, so levels are created from the outside in. For "/a/b/c" with only /a present,
            // /a/b is made before /a/b/c. This branch returns the absolute path, while the other
            // branch falls through and returns the argument unchanged.
            if (file.getParentFile().exists()) {
                LogUtils.i("----- 创建文件夹" + file.getAbsolutePath());
                file.mkdir();
                return file.getAbsolutePath();
            } else {
                FileUtils.createDir(file.getParentFile().getAbsolutePath());
                LogUtils.i("----- 创建文件夹" + file.getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }


    /**
     * 检测文本的字符编码：
     * UTF-16LE，UTF-16BE，UTF-8，默认 GBK
     */
    public static String getCharset(String fileName) {
        // GBK is returned for empty or unreadable files and for any text the checks below do not
        // identify.
        String charset = "GBK";
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bis = null;
        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(fileName));
            bis.mark(0);
            // A file shorter than three bytes leaves the remaining array slots at zero.
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) {
                return charset; // 空文件，按默认 GBK
            } else if (first3Bytes[0] == (byte) 0xFF
                    && first3Bytes[1] == (byte) 0xFE) {
                charset = "UTF-16LE"; // 文件编码为 Unicode
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xFE
                    && first3Bytes[1] == (byte) 0xFF) {
                charset = "UTF-16BE"; // 文件编码为 Unicode big endian
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xEF
                    && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) {
                charset = "UTF-8"; // 文件编码为 UTF-8
                checked = true;
            }
            bis.mark(0);
            // Without a byte order mark, the scan starts at the fourth byte, since the stream is
            // not rewound after the three-byte read.
            if (!checked) {
                // ASCII bytes below 0x80 are passed over, and valid two-byte pairs are skipped as
                // ambiguous. A file holding only these ends the loop at end of stream and stays
                // GBK.
                while ((read = bis.read()) != -1) {
                    if (read >= 0xF0)
                        break;
                    if (0x80 <= read && read <= 0xBF) // 单独出现BF以下的，也算是GBK
                        break;
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF)
                            // 双字节 (0xC0 - 0xDF),
                            // (0x80 - 0xBF),也可能在GB编码内
                            continue;
                        else
                            // 回兜，是GBK
                            break;
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出现三字节的重位编码
                        // A lead byte from 0xE0 to 0xEF followed by two bytes from 0x80 to 0xBF
                        // decides UTF-8. For example, E4 B8 AD gives UTF-8, while D6 D0 stops the
                        // scan at 0xD0 and keeps GBK. End of stream reads as -1, which fails every
                        // range check and stops the scan.
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                charset = "UTF-8";
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return charset;
    }

    /**
     * 将内容写到文件里 ； 格式化
     */
    public static void writeFile(String savePath, String result, boolean append) {
        LogUtils.i("save:" + savePath);
        long startTime = System.currentTimeMillis();
        // Every whitespace character becomes a line break, so each space-separated word ends up on
        // its own output line. A null result throws here, before the try block.
        result = result.replaceAll("[\\s\\t\\n\\r]", "\n");
        StringBuffer sb = new StringBuffer();
        String array[] = result.split("\n");
        for (int i = 0; i < array.length; i++) {
            String string = array[i];
            // After the split no \s characters remain, so trim only strips other control
            // characters at or below U+0020. For "a b\r\n\r\nc", the pieces are a, b, three
            // empties and c, and the output is "        a\n        b\n        c\n".
            String withoutSpaces = string.replaceAll("\\s*", "");
            String trimmed = withoutSpaces.trim();
            if (TextUtils.isEmpty(trimmed)) {
                continue;
            }
            sb.append("        ");
            sb.append(trimmed);
            sb.append("\n");
        }

        // 写入相应格式的文本
        try (FileOutputStream fileOutputStream = new FileOutputStream(savePath,
                append)) {
            // Encodes with the platform default charset. With append true the text is added after
            // the existing content; otherwise the file is overwritten.
            fileOutputStream.write(sb.toString().getBytes());
            fileOutputStream.flush();
            LogUtils.e("writeFile", String.valueOf(System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
