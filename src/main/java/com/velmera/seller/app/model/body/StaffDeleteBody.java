/*
 * Lists the staff members to delete. Each id is wrapped in its own nested bean, and the whole list
 * is reached through one getter and setter pair.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class StaffDeleteBody {

    /**
     * Null until setStaffIdDTOList runs. The setter keeps the caller's list reference and does not
     * copy it.
     */
    private List<StaffIdDTOListBean> staffIdDTOList;

    public List<StaffIdDTOListBean> getStaffIdDTOList() {
        return staffIdDTOList;
    }

    public void setStaffIdDTOList(List<StaffIdDTOListBean> staffIdDTOList) {
        this.staffIdDTOList = staffIdDTOList;
    }

    public static class StaffIdDTOListBean {
        /**
         * staffId : 001
         */

        private Integer staffId;

        /**
         * Boxed Integer, so an unset id reads null, and unboxing it to int would throw
         * NullPointerException.
         */
        public Integer getStaffId() {
            return staffId;
        }

        public void setStaffId(Integer staffId) {
            this.staffId = staffId;
        }
    }
}
