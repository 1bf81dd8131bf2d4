package com.just.agentweb;

// Stand-in for AgentWeb's BaseIndicatorSpec (the library is not served): the loading indicator.

public interface BaseIndicatorSpec {
    void show();

    void hide();
}
