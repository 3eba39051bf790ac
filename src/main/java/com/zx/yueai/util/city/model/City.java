/*
 * Plain data holder for one city: id, name and its counties in areaThird.
 */
package com.zx.yueai.util.city.model;

import java.util.ArrayList;
import java.util.List;

public class City {
    public int id;
    public String areaName;
    public List<County> areaThird = new ArrayList<>();
}
