/*
 * Holds one Retrofit instance and a public static implementation of each service interface, all
 * created in a static initializer when the class is first initialised. All the interfaces,
 * including the ones from discern.network, share one OkHttpClient, one Gson converter and one base
 * URL. Reading any of these static fields, including HTML_URL, triggers initialisation, because
 * HTML_URL comes from a System.getProperty call and is not a compile-time constant.
 */
package com.lorvalix.ezagriculture.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvalix.ezagriculture.discern.network.HblFlowerService;
import com.lorvalix.ezagriculture.discern.network.PlantService;
import com.lorvalix.ezagriculture.discern.network.QuestionService;
import com.lorvalix.ezagriculture.discern.network.UploadService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Services {
    /**
     * These timeouts are in seconds, as set on the builder in the static block. For example, a
     * connection that cannot be set up within 5 s fails, and so does a server that stays silent
     * for more than 50 s during a read.
     */
    private static final int CONNECT_TIME = 5;
    private static final int READ_TIME = 50;
    private static final int WRITE_TIME = 50;

    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    // the system property ezagriculture.server points runs and tests at another server
    public static final String HTML_URL = System.getProperty("ezagriculture.server", "http://203.0.113.10:8088");
    /**
     * Every service path is relative without a leading slash, so "search" resolves to HTML_URL +
     * "/aiivapp/rest/search". Retrofit rejects a base URL that does not end in "/".
     */
    private static final String baseUrl = HTML_URL+"/aiivapp/rest/";
    private static Retrofit retrofit;
    private static Retrofit downloadRetrofit;

    public static BuySellService buySellService;
    public static CommonService commonService;
    public static CooperativeService cooperativeService;
    public static ExpertService expertService;
    public static HomeService homeService;
    public static ScanService scanService;
    public static SearchService searchService;
    public static ServiceService serviceService;
    public static UserService userService;
    public static MineService mineService;
    public static UploadService uploadService;//图片检测服务接口
    public static QuestionService questionService;//问题检测服务接口
    public static HblFlowerService flowerService;
    public static com.lorvalix.ezagriculture.discern.network.UserService userServicetwo;
    public static PlantService plantService;

    static {
        //普通网络请求
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS).readTimeout(READ_TIME, TimeUnit.SECONDS).writeTimeout(WRITE_TIME, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        // Lenient parsing lets Gson accept JSON that strict mode would refuse, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Every service field is assigned here once. Creating them in this static block means
        // callers can read the fields without null checks, after class initialisation has run.
        buySellService = retrofit.create(BuySellService.class);
        commonService = retrofit.create(CommonService.class);
        cooperativeService = retrofit.create(CooperativeService.class);
        expertService = retrofit.create(ExpertService.class);
        homeService = retrofit.create(HomeService.class);
        mineService = retrofit.create(MineService.class);
        scanService = retrofit.create(ScanService.class);
        searchService = retrofit.create(SearchService.class);
        serviceService = retrofit.create(ServiceService.class);
        userService = retrofit.create(UserService.class);
        uploadService = retrofit.create(UploadService.class);
        questionService = retrofit.create(QuestionService.class);
        flowerService = retrofit.create(HblFlowerService.class);
        // The fully qualified name is needed because UserService in this package already has the
        // simple name, as used two lines above.
        userServicetwo = retrofit.create(com.lorvalix.ezagriculture.discern.network.UserService.class);
        plantService = retrofit.create(PlantService.class);
    }
}
