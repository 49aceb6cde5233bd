/*
 * Shows one tab of a tabbed activity as a configured WebView page. onCreateView sets up the
 * WebView with a chrome client for fullscreen video, alerts and element-hiding scripts, and with a
 * client that filters ad requests. It loads the page at once only if the "YmCirDialog" preference
 * records that the confirm dialog was accepted. Otherwise, each time the tab becomes visible, the
 * dialog is shown; accepting it can play a rewarded ad whose callback runs entryrqyemian, which
 * saves the acceptance and loads the page. A worker thread can fetch a comma-separated config into
 * list and hand off through fetchHandler, which loads the resulting host and applies list values
 * to the bar settings.
 */
package shouji.gushi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chuanshanjia.WCsjConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import shouji.gushi.utils.WKeys;
import shouji.gushi.utils.WNetworkUtils;

public class YWHKRQTJFragment extends Fragment {
    /**
     * Passed to splitIntoList as its array argument; the split result is kept in list, not in this
     * array.
     */
    private String[] parameter;
    private WebView videoWebView;
    private FrameLayout videoContainer;
    /**
     * Non-null exactly while a page-supplied fullscreen view is attached to videoContainer;
     * inCustomView and onKeyDown rely on this.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private VideoWebChromeClient chromeClient;

    private YWHUVaTabActivity tabActivity;

    YWHCirformDialog mCirformDialog;
    YWHUQuitDialog mQuitDialog;
    /**
     * Host without scheme. It is seeded in onCreateView, may be replaced by item 7 of the fetched
     * config, and is tested in onProgressChanged to pick which hiding script to inject.
     */
    String httpurl = null;

    Handler fetchHandler;
    private String fetchedText;

    /**
     * Lower-cased URL of the most recent request seen by shouldInterceptRequest, which WebView
     * calls off the main thread.
     */
    String lastRequestUrl = null;

    /**
     * Config fields appended by splitIntoList in order and never cleared here, so indexes always
     * refer to the first split: 0 is the top bar value, 2 the button bar value, 7 the host.
     */
    ArrayList<String> list = new ArrayList<>();

