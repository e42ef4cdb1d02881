/*
 * Pairs a note's text with its id, both held as strings.
 */
package com.velmera.seller.app.model.bean;

/**
 * 卖家退出之前的备注
 */
public class QuitStatusBean {
    /**
     * Neither field has an access modifier, so other classes in this package can read and write
     * them without the accessors.
     */
    String quitNoteString;
    String quitNoteId;

    public String getQuitNoteString() {
        return quitNoteString;
    }

    public void setQuitNoteString(String quitNoteString) {
        this.quitNoteString = quitNoteString;
    }

    public String getQuitNoteId() {
        return quitNoteId;
    }

    public void setQuitNoteId(String quitNoteId) {
        this.quitNoteId = quitNoteId;
    }

}
