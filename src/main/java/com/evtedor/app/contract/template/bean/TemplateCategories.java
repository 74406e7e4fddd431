/*
 * Pairs a list of categories with a list of per-category template lists; the constructor takes
 * both, and the getters return those same list objects, not copies.
 */
package com.evtedor.app.contract.template.bean;

import java.util.ArrayList;

public class TemplateCategories {

    /**
     * The constructor replaces this initial empty list with its argument, so passing null leaves
     * the field null.
     */
    private ArrayList<CateGory> categories = new ArrayList<>();
    private ArrayList<TemplatecateGory> templateCategories = new ArrayList<>();

    public TemplateCategories(ArrayList<CateGory> categories,
            ArrayList<TemplatecateGory> templateCategories) {
        this.categories = categories;
        this.templateCategories = templateCategories;
    }

    public ArrayList<CateGory> getCategories() {
        return categories;
    }

    public ArrayList<TemplatecateGory> getTemplateCategories() {
        return templateCategories;
    }

}
