/*
 * Serializable bean for one first-page tile, with seven String fields and four boolean flags. Each
 * field has a plain getter and setter, with no checks and no derived values.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One tile of a first page category (element of FirstPageItemListModel.first_page_array).
 */
public class FirstPageItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * The strings stay null until set, while this and the other three booleans start false. A tile
     * built without them therefore reads as status false, needLogin false and both underscored
     * flags unset.
     */
    private boolean status;
    private String disableicon;
    private String defaulticon;
    private String hint;
    private String funcionid;
    /**
     * Held as given; the getter returns it unchanged, so any further handling of the address is
     * left to the caller.
     */
    private String webURL;
    private boolean needLogin;
    private boolean item_url_need_paras;
    private boolean item_reuse_fix_title;
    private String celltype;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean accessors use the is prefix. The two underscored flags keep their field names
     * verbatim, as in isItem_url_need_paras and setItem_url_need_paras.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDisableicon() {
        return disableicon;
    }

    public void setDisableicon(String disableicon) {
        this.disableicon = disableicon;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isItem_url_need_paras() {
        return item_url_need_paras;
    }

    public void setItem_url_need_paras(boolean item_url_need_paras) {
        this.item_url_need_paras = item_url_need_paras;
    }

    public boolean isItem_reuse_fix_title() {
        return item_reuse_fix_title;
    }

    public void setItem_reuse_fix_title(boolean item_reuse_fix_title) {
        this.item_reuse_fix_title = item_reuse_fix_title;
    }

    public String getCelltype() {
        return celltype;
    }

    public void setCelltype(String celltype) {
        this.celltype = celltype;
    }
}
