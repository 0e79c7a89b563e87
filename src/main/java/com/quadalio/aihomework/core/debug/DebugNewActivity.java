/*
 * Builds a debug screen that lists environment, identifier and switch rows in a RecyclerView and
 * reacts to taps on them. initItems fills the shared items list from stored preferences and
 * singletons, and initRecyclerView hands that same list to the adapter. onItemClick dispatches on
 * each row's numeric type to toggle a setting, open a page, copy a value to the clipboard or show
 * a dialog. Handlers change the stored setting, update the tapped row's checked state or content,
 * then call adapter.refresh so the list redraws from the changed items. Text and choice input goes
 * through showInputDialog, showLanguageDialog and showCronetMenu, which run a callback on confirm
 * and close through the one DialogUtil instance.
 */
package com.quadalio.aihomework.core.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.core.HWNetwork;
import com.quadalio.aihomework.core.debug.adapter.DebugBaseViewHolder;
import com.quadalio.aihomework.core.debug.adapter.DebugRecyclerAdapter;
import com.quadalio.aihomework.lib_homework.perference.CommonPreference;
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference;
import com.syronix.common.web.activity.DebugX5Activity;
import com.syronix.design.test.MainTestActivity;
import com.syronix.page.activity.CompatTitleActivity;
import com.syronix.page.activity.debug.DebugHybridActivity;
import com.syronix.router.RouterManager;
import com.dradenor.adid.ADidHelper;
import com.dradenor.api.R;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.lib.LibPreference;

import app.AppController;

import config.AppConfig;

import dialog.DialogUtil;

import model.DebugItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import web.WebCacheHelper;

import user.UserManager;

import appinfo.DeviceInfo;

import org.jetbrains.annotations.NotNull;

import app.util.PreferenceHelper;

import cronet.CronetConfig;

/**
 * Registers itself as the adapter's click listener, so every row tap arrives in onItemClick with
 * the adapter position.
 */
