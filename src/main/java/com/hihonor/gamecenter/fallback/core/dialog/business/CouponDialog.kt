/*
 * Shows a non-cancelable banner dialog that pages through a list of activity coupons, with a row
 * of indicator points below it. onCreate positions the window, inflates the layout, sets up the
 * banner adapter and reports the banner show. Scrolling the banner reports a coupon task and moves
 * the highlighted point. The cancel button and the back key both detach the stored layout listener
 * from the decor view before dismissing, and every dismiss then runs the supplied callback.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.coupon.BannerListener
import com.hihonor.gamecenter.fallback.core.dialog.coupon.CouponItemBinder
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

/**
 * activityInfoList feeds the banner items, the number of points and the coupon reports, and
 * dialogDismissCallback runs after each dismiss.
 */
class CouponDialog(context: Context, private var session: Session,
                   private val activityInfoList: ArrayList<QuickPayVipHintResp.ActivityInfo>, private val dialogDismissCallback: (() -> Unit))
    : BaseDialog(context) {
    /**
     * These are assigned in initView, so they stay null until onCreate has run, and they are also
     * null if the layout lacks the matching id.
     */
    private var recyclerView: RecyclerView? = null
    private var pointViews = arrayListOf<View>()
    private var pointLayout: LinearLayout? = null
    /**
     * This holds the listener that resizes the cancel button. onBackPressed and onCancelClick
     * remove it from the decor view's observer before dismissing.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        window?.setBackgroundDrawable(
            this.context.resources.getDrawable(
                ResourceUtil.INSTANCE.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)
            )
        )
        // Outside touches and default cancelling are turned off, so the dialog closes through the
        // cancel button, the overridden back handler or a direct dismiss call.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    public fun getPointLayout(): LinearLayout? {
        return pointLayout
    }
    private fun initView() {
        val windowLp = window?.getWindowManager()
        if (windowLp != null) {
            // Portrait phones anchor the dialog to the bottom edge, while landscape or tablets
            // centre it. If the window manager is null, this step is skipped and the default
            // gravity stays.
            if (this.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                && !DeviceUtil.isTablet()) {
                window?.setGravity(Gravity.BOTTOM)
            } else {
                window?.setGravity(Gravity.CENTER)
            }
        }
        setContentView(
            ResourceUtil.INSTANCE.getLayoutId(
                context, "gcjoint_sdk_coupon_banner", R.layout.gcjoint_sdk_coupon_banner)
        )
        val btnCancel = findViewById<Button>(
            ResourceUtil.INSTANCE.getIdId(context, "btn_cancel", R.id.btn_cancel)
        )
        recyclerView = findViewById<RecyclerView>(
            ResourceUtil.INSTANCE.getIdId(context, "recycler_view_banner", R.id.recycler_view_banner)
        )
        pointLayout = findViewById<LinearLayout>(
            ResourceUtil.INSTANCE.getIdId(context, "view_banner_point", R.id.view_banner_point)
        )

        // setupBanner reads recyclerView and pointLayout, so it must run after the findViewById
        // lookups above.
        setupBanner()
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            btnCancel?.let { setButtonHeight(it, this) }
        }
        btnCancel?.setOnClickListener { onCancelClick(this, it) }

        // The banner show is reported once for each onCreate.
        session.reportManager.reportBannerShow()
    }

    private fun setupBanner() {
        var adapter = CouponItemBinder()
        adapter.setDarkMode(LocaleDisplayUtils.isDarkMode())
        recyclerView?.let {
            adapter.attachRecyclerView(it)
        }

        adapter.setItems(activityInfoList)
        // The first item counts as seen at once: its coupon task is reported before any scroll,
        // read straight from activityInfoList rather than from the adapter.
        onPointSelected(0)
        // Point creation is posted so that it runs after onCreate finishes. updatePoints then
        // builds one point per item and selects the first.
        recyclerView?.post{
            updatePoints(this, adapter)
        }
        adapter.setBannerPageListener(object: BannerListener.BannerPageListener {
            override fun onPageScrolled(position: Int, offset: Int) {
                // offset is used as the item index for both the report and the highlighted point.
                // This happens on every scroll callback, while onPageSelected does nothing.
                onPointSelected(offset)
                getPointLayout()?.let {
                    adapter.setPointSelected(offset, it)
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    /**
     * Reports the coupon task for the item at index, and ignores an empty list or an index at or
     * past the end. For example, with 3 items, index 2 reports the third item and index 3 reports
     * nothing.
     */
    fun onPointSelected(index: Int) {
        if (activityInfoList.size > 0 && index < activityInfoList.size) {
            val activityInfo = activityInfoList[index]
            session.reportManager.reportCouponTask(activityInfo.couponId, activityInfo.taskCode)
        }
    }

    /**
     * This overrides the default back handling, so back still dismisses even though
     * setCancelable(false) was called. Listener removal is wrapped in try/catch, so a failure
     * there is only logged and dismissal still happens.
     */
    override fun onBackPressed() {
        SDKLog.INSTANCE.d(TAG, "back pressed")
        val window = this.window
        val listener = layoutListener
        if (window != null && window.getDecorView() != null &&
            listener != null) {
            SDKLog.INSTANCE.d(TAG, "remove layout listener")
            try {
                val decorView = window.decorView
                val observer = decorView?.viewTreeObserver
                observer?.removeOnGlobalLayoutListener(listener)
            } catch (ex: Exception) {
                SDKLog.INSTANCE.d(TAG, "exception:" + ex.message)
            }
        }
        this.dismiss()
    }

    /**
     * super.dismiss runs first and the callback second. Cancel, back and outside callers all end
     * here, so the callback fires on each dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        dialogDismissCallback.invoke()
    }

    /**
     * Builds the dialog for DialogTask and passes an empty lambda to the base task. context must
     * already be non-null, or the !! throws, and dialogFinishCallback becomes the dialog's dismiss
     * callback.
     */
    class CouponDialogFactory(session: Session, private val activityInfoList: ArrayList<QuickPayVipHintResp.ActivityInfo>, private val dialogFinishCallback: (() -> Unit)): DialogTask<CouponDialog>(session, 0, {}) {
        override fun createDialog(): CouponDialog {
            var dialog = CouponDialog(context!!, session, activityInfoList, dialogFinishCallback)
            return dialog
        }
    }

    companion object {

        private const val TAG = "CouponDialog"
        /**
         * Applies the fixed game_sdk_dialog_btn_height only when the measured or laid-out height
         * is zero, so a button that already has a size is left unchanged.
         */
        private fun setButtonHeight(button: Button, dialog: CouponDialog) {
            if (button.measuredHeight == 0 || button.height == 0) {
                val lp = button.layoutParams
                lp.height = dialog.context.resources.getDimensionPixelSize(
                    ResourceUtil.INSTANCE.getDimenId(
                        dialog.context,
                        "game_sdk_dialog_btn_height", R.dimen.game_sdk_dialog_btn_height
                    )
                )
                button.layoutParams = lp
            }
        }
        /**
         * The layout listener is detached before dismissing so that it is no longer attached to
         * the closing dialog's view tree.
         */
        private fun onCancelClick(dialog: CouponDialog, v: View) {
            SDKLog.INSTANCE.d(TAG, "btnCancel")
            val listener = dialog.layoutListener
            listener?.let{
                val window = dialog.getWindow()
                val decorView = window?.decorView
                val observer = decorView?.viewTreeObserver
                observer?.removeOnGlobalLayoutListener(listener)
            }
            dialog.dismiss()
        }

        private fun updatePoints(dialog: CouponDialog, adapter: CouponItemBinder) {
            val pointLayout = dialog.pointLayout
            pointLayout?.let {
                adapter.createPoints(dialog.activityInfoList.size, it)
                adapter.setPointSelected(0, it)
            }

        }
    }
}
