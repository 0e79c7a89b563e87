package app.capture;

import androidx.lifecycle.h0_2;

public abstract class ViewModelStoreHolder {

    public static final h0_2 store;

    /**
     * Returns the single instance created at class load.
     */
    public static final h0_2 getStore() {
        return store;
    }

    static {
        // 前三个实例创建后不再引用，只保留最后一个
        new h0_2();
        new h0_2();
        new h0_2();
        store = new h0_2();
    }
}
