/*
 * Follows at most two pointers of a MotionEvent stream in fixed slots, keeping each slot's pointer
 * id, a baseline position and a current position, plus an isTracking flag. DOWN, POINTER_DOWN, UP
 * and POINTER_UP rebuild the slots from the event and reset baselines to the current positions;
 * MOVE only updates current positions, looked up by pointer id. startGesture and endGesture flip
 * isTracking and notify the single TouchListener, so start and end reach it at most once each per
 * gesture.
 */
package app.idphoto.util.image.touch;

import android.view.MotionEvent;

/**
 * 多点触控事件追踪器
 */

public class TouchTracker {

    public interface TouchListener {

        void onGestureStart(TouchTracker tracker);

        void onGestureUpdate(TouchTracker tracker);

        void onGestureEnd(TouchTracker tracker);

    }

    /**
     * 追踪的指针数目上限
     */
    private static final int NUM_TRACKED_POINTERS = 2;

    /**
     * 当前动作完成后仍按下的指针数
     */
    public int changedPointerCount;

    /**
     * 追踪到的指针数目（0~2）
     */
    public int pointerCount;

    /**
     * 指针id
     */
    public final int[] pointerIds = new int[NUM_TRACKED_POINTERS];
    /**
     * 指针在DOWN事件中的（基线）位置
     */
    public final float[] startX = new float[NUM_TRACKED_POINTERS];
    public final float[] startY = new float[NUM_TRACKED_POINTERS];

    /**
     * 指针在MOVE事件中的（当前）位置
     */
    public final float[] currentX = new float[NUM_TRACKED_POINTERS];
    public final float[] currentY = new float[NUM_TRACKED_POINTERS];

    /**
     * 手势状态监听回调
     */
    public TouchListener listener;

    /**
     * 手势是否进行中
     */
    public boolean isTracking;

    public TouchTracker() {
        listener = null;
        // Ids of -1 match no pointer, so a MOVE before any DOWN changes no slot.
        reset();
    }

    /**
     * 创建触控事件追踪器
     */
    public static TouchTracker create() {
        return new TouchTracker();
    }

    /**
     * @return 追踪到的指针数目（0~2）
     */
    public int getPointerCount() {
        return pointerCount;
    }

    /**
     * @return 指针在DOWN事件中的（基线）位置
     */
    public float[] getStartX() {
        // The live array itself is returned; readers see later updates and any write changes
        // tracker state.
        return startX;
    }

    public float[] getStartY() {
        return startY;
    }

    /**
     * @return 指针在MOVE事件中的（当前）位置
     */
    public float[] getCurrentX() {
        return currentX;
    }

    public float[] getCurrentY() {
        return currentY;
    }

    public boolean canStartGesture(){
        // Returns true in every case, so the gate checked before startGesture on down and move
        // never blocks here.
        return true;
    }

    public boolean onTouchEvent(MotionEvent event){
        int action = event.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                changedPointerCount = countActivePointers(event);
                // Baselines equal current positions after this, so scale restarts at 1 and
                // translation and rotation at 0 whenever the pointer set changes.
                updatePointers(event);
                // With a gesture already running, such as a second finger landing, startGesture
                // does nothing: baselines move but no new start is sent.
                if (pointerCount > 0 && canStartGesture()){
                    startGesture();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                changedPointerCount = countActivePointers(event);
                updatePointers(event);
                // The gesture ends even if one pointer remains; the next MOVE starts it again
                // through the check below.
                endGesture();
                break;
            case MotionEvent.ACTION_MOVE:
                updateCurrentPositions(event);
                if (!isTracking && pointerCount > 0 && canStartGesture()){
                    startGesture();
                }
                if (isTracking && null != listener){
                    listener.onGestureUpdate(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                changedPointerCount = countActivePointers(event);
                updatePointers(event);
                endGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Pointers in the event are not read; reset clears the count and ids after the end
                // notification.
                changedPointerCount = 0;
                endGesture();
                reset();
                break;
            default:
                break;
        }
        // Every action, ignored ones included, reports true.
        return true;
    }

    /**
     * The listener is not notified and position arrays keep their values; called mid-gesture,
     * tracking stops with no onGestureEnd.
     */
    public void reset(){
        isTracking = false;
        pointerCount = 0;
        for (int i = 0; i < NUM_TRACKED_POINTERS; i++){
            pointerIds[i] = -1;
        }
    }

    /**
     * 手势过程中重置startXY和currentXY的值
     */
    public void restartGesture(){
        if (!isTracking){
            // 手势未开始，不处理
            return;
        }
        // End must come first: startGesture does nothing while isTracking is true, so the listener
        // sees a closed gesture and then a new one on the moved baselines.
        endGesture();
        for (int i = 0; i < NUM_TRACKED_POINTERS; i++) {
            startX[i] = currentX[i];
            startY[i] = currentY[i];
        }
        startGesture();
    }

    /**
     * 设置手势状态监听
     */
    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public final void startGesture(){
        if (!isTracking){
            if (null != listener){
                listener.onGestureStart(this);
            }
            // The flag is set after notifying, so the listener still reads isTracking as false
            // inside onGestureStart.
            isTracking = true;
        }
    }

    public final void endGesture(){
        if (isTracking){
            isTracking = false;
            if (null != listener){
                listener.onGestureEnd(this);
            }
        }
    }

    public final void updatePointers(MotionEvent event){
        pointerCount = 0;
        for (int i = 0; i < NUM_TRACKED_POINTERS; i++) {
            // Slot i takes pointer index i, shifted past a lifting pointer; -1 means the slot is
            // empty.
            int pointerIndex = getValidPointerIndex(event, i);
            final boolean pointerGone = pointerIndex == -1;
            if (pointerGone){
                pointerIds[i] = -1;
            } else {
                pointerIds[i] = event.getPointerId(pointerIndex);
                currentX[i] = startX[i] = event.getX(pointerIndex);
                currentY[i] = startY[i] = event.getY(pointerIndex);
                pointerCount++;
            }
        }
    }

    public final void updateCurrentPositions(MotionEvent event) {
        for (int i = 0; i < NUM_TRACKED_POINTERS; i++) {
            // Pointer indices shift as fingers come and go, but ids stay fixed, so slots are
            // matched by id.
            final int pointerIndex = event.findPointerIndex(pointerIds[i]);
            if (pointerIndex != -1){
                currentX[i] = event.getX(pointerIndex);
                currentY[i] = event.getY(pointerIndex);
            }
        }
    }

    public static int countActivePointers(MotionEvent event){
        int count = event.getPointerCount();
        int action = event.getActionMasked();
        // On UP and POINTER_UP the event still lists the lifting pointer, so two fingers with one
        // lifting gives 2 − 1 = 1.
        return (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) ?
                count - 1 : count;
    }

    public final int getValidPointerIndex(MotionEvent event, int desiredIdx){
        final int size = event.getPointerCount();
        int action = event.getActionMasked();
        int actionPtrIndex = event.getActionIndex();

        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP){
            // Two pointers, POINTER_UP at action index 0: slot 0 maps to index 1, the remaining
            // finger, and slot 1 maps to 2, which is at least size 2, so it becomes -1.
            if (desiredIdx >= actionPtrIndex){
                desiredIdx += 1;
            }
        }
        return desiredIdx >= size ? -1 : desiredIdx;
    }
}
