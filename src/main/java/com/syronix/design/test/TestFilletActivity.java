/*
 * Shows four round-cornered image views from the activity_fillet_test layout, each with a
 * different corner radius from the F_Mini, F_Small, F_Large and F_Max dimension resources, so the
 * radii can be compared side by side. initView looks up and configures views that must exist in
 * the layout returned by getLayoutId.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;

import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.widget.RoundRecyclingImageView;

public class TestFilletActivity extends CompatTitleActivity {


    /**
     * Slots stay null until initView fills indices 0 to 3; a layout without one of the ids leaves
     * a null that the following bind call dereferences.
     */
    public RoundRecyclingImageView[] roundImageViews = new RoundRecyclingImageView[4];

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the returned intent be started from a Context that is not an
     * activity, such as the application context.
     */
    public static Intent createTestFilletIntent(Context context) {
        Intent intent = new Intent(context, TestFilletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fillet_test;
    }

    @Override
    public void initView() {
        setTitleText("Fillet");
        // The same drawable is passed as both the second and third bind arguments for all four
        // views, so only the corner radius differs between them.
        roundImageViews[0] = findViewById(R.id.roundRecyclingImageView1);
        roundImageViews[0].bind("", R.drawable.c3_1, R.drawable.c3_1);
        roundImageViews[0].setCornerRadiusForDimen(R.dimen.F_Mini);

        roundImageViews[1] = findViewById(R.id.roundRecyclingImageView2);
        roundImageViews[1].bind("", R.drawable.c3_1, R.drawable.c3_1);
        roundImageViews[1].setCornerRadiusForDimen(R.dimen.F_Small);

        roundImageViews[2] = findViewById(R.id.roundRecyclingImageView3);
        roundImageViews[2].bind("", R.drawable.c3_1, R.drawable.c3_1);
        roundImageViews[2].setCornerRadiusForDimen(R.dimen.F_Large);



        roundImageViews[3] = findViewById(R.id.roundRecyclingImageView4);
        roundImageViews[3].bind("", R.drawable.c3_1, R.drawable.c3_1);
        roundImageViews[3].setCornerRadiusForDimen(R.dimen.F_Max);


    }

}
