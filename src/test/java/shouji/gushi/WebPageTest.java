/*
 * Robolectric tests of how the two gated pages behave once unlocked, calling the clients attached
 * to their web views directly. Each check runs on both pages. Ad requests are answered with an
 * image, answered empty or passed through. Link schemes are swallowed, opened in another app or
 * loaded in place. Alerts become toasts, SSL errors are cancelled and load errors hide the web
 * view. Full-screen video and the back key reach a page only through the activity's onKeyDown.
 */
package shouji.gushi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shouji.gushi.YWHUVaTabActivityTest.start;
import static shouji.gushi.YWHUVaTabActivityTest.webViewOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web page rules, full screen and back key on both gated pages, unlocked, as the activity joins them. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The gated page classes in tab order, so PAGES[tab - 1] is the page shown on that tab.
     */
    private static final Class<?>[] PAGES = {YWHKRQTJFragment.class, YWHDongmanFragment.class};
    private YWHUVaTabActivity activity;

    @Before
    public void startUnlocked() {
        // Both flags must be in place before start; otherwise selecting a gated tab would bring up
        // the unlock dialog instead of the page.
        UnlockTest.unlockBoth();
        activity = start();
    }

    private WebViewClient client(WebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    private WebChromeClient chrome(WebView webView) {
        return shadowOf(webView).getWebChromeClient();
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void adFilterReplacesBlocksOrPasses() throws Exception {
        for (Class<?> page : PAGES) {
            WebView webView = webViewOf(activity, page);
            // The first address is answered with the assets image murl names. The second gets an
            // empty response with neither type nor data. A plain page address gets null, so the
            // web view fetches it itself.
            WebResourceResponse replaced = client(webView).shouldInterceptRequest(webView, "http://CPRO.baidustatic.com/a.js");
            assertEquals("image/png", replaced.getMimeType());
            byte[] png = new byte[4];
            assertEquals(4, replaced.getData().read(png));
            // Byte 1 of a PNG file's signature is the letter P, which shows the stream really
            // holds a PNG.
            assertEquals('P', png[1]);

            WebResourceResponse blocked = client(webView).shouldInterceptRequest(webView, "https://pos.baidu.com/s?x=1");
            assertNull(blocked.getMimeType());
            assertNull(blocked.getData());

            assertNull(client(webView).shouldInterceptRequest(webView, "http://m.caipucn.com/caipu/a.png"));
        }
    }

    @Test
    public void linksAreSwallowedOpenedOutsideOrKept() {
        for (Class<?> page : PAGES) {
            WebView webView = webViewOf(activity, page);
            // Swallowed links return true and start nothing. A link with another app's scheme
            // returns true and is sent out as an ACTION_VIEW intent carrying that link. An
            // ordinary page link returns false, so the web view loads it.
            assertTrue(client(webView).shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
            assertTrue(client(webView).shouldOverrideUrlLoading(webView, "https://jcyjzx.com/wwxx/1207ywsb.html?a"));
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // starts made since the previous one.
            assertNull(shadowOf(activity).getNextStartedActivity());

            assertTrue(client(webView).shouldOverrideUrlLoading(webView, "weixin://x"));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("weixin://x", intent.getDataString());

            assertFalse(client(webView).shouldOverrideUrlLoading(webView, "https://m.caipucn.com/caipu/1"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void alertErrorsAndPageFinished() {
        for (Class<?> page : PAGES) {
            WebView webView = webViewOf(activity, page);
            boolean[] confirmed = {false};
            // The JsResult callback records the confirm, which shows the alert is answered rather
            // than left waiting, on top of its message appearing as a toast.
            assertTrue(chrome(webView).onJsAlert(webView, "http://a", "hello " + page.getSimpleName(),
                    new JsResult(result -> confirmed[0] = true)));
            assertEquals("hello " + page.getSimpleName(), ShadowToast.getTextOfLatestToast());
            assertTrue(confirmed[0]);

            boolean[] cancelled = {false};
            // Only cancel is overridden; the flag shows the page refuses the certificate error
            // rather than going on.
            client(webView).onReceivedSslError(webView, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, null);
            assertTrue(cancelled[0]);

            // Hiding the tabs first gives the check meaning: a finished page load has to make them
            // visible again.
            activity.tabLayout.setVisibility(View.GONE);
            client(webView).onPageFinished(webView, "http://a");
            assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());

            // A host lookup error hides the web view.
            client(webView).onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://a");
            assertEquals(View.GONE, webView.getVisibility());
        }
    }

    @Test
    public void fullScreenVideoAndBackKey() {
        for (int tab = 1; tab <= 2; tab++) {
            // The tab must be current, because the activity hands back only to the page whose
            // visibility hint is set.
            activity.viewPager.setCurrentItem(tab);
            WebView webView = webViewOf(activity, PAGES[tab - 1]);
            // The full-screen container sits beside the web view in the same page layout.
            ViewGroup videoView = ((View) webView.getParent()).findViewById(R.id.video_view);
            View video = new View(activity);
            boolean[] hidden = {false};

            assertNotNull(chrome(webView).getDefaultVideoPoster());
            // Going full screen puts the video into the container, hides the web view and turns
            // the screen to landscape. Back then undoes all of this and calls the hide callback.
            chrome(webView).onShowCustomView(video, () -> hidden[0] = true);
            assertSame(video, videoView.getChildAt(0));
            assertEquals(View.VISIBLE, videoView.getVisibility());
            assertEquals(View.GONE, webView.getVisibility());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

            assertTrue(back());
            assertTrue(hidden[0]);
            assertEquals(0, videoView.getChildCount());
            assertEquals(View.GONE, videoView.getVisibility());
            assertEquals(View.VISIBLE, webView.getVisibility());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

            // With history and an error showing, back makes one goBack call and makes the hidden
            // web view visible again.
            shadowOf(webView).setCanGoBack(true);
            client(webView).onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "http://m.caipucn.com/caipu/2");
            assertTrue(back());
            assertEquals(View.VISIBLE, webView.getVisibility());
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
        }
    }

    @Test
    public void backWithNoHistoryAsksToQuit() {
        for (int tab = 1; tab <= 2; tab++) {
            activity.viewPager.setCurrentItem(tab);
            // With no history, back is still consumed. After the looper runs, the quit dialog is
            // up, and its Cancel dismisses it.
            assertTrue(back());
            shadowOf(getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof YWHUQuitDialog);
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.textView_canel).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
