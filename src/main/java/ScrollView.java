/*
 * Lays out a fixed-capacity list of widgets in a column (orientation 0) or a row (orientation 1)
 * inside a rectangle on a GameCanvas, and scrolls it by touch. addItem places each item after the
 * previous one and derives the scroll range and the thumb size from the summed item sizes.
 * Scrolling never keeps an offset for paint: onDrag and the worker thread started on release move
 * every item's own coordinates through moveItemsX or moveItemsY, which also recompute the window
 * of visible indexes that paint and the hit tests loop over. Calls must come as onPress, then
 * onDrag, then onRelease, because onPress sets touchState to 1 and the other two act only while it
 * is 1.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class ScrollView {

    /**
     * maxItems fixes the capacity of the item array for the life of the view. scrollX and scrollY
     * equal x and y when nothing is scrolled, and only fall as content moves forward, down to x -
     * scrollRangeX or y - scrollRangeY.
     */
    public ScrollView(int x, int y, int width, int height, int maxItems, byte orientation, GameCanvas canvas) {
        // Both ranges start at 150, but the first accepted addItem replaces them with the real
        // overflow.
        scrollRangeY = 150;
        scrollRangeX = 150;
        touchState = 0;
        stepDivisor = 1;
        focusedIndex = -1;
        this.orientation = 0;
        firstVisibleIndex = 0;
        lastVisibleIndex = -1;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        scrollX = x;
        scrollY = y;
        this.canvas = canvas;
        items = new Object[maxItems];
        // Only the thumb start on the scrolling axis is set here; updateScrollRange resets it
        // again once the content overflows.
        if (orientation == 0) {
            thumbY = y;
        } else if (orientation == 1) {
            thumbX = x;
        }
    }

    /**
     * Each item is placed right after the previous one on the layout axis, using getItemY plus
     * getItemHeight (or X plus width) of index itemCount - 1. For the first item that index is -1,
     * which yields the view origin and a size of 0. For example, two TextRows of lineHeight 20 in
     * a column at y = 10 land at y = 10 and y = 30.
     */
    public final void addItem(Object obj) {
        boolean hasWidget = false;
        // Once the array is full, further items are dropped without any signal to the caller.
        if (itemCount >= items.length) {
            return;
        }
        if (obj instanceof ImageButton) {
            hasWidget = true;
            ImageButton button = (ImageButton) obj;
            if (orientation == 0) {
                // A button's existing posX is taken as an offset from the view's left edge, and
                // the passed object itself is changed.
                button.posX = x + button.posX;
                button.posY = getItemY(itemCount - 1) + getItemHeight(itemCount - 1);
            } else if (orientation == 1) {
                button.posY = y + button.posY;
                button.posX = getItemX(itemCount - 1) + getItemWidth(itemCount - 1);
            }
            // Margins are folded into the item's own stored size, so the next item's position and
            // the totals both include them.
            button.height += marginTop + marginBottom;
            button.width += marginLeft + marginRight;
            // Both totals grow whatever the orientation; updateScrollRange reads only the range on
            // the layout axis.
            totalHeight += button.height;
            totalWidth += button.width;
        } else if (obj instanceof TextRow) {
            hasWidget = true;
            TextRow text = (TextRow) obj;
            if (orientation == 0) {
                text.x = x + text.x;
                text.y = getItemY(itemCount - 1) + getItemHeight(itemCount - 1);
            } else if (orientation == 1) {
                text.y = y + text.y;
                text.x = getItemX(itemCount - 1) + getItemWidth(itemCount - 1);
            }
            text.lineHeight += marginTop + marginBottom;
            text.maxWidth += marginLeft + marginRight;
            totalHeight += text.lineHeight;
            totalWidth += text.maxWidth;
        } else if (obj instanceof Image) {
            hasWidget = true;
            ImageItem imageItem = null;
            if (orientation == 0) {
                imageItem = new ImageItem((Image) obj, x, getItemY(itemCount - 1) + getItemHeight(itemCount - 1), 3, this);
            } else if (orientation == 1) {
                imageItem = new ImageItem((Image) obj, getItemX(itemCount - 1) + getItemWidth(itemCount - 1), y, 3, this);
            }
            imageItem.height += marginTop + marginBottom;
            imageItem.width += marginLeft + marginRight;
            totalHeight += imageItem.height;
            totalWidth += imageItem.width;
            obj = imageItem;
        } else if (obj instanceof String) {
            hasWidget = true;
            TextRow textRow = null;
            if (orientation == 0) {
                textRow = new TextRow(String.valueOf(obj), getItemX(itemCount - 1), getItemY(itemCount - 1) + getItemHeight(itemCount - 1), width, TextUtils.smallFont);
            } else if (orientation == 1) {
                textRow = new TextRow(String.valueOf(obj), getItemX(itemCount - 1) + getItemWidth(itemCount - 1), getItemY(itemCount - 1), width, TextUtils.smallFont);
            }
            totalHeight += textRow.lineHeight;
            totalWidth += textRow.maxWidth;
            obj = textRow;
        }

        // Any other type is ignored and uses no slot.
        if (!hasWidget) {
            return;
        }
        items[itemCount] = obj;
        // The scroll range is the overflow of the content past the viewport, clamped at 0. For
        // example, totalHeight 500 with height 200 gives 300, so scrollY may go from y down to y -
        // 300.
        scrollRangeX = totalWidth - width;
        if (scrollRangeX < 0) {
            scrollRangeX = 0;
        }
        scrollRangeY = totalHeight - height;
        if (scrollRangeY < 0) {
            scrollRangeY = 0;
        }
        itemCount++;
        // The exclusive end of the visible window covers every item until the next move recomputes
        // it.
        lastVisibleIndex = itemCount;
        updateScrollRange();
    }

    /**
     * Scrolling is on only when content overflows on the layout axis. If the range is smaller than
     * the track length minus 20, the thumb shrinks by the range and moves one pixel per content
     * pixel. For example, height 200 with range 100 gives a thumb of 100. Otherwise stepDivisor
     * becomes range / (track - 20) + 1 and the thumb shrinks by range / stepDivisor. For example,
     * range 500 with height 200 gives 500 / 180 + 1 = 3 and a thumb of 200 - 166 + 2 = 36.
     */
    private void updateScrollRange() {
        scrollable = false;
        if (orientation == 0) {
            if (scrollRangeY > 0) {
                scrollable = true;
            }
        } else if (orientation == 1) {
            if (scrollRangeX > 0) {
                scrollable = true;
            }
        }
        if (!scrollable) {
            return;
        }
        if (orientation == 0) {
            thumbHeight = height;
            thumbY = y;
            if (scrollRangeY < thumbHeight - 20) {
                stepDivisor = 1;
                thumbHeight -= scrollRangeY;
            } else {
                stepDivisor = scrollRangeY / (thumbHeight - 20);
                stepDivisor++;
                thumbHeight -= scrollRangeY / stepDivisor;
                thumbHeight += scrollRangeY % stepDivisor;
            }
        } else if (orientation == 1) {
            thumbWidth = width;
            thumbX = x;
            if (scrollRangeX < thumbWidth - 20) {
                stepDivisor = 1;
                thumbWidth -= scrollRangeX;
            } else {
                stepDivisor = scrollRangeX / (thumbWidth - 20);
                stepDivisor++;
                thumbWidth -= scrollRangeX / stepDivisor;
            }
        }
    }

    /**
     * Shifts every item i pixels along x and rebuilds the visible window in the same pass.
     * firstVisibleIndex is the first item whose right edge passes the view's left edge.
     * lastVisibleIndex is one past the first later item that starts beyond the right edge, so that
     * item is still in the window. With items 100 wide, a view from 0 to 200 and a shift of -150,
     * the window is [1, 5), and paint's overlap test skips item 4. Buttons are set to state 0 as
     * they move.
     */
    public final void moveItemsX(int i) {
        firstVisibleIndex = -1;
        lastVisibleIndex = -1;
        for (int j = 0; j < itemCount; j++) {
            if (items[j] instanceof ImageButton) {
                ImageButton imagebutton = (ImageButton) items[j];
                imagebutton.state = 0;
                imagebutton.posX += i;
                if (firstVisibleIndex == -1) {
                    if (imagebutton.posX + imagebutton.width > x) {
                        firstVisibleIndex = j;
                    }
                } else if (lastVisibleIndex == -1 && imagebutton.posX > x + width) {
                    lastVisibleIndex = j + 1;
                }
            } else if (items[j] instanceof TextRow) {
                TextRow textrow = (TextRow) items[j];
                textrow.x += i;
                if (firstVisibleIndex == -1) {
                    if (textrow.x + textrow.maxWidth > x) {
                        firstVisibleIndex = j;
                    }
                } else if (lastVisibleIndex == -1 && textrow.x > x + width) {
                    lastVisibleIndex = j + 1;
                }
            } else if (items[j] instanceof ImageItem) {
                ImageItem imageitem = (ImageItem) items[j];
                imageitem.x += i;
                if (firstVisibleIndex == -1) {
                    if (imageitem.x + imageitem.width > x) {
                        firstVisibleIndex = j;
                    }
                } else if (lastVisibleIndex == -1 && imageitem.x > x + width) {
                    lastVisibleIndex = j + 1;
                }
            }
        }
        // If no item qualified, the window falls back to the whole list.
        if (firstVisibleIndex == -1) {
            firstVisibleIndex = 0;
        }
        if (lastVisibleIndex == -1) {
            lastVisibleIndex = itemCount;
        }
    }

    /**
     * Mirrors moveItemsX on the y axis, using each item's height and the view's bottom edge. Any
     * exception is swallowed, so a failure partway leaves earlier items moved and the window
     * partly rebuilt. It is called both from onDrag and from the animation thread.
     */
    private void moveItemsY(int i) {
        try {
            firstVisibleIndex = -1;
            lastVisibleIndex = -1;
            for (int j = 0; j < itemCount; j++) {
                if (items[j] instanceof ImageButton) {
                    ImageButton imagebutton = (ImageButton) items[j];
                    imagebutton.state = 0;
                    imagebutton.posY += i;
                    if (firstVisibleIndex == -1) {
                        if (imagebutton.posY + imagebutton.height > y) {
                            firstVisibleIndex = j;
                        }
                    } else if (lastVisibleIndex == -1 && imagebutton.posY > y + height) {
                        lastVisibleIndex = j + 1;
                    }
                } else if (items[j] instanceof TextRow) {
                    TextRow textrow = (TextRow) items[j];
                    textrow.y += i;
                    if (firstVisibleIndex == -1) {
                        if (textrow.y + textrow.lineHeight > y) {
                            firstVisibleIndex = j;
                        }
                    } else if (lastVisibleIndex == -1 && textrow.y > y + height) {
                        lastVisibleIndex = j + 1;
                    }
                } else if (items[j] instanceof ImageItem) {
                    ImageItem imageitem = (ImageItem) items[j];
                    imageitem.y += i;
                    if (firstVisibleIndex == -1) {
                        if (imageitem.y + imageitem.height > y) {
                            firstVisibleIndex = j;
                        }
                    } else if (lastVisibleIndex == -1 && imageitem.y > y + height) {
                        lastVisibleIndex = j + 1;
                    }
                }
            }
            if (firstVisibleIndex == -1) {
                firstVisibleIndex = 0;
            }
            if (lastVisibleIndex == -1) {
                lastVisibleIndex = itemCount;
            }
        } catch (Exception exception) {
            exception.toString();
        }
    }

    /**
     * Index -1 stands for "before the first item" and returns the view origin, so addItem can
     * place item 0 without a special case. An empty slot or an unknown type gives 0.
     */
    private int getItemX(int i) {
        if (i == -1) {
            return x;
        }
        if (items[i] instanceof ImageButton) {
            return ((ImageButton) items[i]).posX;
        }
        if (items[i] instanceof TextRow) {
            return ((TextRow) items[i]).x;
        }
        if (items[i] instanceof ImageItem) {
            return ((ImageItem) items[i]).x;
        } else {
            return 0;
        }
    }

    private int getItemY(int i) {
        if (i == -1) {
            return y;
        }
        if (items[i] instanceof ImageButton) {
            return ((ImageButton) items[i]).posY;
        }
        if (items[i] instanceof TextRow) {
            return ((TextRow) items[i]).y;
        }
        if (items[i] instanceof ImageItem) {
            return ((ImageItem) items[i]).y;
        } else {
            return 0;
        }
    }

    /**
     * Index -1 has no size, so the first item starts exactly at the origin.
     */
    private int getItemWidth(int i) {
        if (i == -1) {
            return 0;
        }
        if (items[i] instanceof ImageButton) {
            return ((ImageButton) items[i]).width;
        }
        if (items[i] instanceof TextRow) {
            return ((TextRow) items[i]).maxWidth;
        }
        if (items[i] instanceof ImageItem) {
            return ((ImageItem) items[i]).width;
        } else {
            return 0;
        }
    }

    private int getItemHeight(int i) {
        if (i == -1) {
            return 0;
        }
        if (items[i] instanceof ImageButton) {
            return ((ImageButton) items[i]).height;
        }
        if (items[i] instanceof TextRow) {
            return ((TextRow) items[i]).lineHeight;
        }
        if (items[i] instanceof ImageItem) {
            return ((ImageItem) items[i]).height;
        } else {
            return 0;
        }
    }

    /**
     * Any press stops a running animation, since the worker thread polls animating, and drops the
     * fling speed. Because touchState is zeroed just above, the next test always runs. The
     * rectangle test is strict, so a touch exactly on the border misses and returns false. Inside
     * the view, focusedIndex becomes the first item from firstVisibleIndex on that contains the
     * point.
     */
    public final boolean onPress(int i, int j) {
        boolean flag = false;
        animating = false;
        touchState = 0;
        velocity = 0;
        if (touchState == 0) {
            flag = i > x && i < x + width && j > y && j < y + height;
            if (flag) {
                touchState = 1;
                lastTouchX = i;
                lastTouchY = j;
                focusedIndex = -1;
                for (int l = firstVisibleIndex; l < itemCount; l++) {
                    if (items != null && l < items.length && items[l] != null) {
                        if (items[l] instanceof ImageButton) {
                            ImageButton imagebutton = (ImageButton) items[l];
                            if (imagebutton.hitTest(i, j)) {
                                focusedIndex = l;
                                break;
                            }
                        } else if (items[l] instanceof TextRow) {
                            TextRow textrow = (TextRow) items[l];
                            if (orientation == 0) {
                                // In a column, a TextRow or ImageItem is hit across the full view
                                // width rather than its own width; in a row, across the full view
                                // height.
                                if (i > textrow.x && i < textrow.x + width && j > textrow.y && j < textrow.y + textrow.lineHeight) {
                                    focusedIndex = l;
                                    break;
                                }
                            } else if (i > textrow.x && i < textrow.x + textrow.maxWidth && j > textrow.y && j < textrow.y + height) {
                                focusedIndex = l;
                                break;
                            }
                        } else if (items[l] instanceof ImageItem) {
                            ImageItem imageitem = (ImageItem) items[l];
                            if (orientation == 0) {
                                if (i > imageitem.x && i < imageitem.x + width && j > imageitem.y && j < imageitem.y + imageitem.height) {
                                    focusedIndex = l;
                                    break;
                                }
                            } else if (i > imageitem.x && i < imageitem.x + imageitem.width && j > imageitem.y && j < imageitem.y + height) {
                                focusedIndex = l;
                                break;
                            }
                        }
                    }
                }

            }
        }
        return flag;
    }

    /**
     * Returns the tapped item's index, or -1. A tap counts only when the release lands inside the
     * view on the same item that onPress focused, with no drag between, since onDrag clears
     * focusedIndex. While animating, every release returns -1.
     */
    public final int onRelease(int i, int j) {
        if (!animating) {
            if (touchState == 1 && focusedIndex > -1) {
                touchState = 0;
                if (i > x && i < x + width && j > y && j < y + height) {
                    touchState = 1;
                    lastTouchX = i;
                    lastTouchY = j;
                } else {
                    focusedIndex = -1;
                }
                if (touchState == 1) {
                    boolean flag = false;
                    // For buttons, the first one whose checkClick accepts the point ends the
                    // search, and the tap counts only if it is the focused one.
                    for (int k = firstVisibleIndex; k < lastVisibleIndex; k++) {
                        if (items[k] != null) {
                            if (items[k] instanceof ImageButton) {
                                ImageButton imagebutton = (ImageButton) items[k];
                                if (imagebutton.checkClick(i, j)) {
                                    if (focusedIndex == k) {
                                        flag = true;
                                    }
                                    break;
                                }
                            } else if (items[k] instanceof TextRow) {
                                TextRow textrow = (TextRow) items[k];
                                if (orientation == 0) {
                                    if (i > textrow.x && i < textrow.x + width && j > textrow.y && j < textrow.y + textrow.lineHeight && focusedIndex == k) {
                                        flag = true;
                                        continue;
                                    }
                                } else if (i > textrow.x && i < textrow.x + textrow.maxWidth && j > textrow.y && j < textrow.y + height && focusedIndex == k) {
                                    flag = true;
                                    continue;
                                }
                            } else if (items[k] instanceof ImageItem) {
                                ImageItem imageitem = (ImageItem) items[k];
                                if (orientation == 0) {
                                    if (i > imageitem.x && i < imageitem.x + width && j > imageitem.y && j < imageitem.y + imageitem.height && focusedIndex == k) {
                                        flag = true;
                                        continue;
                                    }
                                } else if (i > imageitem.x && i < imageitem.x + imageitem.width && j > imageitem.y && j < imageitem.y + height && focusedIndex == k) {
                                    flag = true;
                                }
                            }
                        }
                    }

                    // touchState returns to 0 here in all cases, so a later onDrag is ignored
                    // until the next press.
                    touchState = 0;
                    if (!flag) {
                        focusedIndex = -1;
                    }
                }
                // All buttons are set back to state 0 whether or not a tap was found.
                for (int l = 0; l < itemCount; l++) {
                    if (items[l] instanceof ImageButton) {
                        ImageButton imagebutton1 = (ImageButton) items[l];
                        imagebutton1.state = 0;
                    }
                }

            } else {
                touchState = 0;
                focusedIndex = -1;
            }
            // A fling is cut to zero when already beyond a bound, so the snap-back runs instead.
            // Otherwise the speed is capped at 40 pixels per step. Only the block for the view's
            // own orientation starts a fling.
            if (orientation == 1 && Math.abs(velocity) > 0) {
                if (scrollX > x) {
                    velocity = 0;
                } else if (scrollX < x - scrollRangeX) {
                    velocity = 0;
                } else if (velocity > 40) {
                    velocity = 40;
                } else if (velocity < -40) {
                    velocity = -40;
                }
                startScrollAnimation();
            } else if (scrollX > x) {
                startScrollAnimation();
            } else if (scrollX < x - scrollRangeX) {
                startScrollAnimation();
            }
            // velocity here is the last step recorded by onDrag. In a column, onDrag already
            // clamps scrollY, so only a fling can start from this block.
            if (orientation == 0 && Math.abs(velocity) > 0) {
                if (scrollY > y) {
                    velocity = 0;
                } else if (scrollY < y - scrollRangeY) {
                    velocity = 0;
                } else if (velocity > 40) {
                    velocity = 40;
                } else if (velocity < -40) {
                    velocity = -40;
                }
                startScrollAnimation();
            } else if (scrollY > y) {
                startScrollAnimation();
            } else if (scrollY < y - scrollRangeY) {
                startScrollAnimation();
            }
        } else {
            focusedIndex = -1;
        }
        return focusedIndex;
    }

    /**
     * Runs the fling or snap-back on a worker thread that polls the shared fields without locking.
     * It ends only when animating is cleared: by onPress, clear, or either branch once it is back
     * in range. It acts only once frameCounter exceeds 80, then resets the counter. That
     * paces the steps, and keeps the byte counter from wrapping past 127.
     */
    private void startScrollAnimation() {
        if (scrollable) {
            animating = true;
            new Thread() {
                public final void run() {
                    do {
                        if (!animating) {
                            break;
                        }
                        // A fling moves by velocity each step, then slows by 2 toward zero; odd
                        // speeds clamp to 0 instead of passing it. From 40, the steps are 40, 38
                        // and so on down to 2, moving 420 pixels in all. The fling is not bounded,
                        // so an overshoot is left for the branch below.
                        if (velocity != 0) {
                            frameCounter++;
                            if (frameCounter > 80) {
                                if (orientation == 0) {
                                    int i = scrollY;
                                    scrollY += velocity;
                                    moveItemsY(scrollY - i);
                                    // The thumb follows the content offset divided by stepDivisor,
                                    // matching the ratio set in updateScrollRange.
                                    thumbY = y + (y - scrollY) / stepDivisor;
                                } else if (orientation == 1) {
                                    int j = scrollX;
                                    scrollX += velocity;
                                    moveItemsX(scrollX - j);
                                    thumbX = x + (x - scrollX) / stepDivisor;
                                }
                                frameCounter = 0;
                                if (velocity > 0) {
                                    velocity -= 2;
                                    if (velocity < 0) {
                                        velocity = 0;
                                    }
                                } else if (velocity < 0) {
                                    velocity += 2;
                                    if (velocity > 0) {
                                        velocity = 0;
                                    }
                                }
                                if (velocity != 0) {
                                    try {
                                        Thread.sleep(20L);
                                    } catch (Exception exception) {
                                    }
                                }
                            }
                        } else {
                            // With no speed left, this branch brings the content back: it moves 20
                            // pixels per step toward the nearer bound and clamps so it lands
                            // exactly on it. For example, scrollY = y + 50 goes to y + 30, then y
                            // + 10, then y. Once in range it clears animating, which ends the
                            // thread.
                            frameCounter++;
                            if (frameCounter > 80) {
                                if (orientation == 0) {
                                    if (scrollY > y) {
                                        int k = scrollY;
                                        scrollY -= 20;
                                        if (scrollY < y) {
                                            scrollY = y;
                                        }
                                        moveItemsY(scrollY - k);
                                        try {
                                            Thread.sleep(20L);
                                        } catch (Exception exception1) {
                                        }
                                    } else if (scrollY < y - scrollRangeY) {
                                        int l = scrollY;
                                        scrollY += 20;
                                        if (scrollY > y - scrollRangeY) {
                                            scrollY = y - scrollRangeY;
                                        }
                                        moveItemsY(scrollY - l);
                                        try {
                                            Thread.sleep(20L);
                                        } catch (Exception exception2) {
                                        }
                                    } else {
                                        animating = false;
                                    }
                                    thumbY = y + (y - scrollY) / stepDivisor;
                                } else if (orientation == 1) {
                                    if (scrollX > x) {
                                        int i1 = scrollX;
                                        scrollX -= 20;
                                        if (scrollX < x) {
                                            scrollX = x;
                                        }
                                        moveItemsX(scrollX - i1);
                                        try {
                                            Thread.sleep(20L);
                                        } catch (Exception exception3) {
                                        }
                                    } else if (scrollX < x - scrollRangeX) {
                                        int j1 = scrollX;
                                        scrollX += 20;
                                        if (scrollX > x - scrollRangeX) {
                                            scrollX = x - scrollRangeX;
                                        }
                                        moveItemsX(scrollX - j1);
                                        try {
                                            Thread.sleep(20L);
                                        } catch (Exception exception4) {
                                        }
                                    } else {
                                        animating = false;
                                    }
                                    thumbX = x + (x - scrollX) / stepDivisor;
                                }
                            }
                        }
                    } while (true);
                }

            }.start();
        }
    }

    /**
     * Ignored unless the content overflows, a press is active and the point is strictly inside the
     * view.
     */
    public final void onDrag(int i, int j) {
        try {
            if (!scrollable || touchState != 1 || i <= x || i >= x + width || j <= y || j >= y + height) {
                return;
            }
            if (orientation == 0) {
                int k = scrollY;
                // In a column, dragging in the rightmost 50 pixels, where the 29-pixel thumb is
                // drawn, moves the thumb. The content then moves the opposite way, scaled by
                // stepDivisor: with stepDivisor 3, a finger moving down 10 pixels lowers scrollY
                // by 30. Elsewhere the content follows the finger one to one.
                if (i > x + width - 50 && i < x + width && j > y && j < y + height) {
                    scrollY -= (j - lastTouchY) * stepDivisor;
                    lastTouchY = j;
                    if (scrollY > y) {
                        scrollY = y;
                    } else if (scrollY < y - scrollRangeY) {
                        scrollY = y - scrollRangeY;
                    }
                } else if (touchState == 1) {
                    scrollY += j - lastTouchY;
                    lastTouchY = j;
                }
                // The column offset is held within [y - scrollRangeY, y], so a drag alone never
                // overscrolls vertically.
                if (scrollY < y - scrollRangeY) {
                    scrollY = y - scrollRangeY;
                } else if (scrollY > y) {
                    scrollY = y;
                }
                moveItemsY(scrollY - k);
                // The step actually taken after clamping becomes the fling speed that onRelease
                // may use.
                velocity = scrollY - k;
            } else if (orientation == 1) {
                // Horizontal drags are not clamped, so the row can be pulled past either bound;
                // onRelease then starts the snap-back.
                int l = scrollX;
                if (touchState == 1) {
                    scrollX += i - lastTouchX;
                    lastTouchX = i;
                }
                moveItemsX(scrollX - l);
                velocity = scrollX - l;
            }
            // Any drag cancels the pending tap, so onRelease returns -1.
            focusedIndex = -1;
            if (orientation == 0) {
                thumbY = y + (y - scrollY) / stepDivisor;
            } else {
                if (orientation == 1) {
                    thumbX = x + (x - scrollX) / stepDivisor;
                }
                return;
            }
        } catch (Exception exception) {
            exception.toString();
        }
    }

    /**
     * Stops the animation thread and empties every slot. itemCount, the totals, the ranges and the
     * scroll offsets keep their values.
     */
    public final void clear() {
        animating = false;
        int length = items.length;
        for (int i = 0; i < length; i++) {
            items[i] = null;
        }
    }

    public final void paint(Graphics g) {
        // The clip extends one pixel past each side of the view, so the view's edges are drawn.
        g.setClip(x - 1, y - 1, width + 2, height + 2);
        if (firstVisibleIndex == -1) {
            firstVisibleIndex = 0;
        }
        if (lastVisibleIndex == -1) {
            firstVisibleIndex = itemCount;
        }
        // Only the visible window is walked, and each item is also tested for overlap with the
        // view, so items partly scrolled in are drawn and clipped.
        for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
            if (items[i] != null) {
                if (items[i] instanceof ImageButton) {
                    ImageButton imagebutton = (ImageButton) items[i];
                    if (x < imagebutton.posX + imagebutton.width && imagebutton.posX < x + width && y < imagebutton.posY + imagebutton.height && imagebutton.posY < y + height) {
                        imagebutton.draw(g);
                    }
                } else if (items[i] instanceof TextRow) {
                    TextRow textrow = (TextRow) items[i];
                    if (x < textrow.x + textrow.maxWidth && textrow.x < x + width && y < textrow.y + textrow.lineHeight && textrow.y < y + height) {
                        // Text rows are drawn in black.
                        g.setColor(0);
                        textrow.paint(g);
                        if (i == focusedIndex) {
                        }
                    }
                } else if (items[i] instanceof ImageItem) {
                    ImageItem imageitem = (ImageItem) items[i];
                    if (x < imageitem.x + imageitem.width && imageitem.x < x + width && y < imageitem.y + imageitem.height && imageitem.y < y + height) {
                        imageitem.paint(g);
                        if (i == focusedIndex) {
                            g.setColor(0xff0000);
                        }
                    }
                }
            }
        }

        if (scrollable) {
            g.setColor(0xff3300);
            if (orientation == 0) {
                // The vertical thumb is a 29-pixel-wide bar at the right edge. The horizontal
                // thumb is an 8-pixel-tall bar along the bottom. Both are placed by thumbY or
                // thumbX.
                g.fillRoundRect(x + width - 30 - 1, thumbY, 30 - 1, thumbHeight, 5, 5);
            } else if (orientation == 1) {
                g.fillRoundRect(thumbX, y + height - 11 - 1, thumbWidth, 11 - 3, 5, 5);
            }
        }
        // Afterwards the clip is set to the whole canvas, not to whatever clip the caller had
        // before.
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    public int x;
    public int y;
    public int width;
    public int height;
    public int totalHeight;
    public int totalWidth;
    /**
     * The overflow past the viewport on each axis, never negative once an item has been added;
     * scrolling bounds are y - scrollRangeY and x - scrollRangeX.
     */
    public int scrollRangeY;
    public int scrollRangeX;
    public Object items[];
    /**
     * The content origin: x or y at rest, lower as content scrolls forward, and possibly outside
     * its bounds during a horizontal overscroll or a fling.
     */
    public int scrollX;
    public int scrollY;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * 1 from a press inside the view until release, else 0.
     */
    public byte touchState;
    /**
     * Content pixels per thumb pixel, at least 1, set by updateScrollRange.
     */
    public int stepDivisor;
    /**
     * The index of the item under the current press, or -1 when none is focused.
     */
    public int focusedIndex;
    private boolean scrollable;
    public byte orientation;
    private int thumbY;
    private int thumbHeight;
    public int thumbX;
    private int thumbWidth;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    /**
     * The last drag step in pixels, reused as the fling speed per step and capped at 40 by
     * onRelease.
     */
    public int velocity;
    /**
     * Counts polling passes in the animation loop; a step runs once it passes 80, and it is then
     * reset.
     */
    private byte frameCounter;
    public int itemCount;
    /**
     * A half-open range [firstVisibleIndex, lastVisibleIndex) of indexes that paint and onRelease
     * walk.
     */
    public int firstVisibleIndex;
    public int lastVisibleIndex;
    public GameCanvas canvas;
    /**
     * Written by the touch methods and read by the worker thread with no synchronization; clearing
     * it ends the thread.
     */
    public boolean animating;
}
