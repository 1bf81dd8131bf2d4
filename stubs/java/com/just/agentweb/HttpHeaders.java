package com.just.agentweb;

import java.util.HashMap;
import java.util.Map;

// Stand-in for AgentWeb's HttpHeaders (the library is not served): the extra request headers for
// a URL. The app registers none, so every URL is loaded with the WebView's own headers.

public class HttpHeaders {

    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
