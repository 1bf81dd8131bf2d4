package com.telriza.zhuishu.reader.config;

/**
 * @ Description: 阅读器文字颜色
 * bodyTextColor paints the chapter text; tagTextColor the chapter name, page number and battery.
 */
public class ColorsConfig {

    public int bodyTextColor;
    public int tagTextColor;

    public ColorsConfig(int bodyTextColor, int tagTextColor) {
        this.bodyTextColor = bodyTextColor;
        this.tagTextColor = tagTextColor;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }
}
