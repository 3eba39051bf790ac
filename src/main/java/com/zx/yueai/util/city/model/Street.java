/*
 * Plain data holder for a street, tied to its county through county_id.
 */
package com.zx.yueai.util.city.model;

public class Street {
    public int id;
    public int county_id;
    public String name;
}
