/*
 * Wraps a success flag and a DataBean that holds status, note and reason strings. Nothing ties the
 * two fields together, so data can be null even when success is true; check it before reading
 * status.
 */
package com.velmera.seller.app.model.bean;

public class QuitPlatformStatusBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three values are free text with no defaults, so an unset one reads as null.
     */
    public static class DataBean {
        private String status;
        private String quitNote;
        private String quitReason;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getQuitNote() {
            return quitNote;
        }

        public void setQuitNote(String quitNote) {
            this.quitNote = quitNote;
        }

        public String getQuitReason() {
            return quitReason;
        }

        public void setQuitReason(String quitReason) {
            this.quitReason = quitReason;
        }
    }
}
