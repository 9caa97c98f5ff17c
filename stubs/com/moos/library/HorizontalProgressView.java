/*
 * Draws a bar whose filled width is progress percent of the inner width: with 200 px and progress
 * 60, it ends 120 px from the left padding. setEndProgress and setProgressDuration take effect
 * only on the next startProgressAnimation. textPaddingBottom only raises the bar's bottom edge.
 */
package com.moos.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.moos.library.HorizontalProgressView (a progress-bar library not served by
 * Maven Central). Written from its callers only: a horizontal bar that animates from the start to
 * the end progress over the set duration, in a start-to-end colour gradient, with an optional
 * track and rounded corners.
 */
public class HorizontalProgressView extends View {
    private float startProgress = 0;
    private float endProgress = 60;
    private float progress = 0;
    private int startColor = Color.parseColor("#ff4081");
    private int endColor = Color.parseColor("#3f51b5");
    private int duration = 1200;
    private boolean trackEnabled = true;
    private int cornerRadius = 0;
    private int textPaddingBottom = 0;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e0e0e0"));
    }

    public void setStartProgress(float startProgress) {
        this.startProgress = startProgress;
        this.progress = startProgress;
        invalidate();
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = endProgress;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    public void setProgressDuration(int duration) {
        this.duration = duration;
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        invalidate();
    }

    public void setProgressCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setProgressTextPaddingBottom(int textPaddingBottom) {
        this.textPaddingBottom = textPaddingBottom;
    }

    /** Animates the bar from the start progress to the end progress. */
    public void startProgressAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(startProgress, endProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - textPaddingBottom;
        if (trackEnabled) {
            canvas.drawRoundRect(new RectF(getPaddingLeft(), top, getPaddingLeft() + width, bottom), cornerRadius, cornerRadius, trackPaint);
        }
        float right = getPaddingLeft() + width * progress / 100f;
        barPaint.setShader(new LinearGradient(getPaddingLeft(), 0, getPaddingLeft() + width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(getPaddingLeft(), top, right, bottom), cornerRadius, cornerRadius, barPaint);
    }
}
