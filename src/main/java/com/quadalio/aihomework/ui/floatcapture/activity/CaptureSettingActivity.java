/*
 * Settings screen that switches the floating capture feature on and off, shows a device-dependent
 * guide image and a looping Lottie animation, and toggles stealth mode. Turning the main switch on
 * is a chain of steps. Without overlay permission, it shows a ScreenCaptureHelper guide whose
 * click leads to the overlay settings page. Once overlay permission is present, it asks for
 * screen-capture consent, and a RESULT_OK starts and binds CaptureService and marks capture
 * enabled. CaptureStateStore is the shared state read by the switch handlers, the stealth toggle
 * and the resync in onResume. onCreate must look up the views and the MediaProjectionManager
 * before any click or resume handler uses them.
 */
package com.quadalio.aihomework.ui.floatcapture.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.CaptureStateStore;
import bk.DebounceChecker;
import bk.DeviceRomChecker;
import bk.PermissionCallback;
import bk.PermissionRequester;
import bk.PermissionUtils;
import bk.ScreenCaptureHelper;
import bk.ServiceRunningChecker;
import bk.ViewInsetsHelper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.quadalio.aihomework.R;
import app.fragment.BaseViewModel;
import com.quadalio.aihomework.arch.UIActivity;
import com.quadalio.aihomework.databinding.ActivityCaptureSettingBinding;
import app.core.ServiceLocator;
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService;
import com.quadalio.aihomework.views.SecureLottieAnimationView;
import com.dradenor.nlog.statistics.Statistics;

import kj.CaptureAnimConfig;
import kj.StealthStateLiveData;

import kotlin.Pair;

import ki.CaptureStatistics;
import mj.CaptureServiceBinder;
import statusbar.StatusBarUtils;
import wh.CaptureConfig;

/**
 * 截题助手设置页。
 * 负责授权状态、系统设置跳转、入口设置和静默截题开关。
 */
public class CaptureSettingActivity extends UIActivity<ActivityCaptureSettingBinding> implements View.OnClickListener, ScreenCaptureHelper.OverlayClickListener {

    /**
     * Taken from the launching Intent, 0 when absent, and used only as a statistics parameter.
     */
    public int fromSource = 0;

    public ImageView openPermissionView;

    // 静默截题开关
    public View stealthFloatView;

    // Lottie 动画
    public SecureLottieAnimationView lottieView;

    // 设置指引区域
    public View settingGuideView;

    // 悬浮窗权限引导
    public ScreenCaptureHelper screenCaptureHelper;

    // Lottie 资源加载
    public LottieListener<LottieComposition> lottieListener;
    /**
     * Kept together with lottieListener so releaseLottie can detach the listener from a pending
     * load.
     */
    public LottieTask<LottieComposition> lottieTask;
    private static final String MEDIA_PROJECTION = "media_projection";
    /**
     * Values for permissionState, recording whether overlay permission was present when the main
     * switch was tapped.
     */
    private static final String PERMISSION_GRANTED = "1";
    private static final String PERMISSION_DENIED = "0";
    // 录屏授权请求码
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    /**
     * These codes let onActivityResult tell the two system pages apart: 1 for screen-capture
     * consent, 100 for the overlay settings page.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 100;

    // 截题服务
    public CaptureService captureService;
    /**
     * Non-null only between a bind and unbindCaptureService. captureService is filled in
     * asynchronously when the connection reports in, so it can still be null right after binding.
     */
    public ServiceConnection serviceConnection;

    /**
     * Set when the service is started, using elapsedRealtime so wall-clock changes do not affect
     * it.
     */
    public long startTime = 0;

    public MediaProjectionManager mediaProjectionManager;
    /**
     * Captured on the main-switch tap and reused when the screen-capture result is logged, so both
     * events carry the same value.
     */
    public String permissionState = PERMISSION_DENIED;
    private static final String KEY_FROM_SOURCE = "extra_key_from";

    /**
     * The extra set here comes back as fromSource in onCreate.
     */
    public static Intent createIntent(Context context, int fromSource) {
        Intent intent = new Intent(context, CaptureSettingActivity.class);
        intent.putExtra(KEY_FROM_SOURCE, fromSource);
        return intent;
    }

