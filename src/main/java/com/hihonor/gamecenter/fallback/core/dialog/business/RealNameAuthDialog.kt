/*
 * Shows a non-cancelable real-name verification dialog in which the user types a name and an ID
 * card number and then submits them to a SelectionCallback. Listeners on the two inputs update
 * shared flags (nameValid, idCardFilled, agreed), and each change runs refreshSubmitState to
 * decide whether the confirm and close buttons are enabled. On confirm, the ID number is checked
 * locally, and the name and number are passed on together with dialogCallback, which the receiver
 * can use to re-enable the buttons. The caller later reports the outcome through onSubmitResult.
 * The submitted flag decides whether dismiss also sends onPositionSelected(2).
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.SelectionCallback
import com.hihonor.gamecenter.fallback.core.dialog.callback.ToggleCallback
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil
import com.hihonor.gamecenter.fallback.core.utils.IdCardValidator
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import java.util.regex.Pattern

/**
 * The dialog is built by DialogCreator or directly; session supplies the report manager, the API
 * manager for toasts, and the help URL, while submitCallback receives the submit, close and
 * dismiss events.
 */
class RealNameAuthDialog(context: Context, private val session: Session,
                         private val submitCallback:SelectionCallback
) : BaseDialog(context) {
    /**
     * True when the orientation is landscape or the device is a tablet; it drives the scroll
     * view's max height and the root layout's bottom margin.
     */
    private var landscape = false
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var confirmButton: Button? = null
    private var explainView: TextView? = null
    private var closeButton: ImageView? = null
    private var rootLayout: ConstraintLayout? = null
    /**
     * Starts at 484 and is read and written only through the getHorizontalWidth and
     * setHorizontalWidth overrides below.
     */
    private var horizontalBothMargin = 484
    /**
     * Handed to submitCallback on confirm: onToggle(false) locks both buttons while a submit is
     * pending, and the receiver can call onToggle(true) to unlock them again.
     */
    private val dialogCallback: ToggleCallback = object : ToggleCallback {
        override fun onToggle(m: Boolean) {
            setAgreed(m)
            refreshSubmitState()
        }
    }
    private var nameInput: EditText? = null
    private var nameFocused = false
    /**
     * Tracks only whether the field is non-empty, for the clear button; nameValid separately
     * records whether the content passed validateNameInput.
     */
    private var nameHasText = false
    private var nameValid = false
    /**
     * Kept in a field rather than created inline because truncateName must remove and re-add this
     * same instance around its own setText call.
     */
    private val nameWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            nameHasText = editable.isNotEmpty()
            updateNameClearVisibility()
            validateNameInput(editable, this)
        }
    }
    private var idCardInput: EditText? = null
    private var idCardFocused = false
    private var idCardHasText = false
    /**
     * Mirrors idCardHasText; only emptiness is tracked while typing, and the real ID check happens
     * on confirm.
     */
    private var idCardFilled = false
    private var nameErrorLine: View? = null
    private var idCardErrorLine: View? = null
    private var clearNameButton: ImageView? = null
    private var clearIdCardButton: ImageView? = null
    /**
     * Set before every dismiss that has already notified submitCallback (close button, successful
     * result), so that dismiss does not also send onPositionSelected(2).
     */
    private var submitted = false
    /**
     * Defaults to true, so at start only the two input flags gate the confirm button; the close
     * button starts enabled.
     */
    private var agreed = true
    fun setAgreed(m: Boolean){
        agreed = m
    }

    init {
        // 给整个 Dialog Window 设置透明背景
        window?.setBackgroundDrawable(
            this.context.resources.getDrawable(ResourceUtil.INSTANCE.getColorId(context,
                "game_sdk_transparent", R.color.game_sdk_transparent
            ))
        )
        // Runs after the window background is set; initViews inflates the layout, so no view
        // lookup may happen before this call.
        initViews()
    }


    override fun getHorizontalWidth(): Int {
        return horizontalBothMargin
    }

    override fun setHorizontalWidth(i: Int) {
        horizontalBothMargin = i
    }

    private fun initViews() {
        setContentView(
            ResourceUtil.INSTANCE.getLayoutId(context,
            "gcjoint_sdk_dialog_common_smrz_title",
            R.layout.gcjoint_sdk_dialog_common_smrz_title))
        // Must run before scrollView.updateMaxHeight below so that the max height uses the current
        // landscape value.
        updateOrientation()
        // Back presses and outside taps cannot close the dialog; it closes only through the close
        // button, onSubmitResult("success"), or an external dismiss.
        setCancelable(false)
        rootLayout = this.findViewById(
            ResourceUtil.INSTANCE.getIdId(context,"rl_parent_layout", R.id.rl_parent_layout)!!)
        titleView = findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_title", R.id.tv_title)!!)
        messageView = findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_message", R.id.tv_message)!!)
        nameErrorLine = findViewById(ResourceUtil.INSTANCE.getIdId(context,"line_err_info_name", R.id.line_err_info_name)!!)
        idCardErrorLine = findViewById(ResourceUtil.INSTANCE.getIdId(context,"line_err_info_id_card", R.id.line_err_info_id_card)!!)
        scrollView = findViewById(
            ResourceUtil.INSTANCE.getIdId(context,"scroll_view", R.id.scroll_view)!!)
        // The second argument is passed as 0 here; the limit is chosen from the landscape flag
        // computed just above.
        scrollView?.updateMaxHeight(landscape, 0)
        initCloseButton()
        // The submit button is set up before the inputs so that confirmButton already exists when
        // the input listeners call refreshSubmitState.
        initSubmitButton()
        initNameInput()
        initIdCardInput()
        titleView?.setText(
            context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                "game_sdk_real_name_authentication_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_real_name_authentication_chinese)!!))
        explainView =
            findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_explain_message", R.id.tv_explain_message)!!)

        showRiskMessage()
        showHelpText()
        // Reports the start of the check once, when the dialog is constructed, not on each show.
        session.reportManager.reportCheckStart()
        updateBottomMargin()
    }

    private fun initNameInput() {
        nameInput = findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_name", R.id.tv_name)!!)
        nameInput?.hint = context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
            "game_sdk_input_full_name_hint", R.string.game_sdk_input_full_name_hint)!!)
        clearNameButton = this.findViewById(ResourceUtil.INSTANCE.getIdId(context,"iv_del_name_input", R.id.iv_del_name_input)!!)
        // The visibility is refreshed before the clear; clearing then fires nameWatcher, which
        // sets nameHasText to false and hides the button through updateNameClearVisibility.
        clearNameButton?.setOnClickListener {
            updateNameClearVisibility()
            nameInput?.text?.clear()
        }
        nameInput?.addTextChangedListener(nameWatcher)
        // Focus changes only recolor the underline and toggle the clear button; they never change
        // nameValid.
        nameInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setUnderlineState(nameErrorLine, "checked")
                    nameFocused = true
                    updateNameClearVisibility()
                } else {
                    setUnderlineState(nameErrorLine, "unchecked")
                    nameFocused = false
                    updateNameClearVisibility()
                }
            }
    }

    /**
     * 设置横线样式
     * @param view 横线视图
     * @param state 状态（"unchecked"未选中, "checked"选中, "error"错误）
     */
    private fun setUnderlineState(view: View?, state: String) {
        // Any state other than the three listed values leaves the view unchanged.
        when (state) {
            "unchecked" -> {
                view?.setBackgroundColor(context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,"game_sdk_color_underline_unchecked", R.color.game_sdk_color_underline_unchecked)!!))
            }

            "error" -> {
                view?.setBackgroundColor(context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,"game_sdk_red_error_info_color", R.color.game_sdk_red_error_info_color)!!))
            }

            "checked" -> {
                view?.setBackgroundColor(context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,"game_sdk_color_underline_checked", R.color.game_sdk_color_underline_checked)!!))
            }
        }
    }

    /**
     * 姓名达到50个字符时截断为前50个字符。
     */
    private fun truncateName(editable: Editable, watcher: TextWatcher): String {
        // Returns the text that validation should use; when it is shorter than 50 characters, the
        // field is left untouched.
        var name = editable.toString()
        try {
            if (editable.length >= 50) {
                // The watcher is detached so that the setText below does not re-enter
                // afterTextChanged and run validation again. For example, pasting 53 characters
                // leaves the first 50 with the cursor at 50. Text of exactly 50 characters is also
                // reset, to the same value.
                nameInput?.removeTextChangedListener(watcher)
                val truncated = editable.toString().substring(0, 50)
                try {
                    nameInput?.setText(truncated)
                    nameInput?.setSelection(truncated.length)
                    nameInput?.addTextChangedListener(watcher)
                } catch (e: Exception) {
                    // If setText or setSelection throws, the watcher is not re-attached, but the
                    // truncated text is still returned for validation.
                    return truncated
                }
                return truncated
            }
        } catch (e: Exception) {
        }
        return name
    }

    // 判断是否包含字母或数字
    private fun containsAlphanumeric(name: String): Boolean {
        // Matches only ASCII letters and digits, so a name made only of CJK characters passes
        // while any Latin letter or digit marks it invalid.
        return Pattern.compile("[a-zA-Z0-9]").matcher(name).find()
    }

    // 验证姓名输入
    private fun validateNameInput(editable: Editable, watcher: TextWatcher) {
        // An empty field counts as invalid without being recolored, and truncation is skipped
        // because there is nothing to cut.
        if (editable.isNotEmpty()) {
            var name = truncateName(editable, watcher)
            if (containsAlphanumeric(name)) {
                nameInput?.setTextColor(context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,"game_sdk_red_error_info_color", R.color.game_sdk_red_error_info_color)!!))
                nameValid = false
            } else {
                nameInput?.setTextColor(context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,"game_sdk_magic_color_text_primary", R.color.game_sdk_magic_color_text_primary)!!))
                nameValid = true
            }
        } else {
            nameValid = false
        }
        // Runs on every name change, so the confirm button follows the name's validity as the user
        // types.
        refreshSubmitState()
    }

    // 更新姓名清除按钮可见性
    private fun updateNameClearVisibility() {
        if (nameFocused && nameHasText) {
            clearNameButton?.visibility = View.VISIBLE
        } else {
            clearNameButton?.visibility = View.GONE
        }
    }

    // 更新身份证清除按钮可见性
    private fun updateIdCardClearVisibility() {
        if (idCardFocused && idCardHasText) {
            clearIdCardButton?.visibility = View.VISIBLE
        } else {
            clearIdCardButton?.visibility = View.GONE
        }
    }

    // 显示风险提示消息
    private fun showRiskMessage() {
        try {
            val riskText =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_can_not_play_game_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_can_not_play_game_chinese)!!)
            val fullText =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_honor_sdk_authentication_remind_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_remind_chinese)!!, riskText
            )
            val spannableText = SpannableStringBuilder()
            // If riskText does not occur in fullText, indexOf returns -1, setSpan throws, and the
            // catch block shows the plain reminder string instead.
            val startIndex = fullText.indexOf(riskText)
            val spannableString = SpannableStringBuilder(fullText)
            val colorResId = context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,
                "game_sdk_color_red_text", R.color.game_sdk_color_red_text)!!)
            spannableString.setSpan(
                ForegroundColorSpan(colorResId),
                startIndex,
                startIndex + riskText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.append(spannableString)
            messageView?.text = spannableText
        } catch (e: Exception) {
            // The fallback calls getString without the riskText argument, so it shows the resource
            // as stored.
            messageView?.text =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_honor_sdk_authentication_remind_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_remind_chinese)!!)
        }
    }

    // 显示帮助文本
    private fun showHelpText() {
        try {
            val helpText =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_honor_sdk_authentication_help_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_help_chinese)!!)
            val fullText =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_honor_sdk_authentication_explain_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_explain_chinese)!!, helpText
            )
            val spannableText = SpannableStringBuilder()
            // As in showRiskMessage, a missing helpText gives -1, setSpan throws, and the explain
            // text falls back to the plain resource without any link.
            val startIndex = fullText.indexOf(helpText)
            val spannableString = SpannableStringBuilder(fullText)
            // The span that makes the help text clickable is paired with a red color span over the
            // same range. LinkMovementMethod below is needed for the click to register, and the
            // transparent highlight color hides the tap highlight.
            spannableString.setSpan(ClickableLinkSpan(View.OnClickListener {
                openProblemPage(session.realAuthHelperUrl)
            }), startIndex, startIndex + helpText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(
                ResourceUtil.INSTANCE.getColorId(context,
                    "game_sdk_color_red_text", R.color.game_sdk_color_red_text)!!
            )),
                startIndex,
                startIndex + helpText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.append(spannableString)
            explainView?.text = spannableText
            explainView?.movementMethod = LinkMovementMethod.getInstance()
            explainView?.highlightColor =
                context.resources.getColor(ResourceUtil.INSTANCE.getColorId(context,
                    "game_sdk_transparent", R.color.game_sdk_transparent)!!)
        } catch (e: Exception) {
            explainView?.text =
                context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                    "game_sdk_honor_sdk_authentication_explain_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_explain_chinese)!!)
        }
    }

    // 打开常见问题页面
    private fun openProblemPage(url: String) {
        val pageTitle =
            context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                "game_sdk_honor_sdk_authentication_common_problem_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_sdk_authentication_common_problem_chinese)!!)
        // appendQueryParameter keeps any query already in realAuthHelperUrl and adds
        // themeMode=dark or themeMode=light, so the page can follow the system theme.
        val themeMode = if (LocaleDisplayUtils.isDarkMode()) "dark" else "light"
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameter("themeMode", themeMode)
            .build()
        val finalUrl = uri.toString()
        WebViewActivity.Companion.launchDialogPage(finalUrl, pageTitle, session, 0)
        // Reports "2" together with "0" when the ID field is empty and "1" otherwise, matching the
        // close button, which reports "1" with the same second value.
        if (idCardInput?.text.toString().isEmpty()) {
            session.reportManager.reportCheckResult("2", "0")
        } else {
            session.reportManager.reportCheckResult("2", "1")
        }
    }

    private fun initIdCardInput() {
        idCardInput = findViewById(
            ResourceUtil.INSTANCE.getIdId(context,
                "tv_identity_card", R.id.tv_identity_card)!!)
        clearIdCardButton = findViewById(
            ResourceUtil.INSTANCE.getIdId(context,
                "iv_del_id_card_input", R.id.iv_del_id_card_input)!!)
        clearIdCardButton?.setOnClickListener {
            updateIdCardClearVisibility()
            idCardInput?.text?.clear()
        }
        // Only emptiness matters here: both flags become true on any non-empty text, and format is
        // checked only when confirm is clicked.
        idCardInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(inputEditable: Editable) {
                if (inputEditable.isNotEmpty()) {
                    idCardFilled = true
                    idCardHasText = true
                    updateIdCardClearVisibility()
                } else {
                    idCardFilled = false
                    idCardHasText = false
                    updateIdCardClearVisibility()
                }
                refreshSubmitState()
            }
        })
        idCardInput?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setUnderlineState(idCardErrorLine, "checked")
                    idCardFocused = true
                    updateIdCardClearVisibility()
                } else {
                    setUnderlineState(idCardErrorLine, "unchecked")
                    idCardFocused = false
                    updateIdCardClearVisibility()
                }
            }
    }

    // 刷新提交按钮状态
    private fun refreshSubmitState() {
        // Example: valid name, non-empty ID and agreed=true enable confirm. After confirm sets
        // agreed to false through onToggle(false), both confirm and close stay disabled until the
        // receiver calls onToggle(true).
        confirmButton?.isEnabled = (nameValid && idCardFilled && agreed)
        closeButton?.isEnabled = agreed
    }

    // 初始化提交按钮
    private fun initSubmitButton() {
        confirmButton = this.findViewById(
            ResourceUtil.INSTANCE.getIdId(context,
                "btn_confirm", R.id.btn_confirm)!!)
        confirmButton?.text = context.resources.getString(
            ResourceUtil.INSTANCE.getStringId(context, "game_sdk_submit_to_chinese",
                com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_submit_to_chinese)!!
        )
        // Resets both gates so the button starts disabled before any input.
        nameValid = false
        idCardFilled = false
        refreshSubmitState()
        confirmButton?.setOnClickListener {
            // Validation runs on the raw text, while the value submitted below is uppercased with
            // Locale.ROOT and trimmed; a trailing lowercase letter therefore arrives uppercase.
            if (!IdCardValidator.INSTANCE.isValidIdCard(idCardInput?.text.toString())) {
                val null2String =
                    context.resources.getString(ResourceUtil.INSTANCE.getStringId(context,
                        "game_sdk_idcard_input_error_chinese", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_idcard_input_error_chinese)!!)
                showToast(null2String)
                // On failure, a toast is shown and the ID underline is marked red; no report is
                // sent and the buttons keep their state.
                setUnderlineState(idCardErrorLine, "error")
            } else {
                setUnderlineState(idCardErrorLine, "unchecked")
                // Disables both buttons before handing off, so a second click cannot submit again
                // while the first is pending.
                dialogCallback.onToggle(false)
                session.reportManager.reportCheckResult("0", "1")
                val name = nameInput?.text.toString()
                val idCard =
                    idCardInput?.text.toString().uppercase(Locale.ROOT)
                // The name is passed as typed (at most 50 characters, because of truncateName),
                // and no trim is applied to it.
                submitCallback.onItemSelected(
                    name,
                    idCard.trim(),
                    dialogCallback
                )
            }
        }
    }

    private fun showToast(showInfo: String) {
        // The toast is requested through the session's API manager with 0 as the first argument
        // and an empty completion lambda.
        session.getApiManager().showToast(
            ToastBean(0, content = showInfo)
        ) { }
    }

    private fun initCloseButton() {
        closeButton = this.findViewById(
            ResourceUtil.INSTANCE.getIdId(context,
                "iv_cancel_dialog", R.id.iv_cancel_dialog)!!)
        closeButton?.setOnClickListener {
            // submitCallback is notified with 1 and a "1" result report is sent before dismiss;
            // submitted is set first so that dismiss does not add onPositionSelected(2).
            submitCallback.onPositionSelected(1)
            if (idCardInput?.text.toString().isEmpty()) {
                session.reportManager.reportCheckResult("1", "0")
            } else {
                session.reportManager.reportCheckResult("1", "1")
            }
            submitted = true
            dismiss()
        }
    }

    /**
     * Called by the code that received onItemSelected. Only the exact string "success" closes the
     * dialog; any other value is shown as a toast, and the dialog stays open with buttons as the
     * toggle callback last left them.
     */
    fun onSubmitResult(result: String) {
        if (result == "success") {
            submitted = true
            dismiss()
        } else {
            showToast(result)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Any dismissal not preceded by a submitted=true path, such as one triggered from outside,
        // notifies submitCallback with 2.
        if (!submitted) {
            submitCallback.onPositionSelected(2)
        }
    }

    override fun show() {
        super.show()
        // Density is refreshed after the window is shown, and again on every screen size change.
        DisplayUtil.updateDensity(context.resources)
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DisplayUtil.updateDensity(context.resources)
        // Orientation is recomputed before the margin, because updateBottomMargin reads the
        // landscape flag.
        updateOrientation()
        updateBottomMargin()
    }

    private fun updateOrientation() {
        // The landscape flag is updated only when the window has a window manager; otherwise the
        // previous value is kept.
        if (window?.windowManager != null) {
            landscape =
                configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.isTablet()
        }
    }

    private fun updateBottomMargin() {
        rootLayout?.let {
            // This cast assumes the root layout's params are MarginLayoutParams; it throws if the
            // parent supplies another type.
            val marginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            if (landscape) {
                // Landscape or tablet uses no bottom margin, while portrait uses 24dp converted to
                // pixels.
                marginLayoutParams.bottomMargin = 0
            } else {
                marginLayoutParams.bottomMargin =
                    LocaleDisplayUtils.dpToPx(24)
            }
            // The params are reassigned so that the layout change is applied to the view.
            it.layoutParams = marginLayoutParams
        }
    }

    /**
     * Builds the dialog for a DialogTask, passing 0 and an empty lambda to the base task;
     * createDialog needs the task's context to be non-null at that point.
     */
    class DialogCreator(
        session: Session,
        private val submitCallback: SelectionCallback
    ) :
        DialogTask<RealNameAuthDialog>(session, 0, {}) {

        override fun createDialog(): RealNameAuthDialog {
            return RealNameAuthDialog(context!!, session, submitCallback)
        }
    }

    companion object
}
