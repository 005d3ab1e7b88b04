/*
 * Lays out child 0 as the content above the collapsed panel, and child 1 as the panel. The panel's
 * top follows slideOffset, from the bottom edge less the drag view's height up to the top of this
 * view. Touches are tracked only when they start over the drag view; past the touch slop they set
 * slideOffset directly. On release, settleTo animates to 0 or 1, then updates expanded and tells
 * the listener. The listener is never sent onPanelAnchored or onPanelShown from here.
 */
package fenbero.editor.videoleap.videomaker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds two children: the content, and under it a panel whose drag view (set by setDragView)
 * stays in sight while the panel is collapsed. Dragging the drag view slides the panel up over the
 * content and down again; tapping it opens or closes the panel.
 */
public class Video_Maker_VerticalSlidingPanel extends ViewGroup {
    public static final long SETTLE_MS = 250;

    /**
     * Told how far the panel is open, 0 (collapsed) to 1 (expanded), and when it settles.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    public View dragView;
    public PanelSlideListener listener;
    public boolean dragViewTouchEvents;
    /**
     * 0 means collapsed and 1 expanded; onLayout reads it to place the panel.
     */
    public float slideOffset;
    /**
     * Changed only when a settle animation ends, so during a drag or an animation it keeps the
     * last settled state.
     */
    public boolean expanded;
    public boolean tracking;
    public boolean dragging;
    public float downY;
    public float downOffset;
    /**
     * The running settle animation, kept so a new settle can cancel it and a cancelled one's end
     * callback can tell that it is stale.
     */
    public ValueAnimator settle;
    public final int touchSlop;

    public Video_Maker_VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    /**
     * With it set, the drag view's children still get their clicks; a drag that starts on one
     * moves the panel once it passes the touch slop.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapsePanel() {
        settleTo(0);
    }

    public View panel() {
        return getChildAt(1);
    }

    public int collapsedHeight() {
        // The collapsed panel shows exactly the drag view. With no drag view set, the panel slides
        // fully out of sight at offset 0.
        return dragView == null ? 0 : dragView.getMeasuredHeight();
    }

    /**
     * The distance the panel's top travels: at offset 1 the top is at 0, and at offset 0 it is
     * this view's height less the drag view's height.
     */
    public int slideRange() {
        return getMeasuredHeight() - collapsedHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The panel is as tall as this view, so when expanded it covers the content entirely.
        panel().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The content ends above the collapsed drag view, so none of it is hidden while the panel
        // is collapsed.
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - collapsedHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // With a height of 1000 and a drag view of 100, the range is 900: offset 0 puts the top at
        // 900, 0.5 at 450, and 1 at 0.
        int top = Math.round(slideRange() * (1 - slideOffset));
        panel().layout(0, top, panel().getMeasuredWidth(), top + panel().getMeasuredHeight());
    }

    public boolean isOverDragView(MotionEvent event) {
        if (dragView == null) {
            return false;
        }
        int[] where = new int[2];
        int[] own = new int[2];
        dragView.getLocationInWindow(where);
        getLocationInWindow(own);
        // Event coordinates are relative to this view, so this view's window position is added
        // before comparing with the drag view's window position.
        float x = event.getX() + own[0];
        float y = event.getY() + own[1];
        return x >= where[0] && x < where[0] + dragView.getWidth()
                && y >= where[1] && y < where[1] + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                // Without child touch events, a down on the drag view is taken at once. With them,
                // the down goes to the children, and interception waits for a move past the slop.
                return tracking && !dragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                return tracking && Math.abs(event.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                // Once dragging starts it continues, even if the finger comes back within the
                // slop.
                if (tracking && (dragging || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    // Moving the finger up raises the offset: dragging 450 pixels up over a 900
                    // range, starting from 0, gives 0.5.
                    float offset = downOffset - (event.getY() - downY) / slideRange();
                    setSlideOffset(Math.max(0, Math.min(1, offset)));
                }
                return tracking;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    // A drag settles to the nearer end, so releasing at 0.6 expands the panel. A
                    // tap without a drag toggles from the last settled state.
                    settleTo(dragging ? Math.round(slideOffset) : (expanded ? 0 : 1));
                }
                tracking = false;
                return true;
            default:
                // ACTION_CANCEL and any other action end tracking without starting a settle.
                tracking = false;
                return false;
        }
    }

    public void startTracking(MotionEvent event) {
        // Both the intercept handler and the touch handler call this on a down, so a gesture that
        // reaches onTouchEvent directly still has a starting point.
        tracking = isOverDragView(event);
        dragging = false;
        downY = event.getY();
        downOffset = slideOffset;
    }

    public void setSlideOffset(float offset) {
        slideOffset = offset;
        // requestLayout makes onLayout place the panel at the new offset.
        requestLayout();
        if (listener != null) {
            listener.onPanelSlide(panel(), offset);
        }
    }

    /**
     * Slides the panel to 0 or 1, then tells the listener it collapsed or expanded.
     */
    public void settleTo(final float target) {
        ValueAnimator old = settle;
        settle = ValueAnimator.ofFloat(slideOffset, target).setDuration(SETTLE_MS);
        // The new animator is stored before the old one is cancelled. Cancelling fires the old
        // one's end callback, which then sees it is no longer settle and returns without changing
        // expanded.
        if (old != null) {
            old.cancel();
        }
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (animation != settle) {
                    return;
                }
                // expanded is set when the animation ends rather than when it starts, so the
                // listener hears only of states the panel has actually reached.
                expanded = target == 1;
                if (listener != null) {
                    if (expanded) {
                        listener.onPanelExpanded(panel());
                    } else {
                        listener.onPanelCollapsed(panel());
                    }
                }
            }
        });
        settle.start();
    }
}
