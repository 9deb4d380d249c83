// Stand-in for appupdate's download settings (com.azhon.appupdate), which no registry here serves:
// the switches MainActivity sets, read by the DownloadManager stand-in.
package com.azhon.appupdate.config

class UpdateConfiguration {
    internal var logEnabled = true
    internal var jumpToInstall = true
    internal var notification = true
    internal var backgroundToast = true
    // The stand-in has no progress dialog of its own, so this switch changes nothing.
    internal var platform = true

    fun setEnableLog(enable: Boolean) = apply { logEnabled = enable }

    fun setJumpInstallPage(jump: Boolean) = apply { jumpToInstall = jump }

    fun setShowNotification(show: Boolean) = apply { notification = show }

    fun setShowBgdToast(show: Boolean) = apply { backgroundToast = show }

    fun setUsePlatform(use: Boolean) = apply { platform = use }
}
