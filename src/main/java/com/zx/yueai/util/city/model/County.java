/*
 * Plain data holder for a county: numeric id and display name.
 */
package com.zx.yueai.util.city.model;

public class County {
    public int id;
    public String areaName;
}
