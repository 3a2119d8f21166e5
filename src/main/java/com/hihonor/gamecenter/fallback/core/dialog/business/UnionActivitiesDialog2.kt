package com.hihonor.gamecenter.fallback.core.dialog.business

import android.widget.Button
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil

/**
 * The activity dialog with a custom button (UnionActivities.customButton == 1): the activity dialog whose
 * button carries customButtonName and leads to customButtonLinkUrl.
 */
class UnionActivitiesDialog2 private constructor() {

    class Builder(
        session: Session,
        private val isLast: Boolean,
        private val mUnionActivity: UnionActivities,
        private val mOnFloatDialogListener: ResultCallback
    ) : DialogTask<UnionActivitiesDialog>(session, 0, {}) {

        override fun createDialog(): UnionActivitiesDialog {
            val linkUrl = mUnionActivity.customButtonLinkUrl
            val activity = if (linkUrl.isNullOrEmpty()) mUnionActivity else mUnionActivity.copy(linkURL = linkUrl)
            val dialog = UnionActivitiesDialog(context!!, session, isLast, activity, mOnFloatDialogListener)
            val name = mUnionActivity.customButtonName
            if (!name.isNullOrEmpty()) {
                dialog.findViewById<Button>(
                    ResourceUtil.INSTANCE.getIdId(dialog.context, "btn_participate", R.id.btn_participate)
                )?.text = name
            }
            return dialog
        }
    }
}
