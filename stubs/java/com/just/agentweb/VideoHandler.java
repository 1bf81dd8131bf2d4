package com.just.agentweb;

// Stand-in for AgentWeb's video handler type (the library is not served).

public interface VideoHandler {
}