    /**
     * 判断 Intent 是否有可响应的页面。
     *
     * @param context 上下文
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        // Guards the startActivity calls, since starting an Intent with no matching activity
        // throws ActivityNotFoundException.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_setting;
    }

    /**
     * 允许悬浮窗
     */
    @Override
    public void onRequestOverlayClick() {
        // Called back by the permission guide helper after its overlay button is clicked.
        requestOverlayPermission();
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        // Both views use this activity as their listener, and onClick tells them apart by view ID.
        openPermissionView.setOnClickListener(this);
        // 静默截题、总开关按钮点击事件
        stealthFloatView.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // updateStealthUi reads these view fields and onResume reaches it, so initView must run in
        // onCreate first.
        openPermissionView = binding.ivOpenPermission;
        // 静默截题初始化
        stealthFloatView = binding.ivStealthFloatRadio;
        settingGuideView = findViewById(R.id.ll_setting_guide);
        TextView tvSettingGuide = binding.tvOpenSettingGuide;
        tvSettingGuide.setText(buildGuideText());
        tvSettingGuide.setMovementMethod(LinkMovementMethod.getInstance());
        setupLottie();

        ImageView guideImageView = binding.ivGuide;
        // The image depends on guideType and on device checks, and within each case the first
        // check that passes wins. For example, type 2 on a device where hasPrimaryGuide is true
        // gets image 4 even if hasSecondaryGuide is also true. Any other type falls to the default
        // case.
        int guideType = CaptureConfig.Companion.getGuideType();
        switch (guideType) {
            case 1:
                if (DeviceRomChecker.needsAppSettingsForOverlay()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view);
                } else if (DeviceRomChecker.hasPrimaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_2);
                } else {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_3);
                }
                break;

            case 2:
                if (DeviceRomChecker.hasPrimaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_4);
                } else if (DeviceRomChecker.hasSecondaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_5);
                } else {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_6);
                }
                break;

            case 3:
                if (DeviceRomChecker.hasTertiaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_7);
                } else if (DeviceRomChecker.hasSecondaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_8);
                } else if (DeviceRomChecker.hasQuaternaryGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_9);
                } else {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_10);
                }
                break;

            default:
                if (DeviceRomChecker.hasAlternateDefaultGuide()) {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_11);
                } else {
                    guideImageView.setImageResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_guide_image_view_12);
                }
                break;
        }

        // Posted so it runs after layout, when the long-click row has a measured height; before
        // layout getMeasuredHeight returns 0. The single-click and double-click rows then get that
        // same height.
        binding.llCaptureLongClick.post(new Runnable() {
            @Override
            public void run() {
                int height = binding.llCaptureLongClick.getMeasuredHeight();
                ConstraintLayout.LayoutParams singleClickParams =
                        (ConstraintLayout.LayoutParams) binding.llCaptureSingleClick.getLayoutParams();
                ConstraintLayout.LayoutParams doubleClickParams =
                        (ConstraintLayout.LayoutParams) binding.llCaptureDoubleClick.getLayoutParams();
                singleClickParams.height = height;
                doubleClickParams.height = height;
                binding.llCaptureSingleClick.setLayoutParams(singleClickParams);
                binding.llCaptureDoubleClick.setLayoutParams(doubleClickParams);
            }
        });
    }

    /**
     * 移除文案点击态的高亮色，避免span区域长期保留默认点击背景。
     *
     * @param widget 文本控件
     */
    public final void removeTextHighlight(View widget) {
        // A transparent highlight stops the tapped span from keeping its pressed background after
        // LinkMovementMethod handles the click.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 绑定截题服务
     *
     * @param autoMode 为 true 时仅在服务已运行时绑定
     */
    public final void bindCaptureService(boolean autoMode) {
        if (PermissionUtils.hasOverlayPermission(this)) {
            Intent intent = new Intent(getApplicationContext(), CaptureService.class);
            // In auto mode, binding only attaches to a service that is already running, so opening
            // this page does not create CaptureService through BIND_AUTO_CREATE. The non-auto path
            // is used right after startCaptureService.
            if (autoMode) {
                if (ServiceRunningChecker.isServiceRunning(CaptureService.class.getName())) {
                    serviceConnection = createServiceConnection();
                    bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } else {
                serviceConnection = createServiceConnection();
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewModel createViewModel() {
        return new CaptureSettingViewmodel();
    }

    public final ServiceConnection createServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to CaptureServiceBinder, so the service must return that type
                // from onBind.
                captureService = ((CaptureServiceBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared on disconnect so that toggleStealthMode stops forwarding changes.
                captureService = null;
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_MEDIA_PROJECTION:
                // On consent, the result code and data are stored in CaptureStatistics before the
                // service starts. Any other result turns the switch off.
                if (resultCode == RESULT_OK) {
                    CaptureStatistics.setResultCode(resultCode);
                    CaptureStatistics.setResultData(data);
                    startCaptureService();
                    setCaptureEnabled(true);
                    Statistics.INSTANCE.onNlogStatEvent("HIS_006", new String[]{"youwuquanxian", permissionState});
                } else {
                    stopCaptureService();
                    setCaptureEnabled(false);
                }
                break;
            case REQUEST_OVERLAY_PERMISSION:
                // Permission is rechecked rather than trusting resultCode. If it is now granted,
                // the flow continues straight to screen-capture consent.
                if (PermissionUtils.hasOverlayPermission(this)) {
                    requestScreenCapture();
                } else {
                    Toast.makeText(this, getString(com.quadalio.aihomework.R.string.capture_setting_activity_string),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_open_permission) {
            // 主开关：已开启时关闭服务，未开启时走悬浮窗授权或录屏授权流程
            if (DebounceChecker.isFastClick()) return;

            // A tap while capture is enabled stops the service, clears the state and posts false
            // to StealthStateLiveData. This page's own observer then finds capture already
            // disabled and does nothing further.
            if (CaptureStateStore.isCaptureEnabled()) {
                Statistics.INSTANCE.onNlogStatEvent("HIS_027");
                stopCaptureService();
                setCaptureEnabled(false);
                StealthStateLiveData.get().postValue(false);
                return;
            }

            // The result of hasOverlayPermission sets both the logged value and the branch below.
            permissionState = PermissionUtils.hasOverlayPermission(this) ? PERMISSION_GRANTED : PERMISSION_DENIED;
            Statistics.INSTANCE.onNlogStatEvent("HIS_005", new String[]{"youwuquanxian", permissionState});
            if (!PermissionUtils.hasOverlayPermission(this)) {
                showPermissionGuide();
                Statistics.INSTANCE.onNlogStatEvent("HIS_007", new String[]{"xfqqxtcshow", "0"});
                return;
            }

            // The switch only turns on later, in onActivityResult, after consent is given.
            requestScreenCapture();
        } else if (id == R.id.iv_stealth_float_radio) {
            // Ignored while the debounce check reports a fast click, so a double tap does not
            // toggle twice.
            if (DebounceChecker.isFastClick()) return;
            toggleStealthMode();
            Statistics.INSTANCE.onNlogStatEvent("HIS_010");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        if (!StatusBarUtils.isImmersive(this)) {
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#88888888"));
        }
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_FROM_SOURCE)) {
            fromSource = intent.getIntExtra(KEY_FROM_SOURCE, 0);
            Statistics.INSTANCE.onNlogStatEvent("HIS_004", new String[]{"xfqxqyshow", fromSource + ""});
        }
        // Order matters here: views first, then padding and listeners that use them, then the
        // MediaProjectionManager lookup, then binding to an already running service.
        initView();
        adjustTopPadding();
        initListener();
        observeStealthState();
        // 连接服务
        bindCaptureService(true);

        ServiceLocator.INSTANCE.get().start();

        ViewInsetsHelper.instance.observe(binding.rootView, inset -> {
            return null;
        });

    }

    /**
     * 响应截题开关状态变化。
     *
     * @param enabled false 且截题已开启时关闭截题服务
     */
    private void onStealthStateChanged(Boolean enabled) {
        // Acts only when capture is on, so a false posted after the switch is already off changes
        // nothing.
        if (!enabled && CaptureStateStore.isCaptureEnabled()) {
            stopCaptureService();
            setCaptureEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the animation and detaches the load listener, then drops the service binding so
        // the connection does not outlive the activity.
        releaseLottie();
        unbindCaptureService();
        super.onDestroy();
    }

    public void onLeftButtonClicked(View v) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLottie();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeLottie();
        // Resyncing on every resume picks up permission changes made in system settings, including
        // the app-details path, which returns no activity result.
        syncPermissionState();
    }

    /**
     * 构建主开关说明文案。
     * 先展示固定的第一行说明，再将第二行作为点击区域跳转系统设置。
     */
    public final SpannableStringBuilder buildGuideText() {
        String firstLine = getString(com.quadalio.aihomework.R.string.capture_setting_activity_string_2);
        String secondLine = getString(com.quadalio.aihomework.R.string.capture_setting_activity_string_3);
        SpannableStringBuilder guideText = new SpannableStringBuilder(firstLine + "\n" + secondLine);
        // The plus one skips the newline. With a 12-character first line, the second line starts
        // at index 13, and both spans run from 13 to the end.
        int secondLineStart = firstLine.length() + 1;
        guideText.setSpan(new ForegroundColorSpan(0xFF2655FE), secondLineStart, guideText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan;
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                removeTextHighlight(widget);
                openAppSettings();
                Statistics.INSTANCE.onNlogStatEvent("HIS_011");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The final paint state is underlined, fill-style text; the ForegroundColorSpan
                // supplies the color.
                ds.setUnderlineText(false);
                ds.setStrokeWidth(1f);
                ds.setStyle(Paint.Style.FILL);
                ds.setUnderlineText(true);
            }
        };
        guideText.setSpan(clickableSpan, secondLineStart, guideText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return guideText;
    }

    /**
     * 顶部状态栏适配
     */
    public final void adjustTopPadding() {
        View view = findViewById(R.id.capture_setting_statue_bar);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The spacer's layout params get the status bar height so the content is laid out below
        // the bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
    }

    /**
     * 初始化 lottie 动画，资源路径由 CaptureAnimConfig 提供
     */
    public final void setupLottie() {
        lottieView = binding.capturePageLottie;
        // Runs before a new load so a listener left on an earlier task cannot apply an old
        // composition.
        releaseLottie();

        // The first element is the asset path passed to fromAsset; the second is the image folder,
        // applied once the composition arrives.
        final Pair<String, String> pack = CaptureAnimConfig.INSTANCE.getLottieAsset();

        lottieTask = LottieCompositionFactory.fromAsset(this, pack.getFirst());

        final LottieListener<LottieComposition> listener =
                composition -> applyLottieComposition(pack, composition);

        lottieListener = listener;
        lottieTask.addListener(listener);
    }

    /**
     * 动画资源加载完成后挂载并循环播放。
     *
     * @param pack        动画资源路径与图片目录
     * @param composition Lottie 资源
     */
    private void applyLottieComposition(Pair<String, String> pack,
                                        LottieComposition composition) {
        // Repeats without end, restarting from the first frame on each cycle.
        lottieView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
        lottieView.setRepeatMode(com.airbnb.lottie.LottieDrawable.RESTART);
        lottieView.setComposition(composition);
        lottieView.setImageAssetsFolder(pack.getSecond());
        lottieView.playAnimation();
    }

    public final void pauseLottie() {
        // The null checks cover calls made before setupLottie has run.
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
    }

    public final void resumeLottie() {
        if (lottieView != null && !lottieView.isAnimating()) {
            lottieView.resumeAnimation();
        }
    }

    public final void releaseLottie() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        // Both must be set, because the listener is stored only after the task exists.
        if (lottieTask != null && lottieListener != null) {
            lottieTask.removeListener(lottieListener);
        }
    }

    /**
     * 申请录屏权限
     */
    public final void requestScreenCapture() {
        PermissionRequester.request(new PermissionCallback() {
            @Override
            public void onResult(boolean requested) {
                // If requested is false, the flow ends with the switch unchanged.
                if (!requested) return;
                // mediaProjectionManager is set in observeStealthState during onCreate; this
                // callback runs later, from a click or an activity result.
                Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                if (isIntentResolvable(CaptureSettingActivity.this, captureIntent)) {
                    try {
                        startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
                        // The manager is handed to CaptureStatistics only after the consent page
                        // starts. An exception from starting it is dropped and the switch stays as
                        // it was.
                        CaptureStatistics.setProjectionManager(mediaProjectionManager);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * 展示开启悬浮窗权限引导。
     */
    public final void showPermissionGuide() {
        // Created once and reused on later taps; the activity receives its overlay click through
        // onRequestOverlayClick.
        if (screenCaptureHelper == null) {
            screenCaptureHelper = new ScreenCaptureHelper(this, "0");
            screenCaptureHelper.setOverlayClickListener(this);
        }
        screenCaptureHelper.show();
    }

    /**
     * 启动截题服务。
     */
    public final void startCaptureService() {
        startTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(getApplicationContext(), CaptureService.class);
        // From Android O on, startForegroundService is used, and the platform expects the service
        // to call startForeground soon afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // 连接服务
        bindCaptureService(false);
    }

    /**
     * 请求悬浮窗权限
     */
    public void requestOverlayPermission() {
        // On devices flagged by needsAppSettingsForOverlay, the app-details page opens instead. It
        // has no request code, so the resync in onResume handles the outcome.
        if (DeviceRomChecker.needsAppSettingsForOverlay()) {
            openAppSettings();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // If no activity handles the overlay settings action, the tap does nothing.
        if (isIntentResolvable(this, intent)) {
            startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
        }
    }

    /**
     * 打开系统设置中的应用详情页。
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings page start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 获取录屏管理器并监听截题开关状态。
     */
    public final void observeStealthState() {
        // Stored for requestScreenCapture. The observer is bound to this activity's lifecycle, so
        // it receives values only while the activity is started and is removed on destroy.
        mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(MEDIA_PROJECTION);
        StealthStateLiveData.get().observe(this, this::onStealthStateChanged);
    }

    /**
     * 同步页面权限状态。
     * 有悬浮窗权限且截题已开启时，服务在运行则恢复开启状态，否则重置开关；其余情况停止截题服务。
     */
    public final void syncPermissionState() {
        // The switch is first drawn off, and only a running service turns it back on below.
        updateStealthUi(false);
        // No overlay permission, or capture off in the store, stops the service. With permission
        // and capture on, a running service restores the on state; if the service is gone, the
        // stored flag is reset and the switch stays off.
        if (!PermissionUtils.hasOverlayPermission(this) || !CaptureStateStore.isCaptureEnabled()) {
            stopCaptureService();
            return;
        }
        if (ServiceRunningChecker.isServiceRunning(CaptureService.class.getName())) {
            setCaptureEnabled(true);
            return;
        }
        CaptureStateStore.setCaptureEnabled(false);
    }

    /**
     * 更新截题总开关状态，关闭时同时关闭静默截题。
     *
     * @param enabled 是否开启截题功能
     */
    public final void setCaptureEnabled(boolean enabled) {
        CaptureStateStore.setCaptureEnabled(enabled);
        // Turning capture off also clears stealth, so stealth shows as off when capture is
        // re-enabled.
        if (!enabled) {
            CaptureStateStore.setStealthEnabled(false);
        }
        updateStealthUi(enabled);
    }

    /**
     * 切换静默截题。
     */
    public final void toggleStealthMode() {
        // Needs a bound service, because the change is forwarded to it; taps before the connection
        // completes do nothing.
        if (captureService == null) return;
        // This variable holds the current stealth flag: true means stealth is on and this tap
        // turns it off, which is logged as "1".
        boolean requestEnable = CaptureStateStore.isStealthEnabled();
        Statistics.INSTANCE.onNlogClkEvent("GTC_006", requestEnable ? "1" : "0");
        if (requestEnable) {
            CaptureStateStore.setStealthEnabled(false);
            stealthFloatView.setBackgroundResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view);
        } else {
            CaptureStateStore.setStealthEnabled(true);
            stealthFloatView.setBackgroundResource(com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view_2);
        }
        captureService.updateStealthMode();
    }

    /**
     * 更新总开关状态。
     *
     * @param enabled 是否开启截题功能
     */
    public final void updateStealthUi(boolean enabled) {
        // The main switch and the stealth switch share two backgrounds: the one suffixed 2 for on
        // and the plain one for off.
        openPermissionView.setBackgroundResource(enabled ? com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view_2 : com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view);
        // The guide section and the stealth switch state are shown only while capture is on.
        if (enabled) {
            settingGuideView.setVisibility(View.VISIBLE);
            stealthFloatView.setBackgroundResource(!CaptureStateStore.isStealthEnabled() ? com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view : com.quadalio.aihomework.R.drawable.capture_setting_activity_stealth_float_view_2);
        } else {
            settingGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * 解绑截题服务
     */
    public final void unbindCaptureService() {
        // The null check lets this run more than once, since both stopCaptureService and onDestroy
        // call it.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    /**
     * 停止截题服务。
     */
    public final void stopCaptureService() {
        Intent intent = new Intent(getApplicationContext(), CaptureService.class);
        // Both stopping and unbinding are needed, because a service stays alive while a client is
        // bound with BIND_AUTO_CREATE.
        stopService(intent);
        unbindCaptureService();
        SystemClock.elapsedRealtime();
    }
}