    /**
     * Static, so the double-press state is shared by all instances; exitHandler clears it.
     */
    private static boolean isExit = false;
    /**
     * Created when the class initialises and bound to that thread's looper; any message it
     * receives resets isExit.
     */
    private static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 1 means the confirm dialog must still be shown and 0 means it was accepted; read from the
     * "YmCirDialog" preference.
     */
    private int cirDialogFlag = 1;
    /**
     * Read in onPageFinished: 0 or 1 shows the activity's tab bar after each page load, and any
     * other value hides it.
     */
    private int topBarVisibility = 1;
    private int buttonBarVisibility = 0;
    /**
     * When true, entering fullscreen video forces landscape; leaving always restores portrait.
     */
    private Boolean landscape = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subfragment, container, false);
        videoContainer = view.findViewById(R.id.video_view);
        videoWebView = view.findViewById(R.id.video_webview);

        // Settings are applied before any load, so the first page already uses them.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Runs after the block above on the same versions, so compatibility mode is the one in
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page media start without a user tap.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        chromeClient = new VideoWebChromeClient();
        videoWebView.setWebChromeClient(chromeClient);

        // On a load error the WebView is hidden rather than showing an error page; it becomes
        // visible again only through onHideCustomView or a back navigation in onKeyDown.
        videoWebView.setWebViewClient(new AdFilterWebViewClient() {
        @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            videoWebView.setVisibility(View.GONE);
        }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling aborts loading of any resource whose certificate check fails.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (topBarVisibility == 0 || topBarVisibility == 1) {
                    tabActivity.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

        });

        // A non-numeric stored value would make parseInt throw here.
        SharedPreferences prefs = getActivity().getSharedPreferences(
                "SamSarah", Context.MODE_PRIVATE);// 获取共享参数实例
        cirDialogFlag = Integer.parseInt(prefs
                .getString("YmCirDialog", "1"));

        httpurl = WKeys.getniceurl();
        // Only a user who already accepted the dialog gets the page at creation; others wait for
        // entryrqyemian.
        if (cirDialogFlag == 0) {
            videoWebView.loadUrl("http://" + WKeys.getniceurl());
        }

        return view;
    }

    /**
     * Swaps the WebView for a page-supplied fullscreen view inside videoContainer and back, shows
     * page alerts as toasts, and injects element-hiding scripts while pages load.
     */
    public class VideoWebChromeClient extends WebChromeClient {

        private Bitmap defaultVideoPoster;
        private View progressView;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once lets the page script continue; returning true suppresses
            // WebView's own alert dialog.
            Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String str) {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Orientation and WebView visibility change before the duplicate check, so they also
            // apply when a second view is refused.
            if (landscape)
                tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoWebView.setVisibility(View.GONE);
            // Only one fullscreen view at a time: a second one is dismissed at once through its
            // own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Nothing to undo if no fullscreen view is showing, so repeated back presses are
            // harmless.
            if (customView == null)
                return;
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // The page is told only after the view is removed, then the inline WebView is shown
            // again.
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request and cached for later calls.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return progressView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Runs on every progress update, so the script and its interval are injected again
            // each time. When httpurl is null, the fixed fallback address is tested instead of the
            // host.
            if ((httpurl == null && "http://m.caipucn.com/caipu".contains("52op"+".net"))||(httpurl != null && httpurl.contains("52op"+".net"))) {
                // Defines a function that hides or removes elements by class name, then schedules
                // it every 300 ms so elements added after load are caught too.
                String hideScript = "javascript:function hideOther1113() {if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';if(document.getElementsByClassName('mainNav')[0])document.getElementsByClassName('mainNav')[0].style.display='none';if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';if(document.getElementsByClassName('infoBox').length>0){var infoBox=document.getElementsByClassName('infoBox');for(var i = 0;i<(infoBox.length);i++){if(infoBox[i].getElementsByTagName('strong').length>0){var a=infoBox[i].getElementsByTagName('strong');if(a[0].title.indexOf('广场舞曲下载')==0)if(infoBox[i]){infoBox[i].remove();}}}}if(document.getElementsByClassName('x-advert').length>0){var infoBox=document.getElementsByClassName('x-advert');for(var i = 0;i<(infoBox.length);i++){if(infoBox[i]){infoBox[i].remove();}}}}";
                view.loadUrl(hideScript);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

            }

            // Same pattern for another host with its own class list; because every script defines
            // the same function name, a host matching several tests ends up running the last one
            // defined.
            if ((httpurl == null && "http://m.caipucn.com/caipu".contains("m.boosj"+".com"))||(httpurl != null && httpurl.contains("m.boosj"+".com"))) {
                String hideScript = "javascript:function hideOther1113() {if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';if(document.getElementsByClassName('shangChuan')[0])document.getElementsByClassName('shangChuan')[0].style.display='none';if(document.getElementsByClassName('iconfont icon-denglu1')[0])document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');if(infoBox[0].getElementsByClassName('link').length>0){var a=infoBox[0].getElementsByClassName('link');for(var i = 0;i<(a.length);i++){if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)if(a[i]){a[i].style.display='none';}}}}}";
                view.loadUrl(hideScript);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

            }

            // Third host check, with a shorter list of classes to hide.
            if ((httpurl == null && "http://m.caipucn.com/caipu".contains("v.m117.com"))||(httpurl != null && httpurl.contains("v.m117.com"))) {
                String hideScript = "javascript:function hideOther1113() {if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';if(document.getElementsByClassName('x-advert-detail')[0])document.getElementsByClassName('x-advert-detail')[0].style.display='none';}";
                view.loadUrl(hideScript);
                view.loadUrl("javascript:setInterval(hideOther1113,300);");

            }
        }
    }


    /**
     * The Handler binds to the calling thread's looper, so the worker's message is handled there.
     * A negative what loads the fixed fallback page; otherwise it loads the fetched host and saves
     * list item 0 as "status1" in the "yemian" preferences.
     */
    private Handler createFetchHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    videoWebView.loadUrl("http://m.caipucn.com/caipu");
                } else {
                    videoWebView.loadUrl("http://" + httpurl);
                    SharedPreferences prefs = tabActivity
                            .getSharedPreferences("yemian", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("status1", list.get(0));
                    editor.commit();
                }
                // Runs on both paths; with an empty list it leaves the bar settings unchanged.
                initAllValues();
            }
        };
    }

    /**
     * Once list is non-empty it needs at least three items, and parseInt throws on non-numeric
     * items 0 or 2.
     */
    public void initAllValues() {
        if (list.size() > 0) {
            topBarVisibility = Integer.parseInt(list.get(0));
            buttonBarVisibility = Integer.parseInt(list.get(2));
        }
    }

    /**
     * Appends every piece to list, for example "1,a,0" adds "1", "a" and "0". The arr parameter is
     * reassigned locally, so the caller's array stays as it was.
     */
    public void splitIntoList(String str, String[] arr, String regex) {
        arr = str.split(regex);
        for (int i = 0; i < arr.length; i++) {
            list.add(arr[i]);
            System.out.println(arr[i]);
        }
    }

    /**
     * The network fetch runs off the main thread, and the result reaches the UI only through
     * fetchHandler. With fewer than eight fields, list.get(7) throws and the catch turns that into
     * what = -1, the fallback path.
     */
    private void startFetchThread() {
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    fetchedText = YWHUVaDMethod
                            .getBlogNetData("http://www.config-host.example/csdnurlthree.html", " 广场舞1软件开始(.*?)广场舞1软件结束");
                    splitIntoList(fetchedText, parameter, ",");
                    if (list.get(7) != null)
                        httpurl = list.get(7);
                    if (httpurl == null) {
                        msg.what = -1;
                    } else {
                        msg.what = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                fetchHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Delegates to the chrome client, so the orientation, visibility and callback steps stay in
     * one place.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean inCustomView() {
        return (customView != null);
    }

    /**
     * The dialog is built per call and stored in mCirformDialog so the button listener can cancel
     * it.
     */
    private void showCirformDialog(String text) {
        View dialogView = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);

        TextView mTextView = dialogView.findViewById(R.id.tip);
        mTextView.setText(text);
        mCirformDialog = new YWHCirformDialog(getActivity(), 0, 0,
                dialogView, R.style.MyUsualDialog, new YWHCirformDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        mCirformDialog.cancel();
                        // Declining moves the pager back to its first page, away from this tab.
                        tabActivity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok:
                        mCirformDialog.cancel();
                        // The rewarded ad is loaded only when this status is 1, and the page opens
                        // from its callback; for any other status, accepting just closes the
                        // dialog.
                        if (Integer.parseInt(WKeys.getcsjorgdtstatus()) == 1) {
                            WCsjConstants csjConstants = new WCsjConstants(YWHUEApplicationController.getInstance().getCurrentActivity(), null);
                            csjConstants.initTTSDKConfig();
                            csjConstants.loadJilishipinAd("YOUR_REWARDED_VIDEO_CODE_ID", 1);
                            csjConstants.setOnClickListener(new YWHMyInterface() {
                                @Override
                                public void sayYourName() {
                                    entryrqyemian();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // Not cancelable, so only the two buttons close it.
        mCirformDialog.setCancelable(false);
        mCirformDialog.show();
    }

    /**
     * Stores "0" so that neither setUserVisibleHint nor onCreateView shows the dialog again, then
     * loads the page if a network is available.
     */
    public void entryrqyemian() {

        SharedPreferences prefs = tabActivity.getSharedPreferences(
                "SamSarah", Context.MODE_PRIVATE);// 获取共享参数实例
        SharedPreferences.Editor editor = prefs.edit();// 获取编辑器
        editor.putString("YmCirDialog", "0");
        editor.commit();
        if (WNetworkUtils.isNetworkAvailable(getActivity())) {
            videoWebView.loadUrl("http://" + WKeys.getniceurl());
        } else {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads the preference each time the tab becomes visible, since entryrqyemian may have
     * changed it while the fragment was alive.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            cirDialogFlag = Integer.parseInt(getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE)
                    .getString("YmCirDialog", "1"));
            if (cirDialogFlag == 1) {
                showCirformDialog(getString(R.string.title_manhua));
            } else if (!WNetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the host to be a YWHUVaTabActivity; any other host throws ClassCastException
        // here.
        tabActivity = (YWHUVaTabActivity) getActivity();
    }

    /**
     * Back-key order is fullscreen video first, then WebView history, then the quit dialog; a back
     * press is always consumed, and other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }
            if (videoWebView.canGoBack()) {
                // Restores visibility in case onReceivedError hid the WebView.
                videoWebView.setVisibility(View.VISIBLE);
                videoWebView.goBack();
                return true;
            } else {
                showQuitDialog();
                return true;
            }
        }
        return false;
    }

    private void showQuitDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        mQuitDialog = new YWHUQuitDialog(getActivity(), 0, 0,
                dialogView, R.style.MyUsualDialog, new YWHUQuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        mQuitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        // Ends the whole process, not just this activity.
                        System.exit(0);
                        break;
                }
            }
        });
        mQuitDialog.setCancelable(false);
        mQuitDialog.show();
    }

    /**
     * Serves a local image for ad URLs that have a replacement, blocks other ad URLs, and routes
     * non-web schemes to other apps.
     */
    public class AdFilterWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Matching is case-insensitive because both filter checks and the super call receive
            // the lower-cased URL.
            String lowerUrl = url.toLowerCase();
            lastRequestUrl = lowerUrl;
            if (YWHUVaADFilterTool.hasReplacedAd(tabActivity, lowerUrl)) {
                WebResourceResponse response = null;
                try {
                    // The asset name comes from the filter tool's murl field and is served as a
                    // PNG.
                    InputStream stream = tabActivity.getAssets().open(YWHUVaADFilterTool.murl);
                    response = new WebResourceResponse("image/png", "UTF-8", stream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Null when the asset could not be opened, which lets the WebView load the
                // original resource.
                return response;
            } else if (YWHUVaADFilterTool.hasAd(tabActivity, lowerUrl)) {
                // An empty response with no data blocks the request.
                return new WebResourceResponse(null, null, null);
            }

            return super.shouldInterceptRequest(view, lowerUrl);
        }

        /**
         * 拦截获取url跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Requests with these prefixes are swallowed: returning true keeps the WebView from
            // loading them, and nothing else opens them.
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html") || url.startsWith("http://www.yygjuu.club/hmwwxx/") || url.startsWith("alipays:") || url.startsWith("qingtingfm://app:")) {
                return true;
            }
            // Non-web schemes go to whatever app handles them; if none does, the exception is
            // ignored and the URL is still consumed.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the intent resolves only through the
                    // system's normal matching.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
            // Plain http and https links load inside the WebView.
            return false;
        }
    }

    /**
     * The first press shows a toast and arms isExit for 2000 ms; a second press within that window
     * finishes the activity.
     */
    private void handleBackExit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(tabActivity, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            tabActivity.finish();
        }
    }
}
