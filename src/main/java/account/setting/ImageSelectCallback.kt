/*
 * Forwards PictureSelector's result for AccountSettingPresenter: the first item's sandbox path
 * goes to the view, so at least one item is expected, and a cancel shows the no-picture message.
 */
package account.setting

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class ImageSelectCallback(private val presenter: AccountSettingPresenter) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        presenter.view.onAvatarPathSelected(result[0].sandboxPath)
    }

    override fun onCancel() {
        presenter.view.showNoPictureSelected()
    }
}
