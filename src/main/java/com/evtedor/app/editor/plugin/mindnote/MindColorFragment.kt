/*
 * Lets the user pick a mind-map color scheme from a fixed grid or a custom background color. Each
 * choice goes to the web editor through webBridge and into the view model's themeSetting. The host
 * must call setWebBridge and setViewModel before the view is created, because onViewCreated reads
 * themeSetting once to highlight the current scheme and draw the preview shape. Changes reported
 * by the editor come back through applyUpdateMessage, which moves the highlight and recolors the
 * preview.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import density.dp2px
import app.dialog2.ConfirmDialog
import app.editor.shortcut.NodeAttributeFactory
import ui.RecyclerSpacing
import ui.setShapeBackground

class MindColorFragment : Fragment() {

    private var viewModel: EditorViewModel? = null

    private var webBridge: BaseWebView? = null

    private var colorSchemeRv: RecyclerView? = null

    /**
     * Built from the shared colorSchemes list. Both lambdas read webBridge, viewModel and
     * colorShapeView only when invoked, so values set after construction are used. The first
     * receives the chosen scheme and sends its op to the editor as setColorScheme. The second
     * shows a ConfirmDialog with a fixed message whose confirm goes through UpgradeDialogListener.
     */
    private val adapter: MindColorAdapter = MindColorAdapter(colorSchemes, onSelectedListener@{
        webBridge?.callBridge(JsonObject().apply {
            addProperty("colorScheme", it.op)
        }, "setColorScheme")
        // The same setting object is changed and then assigned back through value, so the holder
        // sees a write; the field change alone makes no assignment. Nothing is stored while
        // themeSetting has no value.
        viewModel?.themeSetting?.value?.let {themeSetting ->
            themeSetting.colorScheme = it.op
            viewModel?.themeSetting?.value = themeSetting
        }
        // Picking a preset redraws the preview with a transparent second argument, replacing any
        // custom color shown there.
        colorShapeView?.let { it.setShapeBackground(6, Color.TRANSPARENT, Color.parseColor("#bfc0c1"), 1) }
    }, it@{
        // activity!! throws if the fragment is detached when this runs.
        ConfirmDialog(
            activity!!,
            "\u4f60\u5f53\u524d\u8d26\u53f7\u4e3a\u514d\u8d39\u7248\uff0c\u6682\u65e0\u6cd5\u4f7f\u7528\u6b64\u914d\u8272\uff0c\u8bf7\u5728\u5f00\u901a\u9ad8\u7ea7\u7248\u540e\u518d\u4f7f\u7528",
            UpgradeDialogListener(this)
        ).show()
    })

    private var colorChooseLayout: LinearLayout? = null

    private var colorShapeView: View? = null

    /**
     * Kept only so applyUpdateMessage can skip reselecting an unchanged scheme.
     */
    private var lastUpdateMessage: UpdateMessage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.editor_mind_color_layout, container, false)
        colorSchemeRv = view.findViewById(R.id.colorSchemeRv)
        colorChooseLayout = view.findViewById(R.id.colorChooseLayout)
        colorShapeView = view.findViewById(R.id.colorShape)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorSchemeRv?.let {
            // Three columns, so the 24 schemes fill eight rows.
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = adapter
            RecyclerSpacing.addItemSpacing(
                it, 6.dp2px().toInt(), 6.dp2px().toInt(), 4.dp2px().toInt(), 4.dp2px().toInt())
        }
        colorChooseLayout?.setOnClickListener {
            showColorPicker(it)
        }
        // Runs only if the view model was set and already holds a setting; otherwise nothing is
        // highlighted.
        viewModel?.themeSetting?.value?.let {
            adapter.selectOp(it.colorScheme)
            colorShapeView?.let { view ->
                view.setShapeBackground(6, it.getBgColor(), Color.parseColor("#bfc0c1"), 1)
            }
        }
    }

    /**
     * Sends {customStyle: {map: {backgroundColor}}}, where backgroundColor starts from
     * NodeAttributeFactory.create and gains color [r, g, b] and valpha = a / 255, so a = 0xff
     * gives 1.0 and a = 128 about 0.502. The preview updates even without a bridge, but the
     * setting is stored only when webBridge is set, as the same JSON string that was sent.
     */
    fun applyCustomStyle(a: Int, r: Int, g: Int, b: Int) {
        updateColorShape(a, r, g, b)
        webBridge?.let {
            val nodeBaseStyle = JsonObject()
            nodeBaseStyle.add("map",  JsonObject().apply {
                val backgroundColor = NodeAttributeFactory.create("model", "rgb")
                val color = JsonArray()
                color.add(r)
                color.add(g)
                color.add(b)
                backgroundColor.add("color", color)
                backgroundColor.addProperty("valpha", a / 0xff.toFloat())
                add("backgroundColor", backgroundColor)
            })
            it.callBridge(JsonObject().apply {
                add("customStyle", nodeBaseStyle)
            }, "setCustomStyle")
            viewModel?.themeSetting?.value?.let {themeSetting ->
                themeSetting.customStyle = nodeBaseStyle.toString()
                viewModel?.themeSetting?.value = themeSetting
            }
        }
    }

    /**
     * Packs one ARGB Int: a = 0xff, r = 0x12, g = 0x34, b = 0x56 gives 0xff123456. Nothing is
     * masked, so each component must stay within 0..255 or it spills into its neighbour's bits.
     */
    private fun updateColorShape(a: Int, r: Int, g: Int, b: Int) {
        colorShapeView?.let {
            it.setShapeBackground(
                6,
                a shl 24 or (r shl 16) or (g shl 8) or b,
                Color.parseColor("#bfc0c1"),
                1)
        }
    }

    /**
     * Starts from the stored background color, or transparent when none is stored.
     * ThemeColorListener receives the result. The dialog lives in childFragmentManager under the
     * tag color_picker.
     */
    fun showColorPicker(view: View) {
        val dialog = ColorPickerDialog.newBuilder().let {
            it.setAllowPresets(false)
            it.setShowAlphaSlider(false)
            it.setColor(viewModel?.themeSetting?.value?.getBgColor() ?: Color.TRANSPARENT)
            it.setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            it.create()
        }
        dialog.setColorPickerDialogListener(ThemeColorListener (this))
        dialog.show(childFragmentManager, "color_picker")
    }

    fun setWebBridge(webBridge: BaseWebView?) {
        this.webBridge = webBridge
    }

    fun setViewModel(viewModel: EditorViewModel) {
        this.viewModel = viewModel
    }

    fun setVipState(isVipUser: Boolean) {
        adapter.setVipUnlocked(isVipUser)
    }

    /**
     * Resends the stored scheme to the editor. It does nothing when the view model, the setting or
     * its colorScheme is null, and it leaves the grid and preview as they are.
     */
    fun restoreColorScheme() {
        val colorScheme = viewModel?.themeSetting?.value?.colorScheme ?: return
        webBridge?.callBridge(JsonObject().apply {
            addProperty("colorScheme", colorScheme)
        }, "setColorScheme")
    }

    /**
     * A three-element backgroundColor recolors the preview at full alpha on every call, and any
     * other size is ignored. The scheme is reselected only when it differs from the last accepted
     * message's scheme.
     */
    fun applyUpdateMessage(updateMessage: UpdateMessage) {
        val selectColor = updateMessage.backgroundColor
        if (!selectColor.isNullOrEmpty() && selectColor.size == 3) {
            updateColorShape(
                0xff, selectColor[0], selectColor[1], selectColor[2])
        }
        if (!updateMessage.colorScheme.isNullOrEmpty()) {
            val last = lastUpdateMessage
            // Returning here leaves lastUpdateMessage on the older message, which holds the same
            // scheme. A message with an empty colorScheme still replaces it, so schemes
            // color_blue_1, empty, color_blue_1 reselect on the third message.
            if (last != null && last.colorScheme == updateMessage.colorScheme) {
                return
            }
            adapter.selectOp(updateMessage.colorScheme)
        }
        lastUpdateMessage = updateMessage
    }

    companion object {

        /**
         * Grid order; each op matches its drawable name. The third argument is false for the nine
         * white entries and true for the other fifteen, and the fourth is false for all 24.
         */
        val colorSchemes = listOf(
            MindColorScheme(R.drawable.color_white_1, "color_white_1", false, false),
            MindColorScheme(R.drawable.color_white_2, "color_white_2", false, false),
            MindColorScheme(R.drawable.color_white_3, "color_white_3", false, false),
            MindColorScheme(R.drawable.color_white_4, "color_white_4", false, false),
            MindColorScheme(R.drawable.color_white_5, "color_white_5", false, false),
            MindColorScheme(R.drawable.color_white_6, "color_white_6", false, false),
            MindColorScheme(R.drawable.color_white_7, "color_white_7", false, false),
            MindColorScheme(R.drawable.color_white_8, "color_white_8", false, false),
            MindColorScheme(R.drawable.color_white_9, "color_white_9", false, false),
            MindColorScheme(R.drawable.color_mulit_1, "color_mulit_1", true, false),
            MindColorScheme(R.drawable.color_mulit_2, "color_mulit_2", true, false),
            MindColorScheme(R.drawable.color_mulit_3, "color_mulit_3", true, false),
            MindColorScheme(R.drawable.color_blue_1, "color_blue_1", true, false),
            MindColorScheme(R.drawable.color_blue_2, "color_blue_2", true, false),
            MindColorScheme(R.drawable.color_blue_3, "color_blue_3", true, false),
            MindColorScheme(R.drawable.color_green_1, "color_green_1", true, false),
            MindColorScheme(R.drawable.color_green_2, "color_green_2", true, false),
            MindColorScheme(R.drawable.color_green_3, "color_green_3", true, false),
            MindColorScheme(R.drawable.color_purple_1, "color_purple_1", true, false),
            MindColorScheme(R.drawable.color_purple_2, "color_purple_2", true, false),
            MindColorScheme(R.drawable.color_purple_3, "color_purple_3", true, false),
            MindColorScheme(R.drawable.color_brown_1, "color_brown_1", true, false),
            MindColorScheme(R.drawable.color_brown_2, "color_brown_2", true, false),
            MindColorScheme(R.drawable.color_red_3, "color_red_3", true, false)
        )
    }
}
