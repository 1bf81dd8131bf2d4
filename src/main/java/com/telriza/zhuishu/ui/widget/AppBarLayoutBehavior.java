package com.telriza.zhuishu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 处理 AppBarLayout 滑动冲突的 Behavior
 *
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    public AppBarLayoutBehavior() {
        super();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only ACTION_DOWN gets extra handling. Every event, this one included, still goes through
        // the parent behavior's interception.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时终止正在进行的 fling
                Object object = getSuperSuperField(this, "scroller");
                // If the reflective lookup fails, it returns null and any running fling is left
                // alone.
                if (object != null && object instanceof OverScroller) {
                    ((OverScroller) object).abortAnimation();
                }
                break;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }


    /**
     * 反射 HeaderBehavior 的字段（AppBarLayout.Behavior -> BaseBehavior -> HeaderBehavior）
     *
     * @param ob    实例
     * @param field 字段
     * @return 字段值，失败时为 null
     */
    private Object getSuperSuperField(Object ob, String field) {
        Object result = null;
        try {
            // Climbs exactly three superclass levels from the runtime class of ob, to HeaderBehavior,
            // so the field must be declared at that level. Any exception, including a missing
            // level, is printed and gives null.
            Field declaredField = ob.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(field);
            declaredField.setAccessible(true);
            result = declaredField.get(ob);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
