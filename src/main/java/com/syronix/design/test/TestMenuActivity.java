/*
 * Demonstrates several popup menu builders, each opened from a view in the activity_menu_test
 * layout. initView calls buildMenuData once to fill four lists, then attaches click and long-click
 * listeners that each build a fresh menu from one of those lists and show it; the same list
 * objects go to every menu that uses them. Long presses on moreMenu1 and moreMenu2 show variants
 * built with setSelectable(false). Only the moreMenu3 listener keeps state between clicks: it
 * stores the builder and the view returned by show() in fields, and a click while that menu is
 * showing updates the existing view instead of opening another.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.menu.view.MoreMenuView;

import menubuilder.CommonMenuBuilder;
import menubuilder.IconMenuBuilder;
import menubuilder.MoreMenuBuilder;
import menubuilder.SingleMenuBuilder;
import menubuilder.StateMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import menubean.IconMenuBean;
import menubean.MenuGroupBean;
import menubean.MenuItemBean;
import menulistener.MenuItemListener;

public class TestMenuActivity extends CompatTitleActivity {

    /**
     * All four lists are null until buildMenuData runs, and the listeners read them at click time,
     * not when they are attached.
     */
    public List<MenuItemBean> singleLineItems;
    public List<IconMenuBean> iconItems;
    public List<MenuItemBean> stateItems;
    public List<MenuGroupBean> groupItems;

    /**
     * Set only from the return value of currentMenu.show() in the moreMenu3 listener, and used
     * there on a later click to update the open menu.
     */
    public CommonMenuView commonMenuView;

    /**
     * Null until the first click on moreMenu3; afterwards it is the builder from the latest
     * rebuilding click, and its isShowing result decides between updating and rebuilding.
     */
    public CommonMenuBuilder currentMenu;


    /**
     * Like the other test activities, it sets FLAG_ACTIVITY_NEW_TASK so a non-activity Context can
     * start it.
     */
    public static Intent createTestMenuIntent(Context context) {
        Intent intent = new Intent(context, TestMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_test;
    }

    /**
     * Assigns new instances to all four lists, so calling it again discards earlier items rather
     * than appending. Labels join a prefix with the loop index, so i = 2 gives a label ending in
     * 2.
     */
    public final void buildMenuData() {
        //带Icon
        iconItems = new ArrayList<>();
        // Three passes, one per branch: index 0 gets the share icon and title, 1 the shopping one
        // and 2 the subscribe one, giving three icon items in that order.
        for (int i = 0; i < 3; i++) {
            IconMenuBean iconMenuBean = new IconMenuBean();
            if (i == 0) {
                iconMenuBean.setIconRes(R.drawable.nav_icon_share);
                iconMenuBean.setTitle("分享");
                iconItems.add(iconMenuBean);
            } else if (i == 1) {
                iconMenuBean.setIconRes(R.drawable.nav_icon_shopping);
                iconMenuBean.setTitle("购物");
                iconItems.add(iconMenuBean);
            } else {
                iconMenuBean.setIconRes(R.drawable.nav_icon_subscribe);
                iconMenuBean.setTitle("收藏");
                iconItems.add(iconMenuBean);
            }
        }

        //单行菜单
        singleLineItems = new ArrayList<>();
        // All three branches build the same kind of item, so the list holds three entries with the
        // index as both the label suffix and the third constructor argument, and false as the
        // flag.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                MenuItemBean menuItem = new MenuItemBean("列表文案单行" + i, false, i);
                singleLineItems.add(menuItem);
            } else if (i == 1) {
                MenuItemBean menuItem = new MenuItemBean("列表文案单行" + i, false, i);
                singleLineItems.add(menuItem);
            } else {
                MenuItemBean menuItem = new MenuItemBean("列表文案单行" + i, false, i);
                singleLineItems.add(menuItem);
            }
        }


        //正常态和选中态
        stateItems = new ArrayList<>();
        // Indices 0 to 3 take the i <= 3 branch with false and a normal-state label, and index 4
        // alone gets true and a selected-state label, giving five items with one flagged.
        for (int i = 0; i < 5; i++) {
            if (i <= 3) {
                MenuItemBean menuItem = new MenuItemBean("正常态" + i, false, i);
                stateItems.add(menuItem);
            } else {
                MenuItemBean menuItem = new MenuItemBean("选中态" + i, true, i);
                stateItems.add(menuItem);
            }
        }

        groupItems = new ArrayList<>();
        // Group 0 holds a single item, while groups 1 and 2 each get the same title and their own
        // list of twenty items.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                MenuGroupBean group = new MenuGroupBean(i, "年级");
                ArrayList<MenuItemBean> menuItems = new ArrayList<>();
                MenuItemBean menuItem = new MenuItemBean("定位失败，重新定位中", false, 0);
                menuItems.add(menuItem);
                group.setItems(menuItems);
                groupItems.add(group);
            } else {
                MenuGroupBean group = new MenuGroupBean(i, "学科");
                ArrayList<MenuItemBean> menuItems = new ArrayList<>();
                // For j from 0 to 19, the four values 0 to 3 get false and the sixteen values 4 to
                // 19 get true.
                for (int j = 0; j < 20; j++) {
                    if (j <= 3) {
                        MenuItemBean menuItem = new MenuItemBean("正常态" + j, false, j);
                        menuItems.add(menuItem);
                    } else {
                        MenuItemBean menuItem = new MenuItemBean("选中态" + j, true, j);
                        menuItems.add(menuItem);
                    }
                }
                group.setItems(menuItems);
                groupItems.add(group);
            }
        }

    }


    @Override
    public void initView() {
        setTitleText("下拉菜单");

        // The views are final so the anonymous listeners below can capture them; each must exist
        // in the layout, or the listener call on it throws.
        final View menuPop = findViewById(R.id.uxc_menu_pop);
        final View singleMenu = findViewById(R.id.uxc_single_menu);
        final View moreMenu = findViewById(R.id.uxc_more_menu);
        final View moreMenu1 = findViewById(R.id.uxc_more_menu1);
        final View moreMenu2 = findViewById(R.id.uxc_more_menu2);
        final View moreMenu3 = findViewById(R.id.uxc_more_menu3);

        // Runs before any listener is attached, so no click can read the lists while they are
        // still null.
        buildMenuData();
        //带Icon
        menuPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new icon menu is built on every click; the item and dismiss callbacks are
                // empty, so picking an item or dismissing has no effect here.
                new IconMenuBuilder(TestMenuActivity.this)
                        .setAnchorView(menuPop)
                        .setData(iconItems)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int adapterPostion, int pos) {

                            }

                            @Override
                            public void dismiss() {

                            }

                        }).show();
            }
        });

        //单行
        singleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SingleMenuBuilder(TestMenuActivity.this)
                        .setAnchorView(singleMenu)
                        .setData(singleLineItems)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int adapterPostion, int pos) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        }).show();
            }
        });

        //正常态，选中态
        moreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the builder's defaults apart from anchor, data and listener, and its
                // callbacks are empty.
                new StateMenuBuilder(TestMenuActivity.this)
                        .setAnchorView(moreMenu)
                        .setData(stateItems)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int adapterPostion, int pos) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        }).show();
            }
        });

        //正常态，选中态
        moreMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same five stateItems as the moreMenu click, plus setSpanCount(4) and
                // setDismissOnTouchOutside(true).
                new StateMenuBuilder(TestMenuActivity.this)
                        .setAnchorView(moreMenu)
                        .setData(stateItems)
                        .setSpanCount(4)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int adapterPostion, int pos) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .setDismissOnTouchOutside(true)
                        .show();
            }
        });

        moreMenu1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same data and span count as the click version, but with setSelectable(false) and
                // without the outside-touch setting.
                new StateMenuBuilder(TestMenuActivity.this)
                        .setAnchorView(moreMenu)
                        .setData(stateItems)
                        .setSelectable(false)
                        .setSpanCount(4)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int adapterPostion, int pos) {

                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .show();
                // Returning true consumes the long press, so no click follows when it is
                // released.
                return true;
            }
        });

        //多级联动
        moreMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grouped menu over groupItems with setSpanCount and setChildSpanCount both 4 and
                // the tip and confirm texts set; its item callback receives a group and a child
                // position but does nothing.
                new MoreMenuBuilder(TestMenuActivity.this)
                        .setSpanCount(4)
                        .setAnchorView(moreMenu2)
                        .setData(groupItems)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int groupPosition, int childPosition) {
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .setTipText("定位失败，重新定位中")
                        .setConfirmText("确认")
                        .setChildSpanCount(4)
                        .show();
            }
        });

        //多级联动
        moreMenu2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A non-selectable variant that reports clicks: the item toast shows only
                // childPosition, so the same child index in different groups gives the same
                // message, and the confirm listener shows a fixed toast.
                new MoreMenuBuilder(TestMenuActivity.this)
                        .setSpanCount(4)
                        .setAnchorView(moreMenu2)
                        .setSelectable(false)
                        .setData(groupItems)
                        .setMenuListener(new MenuItemListener() {
                            @Override
                            public void onItemClick(View view, int groupPosition, int childPosition) {
                                Toast.makeText(TestMenuActivity.this, "点击了 " + childPosition, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .setOnConfirmClickListener(new MoreMenuView.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                Toast.makeText(TestMenuActivity.this, "点击了 ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                // As with moreMenu1, true consumes the long press.
                return true;
            }
        });
        // A first click, or any click while the menu is not showing, builds a CommonMenuBuilder
        // over groupItems and keeps it in currentMenu; a click while it is showing passes
        // stateItems, 1 and true to updateData on the view that show() returned.
        moreMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the menu is showing, only refresh its data
                if (currentMenu != null && currentMenu.isShowing()) {
                    // commonMenuView is assigned in the same branch that sets currentMenu, so once
                    // currentMenu reports showing, it holds the view that builder's show()
                    // returned.
                    commonMenuView.updateData(stateItems, 1, true);
                } else {
                    // Among the menus in this activity, only this one sets
                    // setDismissOnTouchOutside(false) and setMaxRows(4); the builder is kept so
                    // the next click can ask isShowing.
                    currentMenu =
                            new CommonMenuBuilder(TestMenuActivity.this)
                                    .setSpanCount(2)
                                    .setAnchorView(moreMenu3)
                                    .setData(groupItems)
                                    .setSelectable(true)
                                    .setDismissOnTouchOutside(false)
                                    .setMaxRows(4)
                                    .setMenuListener(new MenuItemListener() {
                                        @Override
                                        public void onItemClick(View view, int groupPosition, int childPosition) {
                                            Toast.makeText(TestMenuActivity.this, "点击了 " + childPosition, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void dismiss() {

                                        }
                                    })
                                    .setTipText("定位失败，重新定位中")
                                    .setConfirmText("确认")
                                    .setChildSpanCount(4)
                                    .setOnConfirmClickListener(new CommonMenuView.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirm() {
                                            Toast.makeText(TestMenuActivity.this, "点击了 ", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                    // The cast assumes show() returns a CommonMenuView for this builder; any other
                    // return type would throw ClassCastException here.
                    commonMenuView = (CommonMenuView) currentMenu.show();
                }
            }
        });

    }

}
