/*
 * Request body describing a staff member: role by id and name, plus staff id, name, phone and
 * gender. roleId is a primitive int that defaults to 0, while staffId is a boxed Integer that can
 * stay null, which lets a body leave the staff id unset.
 */
package com.velmera.seller.app.model.body;

public class StaffAddBody {
    private int roleId;
    private Integer staffId;
    private String staffName;
    private String cellphoneNumber;
    private String gender;
    /**
     * Kept beside roleId as a separate string; nothing ties the two together.
     */
    private String roleName;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
