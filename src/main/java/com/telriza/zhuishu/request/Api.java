package com.telriza.zhuishu.request;

import c.a.g_2;

import com.telriza.zhuishu.request.mode.AboutUsBean;
import com.telriza.zhuishu.request.mode.BaseObjcet;
import com.telriza.zhuishu.request.mode.BookChapterBean;
import com.telriza.zhuishu.request.mode.BookContentBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.BookSourceBean;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mode.ClassifyDetailsBean;
import com.telriza.zhuishu.request.mode.CrunchiesBean;
import com.telriza.zhuishu.request.mode.OtherSearchBean;

import java.util.List;

import k.t.b_2;
import k.t.d_2;
import k.t.l_2;

/**
 * Several methods send a value under a field name that differs from the Java parameter name:
 * getCategoryBookInfo and getListBookInfo send gender as "type" and type as "gender",
 * getBookOtherContent sends bookId as "link", and getBookOtherDirectory sends it as "id". Callers
 * must pass values by the field they fill, not by the parameter name. Book ids go out as "bookZid"
 * for the bookrack and detail calls but "bookId" elsewhere. getBookTwoContent and getBookContent
 * hit the same path and differ only in return type. Page numbers and sizes are sent as strings.
 */
public interface Api {
    //default
    //获取默认书架
    @l_2("book/getBookCase")
    g_2<BaseObjcet<List<BookDetailsBean>>> getDefaultBookrack();
    //更新书架
    @l_2("book/updBookCase")
    @d_2
    g_2<BaseObjcet<List<BookDetailsBean>>> updateBookrack(@b_2("bookZid") String bookIds);
    //获取广告开关
    @l_2("personal/getAdvertisingFlag")
    g_2<BaseObjcet> getBookAd();

    //classify
    //获取分类信息
    @l_2("category/getCategory")
    @d_2
    g_2<BaseObjcet<List<ClassifyBean>>> getCategory(@b_2("type") String type);
    //获取分类小说信息
    @l_2("category/getCategoryBookInfo")
    @d_2
    g_2<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(@b_2("type") String gender, @b_2("gender") String type, @b_2("pageNum") String page, @b_2("pageSize") String pageSize, @b_2("categoryNum") String bookType);

    //book
    //获取小说详细信息
    @l_2("book/getBookInfo")
    @d_2
    g_2<BaseObjcet<BookDetailsBean>> getBookInfo(@b_2("bookZid") String bookId);

    //获取小说目录
    @l_2("book/getBookDirectory")
    @d_2
    g_2<BaseObjcet<List<BookChapterBean>>> getBookDirectory(@b_2("bookId") String bookId);
    //获取小说来源
    @l_2("book/getBookSource")
    @d_2
    g_2<BaseObjcet<List<BookSourceBean>>> getBookSource(@b_2("bookId") String bookId);
    //获取小说内容
    @l_2("book/getBookContent")
    @d_2
    g_2<BaseObjcet<BookContentBean>> getBookTwoContent(@b_2("id") String bId);

    //获取小说内容
    @l_2("book/getBookContent")
    @d_2
    c.a.l_2<BaseObjcet<BookContentBean>> getBookContent(@b_2("id") String bId);

    // 获取小说来源数据
    @l_2("book/getBookChapterList")
    @d_2
    g_2<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(@b_2("id") String bookId);

    // 获取章节内容
    @l_2("book/getSourceBookContent")
    @d_2
    c.a.l_2<BaseObjcet<BookContentBean>> getBookOtherContent(@b_2("link") String bookId);

    //获取章节数
    @l_2("book/getChapterCount")
    @d_2
    g_2<BaseObjcet<String>> getChapterCount(@b_2("bookId") String bookId);
    //获取热门搜索
    @l_2("book/getHotSearch")
    g_2<BaseObjcet<List<OtherSearchBean>>> getHotSearch();

    //获取跨站的list列表信息
    @l_2("list/getListInfo")
    g_2<BaseObjcet<CrunchiesBean>> getCrunchiesListInfo();
    //获取跨站的小说列表信息
    @l_2("list/getListBookInfo")
    @d_2
    g_2<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(@b_2("type") String gender, @b_2("gender") String type, @b_2("pageNum") String pageNum, @b_2("pageSize") String pageSize);



    //搜索
    @l_2("book/getSearch")
    @d_2
    g_2<BaseObjcet<ClassifyDetailsBean>> getSearch(@b_2("searchContext") String searchContext, @b_2("pageNum") String pageNum, @b_2("pageSize") String pageSize);

    /**
     * Same fields as getSearch but a different path, so the two searches cannot share a response
     * cache.
     */
    @l_2("book/getSearchName")
    @d_2
    g_2<BaseObjcet<ClassifyDetailsBean>> getSearchName(@b_2("searchContext") String searchContext, @b_2("pageNum") String pageNum, @b_2("pageSize") String pageSize);


    //个人中心
    //获取协议
    @l_2("personal/getAgreement")
    g_2<BaseObjcet<AboutUsBean>> getAgreement();
    //获取版本信息
    @l_2("personal/getVersion")
    @d_2
    g_2<BaseObjcet<AboutUsBean>> getVersion(@b_2("version") String version);
    //提交建议
    @l_2("personal/adviceInfo")
    @d_2
    g_2<BaseObjcet<AboutUsBean>> adviceInfo(@b_2("content") String content);
}
