/*
 * Loads folder cover groups, preferring a disk cache over the network, and flattens them into one
 * list where each group header is followed by its images. getFolderCoverList picks the source
 * Flowable and maps it through convertData on the computation scheduler. It then delivers the
 * result on the main thread: success calls refreshUi and any error calls onFetchDataError. The
 * subscription is handed to the base presenter's add.
 */
package com.evtedor.app.list.foldercover.presenter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextUtils
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.mvp.BaseMvpPresenter
import com.evtedor.app.list.foldercover.IFolderCoverView
import com.evtedor.app.list.foldercover.beans.CoverEntity
import com.evtedor.app.list.foldercover.beans.CoverResponse
import com.evtedor.app.list.foldercover.beans.GroupBean
import com.evtedor.app.list.foldercover.getCoverGroupName
import com.evtedor.app.list.foldercover.isSupportedGroup
import com.evtedor.app.list.foldercover.model.FolderCoverRepository
import com.evtedor.app.util.Log
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

private const val TAG = "FolderCoverPresenter"

class FolderCoverPresenter(netService: NetService) : BaseMvpPresenter<IFolderCoverView>() {

    private val mFolderCoverRepository = FolderCoverRepository(netService)

    @SuppressLint("CheckResult")
    fun getFolderCoverList(currentSelectedBgId: String, resources: Resources) {
        var responseFlowable: Flowable<CoverResponse>? = null
        // 优先使用缓存
        val localCoverResponse = mFolderCoverRepository.tryGetCoverListFromDisk()
        if (localCoverResponse != null) {
            Log.i(TAG, "getFolderCoverList use local cache data")
            responseFlowable = Flowable.just(localCoverResponse)
        } else {
            Log.i(TAG, "getFolderCoverList load from net")
            responseFlowable = mFolderCoverRepository.loadAndCacheCoverListFromNetFlowable()
        }

        // observeOn moves only the map and the later steps; the thread the source emits on depends
        // on the repository.
        add(responseFlowable?.observeOn(Schedulers.computation())
            ?.map {//数据按分组聚合
                convertData(it.groups, currentSelectedBgId, resources)
            }?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                view.refreshUi(it)
                Log.i(TAG, "getFolderCoverList: success")
            }, ({
                view.onFetchDataError()
                Log.e(TAG, "getFolderCoverList error", it)
            })))
    }

    /**
     * 封面列表展示的item有两种，分组名 和 图片。
     * 所以返回的数据集合要转换一下-分组名也加入到返回的集合中
     * 然后根据每个item的实体类型来渲染对应的item
     */
    private fun convertData(
        groupList: List<GroupBean>?, currentSelectedBgId: String, resources: Resources
    ): MutableList<CoverEntity> {
        // A null group list yields an empty list, so the view gets an empty refresh rather than an
        // error.
        if (groupList == null) return mutableListOf()
        val coverEntityList = mutableListOf<CoverEntity>()
        groupList.forEach { group ->
            if (!isSupportedGroup(group.groupId)) {
                // 不展示的分组屏蔽掉
                return@forEach
            }
            val groupName = getCoverGroupName(group.groupId, resources)
            group.groupName = groupName
            // 分组名
            coverEntityList.add(group)
            // A group with null images still contributes its header.
            val imageList = group.images ?: return@forEach
            imageList.forEach { image ->
                image.groupId = group.groupId
                // Ids are compared as text, e.g. id 12 matches "12" but not "012".
                image.isSelected = TextUtils.equals(image.id.toString(), currentSelectedBgId)
            }
            coverEntityList.addAll(imageList)
        }

        return coverEntityList
    }
}
