/*
 * Shows a remote page in a WebView inside one tab of a YWHUVaTabActivity, and holds the load back
 * until the user accepts a confirmation dialog. The "YmtenCirDialog" value in the "SamSarah"
 * preferences drives this: "1" (the default) shows the dialog whenever the tab becomes visible,
 * and "0" makes onCreateView load the page at once. Accepting can start a rewarded ad through
 * WCsjConstants, and that ad's callback reaches entryrqyemian, which stores "0" and loads the
 * page. AdFilterWebViewClient blocks or replaces requests and hands non-web schemes to intents.
 * VideoWebChromeClient swaps full-screen video into videoContainer and injects element-hiding
 * scripts.
 */
package shouji.gushi;

import android.annotation.SuppressLint;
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

public class YWHDongmanFragment extends Fragment {
	/**
	 * The worker in startFetchThread posts its result here, so this must hold a handler, such as
	 * the one from createFetchHandler, before that thread starts.
	 */
	Handler fetchHandler;
	/**
	 * Set in onAttach. The page-finish callback, the dialogs, the preference access and the ad
	 * filter all read it.
	 */
	private YWHUVaTabActivity tabActivity;
	private WebView videoWebView;
	private VideoWebChromeClient chromeClient;
	/**
	 * Non-null exactly while a full-screen video view sits in videoContainer. inCustomView and
	 * onHideCustomView depend on this.
	 */
	private View customView;
	private FrameLayout videoContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	String httpurl = null;
	private String fetchedText;
	private String[] parameter;
	/**
	 * Written from the WebView's request thread with the lower-cased URL of the latest intercepted
	 * request.
	 */
	String lastRequestUrl = null;
	/**
	 * Comma-split fields collected by splitIntoList. Nothing here clears it, so a repeated split
	 * appends after the earlier fields.
	 */
	ArrayList<String> list = new ArrayList<>();
	/**
	 * Mirrors the stored "YmtenCirDialog" value: 1 means show the confirmation dialog, and any
	 * other value means the page may load directly.
	 */
	private int cirDialogFlag = 1;
	/**
	 * Read after each page load: 0 or 1 keeps the host's tab layout visible and any other value
	 * hides it. initAllValues copies it from field 0.
	 */
	private int topBarVisibility = 1;
	private int buttonBarVisibility = 0;
	private Boolean landscape = true;

