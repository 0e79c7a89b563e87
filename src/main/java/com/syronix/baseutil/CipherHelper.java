/*
 * Caches a cipher key from AntiSpam through one eagerly created instance. Construction registers
 * for AntiSpam key updates and starts AntiSpam.init on a worker. getCipherKey asks AntiSpam again
 * whenever the cache is empty, passing the app version code and whether the caller is off the UI
 * thread.
 */
package com.syronix.baseutil;

import android.text.TextUtils;

import com.quadalio.aihomework.utils.MainThreadUtil;

import task.TaskUtils;
import task.Worker;

import app.appinfo.AppGlobals;

public class CipherHelper implements UpdateListener {
    private static CipherHelper instance = new CipherHelper();
    private volatile String cipherKey = null;

    private CipherHelper() {
        AntiSpam.addUpdateListener(this);
        asyncInitAntiSpam();
    }

    public String getCipherKey() {
        if (TextUtils.isEmpty(cipherKey)) {
            // If AntiSpam returns an empty key, the cache stays empty and the next call asks
            // again.
            cipherKey = AntiSpam.getRc4Key(String.valueOf(AppGlobals.getVersionCode()), !MainThreadUtil.runningOnUiThread());
        }
        return cipherKey;
    }

    @Override
    public void onUpdate(String key) {
        // Only a non-empty key that differs from the cached one replaces it, so updates never
        // clear the key; resetKey does that.
        if (!TextUtils.isEmpty(key) && (TextUtils.isEmpty(cipherKey) || !key.equals(cipherKey))) {
            cipherKey = key;
        }
    }

    private void asyncInitAntiSpam() {
        TaskUtils.execute(new Worker() {
            @Override
            public void work() {
                AntiSpam.init();
            }
        });
    }

    public static CipherHelper getInstance() {
        return instance;
    }

    public boolean isKeyValid() {
        return !TextUtils.isEmpty(cipherKey);
    }

    public void resetKey() {
        cipherKey = null;
    }
}
