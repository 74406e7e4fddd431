/*
 * Bundles many small callbacks into one class: each constructor stores two captured values plus a
 * fixed kind code, and every interface method casts first and second back to the types that kind
 * implies before forwarding to a static helper or listener method. Kinds 0–7 serve ExoPlayer
 * listener events, 8 and 9 single emitters, 15, 19 and 29 Realm blocks that return a value, 18 and
 * 20–28 Realm transactions, and the rest serve single UI, web or panel callbacks. An instance must
 * only be handed to the interface its constructor targets; another method may throw
 * ClassCastException or run a branch meant for a different kind.
 */
package app.dispatch

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.e1_2
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.v1_2
import com.evtedor.app.contract.webview.WebViewBridge
import com.evtedor.app.editor.bean.AtListResponse
import com.evtedor.app.editor.bean.TagListResponse
import com.evtedor.app.editor.plugin.export.imagetype.ImageTypeExporter
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager
import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar
import com.evtedor.app.editor.plugin.toolbar.panel.SuggestionPanel
import com.evtedor.app.facade.web.WebMessageHandler

import database.RealmTask

import docinfo.DocBaseInfo

import docitem.DocItem

import doclist.DocItemListener
import doclist.DocListAdapter
import doclist.DocListRepository

import docsource.DocInfoSource

import docwriters.DocumentReader
import docwriters.DocumentStateWriter
import docwriters.DocumentSyncWriter
import docwriters.DocumentUpdater
import docwriters.DocumentWriter
import docwriters.EntryUpdater
import docwriters.EntryWriter
import docwriters.ResultWriter

import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder

import fileexport.FileExporter

import functions.PairMapper

import holderevents.PositionListener

import io.realm.Realm

import itemclick.ItemClickListener

import java.io.File

import kotlin.jvm.internal.Ref

import panel.ViewPanel

import playerdata.EventPayload

import preview.PreviewLoader

import realmsync.RealmSyncer

import sheet.ListSheet

import source.LoadData

import stream.Emitter
import stream.EmitterAction
import stream.SingleEmitter
import stream.SingleEmitterAction

import visibility.VisibilityListener

