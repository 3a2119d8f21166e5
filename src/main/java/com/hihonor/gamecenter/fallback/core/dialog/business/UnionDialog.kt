/*
 * Shows a non-modal banner dialog pinned to the top of the screen, with an avatar, a welcome line
 * with the nickname, a change-account button and a toast line, and sizes it to the screen width.
 * The constructor sets up the window, inflates the layout, looks up the views and registers
 * GlobalLayoutListener on the content view. bind fills in the nickname and the click handler.
 * showToast shows the toast text and hides the nickname and button until startButtonFadeIn fades
 * them back in. measureContentWidth and positionNicknameViews size the banner and place its parts
 * by translation, while animateContentWidth animates the banner width and uses expandAnimatorState
 * and exitPending to hold off a landscape re-layout until the animation ends.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.base.animation.SpringInterpolator
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.ShowDismissCallback
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.interfaces.ActionCallback
import com.hihonor.gamecenter.fallback.core.image.ImageLoader
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil

/**
 * onDialogShow runs after the window is shown and returns true to close the dialog at once.
 * onDialogDismiss runs once, on the first dismiss.
 */
class UnionDialog(
    context: Context,
    session: Session,
    onDialogShow: () -> Boolean,
    onDialogDismiss: () -> Unit
) : BaseDialog(context) {
    companion object {
        private const val TAG = "UnionDialog"

        /**
         * ANIMATOR_ENTER and ANIMATOR_EXIT are values of expandAnimatorState, and ANIMATOR_ENTER
         * also serves as the full alpha of 1f in the fade animators.
         */
        private const val ANIMATOR_ENTER = 1
        private const val ANIMATOR_EXIT = 2
        private const val EXIT_ANIMATOR_DURATION = 400L
        /**
         * A zero that the code uses for padding, default widths, the initial state and an alpha of
         * 0f.
         */
        private const val NICKNAME_ERROR = 0
        private const val GAP_NUMBER = 3
        /**
         * The banner may take at most 90% of the content view width. For example, a content width
         * of 1080 px gives a maximum of 972 px.
         */
        private const val PHONE_MAX_WIDTH = 0.9f

    }

    private var unionDialogListener: ShowDismissCallback? = null
    private var avatarView: ImageView? = null
    private var welcomeText: TextView? = null
    private var nicknameText: TextView? = null
    private var toastText: TextView? = null
    private val hostContext: Context
    private var changeAccountButton: Button? = null
    internal var contentView: View? = null
    private var tipLayout: View? = null
    private var lastUpdateTime: Long = NICKNAME_ERROR.toLong()
    /**
     * These pixel sizes come from dimension resources in initViews. measureContentWidth uses them
     * only when the matching view reference is null, not when a view measures 0.
     */
    private var avatarSize = NICKNAME_ERROR
    private var changeAccountWidth = 0
    private var nicknameWidth = 0
    private var nicknameLayout: View? = null
    private var gapSize = 0

    private val session: Session
    private val onDialogShow: () -> Boolean
    private val onDialogDismiss: () -> Unit
    private var globalLayoutListener: GlobalLayoutListener? = null
    /**
     * Holds the content width seen on the previous global layout, so a landscape width change can
     * be detected.
     */
    internal var lastContentWidth = NICKNAME_ERROR
    /**
     * Set to ANIMATOR_EXIT when the width animation ends. GlobalLayoutListener reads it to decide
     * whether to resize now or defer.
     */
    internal var expandAnimatorState = NICKNAME_ERROR
    /**
     * Set when a landscape width change arrives while the state is ANIMATOR_ENTER. The end
     * listener in animateContentWidth then applies the width once and clears the flag.
     */
    internal var exitPending = false
    override fun getUseCustomWidth(): Boolean = true

    override fun getUseCustomAnimation(): Boolean = true

    init {
        this.hostContext = context

        this.session = session
        this.onDialogShow = onDialogShow
        this.onDialogDismiss = onDialogDismiss
        // 设置窗口属性
        window?.let {
            // In landscape the window sits at the very top. In portrait it is pushed down by the
            // status bar height. onScreenSizeChanged repeats this choice on rotation.
            it.attributes.y = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                0
            } else {
                LocaleDisplayUtils.getStatusBarHeight(context)
            }
            it.setDimAmount(0f)
            // Window features must be requested before content is added, so this call has to stay
            // ahead of setContentView below.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            val decorView: View = it.decorView
            decorView.setPadding(NICKNAME_ERROR, NICKNAME_ERROR, NICKNAME_ERROR, NICKNAME_ERROR)
            it.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Lets touches outside the banner reach the windows behind it instead of being taken
            // by the dialog.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // The short-edges cutout mode exists only from API 28, so it is guarded by the SDK
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        // 设置layoutId属性
        val layoutId = ResourceUtil.INSTANCE.getLayoutId(context, "gcjoint_sdk_union_layout", R.layout.gcjoint_sdk_union_layout)
        setContentView(layoutId)
        // initViews needs the inflated layout, so it must run after setContentView.
        initViews()
    }

    /**
     * Makes the toast line visible and sets the nickname block and button to alpha 0. The button's
     * click handler ignores clicks until startButtonFadeIn restores the alpha.
     */
    fun showToast(toastMessage: String?, avatarUrl: String?) {
        lastUpdateTime = System.currentTimeMillis()
        loadAvatar(avatarUrl)
        toastText?.let {
            it.visibility = View.VISIBLE
            it.text = toastMessage
        }
        changeAccountButton?.alpha = 0f
        nicknameLayout?.let {
            it.alpha = 0f
        }
    }

    /**
     * Stores the show callback and loads the avatar. It then sets the nickname text and attaches a
     * TextLayoutListener to the nickname view before wiring the change-account click.
     */
    fun bind(
        nickname: String?,
        avatarUrl: String?,
        unionDialogListener: ShowDismissCallback,
        dismissListener: ActionCallback
    ) {
        this.unionDialogListener = unionDialogListener
        loadAvatar(avatarUrl)
        val resources = String.format(
            context.resources.getString(
                ResourceUtil.INSTANCE.getStringId(
                    context,
                    "game_sdk_union_welcome",
                    R.string.game_sdk_union_welcome
                )
            ), nickname ?: ""
        )
        // The welcome string formatted with the nickname is used only for this check. A fully
        // numeric result forces left-to-right direction on the nickname block.
        if (LocaleDisplayUtils.isNumeric(resources)) {
            nicknameLayout?.textDirection = View.TEXT_DIRECTION_LTR
        }

        nicknameText?.let {
            it.text = LocaleDisplayUtils.localizeText(context, nickname)
            val viewTreeObserver = it.viewTreeObserver
            val globalLayoutListener = TextLayoutListener(it, this)
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        changeAccountButton?.setOnClickListener {
            // An alpha of exactly 0 means the button is hidden by showToast or is still waiting to
            // fade in, so the click is dropped.
            if (it.alpha == 0f) {
                return@setOnClickListener
            }
            session.reportManager.reportPanelClick(Constants.CHANGE_ACCOUNT_BUTTON_TYPE)
            // Order matters here. The click is reported, dismissListener is told, and the dialog
            // closes before the stored callback's onShow runs.
            dismissListener.onDone()
            dismiss()
            this@UnionDialog.unionDialogListener?.onShow()
            // The callback is cleared so a later click cannot invoke onShow a second time.
            this@UnionDialog.unionDialogListener = null
        }
    }

    /**
     * Adds up avatar, nickname block, button and four gaps, then caps the sum at 90% of the
     * content width. With sizes of 108, 450, 210 and gaps of 36, the sum is 912. A 1080 px content
     * view (cap 972) returns 912. A 900 px view (cap 810) returns 810 and trims the nickname
     * block.
     */
    internal fun measureContentWidth(): Float {
        val contentViewWidth = contentView?.measuredWidth ?: NICKNAME_ERROR
        val avatarWidth = avatarView?.measuredWidth ?: avatarSize
        val changeAccountWidth = changeAccountButton?.measuredWidth ?: changeAccountWidth
        val nicknameWidth = nicknameLayout?.measuredWidth ?: nicknameWidth
        var realWidth = avatarWidth + gapSize * GAP_NUMBER + changeAccountWidth + nicknameWidth + gapSize
        var maxWidth = contentViewWidth * PHONE_MAX_WIDTH
        SDKLog.INSTANCE.i(TAG, "realWidth=$realWidth maxWidth=$maxWidth")
        // 不超过最大宽度
        if (realWidth < maxWidth) {
            // When the parts fit, the banner takes their natural width, so the returned value is
            // realWidth.
            maxWidth = realWidth.toFloat()
        } else {
            // 超过最大宽度，需要调整昵称布局的宽度
            val greetingWidth = welcomeText?.measuredWidth ?: NICKNAME_ERROR
            val minGreetingWidth = LocaleDisplayUtils.dpToPx(4)
            nicknameLayout?.let {
                val lp = it.layoutParams as ViewGroup.LayoutParams
                // The nickname block shrinks by exactly the overflow. In the 900 px example, the
                // overflow of 102 turns 450 into 348.
                lp.width = (it.measuredWidth - (realWidth - maxWidth)).toInt()
                it.layoutParams = lp
                // If the trimmed block leaves less than 4 dp beyond the greeting, the greeting
                // view is set to its measured width minus one pixel.
                if (minGreetingWidth + greetingWidth >= lp.width) {
                    val greetingLp = welcomeText?.layoutParams as ViewGroup.LayoutParams
                    greetingLp.width = greetingWidth - 1
                    welcomeText?.layoutParams = greetingLp
                }
            }
        }
        // Positions are computed from the final banner width, so the translations match whichever
        // branch ran.
        positionNicknameViews(contentViewWidth, maxWidth.toInt())
        return maxWidth
    }

    /**
     * The leftover width is split evenly on both sides. For a 1080 px content view and a 912 px
     * banner, the margin is 84 per side. The nickname starts at 108 + 84 + 72 = 264, and the
     * button at 1080 − 84 − 36 − 210 = 750.
     */
    private fun positionNicknameViews(realContentWidth: Int, maxWidth: Int) {
        val repeatWidth = realContentWidth - maxWidth
        val avatarWidth = avatarView?.measuredWidth ?: avatarSize
        val nickNameLeftX = avatarWidth + repeatWidth / 2.toFloat() + gapSize * 2
        val changeAccountWidth = changeAccountButton?.measuredWidth ?: changeAccountWidth
        // 计算切换账号按钮的位置
        val changeAccountRightX: Float = realContentWidth - repeatWidth / 2f - gapSize - changeAccountWidth
        // In right-to-left layouts the same distances are applied as negative translations.
        if (LocaleDisplayUtils.isRtl(context)) {
            nicknameLayout?.translationX = -nickNameLeftX
            changeAccountButton?.translationX = -changeAccountRightX
        } else {
            nicknameLayout?.translationX = nickNameLeftX
            changeAccountButton?.translationX = changeAccountRightX
        }
        SDKLog.INSTANCE.d("UnionDialog", "nickNameLeftX=$nickNameLeftX changeAccountRightX=$changeAccountRightX")
    }

    /**
     * Measures, repositions and then writes the result into tipLayout's width. onScreenSizeChanged
     * only measures and repositions, without setting this width.
     */
    internal fun applyContentWidth() {
        val contentWidth = measureContentWidth()
        tipLayout?.let {
            val lp = it.layoutParams
            lp.width = contentWidth.toInt()
            it.layoutParams = lp
        }
    }

    /**
     * Animates tipLayout from its current measured width to realContentWidth over 400 ms with a
     * spring curve, while fading the toast from 1 to 0.
     */
    internal fun animateContentWidth(realContentWidth: Int) {
        val startWidth = tipLayout?.measuredWidth ?: NICKNAME_ERROR
        val animator = ValueAnimator.ofInt(startWidth, realContentWidth)
        val toastAnimator = ObjectAnimator.ofFloat(toastText, View.ALPHA, ANIMATOR_ENTER.toFloat(), NICKNAME_ERROR.toFloat())
        animator.addUpdateListener { animation: ValueAnimator ->
            tipLayout?.let {
                val lp = it.layoutParams
                lp.width = animation.animatedValue as Int
                it.layoutParams = lp
            }
        }
        animator.interpolator = SpringInterpolator(400.0f, 25f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // Once the animation ends, later landscape width changes are applied right away by
                // GlobalLayoutListener.
                expandAnimatorState = ANIMATOR_EXIT
                SDKLog.INSTANCE.i(TAG, "exit animator is reset $exitPending")
                // A width change that arrived during the animation is applied once here.
                if (exitPending) {
                    applyContentWidth()
                    exitPending = false
                }
            }
        })
        animatorSet.playTogether(animator, toastAnimator)
        animatorSet.duration = EXIT_ANIMATOR_DURATION
        animatorSet.start()
    }

    /**
     * Fades the nickname block and button from 0 to 1 after 200 ms. This also re-enables the
     * button click, which is ignored at alpha 0.
     */
    internal fun startButtonFadeIn() {
        val nameFadeIn = ObjectAnimator.ofFloat(nicknameLayout, View.ALPHA, NICKNAME_ERROR.toFloat(), ANIMATOR_ENTER.toFloat())
        val changeAccountFadeIn = ObjectAnimator.ofFloat(changeAccountButton, View.ALPHA, NICKNAME_ERROR.toFloat(), ANIMATOR_ENTER.toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(nameFadeIn, changeAccountFadeIn)
        animatorSet.startDelay = 200L
        animatorSet.start()
    }

    /**
     * 加载头像
     *
     * @param url 头像url
     */
    private fun loadAvatar(url: String?) {
        avatarView?.let {
            val errorResId = ResourceUtil.INSTANCE.getDrawableId(context, "game_sdk_user_local_icon", R.drawable.game_sdk_user_local_icon)
            // The same local drawable serves as both placeholder and error image.
            ImageLoader.with(it.context)
                .load(it.context, url)
                .placeholder(errorResId)
                .error(errorResId)
                .into(it)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        SDKLog.INSTANCE.i(TAG, "UnionDialog onWindowFocusChanged hasFocus=$hasFocus")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window animations are set here rather than in the constructor, alongside the base
        // onCreate.
        window?.attributes?.windowAnimations = ResourceUtil.INSTANCE.getStyleId(context, "GameSdkDialogAnimation", R.style.GameSdkDialogAnimation)
    }

    /**
     * Resource ids are resolved by name first, with the bundled R ids as fallback, the same way
     * the layout is resolved.
     */
    private fun initViews() {
        avatarView = findViewById(ResourceUtil.INSTANCE.getIdId(context, "user_icon", R.id.user_icon))
        tipLayout = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tip_layout", R.id.tip_layout))
        toastText = findViewById(ResourceUtil.INSTANCE.getIdId(context, "toast_text", R.id.toast_text))
        nicknameText = findViewById(ResourceUtil.INSTANCE.getIdId(context, "nickname_tv", R.id.nickname_tv))
        nicknameLayout = findViewById(ResourceUtil.INSTANCE.getIdId(context, "nickname_layout", R.id.nickname_layout))
        changeAccountButton = findViewById(ResourceUtil.INSTANCE.getIdId(context, "change_account", R.id.change_account))
        welcomeText = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tv_welcome", R.id.tv_welcome))
        contentView = findViewById(android.R.id.content)
        toastText?.requestFocus()
        updateTopMargin()
        avatarSize = context.resources.getDimensionPixelSize(ResourceUtil.INSTANCE.getDimenId(context, "game_sdk_dp_36", R.dimen.game_sdk_dp_36))
        changeAccountWidth =
            context.resources.getDimensionPixelSize(ResourceUtil.INSTANCE.getDimenId(context, "game_sdk_dp_70", R.dimen.game_sdk_dp_70))
        nicknameWidth = context.resources.getDimensionPixelSize(ResourceUtil.INSTANCE.getDimenId(context, "game_sdk_dp_150", R.dimen.game_sdk_dp_150))
        gapSize = context.resources.getDimensionPixelSize(ResourceUtil.INSTANCE.getDimenId(context, "game_sdk_dp_12", R.dimen.game_sdk_dp_12))
        // The listener is created once and reused. If registering it throws, it is cleared so
        // removeLayoutListener skips removal.
        if (globalLayoutListener == null) {
            globalLayoutListener = GlobalLayoutListener()
        }
        try {
            contentView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        } catch (e: Exception) {
            globalLayoutListener = null
            SDKLog.INSTANCE.e(TAG, "add global layout exception msg ${e.message}")
        }
    }

    /**
     * The cast requires tipLayout's layout params to be MarginLayoutParams. The top margin is
     * reset to 0 and set to 24 dp only in landscape.
     */
    private fun updateTopMargin() {
        tipLayout?.let {
            val lp = it.layoutParams
            val slp = lp as ViewGroup.MarginLayoutParams
            slp.topMargin = NICKNAME_ERROR
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                slp.topMargin = LocaleDisplayUtils.dpToPxWithContext(context, 24f)
            }
            it.layoutParams = slp
        }
    }

    /**
     * Showing an already visible dialog does nothing.
     */
    override fun show() {
        if (isShowing) {
            return
        }
        // The window is shown non-focusable, immersive mode is applied to the decor view, and only
        // then is focus allowed again.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        val decorView = window?.decorView
        LocaleDisplayUtils.setImmersiveMode(decorView)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // A true result from onDialogShow closes the dialog right after it appears.
        val isDismiss = onDialogShow.invoke()
        SDKLog.INSTANCE.i(TAG, "UnionDialog show isDismiss=$isDismiss")
        if (isDismiss) {
            dismiss()
        }
    }

    /**
     * Never reset, so the listener removal, the base dismiss and onDialogDismiss happen at most
     * once per instance.
     */
    private var dismissed = false

    override fun dismiss() {
        SDKLog.INSTANCE.i(TAG, "dismiss is $dismissed")
        if (!dismissed) {
            removeLayoutListener()
            dismissed = true
            super.dismiss()
            onDialogDismiss.invoke()
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // The measurement is posted so it runs after the new size has been laid out.
        contentView?.post { this.measureContentWidth() }

        window?.let {
            val params = it.attributes
            if (params != null) {
                // Recomputes the vertical offset for the new orientation, as in the constructor,
                // and writes the attributes back so the window updates.
                params.y = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    0
                } else {
                    LocaleDisplayUtils.getStatusBarHeight(context)
                }
            }
            it.attributes = params
        }

        updateTopMargin()
    }

    private fun removeLayoutListener() {
        // Does nothing if registration failed in initViews, because the listener was cleared
        // there.
        if (globalLayoutListener != null) {
            try {
                SDKLog.INSTANCE.i("remove listener")
                contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            } catch (e: Exception) {
                SDKLog.INSTANCE.e("remove listener msg=${e.message}")
            }
        }
    }

    /**
     * Reacts only in landscape, and only when the content width is positive and differs from the
     * last one seen. During the enter state it defers the change through exitPending. After the
     * exit state it resizes at once.
     */
    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val width = contentView?.measuredWidth ?: 0
            SDKLog.INSTANCE.d(TAG, "onGlobalLayout width=" + width +
                    " lastContentWidth=" + lastContentWidth +
                    " isExpandAnimatorState=" + expandAnimatorState + " ")
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (width > 0 && lastContentWidth != width) {
                    when (expandAnimatorState) {
                        ANIMATOR_ENTER -> exitPending = true
                        ANIMATOR_EXIT -> applyContentWidth()
                        else -> Unit
                    }
                }
            }
            // The width is recorded on every pass, including portrait, so a later landscape pass
            // compares against the latest layout.
            lastContentWidth = width
        }
    }

    /**
     * Builds UnionDialog instances for DialogTask, passing the session and both hooks through.
     */
    class UnionDialogFactory(
        session: Session,
        private val onDialogShow: () -> Boolean,
        private val onDialogDismiss: () -> Unit,
        initBlock: () -> Unit
    ) : DialogTask<UnionDialog>(session, 0, initBlock) {

        /**
         * context must be set before this is called, because the !! throws a NullPointerException
         * when it is null.
         */
        override fun createDialog(): UnionDialog {
            return UnionDialog(
                context = context!!,
                session = getSession(),
                onDialogShow = onDialogShow,
                onDialogDismiss = onDialogDismiss,
            )
        }
    }
}
