package com.mivaro.mobile.epa.kits.view.suspendview

/**
 * A task the suspend view counts down for: the page it belongs to, the task page, the background
 * image, the message shown at the end, the business content and type, and the seconds to count.
 */
class SuspendViewBean(
    var targetUrl: String?,
    var showTaskUrl: String?,
    var imageUrl: String?,
    var endMsg: String?,
    var bizContent: String?,
    var bizType: String?,
    var pageId: String?,
    var countDownTime: Int
)
