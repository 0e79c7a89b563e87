/*
 * Static helpers for drawing question regions. They turn OCR regions into strings of four
 * "@"-joined corner points and turn such strings back into closed Paths, and they turn rectangles
 * into Paths or into the same string form. They also read per-question angles and pick anchor
 * points for bubbles, so that neighbours whose bubbles would overlap on screen are spread apart.
 */
package com.quadalio.aihomework.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq;
import com.quadalio.aihomework.views.ManyBubble;

import java.util.ArrayList;
import java.util.List;

public abstract class BubbleLayoutUtils {
    /**
     * Each region yields one string x1@y1@x2@y2@x3@y3@x4@y4, in list order, and an empty list
     * gives an empty result.
     */
    public static ArrayList<String> toOcrStrings(ArrayList<IxmeRioReq.PageOcrInfo.QuestionRegion> regions) {
        ArrayList<String> ocrStrings = new ArrayList<>();
        for (IxmeRioReq.PageOcrInfo.QuestionRegion region : regions) {
            IxmeRioReq.PageOcrInfo.QuestionRegion.Pos pos = region.pos;
            ocrStrings.add(pos.x1 + "@" + pos.y1 + "@" + pos.x2 + "@" + pos.y2 + "@" + pos.x3 + "@" + pos.y3 + "@" + pos.x4 + "@" + pos.y4);
        }
        return ocrStrings;
    }

    /**
     * Each bubble's anchor is set in its own rect's coordinates, while overlap is tested in
     * matrix-mapped coordinates using a fixed bubble box whose height counts the padding on both
     * sides.
     */
    public static void layoutBubbles(Matrix matrix, List<ManyBubble> bubbles) {
        int bubbleWidth = ManyBubble.bubbleWidth;
        int bubbleHeight = ManyBubble.bubbleHeight + ManyBubble.bubblePadding * 2;

        RectF transformedRect = new RectF();
        RectF nextTransformedRect = new RectF();

        // The direction flips only while consecutive bubbles keep overlapping, so a run of
        // overlaps gets anchors at 1/3, 2/3, 1/3 and so on of each width; a gap resets it to 1/3
        // for the next overlap.
        int layoutDirection = 1;
        for (int i = 0; i < bubbles.size(); i++) {
            ManyBubble currentBubble = bubbles.get(i);

            RectF currentBubbleRect = currentBubble.rect;
            // The default anchor is the rect centre, and the last bubble has no next one to
            // compare against, so it always keeps the centre.
            currentBubble.anchorX = currentBubbleRect.centerX();
            currentBubble.anchorY = currentBubbleRect.centerY();
            matrix.mapRect(transformedRect, currentBubbleRect);
            // The box this bubble would take on screen if centred on its mapped rect.
            RectF currentTransformedBubbleRect = getBubbleRect(transformedRect.centerX(), transformedRect.centerY(), bubbleWidth, bubbleHeight);

            if (i + 1 < bubbles.size()) {
                ManyBubble nextBubble = bubbles.get(i + 1);
                matrix.mapRect(nextTransformedRect, nextBubble.rect);
                RectF nextTransformedBubbleRect = getBubbleRect(
                        nextTransformedRect.centerX(), nextTransformedRect.centerY(),
                        bubbleWidth, bubbleHeight);

                // overlapping neighbours: move the anchor to 1/3 or 2/3 of the width, alternating
                if (RectF.intersects(currentTransformedBubbleRect, nextTransformedBubbleRect)) {
                    // Example: a rect with left 100 and width 90 gets anchorX 130 when
                    // layoutDirection is 1 and 160 when it is -1.
                    currentBubble.anchorX = (currentBubbleRect.width() * (layoutDirection > 0 ? 1 : 2)) / 3f
                            + currentBubbleRect.left;
                    currentBubble.anchorY = currentBubbleRect.centerY();
                    layoutDirection = -layoutDirection;
                } else {
                    layoutDirection = 1;
                }
            }
        }
    }

    /**
     * Width and height arrive as floats, so halving them does not truncate.
     */
    private static RectF getBubbleRect(float centerX, float centerY, float bubbleWidth,
                                       float bubbleHeight) {
        return new RectF(centerX - bubbleWidth / 2, centerY - bubbleHeight / 2,
                centerX + bubbleWidth / 2, centerY + bubbleHeight / 2);
    }

    /**
     * Traces left-top, left-bottom, right-bottom and right-top, then closes the path; a null rect
     * gives null.
     */
    public static Path rectToPath(RectF rect) {
        if (rect == null) return null;
        Path path = new Path();
        path.moveTo(rect.left, rect.top);
        path.lineTo(rect.left, rect.bottom);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.right, rect.top);
        path.close();
        return path;
    }

    /** A rect as a region string of {@link #toOcrStrings}: its corners from left-top anticlockwise. */
    public static String rectToLocation(RectF rect) {
        // The casts truncate toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        int left = (int) rect.left;
        int top = (int) rect.top;
        int right = (int) rect.right;
        int bottom = (int) rect.bottom;
        return left + "@" + top + "@" + left + "@" + bottom + "@" + right + "@" + bottom + "@" + right + "@" + top;
    }

    /** The angle of the question at index, 0 where none or no number is kept. */
    public static int angleAt(int index, List<String> angles) {
        if (index < 0 || index >= angles.size()) return 0;
        try {
            return Integer.parseInt(angles.get(index));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param path [x1, y1, x2, y2, x3, y3, x4, y4]
     */
    public static Path stringToPath(String path) {
        // Slots that are never assigned stay 0, and a null path throws into the outer catch,
        // leaving all eight at 0.
        int[] positions = new int[8];
        try {
            String[] parts = path.split("@");
            for (int i = 0; i < 8; i++) {
                String part = parts[i];
                int value;
                // A part that is empty or not an integer becomes 0 without affecting the other
                // coordinates, and any parts past the eighth are ignored.
                if (!TextUtils.isEmpty(part)) {
                    try {
                        value = Integer.parseInt(part);
                    } catch (Throwable e) {
                        value = 0;
                    }
                } else {
                    value = 0;
                }
                positions[i] = value;
            }
        } catch (Exception e) {
            // missing parts leave the remaining coordinates at 0
        }

        // The four points are joined in order and closed, so even malformed input yields a path,
        // which collapses to the origin when every value is 0.
        Path drawPath = new Path();
        drawPath.moveTo(positions[0], positions[1]);
        drawPath.lineTo(positions[2], positions[3]);
        drawPath.lineTo(positions[4], positions[5]);
        drawPath.lineTo(positions[6], positions[7]);
        drawPath.close();
        return drawPath;
    }
}
