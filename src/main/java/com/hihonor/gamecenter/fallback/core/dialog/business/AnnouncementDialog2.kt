/*
 * Shows an announcement as a dialog that sits centred in landscape or on tablets and at the bottom
 * otherwise, with a title, a cover image, a scrollable body and an optional "don't show again"
 * checkbox. The cover and participate button both go through openLink, which opens an allowed URL
 * in a web page or hands any other URL to the deep-link or external-intent path in handleLink.
 * Close, back and most jumps save the checkbox choice or dismiss the dialog, and dismissal reports
 * to the ResultCallback once. Builder lets DialogTask create the dialog.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncements
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.device.StringChecks
import com.hihonor.gamecenter.fallback.core.db.UnionRecordSaver
import com.hihonor.gamecenter.fallback.core.image.ImageLoader
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil
import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.fallback.core.widgets.RadiusImageView
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil

/**
 * The constructor body runs showContent, so the layout, views and listeners exist before onCreate
 * and show are called.
 */
class AnnouncementDialog2(context: Context, private val session: Session, private val needCallback: Boolean,
                          mUnionAnnouncement: UnionAnnouncements, private var callback: ResultCallback?
) : BaseDialog(context) {

    companion object {
        private const val TAG = "AND"
    }

    /**
     * This is kept so the close button can remove the same listener instance that showContent
     * added to the decor view.
     */
    private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var iv_cove: RadiusImageView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var bottom_gradation: View? = null
    private var cb_not_show: CheckBox? = null
    /**
     * When true, notifyDismissed skips the callback, because the priority-1 web page was given the
     * callback instead.
     */
    private var jumpedToWebPage: Boolean = false
    /**
     * Set by showContent and read later by updateImageHeight and updateScrollHeight, so both must
     * run after showContent has chosen a layout.
     */
    private var isCenterLayout: Boolean = false
    /**
     * The same object is updated in place: the checkbox writes isCheck into it, and
     * saveShieldChoice and the reports read from it.
     */
    private var annonce: UnionAnnouncements = mUnionAnnouncement
    private val jumpHelper = DeepLinkHelper()

    /**
     * This is the default returned by getHorizontalWidth until BaseDialog or a caller sets it with
     * setHorizontalWidth.
     */
    private var hWidth = 484

    override fun getHorizontalWidth(): Int = hWidth

    override fun setHorizontalWidth(value: Int) {
        hWidth = value
    }

    init {
        window?.setBackgroundDrawable(
            context!!.resources.getDrawable(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_transparent", R.color.game_sdk_transparent
                )
            )
        )
        // Taps outside the dialog do nothing, so close, back or a link jump are the only ways out,
        // and each of them goes through the report and callback steps.
        setCanceledOnTouchOutside(false)
        showContent(annonce)
    }

    private fun showContent(annoucenment: UnionAnnouncements) {
        if (window?.windowManager != null) {
            // A landscape orientation or a tablet gives the centred layout, for example a tablet
            // held upright; only a phone in portrait gets the bottom sheet.
            if (getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.isTablet()) {
                isCenterLayout = true
                setContentView(
                    ResourceUtil.INSTANCE.getLayoutId(
                        context,
                        "gcjoint_sdk_item_announcements_center", R.layout.gcjoint_sdk_item_announcements_center
                    )
                )
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(
                    ResourceUtil.INSTANCE.getLayoutId(
                        context,
                        "gcjoint_sdk_item_announcements", R.layout.gcjoint_sdk_item_announcements
                    )
                )
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        // All views are looked up again on each call, because onScreenSizeChanged calls this
        // method again after setContentView may have replaced the layout.
        val tv_title: TextView? = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tv_title", R.id.tv_title))
        this.iv_cove = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cove", R.id.iv_cove))
        val btnParticipate: Button? = findViewById(ResourceUtil.INSTANCE.getIdId(context, "btn_participate", R.id.btn_participate))
        val ivClose: ImageView? = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_dialog_close", R.id.iv_dialog_close))
        this.cb_not_show = findViewById(ResourceUtil.INSTANCE.getIdId(context, "cb_not_show", R.id.cb_not_show))
        val mCbNotShow: CheckBox? = this.cb_not_show

        // shieldLogic picks the checkbox: 1 shows a hide-today label, 3 shows the plural label for
        // 3 days, and 0 or a negative value hides it.
        if (annonce.shieldLogic == 1) {
            mCbNotShow?.visibility = View.VISIBLE
            mCbNotShow?.text = context!!.resources
                .getText(ResourceUtil.INSTANCE.getStringId(context, "game_sdk_honor_sdk_activity_hide_today", R.string.game_sdk_honor_sdk_activity_hide_today))
        } else if (annonce.shieldLogic > 1) {
            mCbNotShow?.visibility = View.VISIBLE
            // shieldLogic is passed twice: once to choose the plural form and once as the number
            // put into the text.
            mCbNotShow?.text = context!!.resources.getQuantityString(
                ResourceUtil.INSTANCE.getPluralsId(
                    context,
                    "game_sdk_honor_sdk_activity_hide_someday",
                    R.plurals.game_sdk_honor_sdk_activity_hide_someday
                ),
                annonce.shieldLogic,
                annonce.shieldLogic
            )
        } else {
            mCbNotShow?.visibility = View.GONE
        }

        // Restores the earlier choice, which matters when showContent runs again after a
        // screen-size change.
        mCbNotShow?.isChecked = annonce.isCheck
        // Only checking is reported; unchecking just clears isCheck. The close button also fires
        // this listener when it clears the box.
        mCbNotShow?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                session.reportManager.reportNoticeClick(annonce.id.toString(), "3", "2")
            }
            annonce.isCheck = isChecked
        }

        initScrollView()

        //显示标题
        tv_title?.text = annoucenment.contentName

        // A new listener instance is made on each showContent call and stored in mLayoutListener.
        mLayoutListener = ButtonHeightListener(btnParticipate, this)
        val decorView = window?.decorView
        if (decorView != null) {
            val vto = decorView.viewTreeObserver
            vto?.addOnGlobalLayoutListener(mLayoutListener)
        }

        ivClose?.setOnClickListener {

            if (mLayoutListener != null) {
                SDKLog.INSTANCE.d(TAG, "removeOnGlobalLayoutListener -> $mLayoutListener")
                val decorView = window?.decorView
                if (decorView != null) {
                    val vto = decorView.viewTreeObserver
                    vto?.removeOnGlobalLayoutListener(mLayoutListener)
                }
            }
            // The choice is saved before dismiss and before the box is cleared below, because
            // clearing it fires the listener and sets isCheck to false.
            saveShieldChoice()
            dismiss()

            // Resets the checkbox so the shared announcement object no longer holds a checked
            // state after the choice has been saved.
            cb_not_show?.isChecked = false
            reportClose()
        }

        // The participate button and the cover both run openLink and differ only in the action
        // code they report, "1" and "4".
        btnParticipate?.setOnClickListener {
            openLink(annonce)
            session.reportManager.reportNoticeClick(annonce.id.toString(), "1", "2")
        }

        iv_cove?.setOnClickListener {
            openLink(annonce)
            session.reportManager.reportNoticeClick(annonce.id.toString(), "4", "2")
        }

        // The show event is reported each time showContent runs, so a screen-size change reports
        // it again.
        session.reportManager.reportNoticeShow(annonce.id.toString(), "2")
    }

    /**
     * A null linkURL only logs an error. An allowed URL opens a WebViewActivity, and any other URL
     * goes to handleLink with the announcement's jumpType.
     */
    private fun openLink(annoucenments: UnionAnnouncements) {
        annoucenments.linkURL?.let {

            if (UrlChecker.isAllowed(it)) {
                val dialogHostType = dialogTask?.priority
                SDKLog.INSTANCE.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                // Only priority 1 hands over the callback and closes the dialog. Other or missing
                // priorities open the page and leave the dialog showing.
                if (dialogHostType != null && dialogHostType == 1) {
                    WebViewActivity.Companion.launchPrivacyPage(
                        it,
                        annoucenments.subTitle,
                        false,
                        session,
                        callback,
                        needCallback,
                        1
                    )
                    // This must be set before dismiss, whose notifyDismissed call checks it, so
                    // the callback passed to the web page is not also completed here.
                    jumpedToWebPage = true
                    session.isEnabled = false
                    dismiss()
                } else {
                    WebViewActivity.Companion.launchDialogPage(it, annoucenments.subTitle, session, 0)
                }
            } else {
                handleLink(it, annoucenments.jumpType)
            }

        } ?: SDKLog.INSTANCE.e(TAG, "onClick  linkURL is empty")
    }

    /**
     * The scroll listener shows the bottom gradient while content can scroll and is not at the
     * end, and hides it once the bottom is reached.
     */
    private fun initScrollView() {
        this.scrollView = findViewById(ResourceUtil.INSTANCE.getIdId(context, "scrollview", R.id.scrollview))
        this.bottom_gradation = findViewById(ResourceUtil.INSTANCE.getIdId(context, "bottom_gradation", R.id.bottom_gradation))
        scrollView?.setOnScrollListener(object : MaxHeightScrollView.ScrollListener {
            override fun onScrolled(y: Int) {
                setGradationVisible(true)
            }

            override fun onScrollToBottom() {
                setGradationVisible(false)
            }

            override fun onScrollableChanged(canScroll: Boolean) {
                setGradationVisible(canScroll)
            }
        })
    }

    /**
     * INVISIBLE keeps the gradient's space in the layout, so hiding it does not shift the views
     * around it.
     */
    private fun setGradationVisible(visible: Boolean) {
        if (visible) {
            bottom_gradation?.visibility = View.VISIBLE
        } else {
            bottom_gradation?.visibility = View.INVISIBLE
        }
    }

    private fun trackJump(url: String) {
        jumpHelper.openDeepLink(url, session, "12", "01")
    }

    private fun handleLink(url: String, jumpType: Int) {
        if (url.contains("gamecenter://contents")) {
            if (LocaleDisplayUtils.isGameCenterInstalled()) {
                launchExternalIntent(url, jumpType)
            } else {
                session.dialogProxy.showDownloadGCTipDialog(object : CouponCallback {
                    override fun onSelect(dialog: CommonDialog) {
                        dialog.dismiss()
                        dismissFromUserClickToJumpToOtherApp()
                        session.cpSelfUpdater.openDownloadPage(session.gameCenterDownloadUrl)
                        // The tip dialog's select path calls notifyDismissed directly, because
                        // this dialog's own dismiss is not called on that path.
                        notifyDismissed()
                        session.reportManager.reportPopupClick("31", "1", null)
                    }

                    override fun onConfirm() {
                        session.reportManager.reportPopupClick("31", "3", null)
                    }

                    override fun onClose() {
                        session.reportManager.reportPopupClick("31", "4", null)
                    }

                }, { })
                session.reportManager.reportPopupShow("31", null)
            }
        } else {
            // For any other link, the callback is completed before the deep link opens;
            // jumpedToWebPage is false here, so it fires.
            dismissFromUserClickToJumpToOtherApp()
            notifyDismissed()
            trackJump(url)
        }
    }

    /**
     * Back does the same as the close button, saving the choice, dismissing and reporting a close,
     * but it does not remove the layout listener or clear the checkbox.
     */
    override fun onBackPressed() {
        SDKLog.INSTANCE.d(TAG, "back pressed")
        saveShieldChoice()
        dismiss()
        reportClose()
    }

    private fun reportClose() {
        session.reportManager.reportNoticeClick(annonce.id.toString(), "2", "2")
    }

    /**
     * Nothing is stored unless the box is checked and shieldLogic is positive. UnionRecordSaver
     * receives shieldLogic as the day count.
     */
    private fun saveShieldChoice() {
        if (annonce.isCheck) {
            if (annonce.shieldLogic == 1) {
                // 本次不再提示
            }

            if (annonce.shieldLogic > 0) {
                UnionRecordSaver().saveAnnouncement(annonce.shieldLogic, annonce, session)
            }
        }

    }


    /**
     * Every dismiss goes through notifyDismissed, so paths that call both still complete the
     * callback only once.
     */
    override fun dismiss() {
        super.dismiss()
        notifyDismissed()
    }


    private fun notifyDismissed() {
        // The callback is cleared after it runs, so a second call, for example dismiss followed by
        // handleLink's own call, does nothing.
        if (needCallback && !jumpedToWebPage) {
            SDKLog.INSTANCE.i("sdkInit", "AnnouncementNormalDialog dismiss ")
            if (callback != null) {
                callback!!.onComplete()
                callback = null
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window?.windowManager != null) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Android 9.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 允许使用刘海屏区域
                val lp = window?.attributes
                // From Android 9 (P) onward, the window is allowed to draw into the short-edge
                // cutout area.
                lp?.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window?.attributes = lp
                // 将内容扩展到刘海屏区域
                window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            setWindowConfig(window)
        }
    }

    /**
     * Sizes are set after super.show(), when the window attributes hold the width that
     * updateImageHeight reads.
     */
    override fun show() {
        super.show()
        DisplayUtil.updateDensity(context.resources)
        updateImageHeight()
        updateScrollHeight()
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DisplayUtil.updateDensity(context.resources)
        // showContent inflates the layout again for the new orientation, and the cover and scroll
        // heights are then set again to match it.
        showContent(annonce)
        updateImageHeight()
        updateScrollHeight()
    }

    /**
     * 动态更新图片显示高度
     */
    private fun updateImageHeight() {
        val params = window?.attributes
        val dialogWidth = params?.width ?: 0
        // The height keeps a 9:27 ratio when centred and 9:21 otherwise, after 48dp is taken off
        // the width. For example, a width of 1080 with 144 px taken off gives 936*9/21 = 401
        // (integer division), or 312 when centred. Missing attributes count as width 0.
        val imageHeight = if (isCenterLayout) {
            (dialogWidth - LocaleDisplayUtils.dpToPx(48)) * 9 / 27
        } else {
            (dialogWidth - LocaleDisplayUtils.dpToPx(48)) * 9 / 21
        }
        // The centred layout loads the horizontal image and the bottom layout loads the normal
        // one, with default options used while loading and on error.
        val imageUrl = if (isCenterLayout) {
            annonce.horizonImageURL
        } else {
            annonce.imageURL
        }
        // 动态设置 ImageView 的高度
        val imageParams = this.iv_cove?.layoutParams
        imageParams?.height = imageHeight
        this.iv_cove?.layoutParams = imageParams
        val cover = iv_cove
        if (cover != null) {
            ImageLoader.get(cover.context)
                .load(cover.context, imageUrl)
                .placeholder(StringChecks.defaultOptions())
                .error(StringChecks.defaultOptions())
                .into(cover)
        }
    }

    /**
     * 更新 ScrollView 最大高度
     */
    private fun updateScrollHeight() {
        val buttonsHeight = if (isCenterLayout) {
            50
        } else {
            54
        } // 根据布局方式设置按钮区域高度
        // The visible checkbox adds 36 to the reserved button area, for example 54+36 = 90 for the
        // bottom layout, and MaxHeightScrollView caps its height with this total.
        val checkboxHeight = if (cb_not_show?.visibility == View.VISIBLE) 36 else 0
        val totalHeight = buttonsHeight + checkboxHeight
        scrollView?.updateMaxHeight(isCenterLayout, totalHeight)
    }

    private fun launchExternalIntent(url: String, jumpType: Int) {
        // An allowed jumpType dismisses the dialog and starts a VIEW intent for the URL with
        // source info added. Otherwise it falls back to the deep-link helper, like handleLink
        // does.
        if (jumpHelper.isDeepLinkAllowed(jumpType)) {
            dismiss()
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(jumpHelper.appendSourceInfo(url, session.packageName, "12", "01"))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // A failed launch is only logged, and reportResult(0, 7) is still sent afterwards.
            runCatching {
                ActivityManagerEx.startActivityOneStep(
                    AppContextHolder.INSTANCE.appContext,
                    intent,
                    102
                )
            }.onFailure {
                SDKLog.INSTANCE.e(TAG, "error:${it.message}")
            }
            session.reportManager.reportResult(0, 7)
        } else {
            dismissFromUserClickToJumpToOtherApp()
            trackJump(url)
            notifyDismissed()
            session.reportManager.reportResult(1, 7)
        }
    }

    /**
     * Lets DialogTask create the dialog through createDialog, with the session, callback flag,
     * announcement and callback passed in.
     */
    class Builder (
        session: Session, private val needCallback: Boolean, mUnionAnnouncement: UnionAnnouncements, private val callback: ResultCallback?
    ) : DialogTask<AnnouncementDialog2>(session, 0, {}) {

        private val annonce = mUnionAnnouncement

        override fun createDialog(): AnnouncementDialog2 {
            return AnnouncementDialog2(context!!, session, needCallback, annonce, callback)
        }

    }
}
