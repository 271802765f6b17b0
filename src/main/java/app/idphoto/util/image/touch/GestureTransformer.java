/*
 * Turns the pointer positions kept by a TouchTracker into gesture values: centroid translation,
 * scale from the change in distance between the first two pointers, and rotation from the change
 * in their angle. The constructor makes this object the tracker's listener, so tracker start,
 * update and end events are relayed to the one GestureListener set here. Callers feed MotionEvents
 * through onTouchEvent and read the getters inside the callbacks; commit makes current positions
 * the new baseline.
 */
package app.idphoto.util.image.touch;

import android.view.MotionEvent;

/**
 * 多点触控手势转换
 */

public class GestureTransformer implements TouchTracker.TouchListener {

    public interface GestureListener {

        void onGestureStart(GestureTransformer transformer);

        void onGestureUpdate(GestureTransformer transformer);

        void onGestureEnd(GestureTransformer transformer);

    }

    /**
     * 触控事件追踪器
     */
    public final TouchTracker tracker;

    public GestureListener listener;

    public GestureTransformer(TouchTracker tracker){
        listener = null;
        this.tracker = tracker;
        // Replaces any listener already on the tracker; a tracker keeps only one.
        tracker.setListener(this);
    }

    public static GestureTransformer create(){
        return new GestureTransformer(TouchTracker.create());
    }

    @Override
    public void onGestureStart(TouchTracker tracker) {
        if (null != listener){
            listener.onGestureStart(this);
        }
    }

    @Override
    public void onGestureUpdate(TouchTracker tracker) {
        if (null != listener){
            listener.onGestureUpdate(this);
        }
    }

    @Override
    public void onGestureEnd(TouchTracker tracker) {
        if (null != listener){
            listener.onGestureEnd(this);
        }
    }

    /**
     * 返回手势中心的初始x,y坐标点
     */
    public float getStartCenterX() {
        return average(tracker.getStartX(), tracker.getPointerCount());
    }

    public float getStartCenterY() {
        return average(tracker.getStartY(), tracker.getPointerCount());
    }

    /**
     * 获取一个相对旋转的因子，基于相对角度的变化
     */
    public float getRotation() {
        if (tracker.getPointerCount() < 2){
            return 0.0f;
        }
        final float dx1 = tracker.getStartX()[1] - tracker.getStartX()[0];
        final float dy1 = tracker.getStartY()[1] - tracker.getStartY()[0];
        final float dx2 = tracker.getCurrentX()[1] - tracker.getCurrentX()[0];
        final float dy2 = tracker.getCurrentY()[1] - tracker.getCurrentY()[0];

        final float angle1 = (float) Math.atan2(dy1, dx1);
        final float angle2 = (float) Math.atan2(dy2, dx2);
        // Radians, not wrapped, so the result lies between -2π and 2π; start vector (1,0) has
        // angle 0, current (0,1) has π/2, giving about 1.571.
        return angle2 - angle1;
    }

    /**
     * 获得一个相对的缩放因子，基于两个指针间的距离改变
     */
    public float getScale() {
        if (tracker.getPointerCount() < 2){
            return 1.0f;
        }
        final float dx1 = tracker.getStartX()[1] - tracker.getStartX()[0];
        final float dy1 = tracker.getStartY()[1] - tracker.getStartY()[0];
        final float dx2 = tracker.getCurrentX()[1] - tracker.getCurrentX()[0];
        final float dy2 = tracker.getCurrentY()[1] - tracker.getCurrentY()[0];
        float hypot1 = (float) Math.hypot(dx1, dy1);
        float hypot2 = (float) Math.hypot(dx2, dy2);
        // Start points 100 px apart moving to 150 px give 1.5; if both start points coincide,
        // float division yields Infinity or NaN rather than throwing.
        return hypot2 / hypot1;
    }

    public float getTranslationX() {
        // One pointer moving from x=10 to x=40 gives 30; with no pointers both averages are 0.
        return average(tracker.getCurrentX(), tracker.getPointerCount()) -
                average(tracker.getStartX(), tracker.getPointerCount());
    }

    public float getTranslationY() {
        return average(tracker.getCurrentY(), tracker.getPointerCount()) -
                        average(tracker.getStartY(), tracker.getPointerCount());
    }

    public boolean onTouchEvent(MotionEvent event){
        return tracker.onTouchEvent(event);
    }

    public void reset() {
        tracker.reset();
    }

    /**
     * 直接基于当前触控点更新起始点
     */
    public void commit() {
        // Without a running gesture nothing happens; otherwise the listener gets onGestureEnd then
        // onGestureStart, and scale, rotation and translation restart at 1, 0 and 0.
        tracker.restartGesture();
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * len must not exceed the tracker arrays' length of 2; len 0 returns 0 instead of dividing by
     * zero.
     */
    public final float average(float[] valueArr, int len){
        float result = 0f;
        for (int i = 0; i < len; i++) {
            result += valueArr[i];
        }
        result = len > 0 ? result / len : 0.0f;
        return result;
    }

}
