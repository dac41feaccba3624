/*
 * Click listener that removes every child view from the given native ad container; with a null
 * container, clicks do nothing.
 */
package adv

import android.view.View
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer

class ContainerClearListener : View.OnClickListener{

    private var container: FFNativeViewContainer? = null

    constructor(container: FFNativeViewContainer?) {
        this.container = container
    }

    override fun onClick(v: View) {
        container?.removeAllViews()
    }


}
