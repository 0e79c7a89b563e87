/*
 * Holds one shared ICameraConfigDelegate supplied by the host app; getInstance returns a new
 * EmptyConfigDelegateImpl whenever none is set, including after setDelegate(null).
 */
package com.dradenor.camera.enter

/**
 * 提供拍照SDK代码与上层业务代码的具体实现交互扩展
 *
 */
class ConfigDelegate private constructor() : ICameraConfigDelegate {
    companion object {
        private var delegateImpl: ICameraConfigDelegate? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ICameraConfigDelegate {
            return delegateImpl ?: EmptyConfigDelegateImpl()
        }

        @JvmStatic
        fun setDelegate(delegate: ICameraConfigDelegate?) {
            this.delegateImpl = delegate
        }
    }
}
