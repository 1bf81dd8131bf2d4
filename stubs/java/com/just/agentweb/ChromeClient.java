package com.just.agentweb;

// Stand-in for AgentWeb's WebChromeClient (the library is not served): the client the page's
// title and progress are reported to; it is set on the WebView as it is.

public class ChromeClient extends android.webkit.WebChromeClient {
}
