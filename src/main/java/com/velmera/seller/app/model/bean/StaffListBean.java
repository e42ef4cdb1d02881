/*
 * Describes one staff member: a boxed Integer id that stays null when unset, plus name, gender,
 * phone number and role name as strings. Gender and role are free text with no fixed set of
 * values. The phone number stays text to keep leading zeros.
 */
package com.velmera.seller.app.model.bean;

public class StaffListBean {
    private Integer id;
    private String staffName;
    private String gender;
    private String cellphoneNumber;
    private String roleName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
