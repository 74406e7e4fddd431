/*
 * Holds a title, a description and a list of template items, and lets Android pass the group
 * between components as a Parcelable. The parcel constructor reads the fields in the order
 * writeToParcel writes them: string, string, typed list. Change the two methods together. Equality
 * and hashing both use all three fields, so two groups with equal content are interchangeable as
 * map keys.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class TemplateGroup implements Parcelable {

    private String title;
    private String description;
    private ArrayList<TemplateItemEntity> items;

    public TemplateGroup(String title, String description,
        ArrayList<TemplateItemEntity> templateItems) {
        this.title = title;

        this.description = description;
        this.items = templateItems;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null item list counts as zero items, so callers can show a count without checking for
     * null.
     */
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public ArrayList<TemplateItemEntity> getItems() {
        return items;
    }

    public static final Creator<TemplateGroup> CREATOR = new Creator<TemplateGroup>() {
        @Override
        public TemplateGroup createFromParcel(Parcel source) {
            return new TemplateGroup(source);
        }

        @Override
        public TemplateGroup[] newArray(int size) {
            return new TemplateGroup[size];
        }
    };

    protected TemplateGroup(Parcel in) {
        title = in.readString();
        description = in.readString();
        // createTypedArrayList gives back null when a null list was written, so items can still be
        // null after unparceling.
        items = in.createTypedArrayList(TemplateItemEntity.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TemplateGroup.class != o.getClass()) {
            return false;
        }

        TemplateGroup that = (TemplateGroup) o;
        // True only when title, description and items all match. Objects.equals treats two nulls
        // as equal, and ArrayList.equals compares element by element, so the item type's equals
        // decides list equality.
        return !(!Objects.equals(title, that.title) || !Objects.equals(description, that.description) || !Objects
            .equals(items, that.items));
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, items);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(items);
    }
}
