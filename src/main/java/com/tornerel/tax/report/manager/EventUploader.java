package com.tornerel.tax.report.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.base.DeviceUtils;
import com.tornerel.tax.base.ReportManager;
import com.tornerel.tax.report.config.DeviceInfoProvider;
import com.tornerel.tax.device.DeviceInfo;
import com.tornerel.tax.device.PrefsHelper;
import com.tornerel.tax.report2.EventReporter;
import com.tornerel.tax.executor.TaskExecutor;
import com.tornerel.tax.executor.TaskExecutor.Task2;
import com.tornerel.tax.core.executor.db.RecordDao;
import com.tornerel.tax.core.net.HttpClient;
import com.tornerel.tax.util.UserAgentProvider;
import com.tornerel.tax.util.sdk.SdkInfo;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.StringDecoder;

public class EventUploader {
    public static String tag = StringDecoder.decode(new byte[0], new byte[0]);
    public EventReporter info;
    public TaskExecutor cache;
    public HandlerThread handlerThread;
    public Handler handler;
    public Context context;
    public boolean running;
    public long lastSendTime;
    public long retryDelay = 10000;
    public int maxRetryCount = 20;

    public EventUploader(EventReporter info, TaskExecutor cache) {
        this.info = info;
        this.cache = cache;
        this.handlerThread = new HandlerThread(BootstrapHolder.decode(new byte[0], new byte[0]));
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    Context appContext = EventUploader.this.context.getApplicationContext();

                    NetworkInfo networkInfo;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (Error e) {
                        e.printStackTrace();
                        networkInfo = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkInfo = null;
                    }

                    if (networkInfo != null && networkInfo.isConnected()) {
                        String url = EventUploader.this.info.versionName;
                        if (TextUtils.isEmpty(url)) {
                            String logMessage = StringDecoder.decode(new byte[0], new byte[0]);
                            String logTag = EventUploader.tag;
                            EventUploader.this.scheduleNext();
                            return;
                        }

                        if (EventUploader.this.cache.completedCount.get() > EventUploader.this.maxRetryCount) {
                            EventUploader.this.upload(url, false);
                        } else {
                            EventUploader.this.upload(url, true);
                        }
                    } else {
                        String logMessage = StringDecoder.decode(new byte[0], new byte[0]);
                        String logTag = EventUploader.tag;
                        EventUploader.this.scheduleNext();
                    }
                }

            }
        };
    }

    public static void log(EventUploader uploader, String message) {
        // No-op logging hook.
    }

    public final void scheduleNext() {

        this.handler.sendEmptyMessageDelayed(1, this.retryDelay);
    }

    public final void upload(String url, boolean delayNext) {
        List records;
        synchronized (this.cache) {
            RecordDao recordDao = this.cache.recordDao;
            records = new ArrayList();
            SQLiteDatabase database = recordDao.helper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = database.query(recordDao.tableName, null, null, null, null, null, null, String.valueOf(this.maxRetryCount));
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Task2 record = new Task2();
                        record.priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[0], new byte[0])));
                        record.label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[0], new byte[0])));
                        records.add(record);
                    }
                }
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }

        if (records.isEmpty()) {
            this.scheduleNext();
        } else {
            String logMessage = StringDecoder.decode(new byte[0], new byte[0]);
            int recordCount = records.size();
            ArrayList events = new ArrayList();
            Iterator recordIterator = records.iterator();

            while (recordIterator.hasNext()) {
                Task2 record = (Task2) recordIterator.next();

                JSONObject event;
                try {
                    event = new JSONObject(record.label);
                } catch (Error e) {
                    e.printStackTrace();
                    event = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    event = null;
                }

                if (event != null) {
                    events.add(event);
                }
            }

            if (events.isEmpty()) {
                this.scheduleNext();
            } else {
                Context deviceContext = this.context;
                JSONObject payload = new JSONObject();

                try {
                    JSONArray eventArray = new JSONArray();
                    Iterator eventIterator = events.iterator();

                    while (eventIterator.hasNext()) {
                        JSONObject event = (JSONObject) eventIterator.next();
                        eventArray.put(event);
                    }

                    payload.put(StringDecoder.decode(new byte[0], new byte[0]), eventArray);
                    this.fillDeviceInfo(deviceContext, payload);
                } catch (Error e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                byte[] compressed;
                String body = payload.toString();
                String charset = StringDecoder.decode(new byte[0], new byte[0]);
                if (body != null && body.length() != 0) {
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        OutputStream gzip = new GZIPOutputStream(buffer);
                        gzip.write(body.getBytes(charset));
                        gzip.close();
                        compressed = buffer.toByteArray();
                    } catch (Error e) {
                        e.printStackTrace();
                        compressed = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        compressed = null;
                    }
                } else {
                    compressed = null;
                }

                EventReporter reporter = this.info;
                String keyHex = reporter.bundleId;
                String ivHex = reporter.region;
                byte[] encrypted;
                try {
                    byte[] key = DeviceUtils.hexDecode(keyHex);
                    byte[] iv = DeviceUtils.hexDecode(ivHex);
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0], new byte[0]));
                    int blockSize = cipher.getBlockSize();
                    cipher.init(1, new SecretKeySpec(key, StringDecoder.decode(new byte[0], new byte[0])), new IvParameterSpec(iv));
                    encrypted = cipher.doFinal(compressed);
                } catch (Error e) {
                    encrypted = null;
                } catch (Exception e) {
                    encrypted = null;
                }

                UploadCallback callback = new UploadCallback() {
                    public void onResult(boolean success) {
                        if (success) {
                            EventUploader.log(EventUploader.this, StringDecoder.decode(new byte[0], new byte[0]));
                            TaskExecutor executor = EventUploader.this.cache;
                            List uploaded = records;
                            synchronized (executor) {
                                try {
                                    StringDecoder.decode(new byte[0], new byte[0]);
                                    uploaded.size();
                                    executor.recordDao.delete(uploaded);
                                    StringDecoder.decode(new byte[0], new byte[0]);
                                    for (int i = 0; i < uploaded.size(); i++) {
                                        executor.completedCount.decrementAndGet();
                                    }
                                    StringDecoder.decode(new byte[0], new byte[0]);
                                    executor.completedCount.get();
                                } catch (Error e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            EventUploader.log(EventUploader.this, StringDecoder.decode(new byte[0], new byte[0]));
                        }

                        EventUploader.this.lastSendTime = System.currentTimeMillis();
                        EventUploader.log(EventUploader.this, StringDecoder.decode(new byte[0], new byte[0]) + delayNext);
                        if (delayNext || !success) {
                            EventUploader.this.scheduleNext();
                        } else {
                            EventUploader.this.handler.sendEmptyMessage(1);
                        }

                    }
                };
                if (encrypted != null && encrypted.length != 0) {
                    HashMap headers = new HashMap();
                    headers.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    headers.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    headers.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    HttpClient.postAsync(url, headers, encrypted, 15, new RequestCallback(this, callback));
                } else {
                    callback.onResult(false);
                }
            }
        }
    }

    public final void fillDeviceInfo(Context context, JSONObject json) {
        try {
            int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            json.put(BootstrapHolder.decode(new byte[0], new byte[0]), offset / 1000 / 60);
            long installTime = DeviceInfo.getInstallTime(context);
            if (installTime > 0L) {
                json.put(BootstrapHolder.decode(new byte[0], new byte[0]), installTime);
            }

            json.put(BootstrapHolder.decode(new byte[0], new byte[0]), PrefsHelper.getInstance().getStoredLong(BootstrapHolder.decode(new byte[0], new byte[0])));
            json.put(BootstrapHolder.decode(new byte[0], new byte[0]), this.info.getChannel());
            String settingKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            DeviceInfoProvider provider = (DeviceInfoProvider) this.info.getConfig();

            json.put(settingKey, provider.getSystemSetting(context));
            String adIdKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            provider = (DeviceInfoProvider) this.info.getConfig();

            json.put(adIdKey, provider.getCachedAdId(context));
            String identifierKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            provider = (DeviceInfoProvider) this.info.getConfig();

            json.put(identifierKey, provider.getCachedIdentifier(context));
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            String localeKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            json.put(localeKey, language + BootstrapHolder.decode(new byte[0], new byte[0]) + country);
            String packageKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            String packageName = context.getPackageName();
            json.put(packageKey, packageName);
            String sessionKey = BootstrapHolder.decode(new byte[0], new byte[0]);
            String sessionId = this.info.getSessionId();
            json.put(sessionKey, sessionId);
            String key = BootstrapHolder.decode(new byte[0], new byte[0]);
            String value = Build.MANUFACTURER;
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = Build.MODEL;
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            byte platform = 2;
            json.put(key, platform);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = Build.VERSION.RELEASE;
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = Build.DISPLAY;
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getNetworkType(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = String.valueOf(DeviceUtils.getScreenDensity(context));
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = this.info.getType();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = this.info.getAppId();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getCarrierName(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getMcc(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getScreenSize(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceInfo.getCpuAbi();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            int number = DeviceInfo.getBatteryLevel(context);
            json.put(key, number);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            boolean flag = DeviceInfo.isRooted();
            byte enabledValue = 1;
            int flagValue;
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isCharging(context);
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            number = DeviceInfo.getScreenBrightness(context);
            json.put(key, number);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isVpnEnabled(context);
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isEmulator();
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isUsbDebugEnabled(context);
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isProxyEnabled(context);
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isDebuggerConnected();
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isDeveloperModeEnabled(context);
            if (flag) {
                flagValue = enabledValue;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            number = DeviceInfo.getRingerMode(context);
            json.put(key, number);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            flag = DeviceInfo.isAccessibilityEnabled(context);
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 2;
            }

            json.put(key, flagValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            number = DeviceInfo.getVolumeLevel(context);
            json.put(key, number);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            Context appContext = TorneRelAds.getContext();
            value = DeviceUtils.getAndroidId(appContext);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getAppVersion(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = UserAgentProvider.getUserAgent(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            provider = (DeviceInfoProvider) this.info.getConfig();
            String limitValue;
            if (provider.isTrackingLimited(context)) {
                limitValue = BootstrapHolder.decode(new byte[0], new byte[0]);
            } else {
                limitValue = BootstrapHolder.decode(new byte[0], new byte[0]);
            }

            json.put(key, limitValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            provider = (DeviceInfoProvider) this.info.getConfig();
            if (provider.isIdentifierLimited(context)) {
                limitValue = BootstrapHolder.decode(new byte[0], new byte[0]);
            } else {
                limitValue = BootstrapHolder.decode(new byte[0], new byte[0]);
            }

            json.put(key, limitValue);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = Build.HARDWARE;
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = DeviceUtils.getTotalMemory(context);
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = ReportManager.getSettings().getUserId();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = ReportManager.getSettings().getExtraData();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            value = ReportManager.getSettings().getAppKey();
            json.put(key, value);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            number = ReportManager.getSettings().getChannelCode();
            json.put(key, number);
            key = BootstrapHolder.decode(new byte[0], new byte[0]);
            number = SdkInfo.getVersion();
            json.put(key, number);
            String optional = ReportManager.getSettings().getOptional();
            if (!TextUtils.isEmpty(optional)) {
                key = BootstrapHolder.decode(new byte[0], new byte[0]);
                value = ReportManager.getSettings().getOptional();
                json.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface UploadCallback {
        void onResult(boolean success);
    }


}
