/*
 * Mutable holder for template recommendations: a list of categories and a list of recommended
 * template categories, with getters and setters for both.
 */
package com.evtedor.app.contract.template.bean;

import java.util.ArrayList;

public class RecommendData {
    private ArrayList<CateGory> categoryList = new ArrayList<>();
    private ArrayList<TemplatecateGory> recommend = new ArrayList<>();

    /**
     * Overwrites the empty-list initialisers with the given lists as passed; a null argument
     * leaves that field null.
     */
    public RecommendData(ArrayList<CateGory> categoryList, ArrayList<TemplatecateGory> recommend) {
        this.categoryList = categoryList;
        this.recommend = recommend;
    }

    public ArrayList<CateGory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CateGory> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<TemplatecateGory> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<TemplatecateGory> recommend) {
        this.recommend = recommend;
    }
}
