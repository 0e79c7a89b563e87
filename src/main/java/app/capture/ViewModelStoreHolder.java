/*
 * Holds one shared MutableLiveData, created when the class loads and returned by getStore.
 */
package app.capture;

import androidx.lifecycle.MutableLiveData;

public abstract class ViewModelStoreHolder {

    public static final MutableLiveData store;

    public static final MutableLiveData getStore() {
        return store;
    }

    static {
        // 前三个实例创建后不再引用，只保留最后一个
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        store = new MutableLiveData();
    }
}
