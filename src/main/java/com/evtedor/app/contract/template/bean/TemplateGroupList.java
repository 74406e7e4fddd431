/*
 * Response holding four template lists: categories, recently used templates, personal templates
 * and recommended groups, each starting empty. It travels through a Parcel, with the lists written
 * and read back in one fixed order, and it can be cloned. getRecent sorts the stored recent list
 * in place before returning it, so reading it changes its order.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 请求模板分组列表的返回结构
 */
@Keep
public class TemplateGroupList extends ResponseBaseData implements Parcelable, Cloneable {

    /**
     * Starts empty rather than null, so getters return a list when nothing was set; a setter or a
     * Parcel read can still make it null.
     */
    private ArrayList<CateGory> categoryList = new ArrayList<>();

    private ArrayList<Template> recent = new ArrayList<Template>();

    private ArrayList<Template> personal = new ArrayList<Template>();

    private ArrayList<TemplatecateGory> recommend = new ArrayList<TemplatecateGory>();

    public TemplateGroupList() {
        super();
    }

    public ArrayList<CateGory> getCategoryList() {
        return categoryList;
    }

    public ArrayList<Template> getPersonal() {
        return personal;
    }

    public ArrayList<Template> getRecent() {
        // 根据最近使用时间降序排列
        Collections.sort(recent, new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2) {
                // Larger use time first: returning -1 puts o1 ahead of o2.
                if (((Template) o1).getUseTime() > ((Template) o2).getUseTime()) {
                    return -1;
                } else if (((Template) o1).getUseTime() < ((Template) o2).getUseTime()) {
                    return 1;
                } else {
                    // Equal times return 0.
                    return 0;
                }
            }
        });
        return recent;
    }

    public ArrayList<TemplatecateGory> getRecommend() {
        return recommend;
    }

    public void setCategoryList(final ArrayList<CateGory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setPersonal(final ArrayList<Template> personal) {
        this.personal = personal;
    }

    public void setRecent(final ArrayList<Template> recent) {
        this.recent = recent;
    }

    public void setRecommend(final ArrayList<TemplatecateGory> recommend) {
        this.recommend = recommend;
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Write order must match the Parcel constructor's read order; recent and personal share an
        // element type, so swapping their lines would quietly load each list into the other's
        // field.
        parcel.writeTypedList(this.categoryList);
        parcel.writeTypedList(this.recent);
        parcel.writeTypedList(this.personal);
        parcel.writeTypedList(this.recommend);
    }

    /**
     * createFromParcel rebuilds through the protected Parcel constructor; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<TemplateGroupList> CREATOR = new Parcelable.Creator<TemplateGroupList>() {
        public TemplateGroupList createFromParcel(final Parcel inParcel) {
            return new TemplateGroupList(inParcel);
        }

        public TemplateGroupList[] newArray(final int size) {
            return new TemplateGroupList[size];
        }
    };

    protected TemplateGroupList(final Parcel inParcel) {
        // Each list is read with the CREATOR of its element type; a list written as null comes
        // back null.
        this.categoryList = inParcel.createTypedArrayList(CateGory.CREATOR);
        this.recent = inParcel.createTypedArrayList(Template.CREATOR);
        this.personal = inParcel.createTypedArrayList(Template.CREATOR);
        this.recommend = inParcel.createTypedArrayList(TemplatecateGory.CREATOR);
    }

    @Override
    public TemplateGroupList clone() throws CloneNotSupportedException {
        // super.clone copies fields by reference, and the setters assign the same lists again, so
        // the clone shares all four list objects with this one and an add to either shows in both.
        TemplateGroupList templateGroupList = (TemplateGroupList) super.clone();
        templateGroupList.setCategoryList(this.categoryList);
        templateGroupList.setRecent(this.recent);
        templateGroupList.setPersonal(this.personal);
        templateGroupList.setRecommend(this.recommend);
        return templateGroupList;
    }
}
