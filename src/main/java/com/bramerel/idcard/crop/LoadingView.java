/*
 * Draws a looping loading animation of two dots, one blue and one orange, that slide toward each
 * other, cross and swing back. A Handler message with what 100 advances the shared progress
 * counter and asks for a redraw. onDraw paints the dots from that counter and then queues the next
 * message, so drawing and ticking drive each other. All geometry comes from one size value set by
 * init or setSize, and onMeasure asks for that square plus padding.
 */
package com.bramerel.idcard.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.telrotec.idphoto.R;

import app.util.DensityUtils;

public class LoadingView extends View {
    public Paint paint;
    //视图大小
    public int size = 70;
    //偏移的半宽半高
    public int halfWidth = size / 2;
    public int halfHeight = size / 2;
    /**
     * These defaults, computed from 70, last only until a constructor runs init, which recomputes
     * every geometry field from the real size.
     */
    public float radius = size / 4f;
    public Handler handler;

    /**
     * Top-left corner of the size-by-size drawing square, set in onMeasure and applied in onDraw
     * through canvas.translate.
     */
    public int offsetX, offsetY;

    /**
     * Starts at 0, then cycles 1..40 once ticks run; steps up to 20 are the first half of the
     * swing, and steps above 20 repeat it with the colours exchanged.
     */
    public int progress;

    //左右小圆点间的距离
    public float lengthAll = size / 2;

    //开始和结束点的位置
    public float startX = size / 4f;
    public float endX = size * 3 / 4f;

    public int orangeColor;
    public int blueColor;

    /**
     * The literal 0 selects the (Context, int) constructor, and init treats 0 as no size, so the
     * 26 dp fallback is used.
     */
    public LoadingView(Context context) {
        this(context, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.load_attr);
        int itemHeight = typedArray.getDimensionPixelSize(R.styleable.load_attr_itemHeight, -1);
        typedArray.recycle();
        init(itemHeight);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.load_attr);
        int itemHeight = typedArray.getDimensionPixelSize(R.styleable.load_attr_itemHeight, -1);
        typedArray.recycle();
        init(itemHeight);
    }

    public LoadingView(Context context, int itemWidth) {
        super(context);
        init(itemWidth);
    }

    /**
     * The Handler binds to the calling thread's looper; each tick steps progress, wraps 41 back to
     * 1 and calls postInvalidate, whose onDraw queues the following tick.
     */
    public final void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        progress++;
                        if (progress > 40) progress = 1;
                        postInvalidate();
                        break;
                    default:
                        break;
                }

            }
        };
    }

    public final void drawDot(Canvas canvas, float x, int color) {
        float y = size / 2f;
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);

    }

    /**
     * Zero or negative means 26 dp. Example: size 70 gives radius 17.5, startX 17.5 and endX 52.5,
     * so a dot at an end point spans 0..35 or 35..70 and touches the square's edge.
     */
    public final void init(int size) {
        if (size <= 0) {
            this.size = DensityUtils.dpToPx(getContext(), 26);
        } else {
            this.size = size;
        }
        halfWidth = this.size / 2;
        halfHeight = this.size / 2;
        radius = this.size / 4f;
        lengthAll = this.size / 2f;
        //开始和结束点的位置
        startX = this.size / 4f;
        endX = this.size * 3 / 4f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        orangeColor = getResources().getColor(R.color.loading_orange);
        blueColor = getResources().getColor(R.color.loading_blue);
        initHandler();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a repeat detach harmless; if the view is drawn again later, onDraw
        // builds a new handler.
        if (handler != null) {
            handler.removeMessages(100);
            handler = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // With size 70, at step 10 both dots sit at 35 and overlap; at 20 blue is at 52.5 and
        // orange at 17.5. From step 21 orange moves right from the left end and blue moves left
        // from the right end, so each dot turns back.
        if (progress <= 20) {
            drawDot(canvas, startX + lengthAll * (progress / 20f), blueColor);
            drawDot(canvas, endX - lengthAll * (progress / 20f), orangeColor);
        } else if (progress > 20) {
            drawDot(canvas, startX + lengthAll * ((progress - 20) / 20f), orangeColor);
            drawDot(canvas, endX - lengthAll * ((progress - 20) / 20f), blueColor);
        }
        canvas.restore();
        if (handler == null) {
            initHandler();
        }
        // Every draw, whatever triggered it, replaces the pending tick with one 20 ms later, so one
        // tick chain runs and a 40-step cycle takes at least 800 ms.
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 20);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. offsetX is half the total horizontal padding: for
        // example, left 10 and right 4 give width size+14 and offsetX 7.
        int itemContentWidth = size;
        int targetWidth = itemContentWidth + getPaddingLeft() + getPaddingRight();
        int targetHeight = itemContentWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(targetWidth, targetHeight);
        offsetX = (targetWidth - itemContentWidth) / 2;
        offsetY = (targetHeight - itemContentWidth) / 2;
    }

    /**
     * Same recomputation as init, but with a 35 dp fallback; invalidate redraws with the new
     * geometry.
     */
    public void setSize(int size) {
        if (size <= 0) {
            this.size = DensityUtils.dpToPx(getContext(), 35);
        } else {
            this.size = size;
        }
        halfWidth = this.size / 2;
        halfHeight = this.size / 2;
        radius = this.size / 4f;
        lengthAll = this.size / 2f;
        //开始和结束点的位置
        startX = this.size / 4f;
        endX = this.size * 3 / 4f;
        invalidate();
    }
}
