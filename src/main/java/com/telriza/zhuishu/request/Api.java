/*
 * Declares the server's endpoints as a Retrofit interface: Retrofit builds the implementation at
 * runtime and posts each call to the path in its @POST annotation, resolved against the client's
 * base URL. Methods marked @FormUrlEncoded send their @Field arguments as form body entries, and
 * the methods without it take no arguments and post no parameters. Every response is parsed into
 * BaseObjcet, whose generic argument gives the payload type, such as a list of chapters or one
 * content bean; getBookAd alone uses the raw type. Most calls return an Observable, which
 * RequestSubscribe can observe directly. getBookContent and getBookOtherContent return a Single,
 * which needs a SingleObserver or a conversion instead. Nothing is sent until the returned stream
 * is subscribed, and each subscription sends its own request.
 */
package com.telriza.zhuishu.request;

import io.reactivex.Observable;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Book ids go out as "bookZid" for the bookrack and detail calls but "bookId" elsewhere.
 * getBookTwoContent and getBookContent hit the same path and differ only in return type. Page
 * numbers and sizes are sent as strings.
 */
public interface Api {
    //default
    //获取默认书架
    @POST("book/getBookCase")
    Observable<BaseObjcet<List<BookDetailsBean>>> getDefaultBookrack();
    //更新书架
    @POST("book/updBookCase")
    @FormUrlEncoded
    Observable<BaseObjcet<List<BookDetailsBean>>> updateBookrack(@Field("bookZid") String bookIds);
    //获取广告开关
    @POST("personal/getAdvertisingFlag")
    Observable<BaseObjcet> getBookAd();

    //classify
    //获取分类信息
    @POST("category/getCategory")
    @FormUrlEncoded
    Observable<BaseObjcet<List<ClassifyBean>>> getCategory(@Field("type") String type);
    //获取分类小说信息
    @POST("category/getCategoryBookInfo")
    @FormUrlEncoded
    Observable<BaseObjcet<ClassifyDetailsBean>> getCategoryBookInfo(@Field("type") String type, @Field("gender") String gender, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("categoryNum") String categoryNum);

    //book
    //获取小说详细信息
    @POST("book/getBookInfo")
    @FormUrlEncoded
    Observable<BaseObjcet<BookDetailsBean>> getBookInfo(@Field("bookZid") String bookId);

    //获取小说目录
    @POST("book/getBookDirectory")
    @FormUrlEncoded
    Observable<BaseObjcet<List<BookChapterBean>>> getBookDirectory(@Field("bookId") String bookId);
    //获取小说来源
    @POST("book/getBookSource")
    @FormUrlEncoded
    Observable<BaseObjcet<List<BookSourceBean>>> getBookSource(@Field("bookId") String bookId);
    //获取小说内容
    @POST("book/getBookContent")
    @FormUrlEncoded
    Observable<BaseObjcet<BookContentBean>> getBookTwoContent(@Field("id") String chapterLink);

    //获取小说内容
    @POST("book/getBookContent")
    @FormUrlEncoded
    io.reactivex.Single<BaseObjcet<BookContentBean>> getBookContent(@Field("id") String chapterLink);

    // 获取小说来源数据
    @POST("book/getBookChapterList")
    @FormUrlEncoded
    Observable<BaseObjcet<List<BookChapterBean>>> getBookOtherDirectory(@Field("id") String sourceId);

    // 获取章节内容
    @POST("book/getSourceBookContent")
    @FormUrlEncoded
    io.reactivex.Single<BaseObjcet<BookContentBean>> getBookOtherContent(@Field("link") String chapterLink);

    //获取章节数
    @POST("book/getChapterCount")
    @FormUrlEncoded
    Observable<BaseObjcet<String>> getChapterCount(@Field("bookId") String bookId);
    //获取热门搜索
    @POST("book/getHotSearch")
    Observable<BaseObjcet<List<OtherSearchBean>>> getHotSearch();

    //获取跨站的list列表信息
    @POST("list/getListInfo")
    Observable<BaseObjcet<CrunchiesBean>> getCrunchiesListInfo();
    //获取跨站的小说列表信息
    @POST("list/getListBookInfo")
    @FormUrlEncoded
    Observable<BaseObjcet<ClassifyDetailsBean>> getListBookInfo(@Field("type") String type, @Field("gender") String gender, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);



    //搜索
    @POST("book/getSearch")
    @FormUrlEncoded
    Observable<BaseObjcet<ClassifyDetailsBean>> getSearch(@Field("searchContext") String searchContext, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * Sends the same three form fields as getSearch and parses the same ClassifyDetailsBean, so
     * the only difference between the two calls is the path. How results from the two searches
     * differ is therefore decided by the server, not by anything in this interface.
     */
    @POST("book/getSearchName")
    @FormUrlEncoded
    Observable<BaseObjcet<ClassifyDetailsBean>> getSearchName(@Field("searchContext") String searchContext, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);


    //个人中心
    //获取协议
    @POST("personal/getAgreement")
    Observable<BaseObjcet<AboutUsBean>> getAgreement();
    //获取版本信息
    @POST("personal/getVersion")
    @FormUrlEncoded
    Observable<BaseObjcet<AboutUsBean>> getVersion(@Field("version") String version);
    //提交建议
    @POST("personal/adviceInfo")
    @FormUrlEncoded
    Observable<BaseObjcet<AboutUsBean>> adviceInfo(@Field("content") String content);
}
