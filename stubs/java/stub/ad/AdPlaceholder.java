package stub.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the GDT and Pangle ad SDK stand-ins: the placeholder ad (one solid block with the
 * word 广告) and the main-thread handler their callbacks go through. Nothing is fetched.
 */
public final class AdPlaceholder {

    public static final int BACKGROUND = 0xFFFFE0B2;
    public static final int TEXT = 0xFF5D4037;

    private AdPlaceholder() {
    }

    /** A new handler on the main looper; each ad keeps its own so that destroy can drop its posts. */
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** A new placeholder block, full width, heightDp high (a negative height fills the parent). */
    public static FrameLayout block(Context context, int heightDp) {
        return fill(new FrameLayout(context), heightDp);
    }

    /**
     * Turns the given layout into the placeholder block: solid background, the word 广告 in the
     * middle, full width and heightDp high (negative fills the parent). Filling twice does nothing.
     */
    public static <T extends FrameLayout> T fill(T layout, int heightDp) {
        if (layout.getChildCount() > 0) return layout;
        Context context = layout.getContext();
        layout.setBackgroundColor(BACKGROUND);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dp(context, heightDp)));
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(TEXT);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
