/*
 * Builds page 0 of the tab pager from the shared page layout, turns on JavaScript in its web view
 * and loads the address stored in WKeys with an http scheme put in front.
 */
package shouji.gushi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import shouji.gushi.utils.WKeys;

/** Page 0, the one the gated pages send the pager back to: the site at WKeys.geteighturl(). */
public class YWHUVaFirstFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subfragment, container, false);
        WebView webView = view.findViewById(R.id.video_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this web view rather than
        // leaving the app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://" + WKeys.geteighturl());
        return view;
    }
}
