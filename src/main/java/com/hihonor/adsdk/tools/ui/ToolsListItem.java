/*
 * Mutable row model for ToolsPopupWindow, holding an id, a title and a selected flag. The popup
 * preselects the first item whose flag is true. The int overloads store the id as a decimal
 * string, so 5 becomes "5".
 */
package com.hihonor.adsdk.tools.ui;

/**
 * 工具列表项
 */
public class ToolsListItem {

    private String id; // 条目id
    private String title; // 标题
    private boolean selected; // 是否选中

    public ToolsListItem() {
    }

    public ToolsListItem(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public ToolsListItem(int id, String title, boolean selected) {
        this.id = String.valueOf(id);
        this.title = title;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
