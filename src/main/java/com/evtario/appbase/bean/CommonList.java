/*
 * Serializable record for one list entry: an integer type, identifying strings, display text,
 * cover details, a URL, a creation time and a read flag. Each field is plain state with a getter
 * and setter and no validation, so any mix of null strings is accepted.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

public class CommonList implements Serializable {

    private static final long serialVersionUID = -803057219226617925L;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int type;
    private String id;
    private String icon;
    private String name;
    private String desp;
    private String cover;
    /**
     * Spelled funcionid in the field and in both accessors, so any code that refers to it by name
     * must use that exact spelling.
     */
    private String funcionid;
    private String cover_name; // 封面的标题
    private String cover_target; // 封面的外链目标
    private String url;
    /**
     * Kept as a raw string, with no parsing or format check done here.
     */
    private String create_time;


    /**
     * Primitive flag that defaults to false, so an entry counts as unread until
     * setAlready_read(true) is called.
     */
    private boolean already_read;


    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesp() {
        return desp;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_name() {
        return cover_name;
    }

    public String getCover_target() {
        return cover_target;
    }

    public String getUrl() {
        return url;
    }

    public boolean getAlready_read() {
        return already_read;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    public void setCover_target(String cover_target) {
        this.cover_target = cover_target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlready_read(boolean already_read) {
        this.already_read = already_read;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
