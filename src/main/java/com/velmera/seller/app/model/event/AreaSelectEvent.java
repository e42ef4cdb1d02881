/*
 * Once built, its values cannot change through its own methods: the constructor sets all six
 * fields and only getters follow. Ids are strings here, unlike the Integer ids of
 * UpdateSellerInfoBody, so a receiver that needs numbers must parse them.
 */
package com.velmera.seller.app.model.event;

/**
 * A picked province / city / district, names and ids as AreaSelectAT returns them.
 */
public class AreaSelectEvent {

    private String province;
    private String city;
    private String area;
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Arguments take the names first, then the ids in the same province, city, area order;
     * swapping two strings still compiles but mislabels them.
     */
    public AreaSelectEvent(String province, String city, String area, String provinceId, String cityId, String areaId) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }
}
