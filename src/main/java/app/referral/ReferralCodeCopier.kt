/*
 * Puts a referral code on the system clipboard as plain text and then sends a tapped analytics
 * event carrying the same code. The clipboard service is looked up once, from the given context,
 * when the copier is constructed.
 */
package app.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Allows copying the referral code to the clipboard and records the event
 */
class ReferralCodeCopier(
    @JvmField val context: Context,
    @JvmField val analyticsManager: ReferralAnalyticsManager,
) {
    private var clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyCode(code: String) {
        val clip: ClipData = ClipData.newPlainText("REFERRAL_CODE", code)
        clipboardManager.setPrimaryClip(clip)
        analyticsManager.buildEvent2("copyReferralCode", "tapped")
            .apply { params["referralCode"] = code }
            .let(analyticsManager::sendEvent)
    }
}
