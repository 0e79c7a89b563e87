package com.dradenor.camera.enter

/**
 * 转接的空的实现
 */
class EmptyConfigDelegateImpl : ICameraConfigDelegate {

}
