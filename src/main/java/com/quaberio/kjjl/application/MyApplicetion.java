/*
 * Configures app-wide libraries once per process. A static initializer registers default
 * pull-to-refresh header and footer builders before any refresh layout is created. onCreate stores
 * the application context and initializes the download library, the loading-state defaults,
 * networking, chat, WeChat and other settings, in that order. It then selects the ExoPlayer-based
 * video player and cache. The static context accessor returns a value only after onCreate has run.
 */
package com.quaberio.kjjl.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import b.a.a.f_2;
import b.a.a.g_2;

import com.arialyy.aria.core.Aria;
import com.google.android.exoplayer2.util.Util;
import com.fenterex.app.librarycore.BaseApplication;
import com.fenterex.app.librarycore.http.RequestCanceller;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.utils.OkLogger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.http.ApiService;
import com.quaberio.kjjl.livechat.ChatManager;
import com.weavey.loading.lib.LoadingLayout;

import io.rong.imkit.RongIM;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class MyApplicetion extends BaseApplication {

    private IWXAPI wxApi;

    public static boolean debugMode;


    /**
     * This is set in onCreate, and getAppContext returns null before that.
     */
    private static Context appContext;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // This runs each time a refresh layout needs a default header, so every such
                // layout gets the same primary color.
                layout.setPrimaryColorsId(new int[]{R.color.weichat_redbag_line});//全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context);
                header.setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Footers get the same primary color as headers, so both ends of a refresh layout
                // match.
                layout.setPrimaryColorsId(new int[]{R.color.weichat_redbag_line});//全局设置主题颜色
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Footer
                return footer;
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public RequestCanceller getRequestCanceller() {
        // A new canceller is built on every call, bound to this application, a base address and
        // the ApiService interface.
        return new RequestCanceller<ApiService>(this,
                "http://api.example", ApiService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned before the init helpers run, so any of them that call getAppContext see
        // this instance.
        appContext = this;
        Util.getUserAgent(this, "demoapp");

        // Aria receives the application context rather than an activity, so it is not tied to any
        // screen's lifetime.
        Aria.init(getApplicationContext());

        initLoadingLayout();
        initNetwork();
        initChat();
        initWeChat();
        initSettings();

        // 替换成Exo2
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        //ExoPlayer切换缓存模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        GSYVideoType.setShowType(1);
        GSYVideoType.setRenderType(0);
        IjkPlayerManager.setLogLevel(3);
        IjkPlayerManager.setLogLevel(8);
    }

    /**
     * Sets global defaults once for every LoadingLayout. These cover the tip texts for the error,
     * empty and no-network states, a loading page layout, the state images, and the reload
     * button's text, size, colors and background.
     */
    private void initLoadingLayout() {
        //设置全局的缺省页提示文字和缺省图
        LoadingLayout.Config config = LoadingLayout.getConfig()
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("暂无网络连接")
                .setLoadingPageLayout(R.layout.loading)
                .setErrorImage(R.drawable.empty_data);

        config.setEmptyImage(R.drawable.empty_data);
        // Text colors are passed as color resource ids, while the sizes and the 98 by 30 button
        // dimensions are passed as plain numbers.
        config.setNoNetworkImage(R.drawable.message_empty)
                .setAllTipTextColor(R.color.color_66)
                .setAllTipTextSize(14)
                .setReloadButtonText("刷新")
                .setReloadButtonTextSize(13)
                .setReloadButtonBackgroundResource(R.drawable.loading_bg)
                .setReloadButtonTextColor(R.color.colorAccent)
                .setReloadButtonWidthAndHeight(98, 30);
    }

    private void initSettings() {
        g_2.b_2 builder = new g_2.b_2();
        f_2.b().a(builder.a());
    }

    /**
     * Builds one OkHttpClient with direct connections, 20-second read, connect and write timeouts,
     * in-memory cookies, and body logging in debuggable builds. It then hands that client to OkGo
     * together with FIRST_CACHE_THEN_REQUEST caching, a cache time of -1 and one retry.
     */
    private void initNetwork() {
        OkGo.getInstance().init(this);
        // Proxy.NO_PROXY makes OkHttp connect directly and ignore any system proxy.
        Proxy proxy = Proxy.NO_PROXY;
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder().proxy(proxy);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        //添加okgo默认debug日志
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder1.addInterceptor(loggingInterceptor);
        }
        builder1.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder1.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder1.writeTimeout(20000, TimeUnit.MILLISECONDS);
        //把cookie使用内存保存，但是app退出，cookie就会被清除
        builder1.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // Disables OkGo's own logger; the interceptor above still prints request bodies in debuggable builds.
        OkLogger.debug(false);
        //必须调用初始化
        OkGo.getInstance().init(this).setOkHttpClient(builder1.build()).setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).setCacheTime(-1L).setRetryCount(1);
    }

    /**
     * Both chat libraries are initialized with the application context rather than an activity.
     */
    private void initChat(){
        //初始化融云 SDK
        RongIM.init(getApplicationContext());
        ChatManager.init(getApplicationContext());
    }
    /**
     * Keeps the created IWXAPI in wxApi and registers the app with it, under the same app id that
     * was passed to createWXAPI.
     */
    private void initWeChat() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
