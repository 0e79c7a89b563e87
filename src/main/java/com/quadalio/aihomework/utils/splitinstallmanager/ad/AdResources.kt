package com.quadalio.aihomework.utils.splitinstallmanager.ad

import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

/** The resources the splash ad screen reads its layout, colours and texts from: the app's own assets. */
@Suppress("DEPRECATION")
class AdResources(assets: AssetManager, metrics: DisplayMetrics, config: Configuration) : Resources(assets, metrics, config)
