/* Stand-in for the Honor ad SDK's DislikeItemClickListener (the SDK isn't served): the "dislike" menu of an ad. */
package com.hihonor.adsdk.base.callback;

import android.view.View;

import com.hihonor.adsdk.base.bean.DislikeInfo;

public interface DislikeItemClickListener {
    void onCancel();

    void onFeedItemClick(int position, DislikeInfo dislikeInfo, View view);

    void onShow();
}
