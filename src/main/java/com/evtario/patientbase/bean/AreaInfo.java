/*
 * Serializable holder for one region's name, read and written only through its single getter and
 * setter pair.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * 地区 (省份)
 */
public class AreaInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
