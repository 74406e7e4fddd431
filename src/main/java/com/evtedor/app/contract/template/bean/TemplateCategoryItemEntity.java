/*
 * A Parcelable template category made of an id, a display name and the list of template items in
 * it. writeToParcel and the Parcel constructor handle the three fields in the same order: string,
 * string, typed list. CREATOR rebuilds instances through that constructor. Equality and hashing
 * both use all three fields, including the item list.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class TemplateCategoryItemEntity implements Parcelable {
    /** category的唯一标识符 */
    private String                       templateCategoryId;
    /** category的名称 */
    private String                       templateCategoryName;
    /** category下面的各个模板 */
    private ArrayList<TemplateItemEntity> templateItemEntities;

    public TemplateCategoryItemEntity(String templateCategoryId, String templateCategoryName, ArrayList<TemplateItemEntity> templateItemEntities) {
        this.templateCategoryId = templateCategoryId;
        this.templateCategoryName = templateCategoryName;
        this.templateItemEntities = templateItemEntities;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later field.
     */
    protected TemplateCategoryItemEntity(Parcel in) {
        templateCategoryId = in.readString();
        templateCategoryName = in.readString();
        // Items are rebuilt with TemplateItemEntity.CREATOR; a list written as null comes back as
        // null.
        templateItemEntities = in.createTypedArrayList(TemplateItemEntity.CREATOR);
    }

    public static final Creator<TemplateCategoryItemEntity> CREATOR = new Creator<TemplateCategoryItemEntity>() {
        @Override
        public TemplateCategoryItemEntity createFromParcel(Parcel in) {
            return new TemplateCategoryItemEntity(in);
        }

        @Override
        public TemplateCategoryItemEntity[] newArray(int size) {
            return new TemplateCategoryItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(templateCategoryId);
        dest.writeString(templateCategoryName);
        // writeTypedList writes each item through its own writeToParcel, and createTypedArrayList
        // in the Parcel constructor reverses it.
        dest.writeTypedList(templateItemEntities);
    }

    public String getTemplateCategoryId() {
        return templateCategoryId;
    }

    public void setTemplateCategoryId(final String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    public ArrayList<TemplateItemEntity> getTemplateItemEntities() {
        return templateItemEntities;
    }

    public String getTemplateCategoryName() {
        return templateCategoryName;
    }

    public void setTemplateCategoryName(final String templateCategoryName) {
        this.templateCategoryName = templateCategoryName;
    }

    public void setTemplateItemEntities(final ArrayList<TemplateItemEntity> templateItemEntities) {
        this.templateItemEntities = templateItemEntities;
    }

    /**
     * Null-safe count: a null list gives 0, otherwise the list size, so three items give 3.
     */
    public int getTemplateItemCount() {
        if (templateItemEntities == null) {
            return 0;
        }
        return templateItemEntities.size();
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) { return true;}
        if(o == null || getClass() != o.getClass()) { return false;}
        final TemplateCategoryItemEntity that = (TemplateCategoryItemEntity) o;
        return Objects.equals(templateCategoryId, that.templateCategoryId) &&
                Objects.equals(templateCategoryName, that.templateCategoryName) &&
                Objects.equals(templateItemEntities, that.templateItemEntities);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike;
        // changing the item list's contents changes the hash.
        return Objects.hash(templateCategoryId, templateCategoryName, templateItemEntities);
    }
}
