package com.just.agentweb;

// Stand-in for AgentWeb's EventInterceptor (the library is not served): what gets the back press
// before the page does.

public interface EventInterceptor {
}