// One callback object for many call sites: `kind` tells which pair of captured values
// `first`/`second` holds and which target the interface methods forward to.
class CallbackAdapter2 private constructor(val kind: Int, val first: Any, val second: Any) :
    ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any>,
    EmitterAction, VisibilityListener, PreviewLoader.Callback, SingleEmitterAction, PairMapper,
    WebViewBridge.MessageCallback, RealmTask.Block,
    ItemClickListener,
    PositionListener,
    Realm.Transaction {

    /**
     * The overloads differ only in parameter types, and the kind code they pass is the only thing
     * the methods switch on, so a new overload needs an unused code (0–29 are taken) and a
     * matching branch.
     */
    constructor(first: Document, second: EntryWriter) : this(22, first, second)

    constructor(first: Document, second: DocumentWriter) : this(23, first, second)

    constructor(first: Document, second: EntryUpdater) : this(24, first, second)

    constructor(first: Document, second: DocumentUpdater) : this(26, first, second)

    constructor(first: Document, second: DocumentStateWriter) : this(27, first, second)

    /**
     * Folder kinds 21 and 25 share execute() with the Document kinds, so the Folder and Document
     * casts there must stay paired with these codes.
     */
    constructor(first: Folder, second: EntryWriter) : this(21, first, second)

    constructor(first: Folder, second: EntryUpdater) : this(25, first, second)

    /**
     * Kind 15 is read by call(), which returns the repository's result for this item.
     */
    constructor(first: DocListRepository, second: DocItem) : this(15, first, second)

    /**
     * Kind 16 serves onItemClick, which never checks kind.
     */
    constructor(first: DocListAdapter, second: DocItemListener) : this(16, first, second)

    /**
     * The seven EventTime overloads all feed invoke(); kind 7 has no explicit branch there and
     * lands in its final branch.
     */
    constructor(first: AnalyticsListener.EventTime, second: MediaMetadata) : this(5, first, second)

    constructor(first: AnalyticsListener.EventTime, second: PlaybackException) : this(2, first, second)

    constructor(first: AnalyticsListener.EventTime, second: Player.b_2) : this(7, first, second)

    constructor(first: AnalyticsListener.EventTime, second: e1_2) : this(6, first, second)

    constructor(first: AnalyticsListener.EventTime, second: v1_2) : this(4, first, second)

    constructor(first: AnalyticsListener.EventTime, second: EventPayload) : this(0, first, second)

    constructor(first: AnalyticsListener.EventTime, second: LoadData) : this(3, first, second)

    /**
     * Kind 1 is the only one used by e(), the iteration-finished path, not by invoke().
     */
    constructor(first: AnalyticsCollector, second: Player) : this(1, first, second)

    constructor(first: ImageTypeExporter, second: String) : this(9, first, second)

    constructor(
        first: ImageViewerManager,
        second: ImageViewerManager.PreviewImageMessage.PreviewImageBean
    ) : this(11, first, second)

    constructor(first: EditorTitleBar, second: EditText) : this(12, first, second)

    constructor(first: SuggestionPanel, second: String) : this(13, first, second)

    constructor(first: WebMessageHandler, second: String) : this(14, first, second)

    /**
     * Kinds 18 and 20 put the writer first, unlike the entity-first kinds 21–27.
     */
    constructor(first: RealmSyncer, second: Realm) : this(18, first, second)

    constructor(first: DocInfoSource, second: String) : this(19, first, second)

    constructor(first: FileExporter, second: File) : this(8, first, second)

    /**
     * Kind 28 has no explicit case in execute() and is reached through its else branch.
     */
    constructor(first: DocumentSyncWriter, second: Document) : this(28, first, second)

    constructor(first: ResultWriter, second: Ref.ObjectRef<*>) : this(20, first, second)

    /**
     * Kind 29 is reached through the else branch of call().
     */
    constructor(first: DocumentReader, second: String) : this(29, first, second)

    constructor(first: ViewPanel, second: View) : this(10, first, second)

    constructor(first: ListSheet, second: RecyclerView.y_2) : this(17, first, second)

    /**
     * ExoPlayer listener event: casts listener o to AnalyticsListener and makes the call chosen by
     * kind; any kind without its own branch, such as 7, falls to the last branch.
     */
    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                (o as AnalyticsListener).f0()
            }
            2 -> {
                (o as AnalyticsListener).onPlayerError()
            }
            // second is cast to LoadData before the listener's second call, so a wrong payload
            // fails partway through the event.
            3 -> {
                o as AnalyticsListener
                val loadData = second as LoadData
                o.n0()
                val loadType = loadData.type
                o.r()
            }
            4 -> {
                (o as AnalyticsListener).i()
            }
            5 -> {
                (o as AnalyticsListener).o0()
            }
            6 -> {
                (o as AnalyticsListener).J()
            }
            else -> {
                (o as AnalyticsListener).P()
            }
        }
    }

    /**
     * Realm transaction body: each kind hands its captured pair plus the live realm to one static
     * write helper, keeping the constructor's argument order.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            18 -> RealmSyncer.syncWith(first as RealmSyncer, second as Realm, realm)
            20 -> ResultWriter.writeResult(first as ResultWriter, second as Ref.ObjectRef<*>, realm)
            21 -> EntryWriter.writeFolder(first as Folder, second as EntryWriter, realm)
            22 -> EntryWriter.writeDocument(first as Document, second as EntryWriter, realm)
            23 -> DocumentWriter.writeDocument(first as Document, second as DocumentWriter, realm)
            24 -> EntryUpdater.updateDocument(first as Document, second as EntryUpdater, realm)
            25 -> EntryUpdater.updateFolder(first as Folder, second as EntryUpdater, realm)
            26 -> DocumentUpdater.updateDocument(first as Document, second as DocumentUpdater, realm)
            27 -> DocumentStateWriter.writeState(first as Document, second as DocumentStateWriter, realm)
            else -> DocumentSyncWriter.writeDocument(first as DocumentSyncWriter, second as Document, realm)
        }
    }

    /**
     * Realm block with a result: kind 15 returns the repository's result for the item, 19 builds a
     * DocBaseInfo for the id held in second, and any other kind is read by DocumentReader.
     */
    override fun call(realm: Realm): Any? {
        when (kind) {
            15 -> {
                return DocListRepository.handleItem(first as DocListRepository, second as DocItem, realm)
            }
            19 -> {
                first as DocInfoSource
                second as String
                val dbInfo: DocBaseInfo = if ("document" == "document") {
                    // A missing record throws RuntimeException naming the id rather than returning
                    // null, so callers of kind 19 must handle that exception.
                    val base = RealmLookup.findFirst(
                        realm,
                        Document::class.java,
                        "id",
                        second
                    ) as Document? ?: throw RuntimeException(
                        "getDocBaseInfo failure id: $second document is not exist"
                    )
                    // Copies id, name, modified and remark, converts encrypted with toLong(), and
                    // tags the result with the type string "document".
                    DocBaseInfo(
                        base.id,
                        base.name,
                        base.modified,
                        base.encrypted.toLong(),
                        base.remark,
                        "document"
                    )
                } else {
                    val base = RealmLookup.findFirst(
                        realm,
                        Folder::class.java,
                        "id",
                        second
                    ) as Folder? ?: throw RuntimeException(
                        "getDocBaseInfo failure id: $second folder is not exist"
                    )
                    DocBaseInfo(
                        base.id,
                        base.name,
                        base.modified,
                        base.encrypted.toLong(),
                        base.remark,
                        "folder"
                    )
                }
                return dbInfo
            }
            else -> {
                // Expects second to be the id string handed to DocumentReader.readById together
                // with the realm.
                return DocumentReader.readById(first as DocumentReader, second as String, realm)
            }
        }
    }

    /**
     * Kind 8 emits the captured file through FileExporter; every other kind is treated as kind 9.
     */
    override fun subscribe(emitter: SingleEmitter) {
        when (kind) {
            8 -> {
                FileExporter.emitFile(first as FileExporter, second as File, emitter)
            }
            else -> {
                ImageTypeExporter.emitImage(first as ImageTypeExporter, second as String, emitter)
            }
        }
    }

    /**
     * Ignores kind and assumes 16: first.l(position), cast to DocItem, is passed to the listener
     * along with the same position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        first as DocListAdapter
        second as DocItemListener

        second.onItemSelected(first.l(position) as DocItem, position)
    }

    /**
     * Pair mapper for kind 13: o must be the TagListResponse and o1 the AtListResponse, in that
     * order; a null or mistyped argument fails the cast.
     */
    override fun apply(o: Any?, o1: Any?): Any {
        return SuggestionPanel.mergeSuggestions(
            first as SuggestionPanel,
            second as String, o as TagListResponse, o1 as AtListResponse
        )
    }

    /**
     * Kind 1 path: passes the listener and flags, together with the captured collector and player,
     * to AnalyticsCollector.k0.
     */
    override fun e(o: Any, flags: com.google.android.exoplayer2.util.l_2) {
        AnalyticsCollector.k0(
            first as AnalyticsCollector,
            second as Player, o as AnalyticsListener, flags
        )
    }

    /**
     * Kind 17: forwards the position with the captured sheet and holder.
     */
    override fun onPosition(position: Int) {
        ListSheet.handlePosition(first as ListSheet, second as RecyclerView.y_2, position)
    }

    /**
     * Kind 14: forwards each bridge message with the captured string.
     */
    override fun onMessage(json: com.google.gson.q_2) {
        WebMessageHandler.handleMessage(
            first as WebMessageHandler,
            second as String, json
        )
    }

    /**
     * Kind 11: shows the captured preview bean once loading completes.
     */
    override fun onLoaded() {
        ImageViewerManager.showPreview(
            first as ImageViewerManager,
            second as ImageViewerManager.PreviewImageMessage.PreviewImageBean
        )
    }

    /**
     * Kind 10: forwards each visibility change together with the captured view.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        ViewPanel.handleVisibility(first as ViewPanel, second as View, visible)
    }

    /**
     * Kind 12: starts watching the captured EditText, sending its input through the given emitter.
     */
    override fun subscribe(emitter: Emitter) {
        EditorTitleBar.watchTitleInput(first as EditorTitleBar, second as EditText, emitter)
    }
}
