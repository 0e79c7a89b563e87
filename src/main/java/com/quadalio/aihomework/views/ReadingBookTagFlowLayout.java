/*
 * Arranges tag views in wrapping rows, shows at most three rows by default, and mirrors the rows
 * for right-to-left locales. onMeasure measures each child and adds up row heights to size the
 * container, counting rows only until one row past maxLines. onLayout then splits the measured
 * children into rows again, filling rows, rowHeights and rowWidths. When there are too many rows
 * it moves the last tag onto the last visible row, then places each visible row from top to
 * bottom. Both passes add horizontalSpacing after every tag and verticalSpacing between rows, and
 * both cast child params to MarginLayoutParams.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

public class ReadingBookTagFlowLayout extends ViewGroup {
    /**
     * 用来记录每一行的列表
     */
    public final ArrayList<List<View>> rows = new ArrayList<>();
    /**
     * 用来记录每一行的最大高度
     */
    public final ArrayList<Integer> rowHeights = new ArrayList<>();

    /**
     * 用来记录每一行的宽度
     */
    public final ArrayList<Integer> rowWidths = new ArrayList<>();

    /**
     * 记录当前行view的集合列表List
     */
    public List<View> currentRow = new ArrayList<>();
    /**
     * 最多几行
     */
    public int maxLines = -1;
    /**
     * 当前第几行
     */
    public int lineCount = 1;
    /**
     * 水平间距
     */
    public final int horizontalSpacing = (int) (6 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    /**
     * 垂直间距
     */
    public final int verticalSpacing = (int) (6 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    /**
     * 24 dp converted to pixels and rounded to the nearest pixel; onMeasure raises the tracked
     * line height to at least this plus verticalSpacing.
     */
    public final int minLineHeight = (int) (24 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    /**
     * Height of one line kept by onMeasure, which then replaces it with at least minLineHeight
     * plus verticalSpacing.
     */
    public int totalHeight = 0;

    /**
     * 方向：-1 从左到右，1 从右到左
     */
    public int direction;

    /**
     * Chains to the two-argument constructor, which chains to the three-argument one, so init runs
     * three times; init sets direction and maxLines before flipping, so every run ends in the same
     * state.
     */
    public ReadingBookTagFlowLayout(Context context) {
        this(context, null);
        init();
    }

    public ReadingBookTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ReadingBookTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        this.direction = -1;
        this.maxLines = 3;

        Locale locale = Locale.getDefault();
        // 从右到左的语言环境下反转排列方向
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1) {
            // direction was set to -1 just above, so a right-to-left locale always ends with
            // direction 1.
            if(direction == -1){
                direction = 1;
            }else{
                direction = -1;
            }
        }
    }

    /**
     * These factories give children MarginLayoutParams, which onMeasure and onLayout cast to
     * without checking.
     */
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every layout from measured sizes; currentRow may still hold the last
        // row list from the previous pass, so it is cleared as well.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        int currentHeight = 0;
        int currentWidth = 0;
        int maxWidth = getWidth(); // 获取容器的最大宽度
        int childCount = getChildCount();

        // 遍历所有子 View，计算并记录行宽与高度
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            // The trailing horizontalSpacing is part of the width, so a row's recorded width
            // counts one spacing per tag.
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;
            int childHeight = child.getMeasuredHeight();

            // The running row closes when this tag would overflow the content width; if the first
            // visible tag alone is too wide, an empty row of height 0 is recorded before it.
            if (currentWidth + childWidth + params.leftMargin + params.rightMargin > maxWidth - getPaddingLeft() - getPaddingRight()) {
                // 增加行宽度到 rowWidths
                rowHeights.add(currentHeight);
                rows.add(currentRow);
                rowWidths.add(currentWidth);

                currentHeight = childHeight + params.topMargin + params.bottomMargin;
                currentRow = new ArrayList<>();
                currentWidth = 0;
            }
            currentWidth += childWidth + params.leftMargin + params.rightMargin;
            currentHeight = Math.max(currentHeight, childHeight + params.topMargin + params.bottomMargin);
            currentRow.add(child);
        }
        // 记录最后一行的高度
        rowHeights.add(currentHeight);
        // The final row is always added, so rows holds at least one list even with no visible
        // children.
        rowWidths.add(currentWidth);
        rows.add(currentRow);

        // 行数超过最大行数时，把最后一个标签移到最后可见行的末尾
        if(rows.size() > 0){
            // Example with maxLines 3 and five rows: the last tag of row five is appended to row
            // three, after dropping row three's last tag if the new tag plus spacing would
            // overflow. The last row is never empty here, because each row after a wrap receives
            // the tag that caused the wrap.
            if(maxLines != -1 && rows.size() > maxLines) {
                // 获取最后一个可见行的内容
                int lastLineIndex = maxLines - 1;
                List<View> lastLineViews = rows.get(lastLineIndex);
                int widthWithoutLast = rowWidths.get(lastLineIndex);
                // 找到最后一行的最后一个视图
                List<View> lastRow = rows.get(rows.size() - 1);
                View lastView = lastRow.get(lastRow.size() - 1);
                // The fit check adds the view's measured width to the row width.
                if (lastView.getMeasuredWidth() + widthWithoutLast + horizontalSpacing > maxWidth - getPaddingLeft() - getPaddingRight()) {
                    // 如果当前行宽度已经超过最大值,则去掉最后一个标签
                    lastLineViews.remove(lastLineViews.size() - 1);
                }
                lastLineViews.add(lastView);
                // 更新最后一行的视图列表
                rows.set(lastLineIndex, lastLineViews);
                // The stored width, used below to right-align this row, becomes the row's earlier
                // width plus one spacing, whether or not a tag was dropped.
                widthWithoutLast += horizontalSpacing;
                rowWidths.set(lastLineIndex, widthWithoutLast);
            }
        }

        // 计算每一行的Top
        int top = getPaddingTop();
        int left = getPaddingLeft();

        for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
            // Rows past maxLines get no layout call in this pass.
            if (maxLines != -1 && i >= maxLines) break;

            currentRow = rows.get(i);
            int height = rowHeights.get(i);
            int width = rowWidths.get(i);

            // With direction 1 the row is shifted right and reversed so its first tag ends up
            // rightmost. Example with width 300, no padding and a row width of 120: left = 300 -
            // 120 = 180. The reverse changes the list stored in rows, which the next layout
            // rebuilds.
            if (direction != -1) {
                if (direction == 1) {
                    // 计算从右边开始排列的位置
                    left = maxWidth - (getPaddingLeft() + width) - getPaddingRight();
                    Collections.reverse(currentRow);
                }
            } else {
                left = getPaddingLeft();
            }

            // 遍历当前行的所有子 View 并布局
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                int childLeft = left + params.leftMargin;
                int childTop = top + params.topMargin;

                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());

                // 更新左边距，以便下一个 View 的位置
                left += child.getMeasuredWidth() + params.leftMargin + params.rightMargin + horizontalSpacing;
            }
            // 更新顶部位置，以便下一行的 View 的位置
            top += height + verticalSpacing; // 添加垂直间距
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        // lineCount restarts at 1 and rises by one per wrap until it passes maxLines; after that,
        // a tag that would wrap is neither counted nor added to height or width.
        lineCount = 1;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to push the open row into width and height.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
            } else {
                // 测量子 View
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin + horizontalSpacing;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                    // 处理多行标签逻辑
                    if (maxLines == -1 || lineCount <= maxLines) {
                        lineCount++;
                        width = Math.max(width, lineWidth);
                        height += lineHeight + verticalSpacing; // 添加当前行高度
                        // The new line's height begins with verticalSpacing already included, and
                        // the max taken for later tags that fit keeps it unless a taller tag
                        // arrives.
                        lineHeight = childHeight + verticalSpacing; // 开始新行的高度
                        lineWidth = childWidth; // 新的子 View 开始新行，重置当前行宽度
                        // From here totalHeight tracks the line that starts at maxLines.
                        if (maxLines != -1 && lineCount == maxLines) {
                            totalHeight = lineHeight;
                        }
                    }
                } else {
                    // 如果没有超过宽度限制，则累加宽度
                    lineWidth += childWidth; // 累加当前行宽度
                    lineHeight = Math.max(lineHeight, childHeight); // 记录最大行高
                    totalHeight = lineHeight;
                }

                // 如果是最后一个 View，则加上最后一行的高度
                if ((maxLines == -1 || lineCount < maxLines + 1) && i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
            }
        }

        // 计算实际的宽度和高度
        int previousTotalHeight = totalHeight;
        totalHeight = Math.max(previousTotalHeight, minLineHeight + verticalSpacing);
        height = height - previousTotalHeight + totalHeight - verticalSpacing;

        // Only an EXACTLY spec keeps the given size; AT_MOST and UNSPECIFIED both use the content
        // size plus padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height + getPaddingTop() + getPaddingBottom();
        }

        // 设置测量后的尺寸
        setMeasuredDimension(widthSize, heightSize);
    }
}
