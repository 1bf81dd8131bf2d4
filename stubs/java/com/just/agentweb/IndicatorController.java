package com.just.agentweb;

import android.view.View;

// Stand-in for AgentWeb's IndicatorController (the library is not served): shows the loading bar
// over the page while it loads.

public class IndicatorController {

    private final BaseIndicatorSpec mIndicator;

    IndicatorController(final View bar) {
        mIndicator = bar == null ? null : new BaseIndicatorSpec() {
            @Override
            public void show() {
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                bar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * @return null when the AgentWeb uses no indicator
     */
    public BaseIndicatorSpec offerIndicator() {
        return mIndicator;
    }
}
