/*
 * Carries a quick-entry id and icon string over EventBus. CenterClassificationFragment's
 * subscriber reloads its grid when one arrives, without reading either field.
 */
package com.talvonex.hry.event;

/**
 * 主页-快捷入口事件总线
 */

public class FragmentIconEvent {

    private String newId ;
    private String icon;

    public FragmentIconEvent(String newId,String icon) {
    this.newId = newId;
    this.icon = icon;
    }

    public  FragmentIconEvent(){

    }

    public String getNewId() {
        return newId;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
