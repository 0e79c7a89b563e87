/*
 * Shows list-item layouts and styles two tag labels inside the items passed to bindTagViews.
 * initView finds item views by id in the activity_list_test layout. bindTagViews then looks up the
 * left and right tag views within the item and gives both the same solid background, 2dp corner,
 * text, size and color.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.tag.TagTextView;

public class TestListActivity extends CompatTitleActivity {

    public static Intent createTestListIntent(Context context) {
        Intent intent = new Intent(context, TestListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_test;
    }

    @Override
    public void initView() {
        setTitleText("list item");

        View singleLineTitleListStyle_1 = findViewById(R.id.singleline_title_list_style_test1);
        bindTagViews(singleLineTitleListStyle_1);

        View doubleLineTitleListStyle_1 = findViewById(R.id.doubleline_list_style1_test1);
        bindTagViews(doubleLineTitleListStyle_1);

        View doubleLineTitleListStyle_2 = findViewById(R.id.doubleline_list_style1_test2);
        bindTagViews(doubleLineTitleListStyle_2);

        View doubleLineBottomListStyle_1 = findViewById(R.id.doubleline_list_style2_test1);
        bindTagViews(doubleLineTitleListStyle_2);

    }

    /**
     * Both lookups search only inside itemView, so the item must contain tag_title_left_first_tv
     * and tag_title_right_first_tv; a missing id makes findViewById return null and the next call
     * throws a NullPointerException.
     */
    public final void bindTagViews(View itemView) {
        int backgroundColor;
        int textColor;
        float corner;
        TagTextView leftFiexd = itemView.findViewById(R.id.tag_title_left_first_tv);
        // ContextCompat.getColor resolves the color resource on every API level, including those
        // where Context.getColor(int) is unavailable.
        backgroundColor = ContextCompat.getColor(this, R.color.c7_1);
        corner = TagTextView.TAG_RADIUS_2DP;
        leftFiexd.bindSolidView(backgroundColor, corner).setText("标签");
        // COMPLEX_UNIT_SP makes the 10 sp size scale with the user's font-size setting.
        leftFiexd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textColor = ContextCompat.getColor(this, R.color.c2_1);
        leftFiexd.setTextColor(textColor);

        TagTextView rightFiexd = itemView.findViewById(R.id.tag_title_right_first_tv);
        backgroundColor = ContextCompat.getColor(this, R.color.c7_1);
        corner = TagTextView.TAG_RADIUS_2DP;
        rightFiexd.bindSolidView(backgroundColor, corner).setText("标签");
        rightFiexd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textColor = ContextCompat.getColor(this, R.color.c2_1);
        rightFiexd.setTextColor(textColor);
    }

}
