/*
 * A horizontal two-thumb range selector over a set of text labels, where each thumb holds a float
 * position measured in label steps from 0 to labels.length - 1. onMeasure lays out the track and
 * derives stepWidth, the pixel width of one step; onDraw turns the two positions into the selected
 * track segment, the thumb bounds and the labels above them, and records those bounds for hit
 * testing. onTouchEvent passes down, move and up events to handlers that drag a thumb by its
 * pointer, push the other thumb one step when they meet, snap a released thumb to the nearest
 * label, or move the nearer thumb to a tapped label. Each snap runs through a Scroller that
 * animates in pixels, and computeScroll converts its current x back into a position every frame.
 * The RangeListener hears of each new snapped index as its animation starts.
 */
package cn.zenvinex.yiliaoq.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import cn.zenvinex.yiliaoq.R;

@TargetApi(Build.VERSION_CODES.FROYO)
public class RangeSeekbar extends View {
    /**
     * Direction of one move delta; a delta of zero counts as RIGHT.
     */
    private enum Side {LEFT, RIGHT}

    ;
    /**
     * Applied to a thumb while a pointer holds it, so a state-list drawable can show its pressed
     * look.
     */
    private int[] pressedState =
            new int[]{
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            };
    /**
     * Restored on release; the negated state_pressed entry matches only when the pressed state is
     * absent.
     */
    private int[] normalState =
            new int[]{
                    -android.R.attr.state_pressed,
                    android.R.attr.state_enabled
            };
    private Paint paint;
    /**
     * Copy of the view padding, kept current by the constructor and by setPadding, and read by
     * layout, drawing and the left drag clamp.
     */
    private Rect padding;

    private Drawable leftThumb;
    /**
     * Screen bounds of the left thumb, rewritten by every onDraw and used by onPointerDown for hit
     * testing and by onPointerMove for overlap checks.
     */
    private Rect leftThumbBounds;
    /**
     * Last x of the pointer dragging the left thumb; each move takes the difference from it and
     * then stores the new x.
     */
    private int leftTouchX;
    private boolean leftDragging;
    // 左滑块的值
    private float leftValue = 0;
    /**
     * Snapped label index the left thumb rests on or is animating to, while leftValue is the live,
     * possibly fractional position.
     */
    private int leftIndex = 0;

    private Drawable rightThumb;
    private Rect rightThumbBounds;
    private int rightTouchX;
    /**
     * Right edge a dragged right thumb may reach, set in onMeasure; it works out to the width
     * minus the right padding.
     */
    private int maxRightX;
    private boolean rightDragging;
    // right滑块的值
    private float rightValue = 1;
    private int rightIndex = 1;
    /**
     * Duration in milliseconds of every snap animation, read from attributes with a default of
     * 100.
     */
    private int scrollDuration;

    /**
     * Track area in pixels, set in onMeasure; its left edge is the position of step 0.
     */
    private RectF trackRect;
    /**
     * Part of the track drawn in the selected color between the thumbs; its top and bottom come
     * from onMeasure and its ends from onDraw.
     */
    private RectF progressRect;

    // Track Attrs
    // 默认滑道颜色
    private int trackColor;
    // 选中滑道颜色
    private int selectedTrackColor;
    // 滑道高度
    private int trackHeight;
    private int textSize;

    // 滑动点下的pointerId 如果pointerId不为-1则表示左滑块是选中状态
    private int leftPointerId = -1;
    private int rightPointerId = -1;

    // 滑道文字之间的间隔
    private int labelGap;
    /**
     * Pixel distance between adjacent labels, set in onMeasure; every conversion between a
     * position and pixels multiplies or divides by it.
     */
    private int stepWidth;

    /**
     * Text widths parallel to labels, measured once in the constructor with the paint's text size.
     */
    private float[] labelWidths;
    /**
     * Tap areas parallel to labels, filled lazily in onDraw only for labels that have been drawn,
     * and kept once set.
     */
    private Rect[] labelBounds;
    private int textColor;
    private int selectedTextColor;
    private CharSequence[] labels;

    /**
     * Label hit by a pointer that went down off both thumbs; cleared when that pointer leaves the
     * label, acted on when it lifts.
     */
    private int touchedLabelIndex = -1;
    private int pendingPointerId = -1;
    private int pendingIndex = -1;

