/*
 * Shows one union activity promotion as a dialog with a title, cover image, scrollable body, an
 * optional "hide for some days" checkbox, a participate button and a close icon. The layout is
 * centered in landscape or on fold devices and anchored to the bottom otherwise; it is rebuilt on
 * screen size changes. Clicks on the button or cover route the link to an in-app WebView, to the
 * game center app or to a deep link. Every dismissal path shares the isDimissByClick and jumpedOut
 * flags, which decide whether ResultCallback.onComplete fires when isLast is set. DialogBuilder
 * creates the dialog for the dialog queue.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback
import com.hihonor.gamecenter.fallback.core.image.ImageLoader
import com.hihonor.gamecenter.fallback.core.db.UnionRecordSaver
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil
import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil

/**
 * isLast controls whether the dismissal paths call mOnFloatDialogListener.onComplete;
 * mUnionActivity supplies the content and carries the checkbox state between rebinds.
 */
class UnionActivitiesDialog(
    context: Context,
    private val session: Session,
    private val isLast: Boolean,
    private val mUnionActivity: UnionActivities,
    private val mOnFloatDialogListener: ResultCallback
) : BaseDialog(context) {

    companion object

    /**
     * Kept in a field so the close and back handlers can pass the same instance to
     * removeOnGlobalLayoutListener.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var mTvTitle: TextView? = null
    private var mIvCove: ImageView? = null
    private var mBtnParticipate: Button? = null
    private var mIvDialogClose: ImageView? = null
    private var mScrollView: MaxHeightScrollView? = null
    private var mBottomGradation: View? = null
    private var mCbNotShow: CheckBox? = null
    /**
     * Set only on the WebView path where the listener and isLast are handed to the launched page;
     * it then suppresses onComplete in both setJumpResult and notifyLastDismissed.
     */
    private var jumpedOut = false
    /**
     * Chosen in bindContent; it selects the horizon image and the 27 divisor for the cover, and 50
     * instead of 54 as the extra scroll height.
     */
    private var isCenter = false
    private var hWidth = 484
    /**
     * Set by the close and back handlers before dismiss(), so notifyLastDismissed skips onComplete
     * and setJumpResult fires it instead, after the hide record is saved.
     */
    private var isDimissByClick = false
    override fun getHorizontalWidth(): Int = hWidth

    override fun setHorizontalWidth(value: Int) {
        hWidth = value
    }
    /**
     * Opens deep links, checks whether a jumpType allows a direct jump, and appends source info to
     * links.
     */
    private val reporter = DeepLinkHelper()

    // 初始化弹框
    init {
        // Replaces the window background with the transparent color resource, looked up by name
        // and by R id.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(
                context.resources.getDrawable(
                    ResourceUtil.INSTANCE.getColorId(
                        context,
                        "game_sdk_transparent",
                        R.color.game_sdk_transparent
                    )
                )
            )
        }
        // Touch-outside and the default cancel are off, so the dialog closes only through the
        // close icon, the overridden onBackPressed or a link click, each of which runs its own
        // reporting and completion steps.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindContent(mUnionActivity)
    }

    /**
     * Runs from init and again from onScreenSizeChanged, so each run re-inflates the layout, looks
     * up the views again, rewires all listeners and sends the exposure report again.
     */
    private fun bindContent(unionActivities: UnionActivities) {
        val newConfig = configuration
        if (window?.windowManager != null) {
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; landscape or a fold device
            // gets the centered layout, and every other case gets the bottom layout. Nothing is
            // inflated when the window has no WindowManager.
            if (newConfig.orientation == 2 || DeviceUtil.isFoldDevice()) {
                isCenter = true
                val mInflater = LayoutInflater.from(context)
                val mContentView = mInflater.inflate(
                    ResourceUtil.INSTANCE.getLayoutId(
                        context,
                        "gcjoint_sdk_item_activities_center",
                        R.layout.gcjoint_sdk_item_activities_center
                    ), null
                )
                setContentView(mContentView)
                SDKLog.INSTANCE.d("AND", "center")
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenter = false
                val mInflater = LayoutInflater.from(context)
                val mContentView = mInflater.inflate(
                    ResourceUtil.INSTANCE.getLayoutId(
                        context,
                        "gcjoint_sdk_item_activities",
                        R.layout.gcjoint_sdk_item_activities
                    ), null
                )
                setContentView(mContentView)
                SDKLog.INSTANCE.d("AND", "bottom")
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        mTvTitle = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tv_title", R.id.tv_title))
        mIvCove = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cove", R.id.iv_cove))
        mBtnParticipate =
            findViewById(ResourceUtil.INSTANCE.getIdId(context, "btn_participate", R.id.btn_participate))
        mIvDialogClose =
            findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_dialog_close", R.id.iv_dialog_close))
        mCbNotShow = findViewById(ResourceUtil.INSTANCE.getIdId(context, "cb_not_show", R.id.cb_not_show))

        // shieldLogic picks the checkbox text: 1 shows the "hide today" string, a value such as 3
        // shows the plural string formatted with 3, and 0 or a negative value hides the checkbox.
        if (mUnionActivity.shieldLogic == 1) {
            mCbNotShow?.setVisibility(View.VISIBLE)
            mCbNotShow?.setText(
                context.resources.getText(
                    ResourceUtil.INSTANCE.getStringId(
                        context,
                        "game_sdk_honor_sdk_activity_hide_today",
                        R.string.game_sdk_honor_sdk_activity_hide_today
                    )
                )
            )
        } else if (mUnionActivity.shieldLogic > 1) {
            mCbNotShow?.setVisibility(View.VISIBLE)
            mCbNotShow?.setText(
                context.resources.getQuantityString(
                    ResourceUtil.INSTANCE.getPluralsId(
                        context,
                        "game_sdk_honor_sdk_activity_hide_someday",
                        R.plurals.game_sdk_honor_sdk_activity_hide_someday
                    ),
                    mUnionActivity.shieldLogic,
                    mUnionActivity.shieldLogic
                )
            )
        } else {
            mCbNotShow?.setVisibility(View.GONE)
        }

        // Restores the state from mUnionActivity.isCheck so a rebind keeps the user's choice; the
        // listener writes it back, and setJumpResult reads it on close or back.
        mCbNotShow?.isChecked = mUnionActivity.isCheck // 初始化
        mCbNotShow?.setOnCheckedChangeListener { compoundButton: CompoundButton?, checked: Boolean ->
            mUnionActivity.isCheck = checked
            if (checked) {
                // Only checking the box is reported, with code "9"; unchecking sends no report.
                session.reportManager.reportActivityClick( //勾选上报
                    "9",
                    mUnionActivity.id ?: "",
                    "1"
                )
            }
        }

            mTvTitle?.text = unionActivities.contentName
            bindScrollView()

        //初始化按钮高度
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            @Suppress("SENSELESS_COMPARISON", "SENSELESS_COMPARISON", "SENSELESS_COMPARISON")
            override fun onGlobalLayout() {
                if (mBtnParticipate!!.measuredHeight == 0 || mBtnParticipate != null && mBtnParticipate?.height == 0) {
                    val btnParticipateLayout = mBtnParticipate?.layoutParams
                        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                    btnParticipateLayout.height = context.resources.getDimensionPixelSize(
                        ResourceUtil.INSTANCE.getDimenId(
                            context,
                            "game_sdk_dialog_btn_height_long_shadow",
                            R.dimen.game_sdk_dialog_btn_height_long_shadow
                        )
                    )
                    mBtnParticipate?.layoutParams = btnParticipateLayout
                }
            }
        }
        // Close order: remove the layout listener, mark a click dismissal, dismiss, then save the
        // hide record and complete in setJumpResult. The checkbox is cleared only after that, and
        // its listener then resets mUnionActivity.isCheck to false.
        mIvDialogClose?.setOnClickListener { _ ->
            if (layoutListener != null) {
                window?.decorView
                    ?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            }
            isDimissByClick = true
            dismiss()
            setJumpResult()
            if (mCbNotShow != null) {
                mCbNotShow?.setChecked(false)
            }
            reportDismiss()
        }

        // Shared by the participate button and the cover image; each click first reports code "10"
        // and then chooses a route from the link.
        val linkUrlClickListener: View.OnClickListener? = View.OnClickListener { _ ->
            session.reportManager.reportActivityClick(
                "10",
                mUnionActivity.id ?: "",
                "1"
            )

            val linkURL = unionActivities.linkURL
            @Suppress("SENSELESS_COMPARISON")
            if (linkURL != null) {
                // For a URL that UrlChecker accepts, a dialog task with priority 1 launches the
                // privacy page with the listener and isLast, sets jumpedOut, disables the session
                // and closes this dialog. Any other task opens the dialog page and leaves this
                // dialog showing.
                if (UrlChecker.isAllowedUrl(linkURL)) {
                    val currentTask = dialogTask
                    val dialogType = currentTask?.priority
                    SDKLog.INSTANCE.d("AND", "setOnClickListener startAct dialogHostType -> $dialogType")
                    if (currentTask != null && dialogType == 1) {
                        WebViewActivity.Companion.launchPrivacyPage(
                            linkURL, unionActivities.subTitle ?: "", true, session,
                            mOnFloatDialogListener, isLast, 1
                        )
                        jumpedOut = true
                        session.isEnabled = false
                        dismiss()
                    } else {
                        WebViewActivity.Companion.launchDialogPage(
                            linkURL,
                            unionActivities.subTitle ?: "",
                            session,
                            0
                        )
                    }
                } else if (linkURL.startsWith("gamecenter://contents")) {
                    val gameCenterInstalled = LocaleDisplayUtils.isGameCenterInstalled()
                    if (gameCenterInstalled) {
                        openAppLink(linkURL, unionActivities.jumpType)
                    } else {
                        session.dialogProxy.showDownloadGCTipDialog(
                            object : CouponCallback {
                            // Choosing download closes the tip and this dialog, opens the download
                            // page and then runs the last-dialog check; confirm and close on the
                            // tip only report "3" and "4".
                            override fun onSelect(dialog: CommonDialog) {
                                dialog.dismiss()
                                dismissFromUserClickToJumpToOtherApp()
                                session.cpSelfUpdater.openDownloadPage(session.gameCenterDownloadUrl)
                                notifyLastDismissed()
                                session.reportManager.reportPopupClick("33", "1", null)
                            }

                            override fun onConfirm() {
                                session.reportManager.reportPopupClick("33", "3", null)
                            }

                            override fun onClose() {
                                session.reportManager.reportPopupClick("33", "4", null)
                            }
                        }, NoopBooleanCallback)


                        session.reportManager.reportPopupShow("33", null)
                    }
                } else {
                    // Every other link closes this dialog, is opened as a deep link through
                    // reportUrlClick, and then runs the last-dialog check.
                    dismissFromUserClickToJumpToOtherApp()
                    reportUrlClick(linkURL)
                    notifyLastDismissed()
                }
            } else {
                SDKLog.INSTANCE.e("AND", "onClick  linkURL is empty")
            }
        }
        mBtnParticipate?.setOnClickListener(linkUrlClickListener)
        mIvCove?.setOnClickListener(linkUrlClickListener)

        // Exposure report; a missing id or contentType is sent as an empty string.
        session.reportManager.reportActivityShow(unionActivities.id ?: "",unionActivities.contentType?.toString()?:"") //上报曝光
    }

    /**
     * The bottom gradient is shown while the content can scroll and is not at the end, hidden at
     * the bottom, and follows any change in scrollability.
     */
    private fun bindScrollView() {
        mScrollView = findViewById(ResourceUtil.INSTANCE.getIdId(context, "scrollview", R.id.scrollview))
        mBottomGradation = findViewById(ResourceUtil.INSTANCE.getIdId(context, "bottom_gradation", R.id.bottom_gradation))
        mScrollView?.setOnScrollListener(object : MaxHeightScrollView.ScrollListener {
            override fun onScrolled(scrollY: Int) {
                setBottomGradationVisible(true)
            }

            override fun onScrollToBottom() {
                setBottomGradationVisible(false)
            }

            override fun onScrollableChanged(scrollable: Boolean) {
                setBottomGradationVisible(scrollable)
            }
        })
    }


    private fun setBottomGradationVisible(visible: Boolean) {
        if (visible) {
            mBottomGradation?.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE rather than GONE keeps the gradient's space in the layout.
            mBottomGradation?.setVisibility(View.INVISIBLE)
        }
    }


    /**
     * Opens the link through the reporter's openDeepLink with source codes "09" and "01".
     */
    private fun reportUrlClick(linkUrl: String) {
        reporter.openDeepLink(
            linkUrl,
            session,
            "09",
            "01"
        )
    }

    /**
     * Follows the same order as the close icon, except that listener removal is wrapped in a
     * try/catch and the checkbox is not cleared.
     */
    override fun onBackPressed() {
        SDKLog.INSTANCE.d("AND", "back pressed")
        if (window?.decorView != null && layoutListener != null) {
            SDKLog.INSTANCE.d("AND", "remove layout listener")
            try {
                window?.decorView
                    ?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            } catch (e: Exception) {
                SDKLog.INSTANCE.d("AND", "exception:" + e.message)
            }
        }
        isDimissByClick = true
        dismiss()
        setJumpResult()
        reportDismiss()
    }

    /**
     * Sends code "2" from both the close icon and the back key.
     */
    private fun reportDismiss() {
        session.reportManager.reportActivityClick(
            "2",
            mUnionActivity.id?:"",
            "1"
        )
    }

    //处理跳转结果
    private fun setJumpResult() {
        // A hide record is saved only when the box is checked and shieldLogic is positive. For
        // example, a checked box with shieldLogic 0 saves nothing.
        if (mUnionActivity.isCheck) {
            mUnionActivity.shieldLogic
            if (mUnionActivity.shieldLogic > 0) {  //当前值大于0，即有隐藏效果
                val unionRecordSaver = UnionRecordSaver()
                unionRecordSaver.saveActivity(mUnionActivity,session)
            }
        }
        // Called after dismiss(), so for the last dialog this is where onComplete fires on close
        // or back, unless a WebView jump already took over.
        if (isLast && !jumpedOut) {
            mOnFloatDialogListener.onComplete()
        }
    }

    //当前弹框创建时进行初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a translucent status bar. From API 28 the window may also extend into short-edge
        // display cutouts and lay out over the full screen; the shared window settings then come
        // from setWindowConfig.
        if (window?.windowManager != null) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window?.attributes
                lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window?.attributes = lp
                window?.addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                )
            }
            setWindowConfig(window) // 设置窗体配置
        }
    }

    /**
     * Every dismissal, including those from the link handlers and openAppLink, goes through the
     * last-dialog check.
     */
    override fun dismiss() {
        super.dismiss()
        notifyLastDismissed()
    }

    //判断是否是最后一个弹框，并处理跳转效果
    private fun notifyLastDismissed() {
        SDKLog.INSTANCE.i("AND", "is last -> $isLast")
        // onComplete fires here only when this is the last dialog, it was not closed by the close
        // icon or back key, and no WebView jump took over.
        if (isLast && !isDimissByClick && !jumpedOut) {
            mOnFloatDialogListener.onComplete()
        }
    }
    //展示弹框
    override fun show() {
        // Sizing runs after super.show() because the cover height depends on the window width and
        // the scroll height depends on the checkbox visibility.
        super.show()
        DisplayUtil.updateDisplayMetrics(context.resources)
        updateCoverImage()
        updateScrollHeight()
    }
    //屏幕尺寸变更方法，用于完成绑定UI和隐藏图片的更新
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DisplayUtil.updateDisplayMetrics(context.resources)
        // Rebinding re-inflates the layout, so a rotation switches between the centered and bottom
        // layouts; cover and scroll sizes are then recomputed for the new views.
        bindContent(mUnionActivity)
        updateCoverImage()
        updateScrollHeight()
    }


    //获取广告图片
    private fun updateCoverImage() {
        // A missing window gives a width of 0. If the width is 1080 and dpToPx(48) returns 144,
        // the cover is 936*9/27 = 312 high centered or 936*9/21 = 401 (integer division) at the
        // bottom.
        val windowWidth = window?.attributes?.width ?: 0
        val coverHeight: Int
        val imageUrl: String?

        if (isCenter) {
            coverHeight = (windowWidth - LocaleDisplayUtils.dpToPx(48)) * 9 / 27
            imageUrl = mUnionActivity.horizonImageURL
        } else {
            coverHeight = (windowWidth - LocaleDisplayUtils.dpToPx(48)) * 9 / 21
            imageUrl = mUnionActivity.imageURL
        }

        // 设置ImageView的高度
        val layoutParams = mIvCove?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = coverHeight
        }
        mIvCove?.setLayoutParams(layoutParams)

        // Loads the layout-specific image URL into the resized cover, with the placeholder shown
        // while loading and on error.
        mIvCove?.let { ImageLoader.with(it.context)
            .load(context, imageUrl)
            .placeholder(ImageLoader.PLACEHOLDER)
            .error(ImageLoader.PLACEHOLDER)
            .into(it)
        }
    }

    //更新滚动弹出框的高度
    private fun updateScrollHeight(){
        // The reserved height is 50 for the centered layout or 54 for the bottom one, plus 36 when
        // the checkbox is visible. For example, the bottom layout with the checkbox passes 90 to
        // updateMaxHeight.
        val extraHeight = if (isCenter) {
            50
        } else {
            54
        }

        val checkBoxHeight = if (mCbNotShow?.getVisibility() == View.VISIBLE) extraHeight + 36 else extraHeight
        mScrollView?.updateMaxHeight(isCenter, checkBoxHeight)
    }

    private fun openAppLink(linkUrl: String,jumpType:Int) {
        // When the reporter allows this jumpType, the dialog closes and a VIEW intent with source
        // info appended ("09", "02") is started with CLEAR_TOP and NEW_TASK from the app context.
        // A failed start is only logged, and the result is still reported as 0.
        val deepLinkAllowed = reporter.isDeepLinkAllowed(jumpType)
        if (deepLinkAllowed) {
            dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(reporter.appendSourceInfo(linkUrl, session.packageName, "09", "02"))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            val startActivity = runCatching {
                ActivityManagerEx.startActivityOneStep(
                    AppContextHolder.INSTANCE.getAppContext(),
                    intent,
                    102
                )
            }
            val throwable = startActivity.exceptionOrNull()
            if (throwable != null) {
                SDKLog.INSTANCE.e("AND", "error:" + throwable.message)
            }
            session.reportManager.reportResult(0,6)
        } else {
            // Without permission for a direct jump, the link goes through the same deep-link path
            // as unknown links, and the result is reported as 1.
            dismissFromUserClickToJumpToOtherApp()
            reportUrlClick(linkUrl)
            notifyLastDismissed()
            session.reportManager.reportResult(1,6)
        }

    }

    /**
     * Queue task that builds the dialog on demand; createDialog requires the task's context to be
     * non-null when it is called.
     */
    class DialogBuilder    // 构造方法
        (
        session: Session,
        private val isLast: Boolean,
        private val mUnionActivity: UnionActivities,
        private val mOnFloatDialogListener: ResultCallback
    ) : DialogTask<UnionActivitiesDialog>(session, 0, {}) {

        override fun createDialog(): UnionActivitiesDialog {
            return UnionActivitiesDialog(
                context!!,
                session,
                isLast,
                mUnionActivity,
                mOnFloatDialogListener
            )
        }
    }
}
