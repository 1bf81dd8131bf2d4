/*
 * Page-turn states: idle, load outcome, downloading, or no adjacent chapter.
 */
package com.telriza.zhuishu.reader;

/**
 * @ Description: 翻页状态
 */

public enum  TurnStatus {

    IDLE,
    LOAD_SUCCESS,
    LOAD_FAILURE,
    DOWNLOADING,
    // 没有下一章
    NO_NEXT_CHAPTER,
    // 没有上一章
    NO_PREV_CHAPTER;
}
