/*
 * Loads the children of a parent node from DocMetaService as list item beans, ordered by the sort
 * key stored in SettingsStore. Both public loaders go through queryDocs, which turns the stored
 * key into a numeric sort type, builds SortInfo with the owner id, adds an optional type filter,
 * and maps the result through BeanListMapper with the same sort type.
 */
package app.list.convert;

import io.reactivex.Single;
import android.text.TextUtils;

import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.param.SortInfo;
import com.evtedor.app.contract.list.bean.BaseListItemBean;

import app.docmeta2.DocMetaInfo;

import app.bralevia.SettingsStore;

import java.util.List;

public class DocListLoader {
	private DocMetaService docMetaService;
	private String ownerId;

	public DocListLoader(String ownerId, DocMetaService docMetaService) {
		this.docMetaService = docMetaService;
		this.ownerId = ownerId;
	}

	private Single<List<BaseListItemBean>> queryDocs(String parentId, String type) {
		String sortKey = (String) SettingsStore.get("listSort", "updateTime");
		if (sortKey == null) {
			sortKey = "updateTime";
		}
		// Defaults to 2, which covers "updateTime" and any unknown key; for example, a stored
		// "name" yields 3 and is also the only case that sets the SortInfo flag to true.
		int sortType = 2;
		switch (sortKey) {
			case "createTime":
				sortType = 4;
				break;
			case "customSort":
				sortType = 1;
				break;
			case "name":
				sortType = 3;
				break;
			case "updateTime":
				break;
			default:
				break;
		}
		SortInfo sortInfo = new SortInfo(sortType, sortType == 3, ownerId);
		DocMetaInfo docMetaInfo = null;
		// A null or empty type leaves DocMetaInfo null, so loadDocs lists the children without a
		// type filter while loadFolders filters on "folder".
		if (type != null) {
			if (!TextUtils.isEmpty(type)) {
				docMetaInfo = new DocMetaInfo(type);
			}
		}
		return docMetaService.listChildren(parentId, sortInfo, docMetaInfo)
				.map(new BeanListMapper(sortType));
	}

	public Single<List<BaseListItemBean>> loadDocs(String parentId) {
		return queryDocs(parentId, null);
	}

	public Single<List<BaseListItemBean>> loadFolders(String parentId) {
		return queryDocs(parentId, "folder");
	}
}
