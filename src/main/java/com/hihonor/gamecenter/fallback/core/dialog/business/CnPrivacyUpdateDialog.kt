/*
 * Shows a non-cancelable notice about updates to the user agreement and privacy statement, and
 * reports the user's choice through an AgreementCallback. Construction first resolves the two
 * document URLs. initView then picks a bottom or centered layout, shows or hides the update
 * sections depending on which texts are empty, links the two document names to web pages, and
 * wires the buttons. Each button sets isClickDismiss before dismissing, so dismiss() reports
 * onFail(2) only when the dialog closes without a button press. show() and onScreenSizeChanged()
 * apply the scroll area's height cap afterwards, and onScreenSizeChanged() first rebuilds the
 * whole view.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.agreement.AgreementCallback
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil
import com.hihonor.gamecenter.fallback.core.utils.ProtocolUtil
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The two update texts are nullable and shown as given; an empty or null text hides its own title
 * and body.
 */
class CnPrivacyUpdateDialog(
    context: Context,
    private val session: Session,
    private var agreementUpdateContent: String?,
    private var privacyUpdateContent: String?,
    private val listener: AgreementCallback
) : BaseDialog(context) {

    private var mLayout: View? = null
    private var titleTv: TextView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var btn_cancel: ImageView? = null
    private var btn_confirm: TextView? = null
    private var tv_sub_message: TextView? = null
    private var tv_sub_message_2: TextView? = null
    /**
     * True when initView chose the land layout, that is in landscape or on a portrait tablet; it
     * is passed to updateMaxHeight on every height update.
     */
    private var isCenterLayout = false
    /**
     * Set by each button handler before it calls dismiss(). While it is false, dismiss() reports
     * onFail(2). Nothing in this class resets it, so it stays true once any button was pressed.
     */
    var isClickDismiss = false
    private var mUserAgreementUrl: String? = null
    private var mPrivacyStatementUrl: String? = null
    /**
     * Evaluates to 50 (14 * 50 = 700, and 700 / 14 = 50). It is the base offset passed to
     * updateMaxHeight in every branch of setScrollViewMaxHeight.
     */
    private var mOtherHeight = 14 * 50 / 14
    /**
     * Evaluates to 336 (24 * 14) and is returned by getHorizontalWidth until setHorizontalWidth
     * replaces it.
     */
    private var hWidth = 24 * 14

    override fun getHorizontalWidth(): Int = hWidth

    override fun setHorizontalWidth(value: Int) {
        hWidth = value
    }

    // 标题行数
    var mTitleLineCount = 1

    /**
     * Property initializers and init blocks run in textual order, so this block sits after every
     * field initializer. Otherwise a later initializer, such as isCenterLayout = false, would
     * overwrite what initView had just assigned.
     */
    init {
        // The value for index 0 backs the agreement link and index 1 the privacy link. The link
        // lambdas read these fields at tap time, not when they are created.
        mUserAgreementUrl = ProtocolUtil.INSTANCE.getProtocolUrl(0, context)
        mPrivacyStatementUrl = ProtocolUtil.INSTANCE.getProtocolUrl(1, context)
        initView()
    }



    /**
     * Every dismissal passes through here, including those the buttons trigger. The flag check
     * keeps button-driven dismissals from also reporting onFail(2).
     */
    override fun dismiss() {
        super.dismiss()
        if (!isClickDismiss) {
            listener.onFail(2)
        }
    }


    /**
     * Runs from init and again from onScreenSizeChanged. Each run sets a fresh content view, so
     * every view field, text and listener below is rebound to the new views.
     */
    private fun initView() {
        // Replaces the window's default background with the transparent color, so only the
        // inflated layout draws a background.
        window?.setBackgroundDrawable(
            context.getDrawable(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_transparent",
                    R.color.game_sdk_transparent
                )
            )
        )
        if (window?.windowManager != null) {
            // Portrait on a phone gets the port layout anchored at the bottom. A portrait tablet
            // and any landscape screen get the land layout centered, with isCenterLayout true.
            if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (!DeviceUtil.isTablet()) {
                    isCenterLayout = false
                    setContentView(
                        ResourceUtil.INSTANCE.getLayoutId(
                            context,
                            "gcjoint_sdk_dialog_privacy_update_port",
                            R.layout.gcjoint_sdk_dialog_privacy_update_port
                        )
                    )
                    window?.setGravity(Gravity.BOTTOM)
                } else {
                    isCenterLayout = true
                    setContentView(
                        ResourceUtil.INSTANCE.getLayoutId(
                            context,
                            "gcjoint_sdk_dialog_privacy_update_land",
                            R.layout.gcjoint_sdk_dialog_privacy_update_land
                        )
                    )
                    window?.setGravity(Gravity.CENTER)
                }
            } else {
                isCenterLayout = true
                setContentView(
                    ResourceUtil.INSTANCE.getLayoutId(
                        context,
                        "gcjoint_sdk_dialog_privacy_update_land",
                        R.layout.gcjoint_sdk_dialog_privacy_update_land
                    )
                )
                window?.setGravity(Gravity.CENTER)
            }
        }
        // With cancelable off, the back key and taps outside do not close the dialog; it closes
        // through a button or an explicit dismiss().
        setCancelable(false)
        titleTv = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "game_sdk_title",
                R.id.game_sdk_title
            )
        ) as TextView?
        btn_cancel = findViewById(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "btn_cancel",
                R.id.btn_cancel
            )
        ) as ImageView?
        btn_confirm = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "btn_confirm",
                R.id.btn_confirm
            )
        ) as TextView?
        tv_sub_message = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_sub_message",
                R.id.tv_sub_message
            )
        ) as TextView?
        tv_sub_message_2 = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_sub_message_2",
                R.id.tv_sub_message_2
            )
        ) as TextView?
        scrollView = findViewById(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "scroll_view",
                R.id.scroll_view
            )
        ) as MaxHeightScrollView?
        mLayout = findViewById(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "ll_button_gradient",
                R.id.ll_button_gradient
            )
        )
        titleTv?.text =
            context.resources.getString(
                ResourceUtil.INSTANCE.getStringId(
                    context,
                    "game_sdk_privacy_agreement_update",
                    R.string.game_sdk_privacy_agreement_update
                )
            )
        btn_confirm?.text =
            context.resources.getString(
                ResourceUtil.INSTANCE.getStringId(
                    context,
                    "game_sdk_agree",
                    R.string.game_sdk_agree
                )
            )
        // These lookups use non-null casts, unlike the optional fields above, so whichever layout
        // was chosen must contain each of these views.
        val centerLayout = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "cl_update_info",
                R.id.cl_update_info
            )
        ) as ConstraintLayout
        // got_it is the only control that reports onNotAgreed. The visibility rules below show it
        // only when the agreement text is empty and the privacy text is not.
        val agreeBtn = findViewById<View>(ResourceUtil.INSTANCE.getIdId(context, "got_it", R.id.got_it)) as Button
        val agreementUpdateTitle = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_agreement_update_log_title",
                R.id.tv_agreement_update_log_title
            )
        ) as TextView
        val agreementUpdateMessage = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_agreement_update_log",
                R.id.tv_agreement_update_log
            )
        ) as TextView
        val privacyUpdateTitle = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_privacy_update_log_title",
                R.id.tv_privacy_update_log_title
            )
        ) as TextView
        val privacyUpdateMessage = findViewById<View>(
            ResourceUtil.INSTANCE.getIdId(
                context,
                "tv_privacy_update_log",
                R.id.tv_privacy_update_log
            )
        ) as TextView
        // A TextView shows null as empty text, so a null content just leaves its body blank before
        // the visibility rules hide it.
        agreementUpdateMessage.text = agreementUpdateContent
        privacyUpdateMessage.text = privacyUpdateContent
        val privacyEmpty = TextUtils.isEmpty(privacyUpdateContent)
        val agreementEmpty = TextUtils.isEmpty(agreementUpdateContent)
        // If both texts are empty, the whole update block and got_it are hidden. If only the
        // privacy text is present, that section and got_it are shown and the close icon is hidden.
        // If the agreement text is present, its section shows, the privacy section follows its own
        // emptiness, and got_it stays hidden.
        centerLayout.visibility = View.VISIBLE
        if (agreementEmpty) {
            agreementUpdateTitle.visibility = View.GONE
            agreementUpdateMessage.visibility = View.GONE
            if (privacyEmpty) {
                privacyUpdateTitle.visibility = View.GONE
                privacyUpdateMessage.visibility = View.GONE
                centerLayout.visibility = View.GONE
                agreeBtn.visibility = View.GONE
            } else {
                privacyUpdateTitle.visibility = View.VISIBLE
                privacyUpdateMessage.visibility = View.VISIBLE
                agreeBtn.visibility = View.VISIBLE
                btn_cancel?.visibility = View.GONE
            }
        } else {
            agreementUpdateTitle.visibility = View.VISIBLE
            agreementUpdateMessage.visibility = View.VISIBLE
            if (privacyEmpty) {
                privacyUpdateTitle.visibility = View.GONE
                privacyUpdateMessage.visibility = View.GONE
            } else {
                privacyUpdateTitle.visibility = View.VISIBLE
                privacyUpdateMessage.visibility = View.VISIBLE
            }
            agreeBtn.visibility = View.GONE
        }
        titleTv?.let {
            // The listener gets the title view and this dialog, and is called on every global
            // layout pass of the title.
            val listener = TitleLayoutListener(it, this@CnPrivacyUpdateDialog)
            it.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        setPrivacyUpdateMessage()
        // Each handler sets isClickDismiss first because dismiss() reads it synchronously.
        // Swapping the first two lines would also fire onFail(2) before the handler's own
        // callback.
        agreeBtn.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onNotAgreed()
        }
        // The close icon reports onFail(1), which differs from the onFail(2) of a dismissal
        // without a button.
        btn_cancel?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onFail(1)
        }
        btn_confirm?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onDone()
        }
        scrollView?.let {
            it.setMeasureMaxHeight(true)
            // The gradient bar follows the scroll position: any scroll shows it, reaching the
            // bottom hides it, and a change in scrollability shows or hides it to match.
            it.setOnScrollListener(object : MaxHeightScrollView.ScrollListener {
                override fun onScrolled(scrollY: Int) {
                    updateGradationView(true)
                }

                override fun onScrollToBottom() {
                    updateGradationView(false)
                }

                override fun onScrollableChanged(isScrollable: Boolean) {
                    updateGradationView(isScrollable)
                }

            })
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the views around it do
     * not shift when it toggles.
     */
    private fun updateGradationView(isScrollable: Boolean) {
        if (isScrollable) {
            mLayout?.visibility = View.VISIBLE
        } else {
            mLayout?.visibility = View.INVISIBLE
        }
    }

    // 设置滚动视图的最大高度
    internal fun setScrollViewMaxHeight(viewHeight: Float = 0F) {
        val isTablet: Boolean = DeviceUtil.isTablet()
        // There are three cases. A portrait phone uses the base offset of 50. A landscape phone
        // whose title has two or more lines adds half of viewHeight, converted to dp. Anything
        // else, tablets included, uses the base 50.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !isTablet) {
            // 竖屏且非平板
            scrollView?.updateMaxHeight(isCenterLayout, mOtherHeight)
        } else if (!isTablet && mTitleLineCount >= 2) {
            // 横屏非平板且标题多行
            var titleHeight = 0
            // With the default viewHeight of 0, as in show() and onScreenSizeChanged, titleHeight
            // stays 0 and the offset is 50. With viewHeight 120f, the offset becomes 50 +
            // pxToDp(60f).
            if (viewHeight > 0F) {
                titleHeight = LocaleDisplayUtils.pxToDp(viewHeight / 2)
            }
            val offsetHeight: Int = mOtherHeight + titleHeight
            scrollView?.updateMaxHeight(isCenterLayout, offsetHeight)
        } else {
            scrollView?.updateMaxHeight(isCenterLayout, mOtherHeight)
        }
    }

    // 设置隐私协议和协议的更新内容
    @SuppressLint("SetTextI18n")
    private fun setPrivacyUpdateMessage() {
        val protocolName: String = context.resources.getString(
            ResourceUtil.INSTANCE.getStringId(
                context,
                "game_sdk_welcome_service_agerrment_new",
                R.string.game_sdk_welcome_service_agerrment_new
            )
        )
        val policyName: String = context.resources.getString(
            ResourceUtil.INSTANCE.getStringId(
                context,
                "game_sdk_welcome_service_privacy_new",
                R.string.game_sdk_welcome_service_privacy_new
            )
        )
        val privacyUpdateContent1: String = context.resources.getString(
            ResourceUtil.INSTANCE.getStringId(
                context,
                "game_sdk_privacy_update_content_1",
                R.string.game_sdk_privacy_update_content_1
            )
        )
        // API 24 and up uses the two-argument fromHtml in legacy mode; older versions take the
        // one-argument form. Both fill the template with the agreement name first and the policy
        // name second.
        val privacyMsg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                context.resources.getString(
                    ResourceUtil.INSTANCE.getStringId(
                        context,
                        "game_sdk_privacy_update_content_2",
                        R.string.game_sdk_privacy_update_content_2
                    ), protocolName, policyName
                ), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                (
                    context.resources.getString(
                        ResourceUtil.INSTANCE.getStringId(
                            context,
                            "game_sdk_privacy_update_content_2",
                            R.string.game_sdk_privacy_update_content_2
                        ),
                        protocolName,
                        policyName
                    )
                    )
            )
        }
        // Spans are set on a mutable copy, while the indexes come from privacyMsg. Both hold the
        // same characters, so the positions line up.
        val privacyFullText = SpannableStringBuilder(privacyMsg)
        var spanText: String
        var clickableSpan: ClickableLinkSpan
        var colorSpan: ForegroundColorSpan
        var spanLength: Int
        var spanStart: Int

        // 设置协议文本颜色
        spanText = protocolName
        // indexOf finds the first occurrence of the name in the parsed text, so only that
        // occurrence becomes a link. The span covers exactly the name's length.
        spanStart = privacyMsg.indexOf(spanText)
        spanLength = spanText.length
        // Opens the agreement URL under the agreement page title.
        clickableSpan = ClickableLinkSpan(View.OnClickListener { jumpToWeb(mUserAgreementUrl, false) })
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        privacyFullText.setSpan(clickableSpan, spanStart, spanStart + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        colorSpan = ForegroundColorSpan(
            context.resources.getColor(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_color_dialog_btn_emphasize_enable",
                    R.color.game_sdk_color_dialog_btn_emphasize_enable
                )
            )
        )
        privacyFullText.setSpan(colorSpan, spanStart, spanStart + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置隐私政策文本颜色
        spanText = policyName
        // Same steps as for the agreement name, here for the privacy link, which opens with
        // isPrivacy true.
        spanStart = privacyMsg.indexOf(spanText)
        spanLength = spanText.length
        clickableSpan = ClickableLinkSpan(View.OnClickListener { jumpToWeb(mPrivacyStatementUrl, true) })
        privacyFullText.setSpan(clickableSpan, spanStart, spanStart + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        colorSpan = ForegroundColorSpan(
            context.resources.getColor(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_color_dialog_btn_emphasize_enable",
                    R.color.game_sdk_color_dialog_btn_emphasize_enable
                )
            )
        )
        privacyFullText.setSpan(colorSpan, spanStart, spanStart + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // tv_sub_message gets plain text without spans, yet it receives the same movement method
        // and highlight settings as the linked line.
        tv_sub_message?.text = privacyUpdateContent1
        tv_sub_message?.movementMethod = LinkMovementMethod.getInstance()
        tv_sub_message?.highlightColor =
            context.resources.getColor(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_transparent",
                    R.color.game_sdk_transparent
                )
            )
        tv_sub_message_2?.text = privacyFullText
        // LinkMovementMethod lets the TextView pass taps on to the clickable spans; without it,
        // the links would not respond.
        tv_sub_message_2?.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight color hides the tint that a tapped link would otherwise show.
        tv_sub_message_2?.highlightColor =
            context.resources.getColor(
                ResourceUtil.INSTANCE.getColorId(
                    context,
                    "game_sdk_transparent",
                    R.color.game_sdk_transparent
                )
            )
    }

    /**
     * Picks the page title from isPrivacy and hands the URL, the title, the session and 0 to
     * WebViewActivity. urlValue is passed on as it is, even when null.
     */
    private fun jumpToWeb(urlValue: String?, isPrivacy: Boolean) {
        val titleValue = if (isPrivacy) {
            context.resources.getString(
                ResourceUtil.INSTANCE.getStringId(
                    context,
                    "game_sdk_honor_sdk_privacy_statement",
                    R.string.game_sdk_honor_sdk_privacy_statement
                )
            )
        } else {
            context.resources.getString(
                ResourceUtil.INSTANCE.getStringId(
                    context,
                    "game_sdk_honor_sdk_user_agreement",
                    R.string.game_sdk_honor_sdk_user_agreement
                )
            )
        }
        WebViewActivity.Companion.launchDialogPage(urlValue, titleValue, session, 0)
    }


    /**
     * Holds the texts and the listener until the task asks for the dialog, then passes them
     * unchanged to the dialog's constructor.
     */
    class DialogBuilder(
        session: Session,
        private var agreementContent: String?,
        private var privacyContent: String?,
        private val listener: AgreementCallback
    ) : DialogTask<CnPrivacyUpdateDialog>(session, 0, {}) {
        fun createPrivacyUpdateDialog(): CnPrivacyUpdateDialog {
            // The !! throws a NullPointerException if the task has no context at the moment the
            // dialog is created.
            val context = context!!
            return CnPrivacyUpdateDialog(
                context,
                getSession(),
                agreementContent,
                privacyContent,
                listener
            )
        }

        // DialogTask's creation hook delegates to createPrivacyUpdateDialog, so both entry points
        // build the same dialog.
        override fun createDialog(): CnPrivacyUpdateDialog {
            return createPrivacyUpdateDialog()
        }
    }

    override fun show() {
        // The height cap is applied after super.show(), with the default viewHeight of 0, which
        // gives an offset of 50.
        super.show()
        setScrollViewMaxHeight()
    }

    /**
     * Display metrics are refreshed before initView, so the view rebuild and the following height
     * cap both run after the update. initView also repeats the orientation and tablet checks, so
     * the layout choice can change here.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DisplayUtil.updateDisplayMetrics(context.resources)
        initView()
        setScrollViewMaxHeight()
    }
}
