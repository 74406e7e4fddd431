/*
 * Shows a privileges dialog that lists the aliPay style's privilegeList in a three-column grid,
 * with a close button and a keep-rights button. The window takes the screen width (400dp on
 * tablets) and the inner root is narrowed to 80% of it. Close calls onBack and the keep-rights
 * button calls onSaveRight, each before dismissing.
 */
package payback.dialog

import app.settings.ui.PrivilegeAdapter
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.evtedor.app.util.DeviceUtils
import com.evtedor.setting.model.PayBackDialogParam
import app.setting.dialog.PaybackThreeBinding
import density.DensityUtils

/**
 * 权益弹窗
 */
public class RightsPayDialog(
    mContext: FragmentActivity,
    payBackDialogParam: PayBackDialogParam,
    onBack: () -> Unit,
    onSaveRight: () -> Unit,
) : BasePayDialog(mContext){

    private val activity: FragmentActivity = mContext
    private val paramModel = payBackDialogParam
    private val mOnShowTip = onBack
    private val onSaveRight = onSaveRight
    override val TYPE_KEY = "rights"
    private val mBinding: PaybackThreeBinding = PaybackThreeBinding.inflate(layoutInflater)


    init {
        setContentView(mBinding.root)

        window?.setDimAmount(0.75f)
        var windowWidth = mContext.resources.displayMetrics.widthPixels
        if (DeviceUtils.isTablet(mContext)) {
            windowWidth = DensityUtils.dpToPx(400).toInt()
        }
        val layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(windowWidth, layoutHeight)

        mBinding.dialogRoot.apply {
            val lp = layoutParams
            // For example, a 1080px window gives an 864px dialog root.
            lp.width = (windowWidth * 0.8).toInt()
            layoutParams = lp
        }

        mBinding.rightRv.apply {
            layoutManager = GridLayoutManager(context,3)
            // Falls back to an empty list when aliPay or its privilegeList is null, so the grid
            // simply shows no items.
            adapter = PrivilegeAdapter(payBackDialogParam.aliPay?.privilegeList?: ArrayList())
        }

        mBinding.closeBt.setOnClickListener {
            mOnShowTip.invoke()
            dismiss()
        };
        mBinding.saveRightTv.setOnClickListener {
            onSaveRight.invoke()
            dismiss()
        };

    }

}