	/**
	 * Static, so the double-press exit window is shared by every instance. handleBackExit sets it
	 * and exitHandler clears it.
	 */
	private static boolean isExit = false;
	private static Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	YWHCirformDialog mCirformDialog;
	YWHUQuitDialog mQuitDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.subfragment, container, false);
		videoContainer = rootView.findViewById(R.id.video_view);
		videoWebView = rootView.findViewById(R.id.video_webview);
		final WebSettings webSettings = videoWebView.getSettings();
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
		webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Lets video start without a tap, so a page can autoplay. The call sits behind the API 17
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		chromeClient = new VideoWebChromeClient();
		videoWebView.setWebChromeClient(chromeClient);
		// An anonymous subclass that keeps the ad filtering and adds handling for errors, page
		// completion and certificate failures.
		videoWebView.setWebViewClient(new AdFilterWebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// A load error hides the whole WebView. The goBack branch of onKeyDown makes it
				// visible again.
				videoWebView.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Reapplied after every finished page, so a change to topBarVisibility takes
				// effect on the next load.
				if (topBarVisibility == 0 || topBarVisibility == 1) {
					tabActivity.tabLayout.setVisibility(View.VISIBLE);
				} else {
					tabActivity.tabLayout.setVisibility(View.GONE);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Rejects the load without asking, so a page whose certificate fails never
				// appears.
				handler.cancel();  // 证书无效时不加载
			}
		});
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
		// Defaults to "1" when the key is missing. A non-numeric stored value would throw
		// NumberFormatException here.
		cirDialogFlag = Integer.parseInt(sharedPreferences.getString("YmtenCirDialog", "1"));
		httpurl = WKeys.gettenurl();
		// The page loads at creation only once the dialog has been accepted. Otherwise the load
		// waits for entryrqyemian.
		if (cirDialogFlag == 0) {
			videoWebView.loadUrl("http://" + WKeys.gettenurl());
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
			cirDialogFlag = Integer.parseInt(sharedPreferences.getString("YmtenCirDialog", "1"));
			// A value of 1 asks again. Any other value, for example 0, only warns when there is no
			// network, because onCreateView has already issued the load.
			switch (cirDialogFlag) {
				case 1:
					showCirformDialog(getString(R.string.title_dongman));
					break;
				default:
					if (!WNetworkUtils.isNetworkAvailable(getActivity())) {
						Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps, so the user must pick one of its two
	 * buttons. Cancel moves the pager to tab 0, which leaves this tab without storing acceptance.
	 */
	private void showCirformDialog(String text) {
		final View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
		TextView mTextView = view.findViewById(R.id.tip);
		mTextView.setText(text);
		mCirformDialog = new YWHCirformDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new YWHCirformDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.textview_ok:
						mCirformDialog.cancel();
						// The ad path runs only when the status string parses to 1, and then the
						// page loads only from the ad's sayYourName callback. With any other
						// status, OK just closes the dialog, the flag stays 1, and the dialog
						// returns on the next visit.
						if (Integer.parseInt(WKeys.getcsjorgdtstatus()) == 1) {
							// The ad object is built on the activity reported by the application
							// controller, not on this fragment's activity.
							WCsjConstants csjConstants = new WCsjConstants(YWHUEApplicationController.getInstance().getCurrentActivity(), null);
							csjConstants.initTTSDKConfig();
							csjConstants.loadJilishipinAd("YOUR_AD_SLOT_ID", 1);
							csjConstants.setOnClickListener(new YWHMyInterface() {
								@Override
								public void sayYourName() {
									entryrqyemian();
								}
							});
						}
						break;
					case R.id.textView_canel:
						mCirformDialog.cancel();
						tabActivity.viewPager.setCurrentItem(0);
						break;
				}
			}
		});
		mCirformDialog.setCancelable(false);
		mCirformDialog.show();
	}

	/**
	 * Stores "0" before trying the load, so later creations and visibility changes skip the dialog
	 * even if the network check fails here. commit writes synchronously.
	 */
	public void entryrqyemian() {
		SharedPreferences sp = tabActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("YmtenCirDialog", "0");//parm1：key值，string 型，parm2：value值，string型
		editor.commit();
		if (!WNetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
		} else {
			videoWebView.loadUrl("http://" + WKeys.gettenurl());
		}
	}

	/**
	 * Runs on the looper of the thread that creates it and receives the result of
	 * startFetchThread. A negative what loads the fallback page. Otherwise httpurl is loaded and
	 * field 0 is saved as "status1" in the "yemian" preferences. In that branch the list holds at
	 * least eight entries, because what is 0 only after list.get(7) succeeded.
	 */
	private Handler createFetchHandler() {
		return new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what < 0) {
					videoWebView.loadUrl("http://m.caipucn.com/caipu");
				} else {
					videoWebView.loadUrl("http://" + httpurl);
					SharedPreferences share = tabActivity.getSharedPreferences("yemian", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = share.edit();
					editor.putString("status1", list.get(0));
					editor.commit();
				}
				initAllValues();
			}
		};
	}

	/**
	 * Field 0 feeds topBarVisibility and field 2 feeds buttonBarVisibility. A non-empty list
	 * therefore needs at least three numeric entries. For example, "1,x,0" gives top 1 and button
	 * 0.
	 */
	public void initAllValues() {
		if (list.size() > 0) {
			topBarVisibility = Integer.parseInt(list.get(0));
			buttonBarVisibility = Integer.parseInt(list.get(2));
		}
	}

	/*** 字符串分割 @param sourceStr @param sourceStrArray @param regex ***/
	public void splitIntoList(String sourceStr, String[] sourceStrArray, String regex) {
		// String.split treats regex as a pattern and drops trailing empty strings. For example,
		// "a,b,,c," yields a, b, "", c.
		String[] ss = sourceStr.split(regex);
		for (int i = 0; i < ss.length; i++) {
			list.add(ss[i]);
			System.out.println(ss[i]);
		}
	}

	/**
	 * A background thread fetches the text between the pattern's two markers, splits it on commas
	 * and takes index 7 as the page address. Any exception, including a null fetch result or fewer
	 * than eight fields, ends as what = -1. The fields it writes are read on the handler's thread
	 * only after the message arrives.
	 */
	private void startFetchThread() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					//运行线程通过try监视，每次返回网页中指定位置的字符串
					fetchedText = YWHUVaDMethod.getBlogNetData("http://config.example/csdnurlthree.html", " 广场舞1软件开始(.*?)广场舞1软件结束");
					//用逗号分割字符串，第8项为要加载的网址
					splitIntoList(fetchedText, parameter, ",");
					// Entries produced by split are never null, so reaching this line with eight
					// or more fields always replaces httpurl.
					if (list.get(7) != null) {
						httpurl = list.get(7);
					}
					if (httpurl == null) msg.what = -1;
					else msg.what = 0;
				} catch (Exception e) {
					msg.what = -1;
					e.printStackTrace();
				}
				fetchHandler.sendMessage(msg);
			}
		}.start();
	}

	//*******隐藏视频界面的设置******//
	public class VideoWebChromeClient extends WebChromeClient {
		private Bitmap defaultVideoPoster;
		private View progressView;

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

		@SuppressLint("SourceLockedOrientationActivity")
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			// Landscape is requested and the WebView hidden before the duplicate check, so both
			// still apply when a second custom view is refused.
			tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			videoWebView.setVisibility(View.GONE);
			if (customView != null) {
				// A view is already full-screen, so the new one is reported hidden at once rather
				// than stacked in the container.
				callback.onCustomViewHidden();
				return;
			}
			videoContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			videoContainer.setVisibility(View.VISIBLE);

		}

		@SuppressLint("SourceLockedOrientationActivity")
		@Override
		public void onHideCustomView() {
			if (customView == null) {// 不是全屏播放状态
				return;
			}
			// Reverses onShowCustomView. Notifying the callback last lets the page return to
			// inline playback while the WebView is shown again.
			tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			videoContainer.removeView(customView);
			customView = null;
			videoContainer.setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			videoWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded from resources on first request and cached for later calls.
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
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			//在52op网站中,隐藏下载东西与广告
			if ((httpurl == null && "http://m.caipucn.com/caipu".contains("52op.net")) || (httpurl != null && httpurl.contains("52op.net"))) {
				// Each lookup is guarded by an existence check, so missing elements are skipped
				// rather than throwing. The loops remove infoBox blocks whose strong title begins
				// with the given text, and remove every x-advert element.
				String hideScript = "javascript:function hideOther1113() {"
						+ "if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';"    //版尾底部"网址"
						+ "if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';"    //版尾底部"据点内容"没内容
						+ "if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';"    //右边"扫码项"
						+ "if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';"        //"版尾广告"
						+ "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';"    //右上角"跳过广告"
						+ "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"    //底部"友链"
						+ "if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';"    //顶部搜索栏
						+ "if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';"    //顶部下载APP软件
						+ "if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';"    //版尾广告文字
						+ "if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';"    //版尾广告图片
						+ "if(document.getElementsByClassName('mainNav')[0])document.getElementsByClassName('mainNav')[0].style.display='none';"            //版尾品牌名称
						+ "if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';"    //视屏中的广告图
						+ "if(document.getElementsByClassName('infoBox').length>0){"
						+ "var infoBox=document.getElementsByClassName('infoBox');"
						+ "for(var i = 0;i<(infoBox.length);i++){"
						+ "if(infoBox[i].getElementsByTagName('strong').length>0){"
						+ "var a=infoBox[i].getElementsByTagName('strong');"
						+ "if(a[0].title.indexOf('广场舞曲下载')==0)"
						+ "if(infoBox[i]){infoBox[i].remove();}}}"
						+ "}"
						+ "if(document.getElementsByClassName('x-advert').length>0){"
						+ "var infoBox=document.getElementsByClassName('x-advert');"
						+ "for(var i = 0;i<(infoBox.length);i++){"
						+ "if(infoBox[i]){infoBox[i].remove();}}}"
						+ "}";
				view.loadUrl(hideScript);//插入代码
				// Re-running every 300 ms catches elements the page adds after loading.
				view.loadUrl("javascript:setInterval(hideOther1113,300);");
			}
			//在 m.boosj.com 中，隐藏APP下载与顶部标语
			if ((httpurl == null && "http://m.caipucn.com/caipu".contains("m.boosj.com")) || (httpurl != null && httpurl.contains("m.boosj.com"))) {
				// Hides fixed header, footer and banner classes. In the dance menu, it hides only
				// links whose title begins with one of the listed prefixes.
				String hideScript = "javascript:function hideOther1113() {"
						+ "if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';"    //顶部Logo与APP下载
						+ "if(document.getElementsByClassName('shangChuan')[0])document.getElementsByClassName('shangChuan')[0].style.display='none';"    //顶部视屏上传
						+ "if(document.getElementsByClassName('iconfont icon-denglu1')[0])document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';"    //顶部登录选项
						+ "if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';"    //顶部导航
						+ "if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';"    //顶部喜欢开心时走走
						+ "if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';"    //底部版权信息
						+ "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';"    //顶部搜索栏
						+ "if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';"    //顶部尊敬的暴走大妈，请进入APP享受优质体验
						+ "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';"    //顶部暴走大妈温习会广告图
						+ "if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';"    //下方广告图
						+ "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';"    //学舞蹈分类模块
						+ "if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';"    //底版尾版权信息
						+ "if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';"    //相关舞蹈下方导航
						+ "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"
						+ "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');"
						+ "if(infoBox[0].getElementsByClassName('link').length>0){"
						+ "var a=infoBox[0].getElementsByClassName('link');"
						+ "for(var i = 0;i<(a.length);i++){"
						+ "if(a[i].title.indexOf('金牌导师')==0||"
						+ "a[i].title.indexOf('舞曲')==0||"
						+ "a[i].title.indexOf('敬请期待')==0||"
						+ "a[i].title.indexOf('APP下载')==0||"
						+ "a[i].title.indexOf('公开课')==0)"
						+ "if(a[i]){a[i].style.display='none';}}}"
						+ "}"
						+ "}";
				view.loadUrl(hideScript);//插入代码
				// A 100 ms period is used here and for the third host.
				view.loadUrl("javascript:setInterval(hideOther1113,100);");
			}
			if ((httpurl == null && "http://m.caipucn.com/caipu".contains("v.m117.com")) || (httpurl != null && httpurl.contains("v.m117.com"))) {
				// A shorter set of classes for the third host: logo, footer and the two advert
				// overlays.
				String hideScript = "javascript:function hideOther1113() {"
						+ "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';"     //顶部搜索栏
						+ "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';"    //通知与底部
						+ "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';"    //通知右上角"跳过广告"
						+ "if(document.getElementsByClassName('x-advert-detail')[0])document.getElementsByClassName('x-advert-detail')[0].style.display='none';"    //通知"明显广告"
						+ "}";
				view.loadUrl(hideScript);//插入代码
				view.loadUrl("javascript:setInterval(hideOther1113,100);");
			}
		}
	}

	/**
	 * Decides for every resource request whether it is replaced, blanked or passed on, and which
	 * navigations leave the WebView.
	 */
	public class AdFilterWebViewClient extends WebViewClient {
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Filter lookups use the lower-cased URL, so matching ignores case.
			String lowerUrl = url.toLowerCase();
			lastRequestUrl = lowerUrl;
			//在Filter类载入拦截广告成功以后,最先查询
			if (YWHUVaADFilterTool.hasReplacedAd(tabActivity, lowerUrl)) {
				WebResourceResponse response = null;
				try {
					//用assets中的图片代替被拦截的资源
					InputStream inputStream = tabActivity.getAssets().open(YWHUVaADFilterTool.murl);
					response = new WebResourceResponse("image/png", "UTF-8", inputStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return response;
			}
			//如果判断为广告，响应一个空的资源
			else if (YWHUVaADFilterTool.hasAd(tabActivity, lowerUrl))
				return new WebResourceResponse(null, null, null);
			else
				return super.shouldInterceptRequest(view, lowerUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The listed prefixes and app schemes are swallowed: returning true stops navigation
			// with no intent.
			if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html") ||
					url.startsWith("http://www.yygjuu.club/hmwwxx/") ||
					url.startsWith("alipays:") || url.startsWith("qingtingfm://app:")) {
				return true;
			}
			// Other non-web schemes go to an ACTION_VIEW intent. The browsable category and
			// cleared component and selector restrict it to browsable activities. A failure such
			// as no handler is ignored, but the navigation is still consumed.
			if (!(url.startsWith("http:") || url.startsWith("https:"))) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				} catch (Exception e) {
				}
				return true;
			}
			// http and https links return false, so the WebView loads them itself.
			return false;
		}
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	public boolean inCustomView() {
		return (customView != null);
	}

	/**
	 * Every back press returns true so the host does not also act on it. Other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键：先退出全屏视频，再网页后退，最后弹出退出对话框
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inCustomView()) {
				hideCustomView();
				return true;
			} else if (videoWebView.canGoBack()) {
				// A load error may have hidden the WebView, so it is shown again before going
				// back.
				videoWebView.setVisibility(View.VISIBLE);
				videoWebView.goBack();
				return true;
			} else {
				showQuitDialog();
			}
			return true;
		}
		return false;
	}

	/**
	 * Confirm ends the process with System.exit(0), so no lifecycle callbacks run. Cancel only
	 * closes the dialog.
	 */
	private void showQuitDialog() {
		final View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
		mQuitDialog = new YWHUQuitDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new YWHUQuitDialog.LeaveMyDialogListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.textview_ok:
						System.exit(0);
						break;
					case R.id.textView_canel:
						mQuitDialog.cancel();
						break;
				}
			}
		});
		mQuitDialog.setCancelable(false);
		mQuitDialog.show();
	}

	/**
	 * The first press sets the static flag and schedules exitHandler to clear it after 2000 ms. A
	 * second press within that window finishes the host activity.
	 */
	private void handleBackExit() {
		if (!isExit) {
			isExit = true;
			// Toast.LENGTH_SHORT是会快速消失的意思
			Toast.makeText(tabActivity, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			tabActivity.finish();
		}
	}

	/**
	 * Casts the host to YWHUVaTabActivity, so attaching to any other activity throws
	 * ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		tabActivity = (YWHUVaTabActivity) getActivity();
	}
}