    /**
     * Each scroller animates its thumb's x in pixels; computeScroll turns the current x back into
     * leftValue or rightValue.
     */
    private Scroller leftScroller;
    private Scroller rightScroller;

    private RangeListener listener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: readAttributes supplies textSize and labels before initPaint and
     * measureLabels use them.
     */
    public RangeSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        // The Rect is created here only if setPadding has not already created it.
        if (padding == null) padding = new Rect();
        padding.left = getPaddingLeft();
        padding.top = getPaddingTop();
        padding.right = getPaddingRight();
        padding.bottom = getPaddingBottom();

        leftThumbBounds = new Rect();
        rightThumbBounds = new Rect();

        trackRect = new RectF();
        progressRect = new RectF();

        // Without labels the width and bound arrays stay null.
        if (labels != null) {
            labelWidths = new float[labels.length];
            labelBounds = new Rect[labels.length];
        }
        leftScroller = new Scroller(context, new DecelerateInterpolator());
        rightScroller = new Scroller(context, new DecelerateInterpolator());

        initPaint();
        // 计算字符串的长度
        measureLabels();

        // Lets onDraw run for this View; being clickable makes the base onTouchEvent return true,
        // so later events of a gesture keep arriving.
        setWillNotDraw(false);
        setFocusable(true);
        setClickable(true);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The text size must be set before measureLabels, because measureText depends on it.
        paint.setTextSize(textSize);
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekbar);
            scrollDuration = a.getInteger(10, 100);
            leftThumb = a.getDrawable(3);
            rightThumb = a.getDrawable(4);
            textColor = a.getColor(6, Color.BLACK);
            selectedTextColor = a.getColor(7, Color.rgb(0xf2, 0x4f, 0x73));
            trackColor = a.getColor(8, Color.rgb(218, 215, 215));
            selectedTrackColor = a.getColor(9, Color.rgb(0xf2, 0x4f, 0x73));
            trackHeight = (int) a.getDimension(0, 10);
            textSize = (int) a.getDimension(1, 15);
            labelGap = (int) a.getDimension(2, 15);
            labels = a.getTextArray(5);
            // With labels, the range starts at full width: left at index 0 and right at the last
            // index, e.g. 4 for five labels.
            if (labels != null && labels.length > 0) {
                leftValue = 0;
                rightValue = labels.length - 1;
                rightIndex = (int) rightValue;
            }
            a.recycle();
        }
    }


    private void onPointerDown(MotionEvent event) {
        // Index of the pointer that triggered the down: 0 for ACTION_DOWN, the newly added pointer
        // for ACTION_POINTER_DOWN.
        int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int x = (int) event.getX(actionIndex);
        int y = (int) event.getY(actionIndex);
        // 如果是左滑块
        if (leftThumbBounds.contains(x, y)) {
            if (!leftDragging) {
                leftTouchX = x;
                leftThumb.setState(pressedState);
                // The pointer id is stored because a pointer's index can change between events
                // while its id stays fixed.
                leftPointerId = event.getPointerId(actionIndex);
                leftDragging = true;
                invalidate();
            }
        } else if (rightThumbBounds.contains(x, y) && !rightDragging) {
            rightTouchX = x;
            rightThumb.setState(pressedState);
            rightPointerId = event.getPointerId(actionIndex);
            rightDragging = true;
            invalidate();
        } else {
            // Off both thumbs the pointer may start a label tap; only labels already drawn have
            // bounds to hit.
            for (int i = 0; i < labelBounds.length; i++) {
                if (labelBounds[i] != null && labelBounds[i].contains(x, y)) {
                    touchedLabelIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Reports a snapped index and its label. Only the right index is clamped to the last label.
     */
    private void notifyValueChanged(boolean left, int index) {
        // With no listener nothing is reported; otherwise the side's own callback comes before
        // onRangeChanged.
        if (listener != null) {
            if (left) {
                listener.onLeftValueChanged(index, labels[index].toString());
                listener.onRangeChanged();
            } else {
                if (index >= labels.length) {
                    index = labels.length - 1;
                }
                listener.onRightValueChanged(index, labels[index].toString());
                listener.onRangeChanged();
            }
        }
    }

    private void measureLabels() {
        if (labels != null && labels.length > 0) {
            for (int i =0, N = labels.length; i < N; i++) {
                labelWidths[i] = paint.measureText(labels[i].toString());
            }
        }
    }

    private void onPointerUp(MotionEvent event) {
        // The id of the lifted pointer decides whether a thumb is released or a label tap
        // completes.
        int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(actionIndex);
        if (pointerId == leftPointerId) {
            if (leftDragging) {
                // Snaps to the nearer whole index: leftValue 2.3 gives dec 0.3 and leftIndex 2;
                // 2.7 gives 3, unless the right thumb is within one step and already at 3, in
                // which case 2 keeps them apart.
                int floor = (int) Math.floor(leftValue);
                int ceil = (int) Math.ceil(leftValue);
                float dec = leftValue - floor;
                // At an exact index nothing animates and no listener call is made; with dec
                // exactly 0.5 neither branch runs and the thumb returns to its previous leftIndex.
                if (dec != 0) {
                    if (dec < 0.5f) {
                        leftIndex = floor;
                    } else if (dec > 0.5f) {
                        leftIndex = ceil;
                        if (Math.abs(leftValue - rightValue) <= 1f) {
                            if (leftIndex == rightIndex) {
                                leftIndex = floor;
                            }
                        }
                    }
                    // computeScrollOffset is true while a push animation is still running; then no
                    // snap starts and no change is reported.
                    if (!leftScroller.computeScrollOffset()) {
                        // The animation runs in pixels: with leftValue 1.5 and stepWidth 200,
                        // startX is 300 and dx to index 2 is 100.
                        int startX = (int) (leftValue * stepWidth);
                        int dx = leftIndex * stepWidth - startX;
                        leftScroller.startScroll(startX, 0, dx, 0, scrollDuration);
                        notifyValueChanged(true, leftIndex);
                    }
                }
                // The release state is cleared even when no snap ran.
                leftTouchX = 0;
                leftThumb.setState(normalState);
                leftPointerId = -1;
                leftDragging = false;
                invalidate();
            }

        } else if (pointerId == rightPointerId) {
            if (rightDragging) {
                // Mirror of the left snap, except the tie-break pushes upward: rightValue 3.3
                // gives 3, but if leftIndex is 3 and leftValue is within one step it becomes 4.
                int floor = (int) Math.floor(rightValue);
                int ceil = (int) Math.ceil(rightValue);
                float dec = rightValue - floor;
                if (dec != 0) {
                    if (dec > 0.5f) {
                        rightIndex = ceil;
                    } else if (dec < 0.5f) {
                        rightIndex = floor;
                        if (Math.abs(leftValue - rightValue) <= 1f) {
                            if (rightIndex == leftIndex) {
                                rightIndex = ceil;
                            }
                        }
                    }
                    if (!rightScroller.computeScrollOffset()) {
                        int startX = (int) (rightValue * stepWidth);
                        int dx = rightIndex * stepWidth - startX;
                        rightScroller.startScroll(startX, 0, dx, 0, scrollDuration);
                        notifyValueChanged(false, rightIndex);
                    }
                }
                rightTouchX = 0;
                rightThumb.setState(normalState);
                rightPointerId = -1;
                rightDragging = false;
                invalidate();
            }
        } else {
            // Any other pointer completes a label tap if it lifts inside the label it went down
            // on.
            int index = event.findPointerIndex(pointerId);
            int x = (int) event.getX(index);
            int y = (int) event.getY(index);
            if (touchedLabelIndex != -1 && labelBounds[touchedLabelIndex].contains(x, y)) {
                // The nearer thumb moves, the left one on a tie: leftValue 1, rightValue 3 and
                // label 2 give distances 1 and 1, so left moves to 2.
                boolean leftPriority = Math.abs(leftValue - touchedLabelIndex) <= Math.abs(rightValue - touchedLabelIndex);
                if (leftPriority) {
                    // If the chosen thumb is still animating, the tap is dropped.
                    if (!leftScroller.computeScrollOffset()) {
                        leftIndex = touchedLabelIndex;
                        int startX = (int) (leftValue * stepWidth);
                        int dx = leftIndex * stepWidth - startX;
                        leftScroller.startScroll(startX, 0, dx, 0, scrollDuration);

                        notifyValueChanged(true, leftIndex);

                        invalidate();
                    }
                } else {
                    if (!rightScroller.computeScrollOffset()) {
                        rightIndex = touchedLabelIndex;
                        int startX = (int) (rightValue * stepWidth);
                        int dx = rightIndex * stepWidth - startX;
                        rightScroller.startScroll(startX, 0, dx, 0, scrollDuration);

                        notifyValueChanged(false, rightIndex);

                        invalidate();
                    }
                }
            }
        }
    }

    /**
     * 处理滑块的拖动；触摸点离开当前标签区域时取消该标签的点击。
     *
     * @param event MotionEvent
     */
    private void onPointerMove(MotionEvent event) {
        if (touchedLabelIndex != -1) {
            int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int x = (int) event.getX(actionIndex);
            int y = (int) event.getY(actionIndex);
            if (!labelBounds[touchedLabelIndex].contains(x, y)) {
                touchedLabelIndex = -1;
            }
        }
        if (leftDragging && leftPointerId != -1) {
            // The dragging pointer is looked up by its stored id, since its index in this event
            // may differ.
            int pointerIndex = event.findPointerIndex(leftPointerId);
            float x = event.getX(pointerIndex);
            float dx = x - leftTouchX;
            leftTouchX = (int) x;

            Side side = dx < 0 ? Side.LEFT : Side.RIGHT;
            // Already at index 0, a leftward move is ignored.
            if ((side == Side.LEFT && leftValue == 0)) return;

            // A move past the left padding pins the thumb at position 0 instead.
            if (leftThumbBounds.left + dx < padding.left) {
                leftValue = 0;
                invalidate();
                return;
            }
            // 处理两个滑块重叠
            if (leftThumbBounds.right + dx >= rightThumbBounds.left) {
                if (!rightDragging && rightValue != labels.length - 1 && !rightScroller.computeScrollOffset()) {
                    int last = labels.length - 1;
                    if (rightValue <= last - 1) {
                        // Example: rightValue 2 gives target index 3, animated from 2 * stepWidth
                        // to 3 * stepWidth.
                        rightIndex = (int) (rightValue + 1);
                        if (!rightScroller.computeScrollOffset()) {
                            int current = (int) (rightValue * stepWidth);
                            int right = rightIndex * stepWidth;
                            // 因为在非滑块滑动的情况下，滑块的scroller只会被下面的程序执行
                            // 所以我们在这里无需去判断滑块是否已经scroller到了rightValue的位置，只需要去启动一个scroller
                            // 然后根据scroller.getCurrX()去设置rightValue即可
                            rightScroller.startScroll(current, 0, right - current, 0, scrollDuration);
                            notifyValueChanged(false, rightIndex);
                        }
                    }
                } else {
                    dx = rightThumbBounds.left - leftThumbBounds.right;
                }
            }

            if (dx == 0) return;

            // Pixels become steps: a 50 pixel delta with stepWidth 200 adds 0.25.
            leftValue += dx / stepWidth;
            invalidate();
        }


        if (rightDragging && rightPointerId != -1) {
            int pointerIndex = event.findPointerIndex(rightPointerId);
            float x = event.getX(pointerIndex);
            float dx = x - rightTouchX;
            rightTouchX = (int) x;

            Side side = dx < 0 ? Side.LEFT : Side.RIGHT;
            // At the last label a rightward move is ignored; otherwise the thumb's right edge is
            // held at maxRightX.
            if (!(side == Side.RIGHT && rightValue == labels.length - 1)) {
                if (rightThumbBounds.right + dx > maxRightX) {
                    dx = maxRightX - rightThumbBounds.right;
                }

                if (!(side == Side.RIGHT && rightValue == labels.length - 1)) {
                    // On overlap, a free left thumb above 0 and not animating is pushed one step
                    // left; otherwise the delta shrinks so the right thumb stops at the left
                    // thumb's right edge.
                    if (rightThumbBounds.left + dx < leftThumbBounds.right) {
                        if (!leftDragging && leftValue != 0 && !leftScroller.computeScrollOffset()) {
                            if (leftValue >= 1) {
                                // Example: leftValue 2.6 gives target index 1.
                                leftIndex = (int) (leftValue - 1);
                                if (!leftScroller.computeScrollOffset()) {
                                    int current = (int) (leftValue * stepWidth);
                                    int left = leftIndex * stepWidth;
                                    leftScroller.startScroll(current, 0, left - current, 0, scrollDuration);
                                    notifyValueChanged(true, leftIndex);
                                }
                            }
                        } else {
                            dx = leftThumbBounds.right - rightThumbBounds.left;
                        }
                    }

                    if (dx == 0) return;
                    rightValue += dx / stepWidth;
                    invalidate();
                }
            }

        }
    }

    /**
     * Sets the drawn position directly, with no animation or listener call; leftIndex and any
     * running scroll stay as they are, so computeScroll may overwrite this value.
     */
    public void setLeftValue(int index) {
        leftValue = index;
        invalidate();
    }


    /**
     * Animates each thumb whose value differs from the requested index, cancelling any running
     * animation and starting from the last computed value. rightIndex may not exceed the last
     * label, nor leftIndex exceed rightIndex.
     */
    public void setRange(int leftIndex, int rightIndex) {
        // Equal indexes pass; anything outside 0 to labels.length - 1 throws before either thumb
        // moves.
        if (leftIndex > labels.length - 1 || leftIndex < 0 || rightIndex > labels.length - 1 || rightIndex < 0 || leftIndex > rightIndex) {
            throw new IllegalArgumentException("LeftIndex should from 0 to size of text array minus 2!" +
                    "RightIndex should from 1 to size of text array minus 1!");
        }
        // The int target is compared with the float position, so a thumb resting exactly on its
        // target is neither moved nor reported.
        if (leftIndex != leftValue) {
            if (!leftScroller.isFinished()) {
                leftScroller.abortAnimation();
            }
            this.leftIndex = leftIndex;
            // The new animation starts from the current, possibly mid-animation position,
            // truncated to whole pixels.
            int startX = (int) (leftValue * stepWidth);
            leftScroller.startScroll(startX, 0, this.leftIndex * stepWidth - startX, 0, scrollDuration);
            notifyValueChanged(true, this.leftIndex);
        }
        if (rightIndex != rightValue) {
            if (!rightScroller.isFinished()) rightScroller.abortAnimation();
            this.rightIndex = rightIndex;
            int start = (int) (stepWidth * rightValue);
            rightScroller.startScroll(start, 0, (this.rightIndex * stepWidth - start), 0, scrollDuration);
            notifyValueChanged(false, this.rightIndex);
        }
        invalidate();
    }

    public void setRangeListener(RangeListener listener) {
        this.listener = listener;
    }


    /**
     * Same direct assignment as setLeftValue, for the right thumb.
     */
    public void setRightValue(int index) {
        rightValue = index;
        invalidate();
    }

    /**
     * Called by the framework while drawing; each running scroller advances and its x becomes a
     * position, e.g. currX 300 with stepWidth 200 gives 1.5, and invalidate requests the next
     * frame.
     */
    @Override
    public void computeScroll() {
        if (leftScroller.computeScrollOffset()) {
            leftValue = (float) leftScroller.getCurrX() / stepWidth;
            invalidate();
        }
        if (rightScroller.computeScrollOffset()) {
            rightValue = (float) rightScroller.getCurrX() / stepWidth;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on onMeasure having set stepWidth and trackRect.
        int size = labels.length;
        float radius = trackHeight / 2f;
        // Segment ends sit on the thumb positions, pulled inward by half the corner radius.
        progressRect.left = trackRect.left + stepWidth * leftValue + radius / 2f;
        progressRect.right = trackRect.left + stepWidth * rightValue - radius / 2f;
        // Only when both thumbs are at the ends is the whole rounded track drawn in the selected
        // color; otherwise a plain selected rectangle is laid over the track color.
        if (leftValue == 0 && rightValue == size - 1) {
            paint.setColor(selectedTrackColor);
            canvas.drawRoundRect(trackRect, radius, radius, paint);
        } else {
            paint.setColor(trackColor);
            canvas.drawRoundRect(trackRect, radius, radius, paint);
            paint.setColor(selectedTrackColor);
            canvas.drawRect(progressRect, paint);
        }

        int width = leftThumb.getIntrinsicWidth();
        int height = leftThumb.getIntrinsicHeight();
        // Thumbs are centered on the segment ends and hang down from the track top; these bounds
        // drive the touch hit tests.
        int left = (int) (progressRect.left - width / 2f);
        int top = (int) (trackRect.top);
        leftThumbBounds.left = left;
        leftThumbBounds.top = top;
        leftThumbBounds.right = left + width;
        leftThumbBounds.bottom = top + height;
        leftThumb.setBounds(leftThumbBounds);
        leftThumb.draw(canvas);

        int rightWidth = rightThumb.getIntrinsicWidth();
        int rightHeight = rightThumb.getIntrinsicHeight();
        int rightLeft = (int) (progressRect.right - rightWidth / 2f);
        int rightTop = (int) trackRect.top;
        rightThumbBounds.left = rightLeft;
        rightThumbBounds.top = rightTop;
        rightThumbBounds.right = rightLeft + rightWidth;
        rightThumbBounds.bottom = rightTop + rightHeight;
        rightThumb.setBounds(rightThumbBounds);
        rightThumb.draw(canvas);

        paint.setTextSize(textSize);
        for (int i = 0; i < size; i++) {
            // Only labels at a thumb's exact position are drawn, so a label vanishes while its
            // thumb sits between indexes.
            boolean selected = i == leftValue || i == rightValue;
            // Set text color
            if (!selected) {
                paint.setColor(textColor);
            } else {
                paint.setColor(selectedTextColor);
            }

            if (i == leftValue || i == rightValue) {
                float textWidth;
                String text;
                float textLeft;
                text = labels[i].toString();
                textWidth = labelWidths[i];
                // The last label is right-aligned to trackRect.right plus half the right thumb's
                // width; the others are centered on their step.
                if (i == size - 1) {
                    textLeft = trackRect.right + rightThumb.getIntrinsicWidth() / 2 - textWidth;
                } else {
                    textLeft = trackRect.left + stepWidth * i - textWidth / 2;
                }
                // The baseline sits in the label area above the track.
                canvas.drawText(text, textLeft, padding.top + textSize, paint);
                // The tap area spans from the top padding down through the gap and the track, is
                // set on first draw and is not moved afterwards.
                if (labelBounds[i] == null) {
                    Rect rect = new Rect();
                    rect.top = padding.top;
                    rect.bottom = rect.top + textSize + labelGap + trackHeight;
                    rect.left = (int) textLeft;
                    rect.right = (int) (rect.left + textWidth);
                    labelBounds[i] = rect;
                }

            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height is the taller of track and thumbs plus gap, text and vertical padding, never less
        // than the offered size, and is forced as EXACTLY; 40 pixel thumbs, track 10, gap 15, text
        // 15 and no padding give 70.
        int thumbHeight = Math.max(leftThumb.getIntrinsicHeight(), rightThumb.getIntrinsicHeight());
        height = Math.max(trackHeight, thumbHeight);
        height += labelGap + textSize + padding.top + padding.bottom;
        heightSize = Math.max(heightSize, height);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Track ends are inset by half a thumb, so a thumb at either end stays inside the padding.
        trackRect.left = padding.left + leftThumb.getIntrinsicWidth() / 2;
        trackRect.right = widthSize - (padding.right + rightThumb.getIntrinsicWidth() / 2);
        trackRect.top = padding.top + textSize + labelGap;
        trackRect.bottom = trackRect.top + trackHeight;
        progressRect.top = trackRect.top;
        progressRect.bottom = trackRect.bottom;
        // Integer division, needing at least two labels: a 601 pixel track over four labels gives
        // stepWidth 200.
        stepWidth = (int) (trackRect.right - trackRect.left) / (labels.length - 1);
        maxRightX = (int) (trackRect.right + rightThumb.getIntrinsicWidth() / 2);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops any parent from intercepting this gesture, renewed on every event.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onPointerMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onPointerUp(event);
                // Once the last pointer lifts or the gesture is cancelled, the tap state is reset.
                touchedLabelIndex = -1;
                pendingPointerId = -1;
                pendingIndex = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        if (padding == null) padding = new Rect();
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
    }


    /**
     * Callbacks run from notifyValueChanged when a snap, push, tap or setRange starts its
     * animation, before the thumb reaches the index.
     */
    public interface RangeListener {
        void onRangeChanged();

        void onRightValueChanged(int index, String text);

        void onLeftValueChanged(int index, String text);
    }

}
