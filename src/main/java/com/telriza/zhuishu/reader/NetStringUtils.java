/*
 * Strips spaces from chapter text and starts each line with a three ideographic space indent.
 */
package com.telriza.zhuishu.reader;

/**
 * 字符串的常用工具类
 */


public class NetStringUtils {


    /**
     * 格式化章节内容
     */
    public static String formatContent(String content) {
        content = content.replaceAll("[\u00a0]*", "").replaceAll("[ ]*", "");

        // One pass: "\n\n\n\n" becomes "\n\n", not "\n".
        content = content.replace("\n\n", "\n").replace("\n", "\n" + getIndent());

        content = getIndent() + content;

        return content;
    }


    public static String getIndent() {
        return "\u3000\u3000\u3000";
    }

}
