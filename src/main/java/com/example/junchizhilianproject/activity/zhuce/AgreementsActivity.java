/*
 * Shows one fixed web page inside a WebView. onCreate inflates the shared agreements layout, finds
 * the WebView and hands the page address to initWebView. initWebView configures the settings and
 * starts the load. It then installs a chrome client that answers geolocation prompts and a view
 * client that reloads every navigation with a Referer header and cancels on certificate errors.
 * The address passed in is also captured by the geolocation handler, which compares it with each
 * asking origin.
 */
package com.example.junchizhilianproject.activity.zhuce;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.viewutils.StatusBarTextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议
 */
public class AgreementsActivity extends AppCompatActivity {
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreements_and_policies);

        webView = findViewById(R.id.wv_aaap);
        // This string is also the one the geolocation handler compares origins against, so
        // changing it changes which site may be granted location.
        initWebView("https://app.test.example/register.html");

    }

    private void initWebView(String pageUrl) {
        StatusBarTextUtil.StatusBarLightMode(AgreementsActivity.this);


        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);//允许访问内容提供者
        settings.setAllowFileAccess(true);//允许webview加载本地html文件
        settings.setUseWideViewPort(true); //支持网页的viewport设置
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);

        //单列布局显示网页
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);


        // 启用数据库存储
        settings.setDatabaseEnabled(true);

        // 应用可以有数据库
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        // 启用地理定位，定位权限还需要
        settings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21. Compatibility mode lets some insecure HTTP
        // content load on an HTTPS page, as a modern browser would, instead of blocking all of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(pageUrl);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        // clearCache(true) drops disk files as well as the memory cache, and LOAD_NO_CACHE then
        // sends every request to the network, so the page always reflects the server copy.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 预设为硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Appends a fixed marker to the WebView's default user agent, so requests from this
        // WebView carry a recognisable suffix.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + "zryk");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // 只允许本页所在的站点（同协议、同域名）定位
                Uri page = Uri.parse(pageUrl), asking = Uri.parse(origin);
                // Location is granted only when both scheme and host match the loaded page. The
                // final false means the decision is not remembered, so the prompt is raised again
                // next time. For example, a prompt from the same host over plain http is refused
                // because the scheme differs.
                callback.invoke(origin, page.getScheme().equals(asking.getScheme()) && page.getHost().equals(asking.getHost()), false);
                // The system permission request, code 100, is issued after the WebView has already
                // been answered, so the answer above does not depend on what the user grants here.
                ActivityCompat.requestPermissions(AgreementsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }


            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page is reloaded in this same WebView with a
                // fixed Referer header. Returning true stops the WebView from also running its own
                // default load of that URL.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://www.site.example/index.html");


                view.loadUrl(url, extraHeaders);
                return true;

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling rejects the connection for every kind of SslError, so a page whose
                // certificate fails to validate simply stays unloaded.
                handler.cancel();// 证书无效时停止加载
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }

}