public class DebugNewActivity extends CompatTitleActivity implements DebugRecyclerAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    /**
     * Holds the same list object as items, so handlers change rows in place and then call refresh
     * to redraw them.
     */
    public DebugRecyclerAdapter adapter;
    public List<DebugItem> items; //所有item类型的列表
    /**
     * Created at the end of onCreate; all three dialog helpers show and dismiss through this one
     * instance, so it must exist before the first tap.
     */
    public DialogUtil dialogs;
    public DebugItem manualRouteItem;
    public DebugItem hybridItem;
    public DebugItem x5Item;
    public DebugItem regionItem;
    public DebugItem tipsItem;
    public DebugItem sandboxItem;

    /**
     * 保存所选用户地区；地区非空时同时清空服务端vc
     */
    public static void setServerVersionOverride(String ver) {
        AppConfig appConfig = AppConfig.INSTANCE;
        appConfig.setRegion(ver);
        // Only a non-empty region resets the server vc name, both in memory and in stored
        // preferences, and stamps the environment change time. An empty region is still stored but
        // leaves both untouched, as when the region dialog is confirmed with no box checked.
        if (!TextUtils.isEmpty(ver)) {
            appConfig.setServerVcName("");
            PreferenceHelper.setString(CommonPreference.SERVER_VC_NAME, "");
            // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the
            // stamp stays comparable with later elapsedRealtime readings.
            AppController.INSTANCE.setEnvChangeTime(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Plain explicit intent with no extras; any Context can start it.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, DebugNewActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_debug);
        getTitleBar().setVisibility(View.VISIBLE);

        // Title shows the app name followed by version name and code, e.g. name(1.2.0:120).
        setTitle(getString(R.string.app_name)
                + "(" + appinfo.BuildInfo.INSTANCE.getVersionName() + ":" + appinfo.BuildInfo.INSTANCE.getVersionCode() + ")");

        // initItems must run first, because initRecyclerView passes items to the adapter and would
        // otherwise hand it null.
        initItems();
        initRecyclerView();
        dialogs = new DialogUtil();
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.debug_recycler_view);
        adapter = new DebugRecyclerAdapter(this);
        adapter.setItems(items);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each row's third argument is the type onItemClick switches on; rows built with only a title
     * have no case there. Switch rows take their starting checked state from the current stored
     * value, so reopening the screen shows earlier toggles.
     */
    public final void initItems() {
        items = new ArrayList<>();
        // Content shows the current host, which the type 2 dialog pre-fills for editing.
        manualRouteItem = new DebugItem("手动输入测试环境", AppConfig.INSTANCE.getHost(), 2);
        items.add(manualRouteItem);

        DebugItem regionItem = new DebugItem("切换用户地区", "", 41);
        this.regionItem = regionItem;
        items.add(regionItem);

        items.add(new DebugItem("CUID(点击复制到粘贴板)", DeviceInfo.INSTANCE.getCuid(), 3));
        items.add(new DebugItem("UID(点击复制到粘贴板)", UserManager.INSTANCE.getUid(), 4));
        items.add(new DebugItem("DID(点击复制到粘贴板)", "", 30));
        items.add(new DebugItem("ADID(点击复制到粘贴板)", ADidHelper.INSTANCE.getADid(this), 39));

        items.add(new DebugItem("手动输入路由环境"));
        hybridItem = new DebugItem("hybrid调试页", PreferenceHelper.getString(DebugSharePreference.KEY_ROUTER), 24);
        items.add(hybridItem);
        x5Item = new DebugItem("x5调试页", "x5调试页", 33);
        items.add(x5Item);

        items.add(new DebugItem("开关设置"));

        // Stored as an int: 1 shows on and any other value shows off; type 27 writes only 0 or 1.
        boolean isPigaiDebug = PreferenceHelper.getInt(DebugSharePreference.KEY_PIGAI_DEBUG) == 1 ? true : false;
        items.add(
                new DebugItem("批改全流程debug", "打开批改debug", true,
                        27, isPigaiDebug));

        // The debug-mode row is added only when the guard preference is true, so type 29 can be
        // tapped only in that case.
        if (PreferenceHelper.getBoolean(CommonPreference.ZYB_GUARD)) {
            boolean isDebug = env.EnvUtils.isDebugMode();
            items.add(
                    new DebugItem("打开debug模式", "打开debug模式", true,
                            29, isDebug));
        }

        boolean isActive = PreferenceHelper.getBoolean(DebugSharePreference.KEY_LASTFROM);
        items.add(
                new DebugItem("lastfrom可视化工具打开", "是否启用lastfrom", true,
                        5, isActive));

        boolean isHttps = PreferenceHelper.getBoolean(LibPreference.HTTPS);
        items.add(
                new DebugItem("是否启用HTTPS", "启用HTTPS", true,
                        6, isHttps));
        boolean enableTips = PreferenceHelper.getBoolean(DebugSharePreference.KEY_TIPS);
        this.tipsItem = new DebugItem("是否开启Tips测试", "启用tips", true,
                8, enableTips);
        items.add(this.tipsItem);
        // Checked state comes from the offline manager's config rather than a preference; type 25
        // flips that same config.
        items.add(new DebugItem("离线路由强制使用线上",
                "不使用本地缓存", true,
                25, offline.OfflineManager.getInstance().getConfig().isForceOnline()));

        items.add(new DebugItem("埋点测试开关", "打开埋点测试", true,
                28,
                PreferenceHelper.getBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG)));
        // Content is the stored sandbox number as text, which is -1 after an invalid entry in the
        // type 9 dialog.
        this.sandboxItem = new DebugItem("沙盒配置", String.valueOf(PreferenceHelper.getInt(CommonPreference.KEY_TIPSNO)),
                9);

        // Enabled state is taken from HWNetwork's tips flag when the list is built; the type 8
        // handler is what changes that flag.
        this.sandboxItem.setEnabled(HWNetwork.isEnableTips());
        items.add(this.sandboxItem);

        items.add(new DebugItem("WebView-Test", "easyTest", 12));
        items.add(new DebugItem("Action Test", "action测试页", 17));
        items.add(new DebugItem("打开UXC组件测试页面", "", 18));

        // Stored mode 0, 1 or 2 becomes its label; any other value shows an empty label.
        String cronetMode = getCronetModeText(PreferenceHelper.getInt(DebugSharePreference.KEY_ENABLE_TEST_CRONET));
        items.add(new DebugItem("Cronet环境设置", cronetMode, 31));
    }

    @Override
    public void onItemClick(DebugBaseViewHolder viewHolder, int position) {
        // Positions outside 0 to size-1 are ignored instead of letting get throw.
        if (position >= this.items.size() || position < 0) {
            return;
        }
        // Final so the anonymous callbacks below can capture this row and update it after the
        // dialog or network call finishes.
        final DebugItem item = this.items.get(position);

        // item类型与initItems()中设置的一致
        switch (item.type) {

            case 41:
                // The region is applied only when the dialog is confirmed; cancelling leaves it
                // unchanged.
                showLanguageDialog(new InputCallback() {
                    @Override
                    public void onInput(String language) {
                        setServerVersionOverride(language);
                    }
                });
                break;
            case 9:
                showInputDialog("沙盒测试", "2/3", "", new EditTextCallback() {
                    @Override
                    public void onText(EditText editText) {
                        String string = editText.getText().toString();
                        int sandbox = -1;
                        // Only a non-empty, digits-only entry is parsed; anything else, or a number
                        // that cannot be read, stores -1.
                        if (string instanceof String
                                && !TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string)) {
                            try {
                                // For example "3" stores 3, while "99999999999" is digits-only but
                                // exceeds the int range, so decode throws and -1 is stored.
                                sandbox = Integer.decode(string);
                            } catch (NumberFormatException e) {
                                sandbox = -1;
                            }
                        }
                        CommonPreference preference = CommonPreference.KEY_TIPSNO;
                        PreferenceHelper.setInt(preference, sandbox);
                        // Content is read back from the preference, so the row shows exactly what
                        // was stored.
                        item.setContent("" + PreferenceHelper.getInt(preference));
                        adapter.refresh();
                    }
                });
                break;
            case 27:
                // Toggles from the row's checked state: checked writes 0 and unchecks, unchecked
                // writes 1 and checks, matching the == 1 read in initItems.
                boolean isEnable = item.isChecked();
                int retVal = isEnable ? 0 : 1;
                PreferenceHelper.setInt(DebugSharePreference.KEY_PIGAI_DEBUG, retVal);
                item.setChecked(isEnable ? false : true);
                adapter.refresh();
                break;
            case 28:
                boolean testLog = PreferenceHelper.getBoolean(DebugSharePreference.KEY_ENABLE_TEST_LOG);
                // Asks the tracker to flip test logging. The preference and checkbox change only
                // in the success callback, using the returned value, so an error response leaves
                // both as they were.
                ZybTracker.INSTANCE.enableTest(!testLog, new Net.SuccessListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        DebugSharePreference preference = DebugSharePreference.KEY_ENABLE_TEST_LOG;
                        PreferenceHelper.setBoolean(preference, response);
                        item.setChecked(PreferenceHelper.getBoolean(preference));
                        adapter.refresh();
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                    }
                });
                break;
            case 29:
                boolean isDebug = item.isChecked();
                // Off stores 0; on stores the current wall-clock time in milliseconds rather than
                // a boolean.
                long value = isDebug ? 0L : System.currentTimeMillis();
                PreferenceHelper.setLong(DebugSharePreference.KEY_IS_DEBUG, value);
                item.setChecked(!isDebug);
                adapter.refresh();
                break;
            case 5:
                DebugSharePreference lastfromPreference = DebugSharePreference.KEY_LASTFROM;
                // Flips the stored value, not the checkbox, so the toggle starts from persisted
                // state and the row is then set from what was saved.
                boolean isActive = PreferenceHelper.getBoolean(lastfromPreference);
                PreferenceHelper.setBoolean(lastfromPreference, !isActive);
                item.setChecked(PreferenceHelper.getBoolean(lastfromPreference));
                adapter.refresh();
                break;
            case 6:
                boolean isHttpsActive = PreferenceHelper.getBoolean(LibPreference.HTTPS);
                PreferenceHelper.setBoolean(LibPreference.HTTPS, !isHttpsActive);
                // Each HTTPS toggle also records today's day of year, from 1 to 366, e.g. 32 on 1
                // February.
                PreferenceHelper.setInt(LibPreference.FORCE_HTTP_DAY, getDayOfYear());
                item.setChecked(PreferenceHelper.getBoolean(LibPreference.HTTPS));
                adapter.refresh();
                break;
            case 8:
                DebugSharePreference preference = DebugSharePreference.KEY_TIPS;
                boolean enableTips = PreferenceHelper.getBoolean(preference);
                PreferenceHelper.setBoolean(preference, !enableTips);
                item.setChecked(PreferenceHelper.getBoolean(preference));

                // Pushes the new tips state into HWNetwork. It then clears router caches and
                // cached web data for the current host and a second site, so nothing cached under
                // the old setting remains.
                HWNetwork.setEnableTips(item.isChecked());
                RouterManager.instance().clearAllCaches();
                adapter.refresh();
                WebCacheHelper.clear(AppConfig.INSTANCE.getHost());
                WebCacheHelper.clear("https://www.learning-portal.example");
                break;
            case 25:
                boolean cache = offline.OfflineManager.getInstance().getConfig().isForceOnline();
                offline.OfflineManager.getInstance().getConfig().setForceOnline(!cache);
                // The row is set from the flipped local value rather than read back from the
                // config.
                item.setChecked(!cache);
                adapter.refresh();
                break;
            case 17:
                AppController.INSTANCE.openWebPage("https://www.study-helper.example/action.html", null, false);
                break;
            case 24:
                startActivity(DebugHybridActivity.createIntent(this));
                break;
            case 33:
                startActivity(DebugX5Activity.createIntent(this));
                break;
            case 2:
                // Pre-filled with the row's current content, which is the host at the time the
                // list was built.
                showInputDialog("手动输入测试环境", "", item.getContent(), new EditTextCallback() {
                    @Override
                    public void onText(EditText editText) {
                        // Empty input changes nothing. Non-empty input becomes the host, clears
                        // the vc name in memory and in preferences, resets router caches and
                        // stamps the change time.
                        if (!TextUtils.isEmpty(editText.getText())) {
                            String text = editText.getText().toString();
                            AppConfig appConfig = AppConfig.INSTANCE;
                            appConfig.setHost(text);
                            appConfig.setServerVcName("");
                            // Clears cached routes, then requests the router for the new host at
                            // once.
                            RouterManager.instance().clearAllCaches();
                            RouterManager.instance().debugDownloadRouterAtOnce(text);
                            PreferenceHelper.setString(CommonPreference.SERVER_VC_NAME, "");
                            AppController.INSTANCE.setEnvChangeTime(SystemClock.elapsedRealtime());
                            adapter.refresh();
                        }
                    }
                });
                break;
            case 12:
                // Pre-filled with the last URL entered; the text is saved before it is opened,
                // even when it is empty.
                showInputDialog("输入您的url", "", PreferenceHelper.getString(DebugSharePreference.KEY_WEB_URL), new EditTextCallback() {
                    @Override
                    public void onText(EditText editText) {
                        PreferenceHelper.setString(DebugSharePreference.KEY_WEB_URL, editText.getText().toString());
                        AppController.INSTANCE.openWebPage(editText.getText().toString(), null, false);
                    }
                });
                break;

            case 30:
                ClipboardManager did = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData did_clip = ClipData.newPlainText("did", "");
                did.setPrimaryClip(did_clip);
                break;
            case 39:
                ClipboardManager adid = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData adid_clip = ClipData.newPlainText("adid", ADidHelper.INSTANCE.getADid(this));
                adid.setPrimaryClip(adid_clip);
                break;
            case 4:
                // The copy cases fetch the value again at tap time instead of using the row's
                // content.
                ClipboardManager uid = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData uid_clip = ClipData.newPlainText("uid", UserManager.INSTANCE.getUid());
                uid.setPrimaryClip(uid_clip);
                break;
            case 3:
                ClipboardManager cuid = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cuid_clip = ClipData.newPlainText("cuid", env.EnvUtils.getCuid());
                cuid.setPrimaryClip(cuid_clip);
                break;
            case 31:
                // Passes the row so the menu callback can update its label.
                showCronetMenu(item);
                break;
            case 18:
                // Opens the component test page and also shows an input dialog whose title and
                // text are the CUID; confirming it only closes it.
                startActivity(MainTestActivity.createMainTestIntent(this));
                showInputDialog(env.EnvUtils.getCuid(), "", env.EnvUtils.getCuid(), new EditTextCallback() {
                    @Override
                    public void onText(EditText editText) {
                    }
                });
                break;
        }
    }

    /**
     * The three menu positions equal the stored mode values 0, 1 and 2, so the tapped position is
     * both applied and saved.
     */
    public final void showCronetMenu(DebugItem item) {
        List<menu.MenuItem> menus = new ArrayList<>();

        menus.add(new menu.MenuItem(0, "默认"));
        menus.add(new menu.MenuItem(1, "开启"));
        menus.add(new menu.MenuItem(2, "关闭"));
        dialogs.listDialog(this).setCancelText("取消").setListener(new listener.MenuClickListener() {
            @Override
            public void onMenuClick(View view, int position) {

                switch (position) {
                    case 0:
                        // Default mode restores both switches from the stored V1 preferences
                        // instead of forcing a value.
                        CronetConfig.setHttpEnabled(PreferenceHelper.getBoolean(CommonPreference.KEY_CRONET_HTTP_ENABLED_V1));
                        CronetConfig.setWebSocketEnabled(PreferenceHelper.getBoolean(CommonPreference.KEY_CRONET_WEBSOCKET_ENABLED_V1));
                        break;
                    case 1:
                        CronetConfig.setHttpEnabled(true);
                        CronetConfig.setWebSocketEnabled(true);
                        break;
                    case 2:
                        CronetConfig.setHttpEnabled(false);
                        CronetConfig.setWebSocketEnabled(false);
                        break;
                }
                DebugSharePreference cronetPreference = DebugSharePreference.KEY_ENABLE_TEST_CRONET;
                // The label is rebuilt from the value read back, e.g. tapping the third entry
                // stores 2 and shows the label for 2.
                PreferenceHelper.setInt(cronetPreference, position);
                int mode = PreferenceHelper.getInt(cronetPreference);
                String modeText = getCronetModeText(mode);
                item.setContent(modeText);
                dialogs.dismissListDialog();
                adapter.refresh();
            }

            @Override
            public void dismiss() {
                // Cancelling only closes the menu; the mode, switches and label stay as they were.
                dialogs.dismissListDialog();
            }
        }).setItems(menus).show();
    }

    /**
     * Uses the same labels as the menu entries; an unknown mode returns an empty string, never
     * null.
     */
    @NotNull
    public final String getCronetModeText(int mode) {
        String modeText = "";
        switch (mode) {
            case 0:
                modeText = "默认";
                break;
            case 1:
                modeText = "开启";
                break;
            case 2:
                modeText = "关闭";
                break;
        }
        return modeText;
    }

    /**
     * Takes the time from TimeUtils.now() and reads it in the default time zone and locale from
     * Calendar.getInstance, returning 1 to 366.
     */
    public static int getDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        long time = utils.TimeUtils.now();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The two region boxes are pre-checked from the current region; a region other than "sg" or
     * "us" leaves both unchecked.
     */
    public void showLanguageDialog(final InputCallback callback) {
        View view = View.inflate(this, R.layout.dialog_client_switch_language, null);
        final CheckBox us = view.findViewById(R.id.debug_id_us);
        final CheckBox sg = view.findViewById(R.id.debug_id_sg);

        String region = AppConfig.INSTANCE.getRegion();
        switch (region) {
            case "sg":
                sg.setChecked(true);
                break;
            case "us":
                us.setChecked(true);
                break;
        }

        view.findViewById(R.id.debug_language_positive).setOnClickListener(view1 -> onLanguageChecked(us, sg, callback, view1));
        view.findViewById(R.id.debug_language_negative).setOnClickListener(view1 -> onLanguageCancel(view1));
        dialogs.viewDialog(this)
                .setView(view).show();
    }

    /**
     * The boxes are independent, so both can be checked; that case shows a toast and leaves the
     * dialog open. If neither is checked, an empty region is passed on.
     */
    private void onLanguageChecked(CheckBox us, CheckBox sg, InputCallback callback, View view) {
        boolean isSingapore = sg.isChecked();
        boolean isAmerica = us.isChecked();
        if (isSingapore && isAmerica) {
            Toast.makeText(this, "请选择一个", Toast.LENGTH_LONG).show();
        } else {
            String language = "";
            if (isSingapore) {
                language = "sg";
            } else if (isAmerica) {
                language = "us";
            }
            callback.onInput(language);
            dialogs.dismissViewDialog();
        }
    }

    private void onLanguageCancel(View view1) {
        dialogs.dismissViewDialog();
    }

    /**
     * Fills the title, hint and starting text; button2 confirms and button1 cancels.
     */
    public void showInputDialog(String title, String hint, String content, final EditTextCallback callback) {
        View view = View.inflate(this, R.layout.dialog_layout_client_edit_text, null);
        final EditText editText = view.findViewById(R.id.iknow_alert_dialog_content_message);
        final TextView titleView = view.findViewById(R.id.iknow_alert_dialog_title_text);
        editText.setHint(hint);
        editText.setText(content);
        titleView.setText(title);
        view.findViewById(R.id.iknow_alert_dialog_button2).setOnClickListener(view1 -> onInputConfirm(callback, editText, view1));
        view.findViewById(R.id.iknow_alert_dialog_button1).setOnClickListener(view1 -> onInputCancel(view1));

        dialogs.viewDialog(this)
                .setView(view).show();
    }

    private void onInputConfirm(EditTextCallback callback, EditText editText, View view) {
        // The callback runs before dismissal and receives the EditText itself, so each caller
        // decides how to read and check the text.
        callback.onText(editText);
        dialogs.dismissViewDialog();
    }

    private void onInputCancel(View view) {
        dialogs.dismissViewDialog();
    }

    /**
     * Called with the dialog's EditText when the confirm button is tapped; never called on cancel.
     */
    public interface EditTextCallback {
        void onText(EditText editText);
    }

    /**
     * Receives "sg", "us" or an empty string from the region dialog; type 41 passes that value to
     * setServerVersionOverride.
     */
    public interface InputCallback {
        void onInput(String language);
    }
}
